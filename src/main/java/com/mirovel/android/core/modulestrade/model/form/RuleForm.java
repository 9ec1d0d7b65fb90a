package com.mirovel.android.core.modulestrade.model.form;

import com.mirovel.android.core.configuration.trademodel.TradeModel;
import com.mirovel.android.core.modulestrade.model.ElementState;
import com.mirovel.android.core.modulestrade.model.element.ModifyElement;

import app.mobile.trade.core.service.ConfigurationContext;
import core.sdk.shared.base.store.ModuleArgs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Supplier;

/**
 * The rule engine under the order forms (FormBase, OrderRequestForm, TicketBase, TradeForm, each
 * spelling the rules its own way). A form holds named elements with text values. Value rules
 * fill or clear an element while their conditions hold and run at every check; state
 * rules fix (DISABLED) or leave out (GONE) elements; validation rules give a message code (see
 * MessageResolver) when their conditions hold and a requirement fails, or, having no
 * requirement, whenever their conditions hold. Errors block the order, warnings ask for
 * confirmation.
 */
public abstract class RuleForm {

    private static final int MAX_PASSES = 8;

    protected final ConfigurationContext configurationContext;
    protected final ModuleArgs moduleArgs;
    private final Map<String, ModifyElement> elements = new LinkedHashMap<>();
    private final List<Rule> rules = new ArrayList<>();
    private final Map<String, String> reportedValues = new HashMap<>();
    private final Map<String, ElementState> reportedStates = new HashMap<>();
    final FormContext formContext = new FormContext(this);

    protected RuleForm(ConfigurationContext configurationContext, ModuleArgs moduleArgs) {
        this.configurationContext = configurationContext;
        this.moduleArgs = moduleArgs;
    }

    /**
     * The model of the trader whose order features the form offers; null while none is set.
     */
    public TradeModel getTradeModel() {
        return configurationContext == null ? null : configurationContext.getTradeModel();
    }

    protected synchronized void addElement(ModifyElement element) {
        elements.put(element.getKey(), element);
    }

    /**
     * The registered element; an unknown key is an error.
     */
    public synchronized ModifyElement element(String key) {
        ModifyElement element = elements.get(key);
        if (element == null) {
            throw new IllegalArgumentException("No form element " + key);
        }
        return element;
    }

    /**
     * The element's value; null for a key the form does not have.
     */
    public synchronized String getValue(String key) {
        ModifyElement element = elements.get(key);
        return element == null ? null : element.getValue();
    }

    /**
     * An edit: sets the value; the value and state rules run at the next check or validation.
     */
    public synchronized void setValue(String key, String value) {
        element(key).setValue(value);
    }

    /**
     * A dependency added from outside the form, e.g. by its screen.
     */
    public FormRule.Builder newRule() {
        return new FormRule.Builder(this);
    }

    /**
     * Runs the rules and gives the elements whose value or state changed since the last check;
     * the first check gives every element.
     */
    public synchronized List<Change> check() {
        update();
        List<Change> changes = new ArrayList<>();
        for (ModifyElement element : elements.values()) {
            String key = element.getKey();
            boolean first = !reportedStates.containsKey(key);
            boolean valueChanged = first || !Objects.equals(reportedValues.get(key), element.getValue());
            boolean stateChanged = first || reportedStates.get(key) != element.getState();
            if (valueChanged || stateChanged) {
                changes.add(new Change(element, valueChanged, stateChanged));
                reportedValues.put(key, element.getValue());
                reportedStates.put(key, element.getState());
            }
        }
        return changes;
    }

    /**
     * The error codes for an order of the given side (a TradeSide, OrderSide or BuySellType name;
     * rules bound to a side apply only to that side).
     */
    public synchronized List<String> errors(String side) {
        return messages(side, false);
    }

    public synchronized List<String> warnings(String side) {
        return messages(side, true);
    }

    synchronized void add(Rule rule) {
        if (!rules.contains(rule)) {
            rules.add(rule);
        }
    }

    private void update() {
        for (int pass = 0; pass < MAX_PASSES; pass++) {
            if (!fill()) {
                break;
            }
        }
        for (ModifyElement element : elements.values()) {
            element.setState(stateOf(element.getKey()));
        }
    }

    private boolean fill() {
        boolean changed = false;
        for (Rule rule : new ArrayList<>(rules)) {
            if (rule.fill != null && rule.holds(this)) {
                ModifyElement target = element(rule.target);
                String value = rule.fill.get();
                if (!Objects.equals(value, target.getValue())) {
                    target.setValue(value);
                    changed = true;
                }
                if (rule.action != null) {
                    rule.action.run();
                }
            }
        }
        return changed;
    }

    private ElementState stateOf(String key) {
        ElementState state = ElementState.ENABLED;
        for (Rule rule : rules) {
            if (rule.state != null && rule.targets.contains(key) && rule.holds(this) != rule.dependency
                    && rule.state.compareTo(state) > 0) {
                state = rule.state;
            }
        }
        return state;
    }

    private List<String> messages(String side, boolean warnings) {
        update();
        Set<String> messages = new LinkedHashSet<>();
        for (Rule rule : rules) {
            if (rule.message != null && rule.warning == warnings && (rule.side == null || rule.side.equals(side))
                    && rule.holds(this) && !rule.satisfied(this)) {
                messages.add(rule.message);
            }
        }
        return new ArrayList<>(messages);
    }

    /**
     * One element reported by check().
     */
    public static final class Change {
        private final ModifyElement element;
        private final boolean valueChanged;
        private final boolean stateChanged;

        Change(ModifyElement element, boolean valueChanged, boolean stateChanged) {
            this.element = element;
            this.valueChanged = valueChanged;
            this.stateChanged = stateChanged;
        }

        public ModifyElement getElement() {
            return element;
        }

        public boolean isValueChanged() {
            return valueChanged;
        }

        public boolean isStateChanged() {
            return stateChanged;
        }
    }

    /**
     * A rule as the builders put it together.
     */
    static final class Rule {
        final List<String> keys = new ArrayList<>();
        final List<Conditions.Condition> conditions = new ArrayList<>();
        final List<String> requiredKeys = new ArrayList<>();
        final List<Conditions.Condition> requirements = new ArrayList<>();
        final List<String> targets = new ArrayList<>();
        ElementState state;
        boolean dependency;
        String target;
        Supplier<String> fill;
        Runnable action;
        String message;
        boolean warning;
        String side;

        boolean holds(RuleForm form) {
            for (int i = 0; i < keys.size(); i++) {
                if (!conditions.get(i).matches(form.getValue(keys.get(i)))) {
                    return false;
                }
            }
            return true;
        }

        boolean satisfied(RuleForm form) {
            for (int i = 0; i < requiredKeys.size(); i++) {
                if (!requirements.get(i).matches(form.getValue(requiredKeys.get(i)))) {
                    return false;
                }
            }
            return !requiredKeys.isEmpty();
        }
    }
}
