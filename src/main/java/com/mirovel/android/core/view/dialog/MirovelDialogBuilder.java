/*
 * Collects a dialog's title, icon, up to two buttons, dismiss listener and width through chained
 * setters. show() then asks the concrete subclass, through create(), for a new dialog with its
 * body, applies the shared settings to it and hands it to the DialogManager. Each nested subclass
 * adds its own setters and builds one kind of body: a message, a text field, a list of items,
 * label and value rows, or a menu of actions. Setters only store values and nothing is built
 * before show(), so a repeated call to a setter replaces the earlier value. Resource ids are
 * turned into text at once through the manager's context.
 */
package com.mirovel.android.core.view.dialog;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirovel.android.core.view.dialog.listener.OnDialogButtonClick;
import com.mirovel.android.core.view.dialog.listener.OnDialogItemClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Describes a dialog and shows it. B is the concrete builder, so chained calls keep it. The
 * negative button stands before the positive one; both close the dialog after their listener.
 */
public abstract class MirovelDialogBuilder<B extends MirovelDialogBuilder<B>> {

    /**
     * Supplies the context for resource strings and views, and receives the finished dialog in
     * show(); subclasses use it in create().
     */
    protected final DialogManager manager;
    /**
     * Null until set, and passed to setHeader as it is.
     */
    private CharSequence title;
    /**
     * A drawable resource id; it stays 0 when never set and goes to setHeader unchanged.
     */
    private int titleIcon;
    private CharSequence positiveText;
    private OnDialogButtonClick positiveListener;
    private CharSequence negativeText;
    private OnDialogButtonClick negativeListener;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Stays 0 unless widthPercentage() is called; show() passes it on in either case.
     */
    private float widthPercentage;

    protected MirovelDialogBuilder(DialogManager manager) {
        this.manager = manager;
    }

    public B title(int resId) {
        return title(manager.getContext().getString(resId));
    }

    public B title(CharSequence title) {
        this.title = title;
        return self();
    }

    public B titleIcon(int drawableRes) {
        this.titleIcon = drawableRes;
        return self();
    }

    public B positive(int resId) {
        return positive(manager.getContext().getString(resId), null);
    }

    public B positive(CharSequence text) {
        return positive(text, null);
    }

    public B positive(int resId, OnDialogButtonClick listener) {
        return positive(manager.getContext().getString(resId), listener);
    }

    /**
     * Every positive() overload ends here, with a null listener when none is given; a second call
     * replaces text and listener together.
     */
    public B positive(CharSequence text, OnDialogButtonClick listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return self();
    }

    public B negative(int resId) {
        return negative(manager.getContext().getString(resId), null);
    }

    public B negative(CharSequence text) {
        return negative(text, null);
    }

    public B negative(int resId, OnDialogButtonClick listener) {
        return negative(manager.getContext().getString(resId), listener);
    }

    public B negative(CharSequence text, OnDialogButtonClick listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return self();
    }

    public B onDismiss(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return self();
    }

    /**
     * Share of the screen width, 0 to 1.
     */
    public B widthPercentage(float widthPercentage) {
        this.widthPercentage = widthPercentage;
        return self();
    }

    public MirovelDialog show() {
        MirovelDialog dialog = create();
        dialog.setHeader(title, titleIcon);
        // A button is added only when its text was set, so no button is added here for a builder
        // that set neither; the negative one is added first.
        if (negativeText != null) {
            dialog.addButton(negativeText, negativeListener);
        }
        if (positiveText != null) {
            dialog.addButton(positiveText, positiveListener);
        }
        dialog.setOnDismissListener(dismissListener);
        dialog.setWidthPercentage(widthPercentage);
        // The dialog is fully configured before the manager gets it, and it is also returned; for
        // a DInput the caller can cast it to MirovelInputDialog and read the field.
        manager.show(dialog);
        return dialog;
    }

    /**
     * Called once per show(), so each show() on the same builder makes a new dialog from the
     * stored settings.
     */
    protected abstract MirovelDialog create();

    /**
     * The unchecked cast holds only because each subclass here names itself as B, as in Alert
     * extends MirovelDialogBuilder<Alert>.
     */
    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    /**
     * A message with buttons.
     */
    public static class Alert extends MirovelDialogBuilder<Alert> {

        private CharSequence content;

