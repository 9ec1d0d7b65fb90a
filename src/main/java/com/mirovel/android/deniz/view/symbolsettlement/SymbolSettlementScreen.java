/*
 * Shows settlement figures for one symbol over either a fixed period or a user-chosen date range,
 * using a summary view and three breakdown lists. The constructor reads the symbol from the screen
 * arguments, builds a SettlementPresenter wired to settlementCallback, seeds the period and dates,
 * and starts the presenter through applyModulePermission. The presenter reports progress, data or
 * errors back through that callback, which toggles the state layout and stores settlementData. The
 * period dialog, the date pickers and the approve button all work on the shared fields period,
 * fromDate and toDate. They either re-render the loaded data for another fixed period or ask the
 * presenter for a range. A symbol picked in the search screen returns through onScreenResult and
 * is pushed into the existing presenter, so the presenter must already have been created by the
 * constructor.
 */
package com.mirovel.android.deniz.view.symbolsettlement;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirovel.android.core.configuration.model.ModuleId;
import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.dialog.MirovelDialogBuilder;
import com.mirovel.android.core.view.dialog.MirovelListDialog;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.base.BaseScreenView;
import com.mirovel.android.deniz.view.dialog.DenizAlert;
import com.mirovel.android.deniz.view.symbolsettlement.view.SymbolSettlementBottomView;
import com.mirovel.android.deniz.view.symbolsettlement.view.SymbolSettlementTopView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import cv.StateLayout;

import denizbank.android.R;

import mirovel.core.MirovelCore;
import shared.app.android.core.log.Logger;
import lib.market.mobile.core.feature.settlement.model.SettlementData;
import lib.market.mobile.core.feature.settlement.model.SettlementPeriod;
import app.settlement.presenter.SettlementListener;
import app.settlement.presenter.SettlementPresenter;
import app.util.date.DateFormatter;
import market.data.android.core.util.date.DateValue;
import core.client.sdk.base.model.error.ErrorType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import app.picker.ThemedDatePickerDialog;

import java.util.ArrayList;
import java.util.GregorianCalendar;

import util.parcel.ParcelHelper;

public class SymbolSettlementScreen extends BaseScreenView {

    @BindView(R.id.screenSymbolSettlement_scrollView)
    ScrollView scrollView;

    @BindView(R.id.screenSymbolSettlement_mirovelToolbar)
    DenizToolbar mirovelToolbar;

    @BindView(R.id.screenSymbolSettlement_mirovelStateLayout)
    StateLayout mirovelStateLayout;

    @BindView(R.id.screenSymbolSettlement_symbolSettlementTopView)
    SymbolSettlementTopView symbolSettlementTopView;

    @BindView(R.id.screenSymbolSettlement_symbolSettlementBottomViewBuy)
    SymbolSettlementBottomView settlementBottomView_buy;

    @BindView(R.id.screenSymbolSettlement_symbolSettlementBottomViewSell)
    SymbolSettlementBottomView settlementBottomView_sell;

    @BindView(R.id.screenSymbolSettlement_symbolSettlementBottomViewSettlement)
    SymbolSettlementBottomView settlementBottomView_settlement;

    @BindView(R.id.screenSymbolSettlement_linearLayout_symbolContainer)
    LinearLayout linearLayout_symbolContainer;

    @BindView(R.id.screenSymbolSettlement_textView_symbolCode)
    TextView textView_symbolCode;

    @BindView(R.id.screenSymbolSettlement_textView_periodText)
    TextView textView_periodText;

    @BindView(R.id.screenSymbolSettlement_textView_dateFrom)
    TextView textView_dateFrom;

    @BindView(R.id.screenSymbolSettlement_textView_dateTo)
    TextView textView_dateTo;

    @BindView(R.id.screenSymbolSettlement_textView_dateApprove)
    TextView textView_dateApprove;

