/*
 * Coordinates adding price and news alarms, listing alarms and deleting them. Public methods
 * validate input, put an AlarmData into one of the injected views and run that view through the
 * navigator queue. Anonymous listeners registered in the constructor turn the results into calls
 * on the add, list and delete callbacks the caller sets. Add outcomes build up in the shared
 * resultMessage, so a price alarm chained to a news alarm reports both outcomes in one callback.
 * loadAlarmList and a null deleteAlarm check their callbacks up front; the add path checks only
 * when validation fails.
 */
package app.alarm.inject;

import com.mirovel.android.core.configuration.model.Symbol;

import mirovel.core.MirovelCore;
import mirovel.core.format.number.NumberFormatter;
import app.core.request.RequestQueue;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import common.mobile.android.core.base.BasePresenter;
import app.android.core.sdk.service.AlarmService;
import app.android.core.sdk.alarm.fcm.inject.list.AlarmCallback;
import app.android.core.sdk.alarm.fcm.inject.list.ListListener;
import app.android.core.sdk.alarm.fcm.inject.list.ListView2;
import mirovel.core.modules.portal.alarm.model.AlarmData;
import app.android.core.sdk.alarm.fcm.inject.model.AlarmSource;
import app.android.core.sdk.alarm.fcm.inject.model.AlarmType;
import sdk.core.modules.alarm.presenter.model.ComparisonOperator;
import app.android.core.sdk.alarm.fcm.inject.add.AddCallback;
import app.android.core.sdk.alarm.fcm.inject.add.AddListener;
import app.android.core.sdk.alarm.fcm.inject.add.AddView;
import app.android.core.sdk.alarm.fcm.inject.delete.DeleteCallback;
import app.android.core.sdk.alarm.fcm.inject.delete.DeleteListener;
import app.android.core.sdk.alarm.fcm.inject.delete.DeleteView;
import app.android.core.sdk.alarm.fcm.validation.AlarmError;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FcmAlarmPresenter extends BasePresenter {

    /**
     * Queue that executes a view once its alarm data has been set.
     */
    protected RequestQueue navigator;
    /**
     * There are two AddView instances so that price and news results reach different listeners.
     */
    protected AddView priceAddView;
    protected AddView newsAddView;
    protected ListView2 listView;
    protected DeleteView deleteView;

    /**
     * These listeners are built in the constructor and registered on the views; each one hands
     * callback delivery to post.
     */
    protected AddListener priceAddListener;
    protected AddListener newsAddListener;

    protected ListListener alarmListListener;
    protected DeleteListener alarmDeleteListener;

    /**
     * These are caller-supplied and stay null until the setters run; the listeners call them
     * without null checks, so they must be set before results arrive.
     */
    protected AddCallback addCallback;
    protected AlarmCallback listCallback;
    protected DeleteCallback deleteCallback;

    /**
     * Symbol of the last submission that passed validation; the chained news alarm reuses it.
     */
    private Symbol pendingSymbol;
    /**
     * Only addAlarmAfterNews sets this; it is cleared when the chained news alarm starts or when
     * validation fails.
     */
    private boolean newsAlarmPending;
    /**
     * Starts out null. Each public add method resets it to "", and each add outcome appends one
     * line to it.
     */
    private String resultMessage;


    /**
     * The listeners are created before the views are stored, so every setListener call below
     * receives a non-null listener.
     */
    protected FcmAlarmPresenter(

            RequestQueue navigator,

            AlarmService alarmService,

            AddView priceAddView,

            AddView newsAddView,

            ListView2 listView,

            DeleteView deleteView) {

        /* - Initialize listeners **/

        priceAddListener = new AddListener() {
            @Override
            public void onLoading(LoadingEvent event) {
                post(() -> deliverLoading(event));
            }

            @Override
            public void onSuccess(RequestEvent event, AlarmData data) {
                onPriceAdded(event);
            }

            // Example: the price alarm fails with statement "X" and the chained news alarm then
            // succeeds, so onAdded receives "Fiyat alarmı: X\nHaber alarmı eklendi.".
            @Override
            public void onFailure(RequestEvent event, AlarmData data, String resultStatement) {
                // The newline goes in only when text already exists, so the first line never
                // starts with a separator.
                if (!resultMessage.isEmpty()) {
                    resultMessage += "\n";
                }

                if (resultStatement.isEmpty()) {
                    resultMessage += "Fiyat alarmı kurulurken bir hata oluştu.";
                } else {
                    resultMessage += "Fiyat alarmı: " + resultStatement;
                }

                // With no news alarm pending, the error is reported now. Otherwise the news alarm
                // starts, and its listener later reports the combined message.
                if (!newsAlarmPending) {
                    post(() -> deliverAdded(event));
                } else {
                    // Cleared before the chained submission so the price outcome cannot start a
                    // second news alarm.
                    newsAlarmPending = false;
                    submitNewsAlarm(pendingSymbol);
                }
            }

            private void deliverLoading(LoadingEvent event) {
                addCallback.onLoading(event);
            }

            // Reports the whole accumulated message, including any earlier lines, as an error.
            private void deliverAdded(RequestEvent event1) {
                addCallback.onError(event1, resultMessage);
            }
        };

        // The news listener never chains further: success reports through onAdded and failure
        // through onError, each with the full accumulated message.
        newsAddListener = new AddListener() {
            @Override
            public void onLoading(LoadingEvent event) {
                post(() -> deliverLoading(event));
            }

            @Override
            public void onSuccess(RequestEvent event, AlarmData data) {
                if (!resultMessage.isEmpty()) {
                    resultMessage += "\n";
                }

                resultMessage += "Haber alarmı eklendi.";
                post(() -> deliverNewsAdded(event));
            }

            @Override
            public void onFailure(RequestEvent event, AlarmData data, String resultStatement) {
                if (!resultMessage.isEmpty()) {
                    resultMessage += "\n";
                }

                if (resultStatement.isEmpty()) {
                    resultMessage += "Haber alarmı kurulurken bir hata oluştu.";
                } else {
                    resultMessage += "Haber alarmı: " + resultStatement;
                }

                post(() -> deliverAdded(event));
            }

            private void deliverLoading(LoadingEvent event) {
                addCallback.onLoading(event);
            }

            private void deliverAdded(RequestEvent event1) {
                addCallback.onError(event1, resultMessage);
            }

            private void deliverNewsAdded(RequestEvent event1) {
                addCallback.onAdded(event1, resultMessage);
            }
        };

        alarmListListener = new ListListener() {
            @Override
            public void onLoading(LoadingEvent event) {
                post(() -> deliverListLoading(event));
            }

            // Success goes through the overridable onAlarmList; failure posts the message straight
            // to listCallback.onError.
            @Override
            public void onSuccess(RequestEvent event, List<AlarmData> alarmDataList) {
                onAlarmList(event, alarmDataList);
            }

            @Override
            public void onFailure(RequestEvent event, String message) {
                post(() -> deliverList(event, message));
            }

            private void deliverListLoading(LoadingEvent event) {
                listCallback.onLoading(event);
            }

            private void deliverList(RequestEvent event, String message) {
                listCallback.onError(event, message);
            }
        };

        alarmDeleteListener = new DeleteListener() {
            @Override
            public void onLoading(LoadingEvent event) {
                post(() -> deliverDeleteLoading(event));
            }

            // Success goes through the overridable onDeleteSucceeded.
            @Override
            public void onSuccess(RequestEvent event, AlarmData data, String message1) {
                onDeleteSucceeded(event);
            }

            @Override
            public void onFailure(RequestEvent event, AlarmData data, String message) {
                post(() -> deliverDelete(event, message));
            }

            private void deliverDeleteLoading(LoadingEvent event) {
                deleteCallback.onLoading(event);
            }

            private void deliverDelete(RequestEvent event, String message) {
                deleteCallback.onError(event, message);
            }
        };

        /* - Register navigator **/

        this.navigator = navigator;

        /* - Prepare priceAddView **/

        this.priceAddView = priceAddView;
        // Registering here sends the results of every request run by this view to this presenter.
        priceAddView.setListener(priceAddListener);

        /* - Prepare newsAddView **/

        this.newsAddView = newsAddView;
        newsAddView.setListener(newsAddListener);

        /* - Prepare listView **/

        this.listView = listView;
        listView.setListener(alarmListListener);

        /* - Prepare deleteView **/

        this.deleteView = deleteView;
        deleteView.setListener(alarmDeleteListener);
    }

    private void notifyAlarmList(RequestEvent event, List alarmDataList) {
        listCallback.onAlarmsLoaded(event, alarmDataList);
    }

    private void notifyAddErrors(List errors) {
        addCallback.onValidationFailed(errors);
    }

    private void notifyPriceAdded(RequestEvent event) {
        addCallback.onAdded(event, resultMessage);
    }

    private void notifyDeleteSucceeded(RequestEvent event) {
        deleteCallback.onDeleted(event);
    }

    private void notifyDeleteFailed() {
        deleteCallback.onAlarmMissing();
    }

    /**
     * Validates first. If any errors are found, it clears the pending flag so no news alarm gets
     * chained, checks addCallback and posts the error list. Otherwise it records the symbol,
     * builds an AlarmData typed NEWS or PRICE and executes the given view.
     */
    private void submitAlarm(Symbol symbol, ComparisonOperator comparisonOperator, AlarmSource alarmSource, boolean isNews, NumberFormatter condition, AddView addView) {
        List<AlarmError> alarmErrors = validateAlarm(symbol, comparisonOperator, isNews, condition);
        double conditionDouble = condition.doubleValue();

        if (alarmErrors.size() > 0) {
            newsAlarmPending = false;
            checkAddCallback();
            post(() -> notifyAddErrors(alarmErrors));
        } else {
            pendingSymbol = symbol;
            // The condition is sent as a decimal string; for example, a doubleValue of 1500.0
            // becomes "1500.0".
            AlarmData alarmData = AlarmData.create(symbol, comparisonOperator, alarmSource, isNews ? AlarmType.NEWS : AlarmType.PRICE, String.valueOf(conditionDouble));

            addView.setAlarmData(alarmData);
            navigator.execute(addView);
        }
    }

    private void submitNewsAlarm(Symbol symbol) {
        // The chained news alarm uses pendingSymbol with the operator and source set to NONE and a
        // zero condition.
        submitAlarm(symbol, ComparisonOperator.NONE, AlarmSource.NONE, true, NumberFormatter.valueOf(0.0), newsAddView);
    }

    /**
     * Errors accumulate rather than stopping at the first one. For example, a price alarm with a
     * null symbol, condition value -5 and operator NONE yields SYMBOL_NOT_SET, VALUE_NOT_SET and
     * OPERATOR_NOT_SET, plus VALUE_NOT_NUMBER if the formatter reports a non-number.
     */
    private List<AlarmError> validateAlarm(Symbol symbol, ComparisonOperator comparisonOperator, boolean isNewsAlarm, NumberFormatter conditionNumberFormatter) {
        List<AlarmError> result = new ArrayList<>();
        double conditionDouble = conditionNumberFormatter.doubleValue();

        if (!isValidSymbol(symbol)) {
            result.add(AlarmError.SYMBOL_NOT_SET);
        }

        // News alarms skip the value and operator checks, so their 0.0 condition is never held to
        // the positive-value rule.
        if (!isNewsAlarm) {
            if (!conditionNumberFormatter.isNumber()) {
                result.add(AlarmError.VALUE_NOT_NUMBER);
            }

            // Zero counts as unset, just like a negative value.
            if (conditionDouble <= 0) {
                result.add(AlarmError.VALUE_NOT_SET);
            }

            if (comparisonOperator == null || comparisonOperator == ComparisonOperator.NONE) {
                result.add(AlarmError.OPERATOR_NOT_SET);
            }
        }

        return result;
    }

    /**
     * Appends the success line, then either reports it or starts the pending news alarm. A
     * subclass that overrides this replaces that chaining.
     */
    protected void onPriceAdded(RequestEvent event) {
        if (!resultMessage.isEmpty()) {
            resultMessage += "\n";
        }

        resultMessage += "Fiyat alarmı eklendi.";

        if (!newsAlarmPending) {
            post(() -> notifyPriceAdded(event));
        } else {
            newsAlarmPending = false;
            submitNewsAlarm(pendingSymbol);
        }
    }

    protected void onAlarmList(RequestEvent event, List<AlarmData> alarmDataList) {
        post(() -> notifyAlarmList(event, alarmDataList));
    }

    protected void onDeleteSucceeded(RequestEvent event) {
        post(() -> notifyDeleteSucceeded(event));
    }

    /**
     * These checks throw IllegalStateException so a missing callback fails before any work is
     * posted.
     */
    private void checkAddCallback() {
        if (addCallback == null) {
            throw new IllegalStateException("FCMAlarmAddCallback can not be null.");
        }
    }

    private void checkDeleteCallback() {
        if (deleteCallback == null) {
            throw new IllegalStateException("FCMAlarmDeleteCallback can not be null.");
        }
    }

    private void checkListCallback() {
        if (listCallback == null) {
            throw new IllegalStateException("FCMAlarmListCallback can not be null.");
        }
    }

    /**
     * Both codes must be non-null and non-empty; for example, code "ABC" with an empty mobile code
     * fails.
     */
    private boolean isValidSymbol(Symbol symbol) {
        return symbol != null && symbol.getCode() != null && symbol.getMobileCode() != null && symbol.getCode().length() != 0 && symbol.getMobileCode().length() != 0;
    }

    /**
     * Builds the presenter through the component, with the core config as dependencies and an
     * explicit new module.
     */
    public static FcmAlarmPresenter create() {
        AlarmComponent.Builder builder = AlarmComponent.builder();
        builder.setDependencies(MirovelCore.getConfig());
        builder.setModule(new AlarmModule());

        return builder.build().get();
    }

    /**
     * Resets the message, then submits a price alarm with source LAST through the price view.
     */
    public void addPriceAlarm(Symbol symbol, ComparisonOperator comparisonOperator, String condition) {
        resultMessage = "";
        submitAlarm(symbol, comparisonOperator, AlarmSource.LAST, false, NumberFormatter.parse(condition), priceAddView);
    }

    /**
     * Sets the flag before submitting, so that whether the price alarm succeeds or fails, its
     * listener then starts a news alarm for the same symbol.
     */
    public void addAlarmAfterNews(Symbol symbol, ComparisonOperator comparisonOperator, String condition) {
        resultMessage = "";
        newsAlarmPending = true;
        submitAlarm(symbol, comparisonOperator, AlarmSource.LAST, false, NumberFormatter.parse(condition), priceAddView);
    }

    /**
     * Only the symbol is validated for a news alarm.
     */
    public void addNewsAlarm(Symbol symbol) {
        resultMessage = "";
        submitAlarm(symbol, ComparisonOperator.NONE, AlarmSource.NONE, true, NumberFormatter.valueOf(0.0), newsAddView);
    }

    public void deleteAlarm(AlarmData alarmData) {
        // A null alarm sends no request; after checking the callback, it posts onAlarmMissing.
        if (alarmData == null) {
            checkDeleteCallback();
            post(() -> notifyDeleteFailed());
        } else {
            deleteView.setAlarmData(alarmData);
            navigator.execute(deleteView);
        }
    }

    public void loadAlarmList() {
        // Checks the callback before executing, so an unset callback fails before any request is
        // made.
        checkListCallback();
        navigator.execute(listView);
    }

    public void setAddCallback(AddCallback addCallback) {
        this.addCallback = addCallback;
    }

    public void setDeleteCallback(DeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    public void setListCallback(AlarmCallback listCallback) {
        this.listCallback = listCallback;
    }
}