        Alert(DialogManager manager) {
            super(manager);
        }

        public Alert content(int resId) {
            return content(manager.getContext().getString(resId));
        }

        public Alert content(CharSequence content) {
            this.content = content;
            return this;
        }

        @Override
        protected MirovelDialog create() {
            // The content is read at show time; a content never set leaves the TextView empty.
            MirovelDialog dialog = new MirovelDialog(manager.getContext());
            TextView text = new TextView(manager.getContext());
            text.setText(content);
            // Same side and bottom padding as DMap's table, with none at the top.
            text.setPadding(dialog.dp(16), 0, dialog.dp(16), dialog.dp(8));
            dialog.setBody(text);
            return dialog;
        }
    }

    /**
     * A text field; the button listeners read it through MirovelInputDialog.getInputValue().
     */
    public static class DInput extends MirovelDialogBuilder<DInput> {

        private CharSequence label;

        DInput(DialogManager manager) {
            super(manager);
        }

        public DInput label(CharSequence label) {
            this.label = label;
            return this;
        }

        @Override
        protected MirovelDialog create() {
            // The label goes to the dialog, which adds it above the field only when it is not
            // null.
            return new MirovelInputDialog(manager.getContext(), label);
        }
    }

    /**
     * A list of items. A tap runs onItemClick and, unless dismissOnItemClick(false), closes the
     * dialog; in multi choice the dialog stays open by default. Without a TextProvider a row
     * shows the item's toString().
     */
    public static class DList<ITEM> extends MirovelDialogBuilder<DList<ITEM>> {

        /**
         * Starts empty so show() works without items(); each items() call replaces it with a copy,
         * so later changes to the caller's list or array are not seen.
         */
        private List<ITEM> items = new ArrayList<>();
        private MirovelListDialog.TextProvider<ITEM> textProvider;
        private MirovelListDialog.SelectedProvider<ITEM> selectedProvider;
        private OnDialogItemClick<ITEM> itemClick;
        private boolean showCheckBox = true;
        private MirovelListDialog.ChoiceMode choiceMode = MirovelListDialog.ChoiceMode.SINGLE_CHOICE;
        /**
         * Null means unset, so create() can pick a default from the choice mode.
         */
        private Boolean dismissOnItemClick;

        DList(DialogManager manager) {
            super(manager);
        }

        public DList<ITEM> items(List<ITEM> items) {
            return items(items, null, null);
        }

        public DList<ITEM> items(ITEM[] items) {
            // Arrays.asList only wraps the array; the copy made in the full overload detaches it.
            return items(Arrays.asList(items), null, null);
        }

        public DList<ITEM> items(List<ITEM> items, MirovelListDialog.TextProvider<ITEM> textProvider) {
            return items(items, textProvider, null);
        }

        public DList<ITEM> items(List<ITEM> items, MirovelListDialog.SelectedProvider<ITEM> selectedProvider) {
            return items(items, null, selectedProvider);
        }

        public DList<ITEM> items(ITEM[] items, MirovelListDialog.SelectedProvider<ITEM> selectedProvider) {
            return items(Arrays.asList(items), null, selectedProvider);
        }

        public DList<ITEM> items(ITEM[] items, MirovelListDialog.TextProvider<ITEM> textProvider, MirovelListDialog.SelectedProvider<ITEM> selectedProvider) {
            return items(Arrays.asList(items), textProvider, selectedProvider);
        }

        /**
         * Every other items() overload ends here, and a provider they do not pass is reset to
         * null, so items(list) after items(list, provider) drops the provider.
         */
        public DList<ITEM> items(List<ITEM> items, MirovelListDialog.TextProvider<ITEM> textProvider, MirovelListDialog.SelectedProvider<ITEM> selectedProvider) {
            this.items = new ArrayList<>(items);
            this.textProvider = textProvider;
            this.selectedProvider = selectedProvider;
            return this;
        }

        public DList<ITEM> onItemClick(OnDialogItemClick<ITEM> itemClick) {
            this.itemClick = itemClick;
            return this;
        }

        public DList<ITEM> showCheckBox(boolean showCheckBox) {
            this.showCheckBox = showCheckBox;
            return this;
        }

        public DList<ITEM> choiceMode(MirovelListDialog.ChoiceMode choiceMode) {
            this.choiceMode = choiceMode;
            return this;
        }