    /**
     * Created only when the screen arguments carry a symbol; onScreenResult and
     * applyModulePermission rely on that constructor path having run.
     */
    private SettlementPresenter presenter;

    private Symbol symbol;

    /**
     * Last data delivered by the presenter; set to null on an empty-response failure, which makes
     * refreshSettlementViews clear every view. Summary, buyers and sellers are maps keyed by
     * period, so switching between fixed periods can re-render without a new request.
     */
    private SettlementData settlementData;

    // null means a custom date range is selected
    private SettlementPeriod period = SettlementPeriod.DAILY;
    /**
     * Start of the shown range: derived by getFromDateByPeriod for a fixed period, or whatever the
     * from picker last set for a custom range.
     */
    private DateValue fromDate;
    /**
     * End of the range; reset to today whenever a fixed period is chosen.
     */
    private DateValue toDate;

    /**
     * The picker reports a zero-based month, so one is added: picking March gives monthOfYear 2
     * and a DateValue month of 3. Only the label changes here; nothing is requested until approve
     * is pressed.
     */
    private DatePickerDialog.OnDateSetListener fromDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
            fromDate = new DateValue(year, monthOfYear + 1, dayOfMonth, 0, 0, 0, 0);
            updateDateLabels();
        }
    };

    /**
     * Same month conversion as the from listener, writing toDate instead.
     */
    private DatePickerDialog.OnDateSetListener toDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
            toDate = new DateValue(year, monthOfYear + 1, dayOfMonth, 0, 0, 0, 0);
            updateDateLabels();
        }
    };

    /**
     * Presenter events land here. Each handler keeps the state layout and the symbol container in
     * step, disabling the container while a request runs so the symbol cannot be changed mid-load.
     */
    private SettlementListener settlementCallback = new SettlementListener() {
        @Override
        public void onLoaded(RequestEvent afe, SettlementData settlementData) {

            mirovelStateLayout.showContent();
            linearLayout_symbolContainer.setEnabled(true);

            // Written to the outer field because refreshSettlementViews reads the field, not this
            // shadowing parameter.
            SymbolSettlementScreen.this.settlementData = settlementData;
            refreshSettlementViews();
        }

        // Shows progress and locks symbol selection until a load, failure or cancel callback
        // re-enables it.
        @Override
        public void onPrepared(LoadingEvent le) {
            mirovelStateLayout.showProgress();
            linearLayout_symbolContainer.setEnabled(false);
        }

        @Override
        public void onFailed(RequestEvent afe) {
            mirovelStateLayout.showContent();
            linearLayout_symbolContainer.setEnabled(true);

            // An empty response counts as "no data" rather than an error: the views are cleared
            // instead of showing an alert.
            if (afe.getErrorType() == ErrorType.FAIL_RESPONSE_EMPTY) {
                settlementData = null;
                refreshSettlementViews();
            } else if (afe != null && afe.getErrorType() != null && afe.getErrorType().getMessage() != null
                    && !afe.getErrorType().getMessage().isEmpty()) {
                // A message supplied with the error is shown in an alert while the current content
                // stays visible.
                DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
                builder.setMessage(afe.getErrorType());
                builder.setIcon(DenizAlert.IconType.ERROR);
                builder.setPositiveText(R.string.Tamam);
                builder.show();
            } else {
                // With no usable message the layout switches to its error state, and the retry
                // button opens the symbol search rather than re-sending the same request.
                StateLayout.StateBuilder builder = mirovelStateLayout.showError();
                builder.setMessage("Veri al\u0131n\u0131rken bir hata olu\u015ftu, l\u00fctfen tekrar deneyiniz");
                builder.setButtonText(getString(R.string.Tekrar_Dene));
                builder.setButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        history().goTo(SymbolSettlementSymbolSearchScreen.class).commit();
                    }
                });
            }
        }

        // Same locking as onPrepared.
        @Override
        public void onReady(LoadingEvent le) {
            mirovelStateLayout.showProgress();
            linearLayout_symbolContainer.setEnabled(false);
        }

        // A canceled request also unlocks the screen and reports its error type in an alert.
        @Override
        public void onCanceled(RequestEvent afe) {
            mirovelStateLayout.showContent();
            linearLayout_symbolContainer.setEnabled(true);

            DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
            builder.setMessage(afe.getErrorType());
            builder.setIcon(DenizAlert.IconType.ERROR);
            builder.setPositiveText(R.string.Tamam);
            builder.show();
        }
    };

    public SymbolSettlementScreen(ScreenProperties screenProperties, Bundle screenArguments) {
        super(screenProperties, screenArguments);

        // Must run first, since every later line touches a bound view.
        setContentAndBind(R.layout.screen_symbol_settlement);

        mirovelToolbar.setTitle(R.string.HIZLI_TAKAS);
        mirovelToolbar.showBackNavigation();

        // Without a symbol argument no presenter is created and nothing here starts a request.
        if (screenArguments != null && screenArguments.containsKey("EXTRAS_SYMBOL")) {
            symbol = (Symbol) ParcelHelper.unwrap(screenArguments.getParcelable("EXTRAS_SYMBOL"));
            presenter = SettlementPresenter.create(symbol, settlementCallback);

            textView_periodText.setText(getPeriodLabel(period));

            textView_symbolCode.setText(symbol.getDisplayCode());
            settlementBottomView_buy.setSummary("Al\u0131c\u0131lar", "Net", "Al\u0131c\u0131lar");
            settlementBottomView_sell.setSummary("Sat\u0131c\u0131lar", "Net", "Sat\u0131c\u0131lar");
            settlementBottomView_settlement.setSummary("Saklama Da\u011f.", "Toplam", "Saklama Da\u011f\u0131l\u0131m\u0131");

            // The period starts as DAILY, so fromDate starts at yesterday and toDate at today.
            fromDate = getFromDateByPeriod();
            toDate = DateFormatter.today();

            updateDateLabels();
            // Starting the presenter issues the first request; its results arrive through
            // settlementCallback.
            applyModulePermission();
        }

        scrollView.setVerticalScrollbarPosition(0);

        // The screen stays loading with controls disabled until the first callback. The approve
        // button is enabled only by refreshSettlementViews, once data or an empty result has
        // arrived.
        mirovelStateLayout.showLoading();
        linearLayout_symbolContainer.setEnabled(false);
        textView_dateApprove.setEnabled(false);

    }

    /**
     * Opens the symbol search; the chosen symbol comes back through onScreenResult.
     */
    @OnClick(R.id.screenSymbolSettlement_linearLayout_symbolContainer)
    protected void onClickSymbolContainer() {
        history().goTo(SymbolSettlementSymbolSearchScreen.class).commit();
    }

    @Override
    public void onScreenResult(Bundle result) {
        super.onScreenResult(result);

        // Any result without a symbol leaves the current symbol and data untouched.
        if (result != null && result.containsKey("EXTRAS_SYMBOL")) {
            symbol = (Symbol) ParcelHelper.unwrap(result.getParcelable("EXTRAS_SYMBOL"));
            textView_symbolCode.setText(symbol.getDisplayCode());

            // The presenter gets the new symbol before applyModulePermission restarts it, so the
            // next request is for that symbol.
            presenter.setSymbol(symbol);
            mirovelStateLayout.showLoading();
            linearLayout_symbolContainer.setEnabled(false);

            applyModulePermission();
        }
    }

    /**
     * Renders settlementData for the selected period into the top and bottom views. A custom
     * range, where period is null, reads the DAILY entry of each map. Custody distribution is not
     * keyed by period. With no data, each view is reset to empty. Also enables the approve button
     * and scrolls back to the top.
     */
    private void refreshSettlementViews() {
        textView_dateApprove.setEnabled(true);

        SettlementPeriod selectedPeriod = period;
        if (selectedPeriod == null) {
            selectedPeriod = SettlementPeriod.DAILY;
        }

        if (settlementData != null) {

            symbolSettlementTopView.showData(settlementData.getSummary().get(selectedPeriod));
            settlementBottomView_buy.setData(settlementData.getBuyers().get(selectedPeriod));
            settlementBottomView_sell.setData(settlementData.getSellers().get(selectedPeriod));
            settlementBottomView_settlement.setData(settlementData.getCustodyDistribution());

        } else {
            symbolSettlementTopView.resetValues();
            settlementBottomView_buy.setData(new ArrayList<>());
            settlementBottomView_sell.setData(new ArrayList<>());
            settlementBottomView_settlement.setData(new ArrayList<>());
        }

        scrollView.smoothScrollTo(0, 0);

    }

    /**
     * Builds a single-choice period list. Ticked items come from isPeriodSelected, and a tap goes
     * to onPeriodSelected and closes the dialog. When no permission exists for the module, the
     * range option is hidden as well.
     */
    @OnClick(R.id.screenSymbolSettlement_textView_period)
    protected void onClickPeriod() {
        final ModulePermission permission = MirovelCore.getInstance().getModulePermissions().get(ModuleId.FAST_SETTLEMENT);

        // The custom date range option is offered only to users without delayed data
        ((MirovelDialogBuilder.DList<String>) ((MirovelDialogBuilder.DList<String>) ((MirovelDialogBuilder.DList<String>) dialog()
                .list(String.class)
                .title(R.string.Periyot_Secimi))
                .items((permission != null && !permission.getParams().containsKey("delay")) ? new String[]{
                        "G\u00fcnl\u00fck",
                        "Haftal\u0131k",
                        "Ayl\u0131k",
                        "3 Ayl\u0131k",
                        "Tarih Aral\u0131\u011f\u0131"} : new String[]{
                        "G\u00fcnl\u00fck",
                        "Haftal\u0131k",
                        "Ayl\u0131k",
                        "3 Ayl\u0131k"},
                        (MirovelListDialog.SelectedProvider<String>) item -> isPeriodSelected(item))
                .onItemClick((dialog, item, position) -> onPeriodSelected(dialog, item, position))
                .widthPercentage(0.4F))
                .positive(R.string.Kapat))
                .showCheckBox(false)
                .dismissOnItemClick(true)
                .show();
    }

    /**
     * Opens the picker at the current from date, or at yesterday when none is set.
     */
    @OnClick(R.id.screenSymbolSettlement_textView_dateFrom)
    protected void onClickDateFrom() {
        DateValue date = fromDate;

        if (date == null) {
            date = DateFormatter.today().minusDays(1);
        }
        showDatePicker(fromDateListener, date);
    }

    /**
     * Same as the from picker, but for toDate and toDateListener.
     */
    @OnClick(R.id.screenSymbolSettlement_textView_dateTo)
    protected void onClickDateTo() {
        DateValue date = toDate;

        if (date == null) {
            date = DateFormatter.today().minusDays(1);
        }
        showDatePicker(toDateListener, date);
    }

    /**
     * Checks the custom range before requesting it: both dates must be present, the start must not
     * be after the end, and neither date may fall on a weekend day. Each failure shows a warning
     * and sends nothing. For example, Friday to Monday passes, but Saturday to Monday is rejected.
     */
    @OnClick(R.id.screenSymbolSettlement_textView_dateApprove)
    protected void onClickDateApprove() {
        if (fromDate == null) {
            DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
            builder.setMessage("Ba\u015flang\u0131\u00e7 tarihi se\u00e7iniz.");
            builder.setIcon(DenizAlert.IconType.WARNING);
            builder.setPositiveText(R.string.Kapat);
            builder.show();
        } else if (toDate == null) {
            DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
            builder.setMessage("Biti\u015f tarihi se\u00e7iniz.");
            builder.setIcon(DenizAlert.IconType.WARNING);
            builder.setPositiveText(R.string.Kapat);
            builder.show();
        } else {
            // Comparing start-of-day values ignores any time part, so the same day for both ends
            // is accepted.
            boolean isFromDateAfterToDate = fromDate.getStartOfDay().isAfter(toDate.getStartOfDay());

            if (isFromDateAfterToDate) {
                DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
                builder.setMessage("Ba\u015flang\u0131\u00e7 tarihi, biti\u015f tarihinden erken olamaz.");
                builder.setIcon(DenizAlert.IconType.WARNING);
                builder.setPositiveText(R.string.Kapat);
                builder.show();
            } else {

                // Week days 1 and 7 are the weekend days
                if (fromDate.getWeekDay().intValue() == 1 || fromDate.getWeekDay().intValue() == 7
                        || toDate.getWeekDay().intValue() == 1 || toDate.getWeekDay().intValue() == 7) {
                    DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
                    builder.setMessage("Ba\u015flang\u0131\u00e7 veya Biti\u015f tarihi haftasonu se\u00e7ilemez.");
                    builder.setIcon(DenizAlert.IconType.WARNING);
                    builder.setPositiveText(R.string.Kapat);
                    builder.show();
                } else {
                    if (fromDate != null && toDate != null) {
                        Logger.logEvent(this.getClass().getSimpleName(), "SettlementDateSelect", "DateMultiSelect");
                        // Requests the range directly; results return through settlementCallback
                        // like the period loads.
                        presenter.requestSettlement(fromDate, toDate);
                    }
                }
            }
        }
    }

    /**
     * Derives the range start from period, e.g. WEEKLY gives today minus 7 days and QUARTERLY
     * today minus 3 months. For a custom range it keeps an existing fromDate. Every other case
     * falls back to yesterday.
     */
    private DateValue getFromDateByPeriod() {

        if (period != null) {
            switch (period) {
                case DAILY:
                    return DateFormatter.today().minusDays(1);
                case WEEKLY:
                    return DateFormatter.today().minusDays(7);
                case MONTHLY:
                    return DateFormatter.today().minusMonths(1);
                case QUARTERLY:
                    return DateFormatter.today().minusMonths(3);
                default:
                    break;
            }
        }else{
            if(fromDate!=null)
                return fromDate;
        }
        return DateFormatter.today().minusDays(1);
    }

    /**
     * Maps the chosen label back to a period, with the range label mapping to null; an unknown
     * label leaves period unchanged.
     */
    private void onPeriodSelected(MirovelDialog dialog, String selectedItem, int position) {
        // Captured before period is overwritten, so the code below can tell a switch from a custom
        // range back to a fixed period.
        boolean currentPeriodIsPeriodRange = period == null;

        switch (selectedItem) {
            case "G\u00fcnl\u00fck":
                period = SettlementPeriod.DAILY;
                break;
            case "Haftal\u0131k":
                period = SettlementPeriod.WEEKLY;
                break;
            case "Ayl\u0131k":
                period = SettlementPeriod.MONTHLY;
                break;
            case "3 Ayl\u0131k":
                period = SettlementPeriod.QUARTERLY;
                break;
            case "Tarih Aral\u0131\u011f\u0131":
                period = null;
                break;
            default:
                break;
        }

        // A fixed period hides the range controls and recomputes both dates.
        if (period != null) {
            textView_dateFrom.setVisibility(View.GONE);
            textView_dateTo.setVisibility(View.GONE);
            textView_dateApprove.setVisibility(View.GONE);
            textView_periodText.setText(getPeriodLabel(period));

            fromDate = getFromDateByPeriod();
            toDate = DateFormatter.today();
            // Leaving a custom range restarts the presenter, since the shown data may have come
            // from a range request. Between two fixed periods, the per-period maps already in
            // settlementData are re-rendered without a request.
            if (currentPeriodIsPeriodRange) {
                applyModulePermission();
            } else {
                refreshSettlementViews();
            }
            Logger.logEvent(this.getClass().getSimpleName(), "SettlementDateSelect", "PeriodSelect");
            Logger.logEvent(this.getClass().getSimpleName(), "SettlementPeriod", period.name());
        } else {
            // Choosing the range only reveals the date controls; nothing is requested until
            // approve, and the dates keep their current values.
            textView_dateFrom.setVisibility(View.VISIBLE);
            textView_dateTo.setVisibility(View.VISIBLE);
            textView_dateApprove.setVisibility(View.VISIBLE);
            textView_periodText.setText("Tarih Aral\u0131\u011f\u0131");
        }
        // Runs on both branches so the labels match any reset dates.
        updateDateLabels();
    }

    /**
     * Opens the picker at currentDateValue, converting its one-based month to the picker's
     * zero-based month, e.g. month 5 becomes 4.
     */
    private void showDatePicker(DatePickerDialog.OnDateSetListener listener, DateValue currentDateValue) {

        DateValue currentDate = DateFormatter.now();

        ThemedDatePickerDialog hourMinutePickerBuilder = ThemedDatePickerDialog
                .newInstance(getContext(),
                        listener,
                        currentDateValue.getYear(),
                        currentDateValue.getMonth() - 1,
                        currentDateValue.getDay());

        // Selectable range: from one year ago up to today
        GregorianCalendar minDate = new GregorianCalendar(currentDate.getYear() - 1, currentDate.getMonth() - 1, currentDate.getDay());
        GregorianCalendar maxDate = new GregorianCalendar(currentDate.getYear(), currentDate.getMonth() - 1, currentDate.getDay());

        hourMinutePickerBuilder.setMinDate(minDate);
        hourMinutePickerBuilder.setMaxDate(maxDate);

        // The hosting activity must be a FragmentActivity to reach the support fragment manager;
        // the cast throws otherwise.
        hourMinutePickerBuilder.show(((FragmentActivity) getActivity()).getSupportFragmentManager(), "DatePickerDialogStart");
    }

    /**
     * Inverse of onPeriodSelected, used by the list dialog to tick the current choice; the range
     * label is ticked when period is null.
     */
    private boolean isPeriodSelected(final String item) {
        switch (item) {
            case "G\u00fcnl\u00fck":
                return period == SettlementPeriod.DAILY;
            case "Haftal\u0131k":
                return period == SettlementPeriod.WEEKLY;
            case "Ayl\u0131k":
                return period == SettlementPeriod.MONTHLY;
            case "3 Ayl\u0131k":
                return period == SettlementPeriod.QUARTERLY;
            case "Tarih Aral\u0131\u011f\u0131":
                return period == null;
            default:
                return false;
        }
    }

    /**
     * Returns the same labels the dialog lists, so the period text matches the list. Both callers
     * pass a non-null period: the constructor's default and the fixed-period branch of
     * onPeriodSelected.
     */
    private String getPeriodLabel(final SettlementPeriod period) {
        switch (period) {
            case DAILY:
                return "G\u00fcnl\u00fck";
            case WEEKLY:
                return "Haftal\u0131k";
            case MONTHLY:
                return "Ayl\u0131k";
            case QUARTERLY:
                return "3 Ayl\u0131k";
            default:
                return "";
        }
    }

    /**
     * Reads the FAST_SETTLEMENT permission on every call rather than caching it, then starts the
     * presenter with it as is, including null.
     */
    private void applyModulePermission() {
        final ModulePermission permission = MirovelCore.getInstance().getModulePermissions().get(ModuleId.FAST_SETTLEMENT);
        presenter.start(permission);
    }

    /**
     * Formats both dates as day.month.year; called after each change to fromDate or toDate.
     */
    private void updateDateLabels() {
        textView_dateFrom.setText(DateFormatter.format(fromDate, "DD.MM.YYYY"));
        textView_dateTo.setText(DateFormatter.format(toDate, "DD.MM.YYYY"));
    }

}