        public DList<ITEM> dismissOnItemClick(boolean dismissOnItemClick) {
            this.dismissOnItemClick = dismissOnItemClick;
            return this;
        }

        @Override
        protected MirovelDialog create() {
            // An explicit dismissOnItemClick wins; otherwise single choice dismisses and multi
            // choice stays open. E.g. choiceMode(MULTI_CHOICE) alone gives false, and adding
            // dismissOnItemClick(true) gives true. The mode is used only here; the dialog itself
            // does not receive it.
            boolean dismiss = dismissOnItemClick != null ? dismissOnItemClick : choiceMode == MirovelListDialog.ChoiceMode.SINGLE_CHOICE;
            return new MirovelListDialog<>(manager.getContext(), items, textProvider, selectedProvider, showCheckBox, itemClick, dismiss);
        }
    }

    /**
     * Label and value rows, in the map's order.
     */
    public static class DMap extends MirovelDialogBuilder<DMap> {

        /**
         * Entries from every addItems() call in call order; a key present in two added maps
         * appears twice.
         */
        private final List<Map.Entry<?, ?>> rows = new ArrayList<>();

        DMap(DialogManager manager) {
            super(manager);
        }

        /**
         * Rows follow the map's iteration order, so a LinkedHashMap or TreeMap gives a fixed
         * order.
         */
        public DMap addItems(Map<?, ?> items) {
            rows.addAll(items.entrySet());
            return this;
        }

        @Override
        protected MirovelDialog create() {
            MirovelDialog dialog = new MirovelDialog(manager.getContext());
            LinearLayout table = new LinearLayout(manager.getContext());
            table.setOrientation(LinearLayout.VERTICAL);
            table.setPadding(dialog.dp(16), 0, dialog.dp(16), dialog.dp(8));
            for (Map.Entry<?, ?> row : rows) {
                LinearLayout line = new LinearLayout(manager.getContext());
                TextView label = new TextView(manager.getContext());
                label.setText(String.valueOf(row.getKey()));
                // Width 0 with weight 1 lets the label take all the width the value leaves, which
                // pushes the value to the row's end. A null key shows as the text null, while a
                // null value shows as empty.
                line.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                TextView value = new TextView(manager.getContext());
                value.setText(row.getValue() != null ? String.valueOf(row.getValue()) : "");
                line.addView(value);
                table.addView(line);
            }
            dialog.setBody(table);
            return dialog;
        }
    }

    /**
     * A menu of actions; tapping one runs it and closes the dialog. An action added with a
     * condition is left out when the condition is false at show time.
     */
    public static class Navigate extends MirovelDialogBuilder<Navigate> {

        /**
         * Three parallel lists, kept the same length by addItem; index i in each belongs to the
         * same entry.
         */
        private final List<CharSequence> labels = new ArrayList<>();
        private final List<OnDialogButtonClick> actions = new ArrayList<>();
        private final List<BooleanSupplier> conditions = new ArrayList<>();

        Navigate(DialogManager manager) {
            super(manager);
        }

        public Navigate addItem(CharSequence label, OnDialogButtonClick action) {
            // An always-true condition keeps both overloads on one path.
            return addItem(() -> true, label, action);
        }

        public Navigate addItem(BooleanSupplier condition, CharSequence label, OnDialogButtonClick action) {
            conditions.add(condition);
            labels.add(label);
            actions.add(action);
            return this;
        }

        @Override
        protected MirovelDialog create() {
            MirovelDialog dialog = new MirovelDialog(manager.getContext());
            LinearLayout menu = new LinearLayout(manager.getContext());
            menu.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < labels.size(); i++) {
                // Conditions are read when create() runs, that is at each show(), not when the
                // item was added.
                if (conditions.get(i).getAsBoolean()) {
                    TextView item = new TextView(manager.getContext());
                    item.setText(labels.get(i));
                    item.setPadding(dialog.dp(16), dialog.dp(12), dialog.dp(16), dialog.dp(12));
                    // Copied to a local so the lambda captures this entry's action and not the
                    // loop index.
                    OnDialogButtonClick action = actions.get(i);
                    item.setOnClickListener(v -> dialog.onChoice(action));
                    menu.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
            dialog.setBody(menu);
            return dialog;
        }
    }
}
