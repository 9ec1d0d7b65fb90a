/*
 * Shows one symbol's broker data for a single date or a date range as a sorted list with total
 * value and cost, and lets the user change the symbol, sort column, sort order and dates. The
 * constructor reads the symbol and optional dates from the arguments, creates a
 * SymbolBrokerDataManager with dataCallback, sets the default sort and calls load. onDataLoaded
 * picks the latest available date, writes it into the manager's filter and calls refresh. Each
 * user change follows the same order: write the filter, then refresh. showBrokerData fills the
 * list and totals, and it is called only from onResponseFailed.
 */
package com.mirovel.android.deniz.view.symbolbroker;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirovel.android.core.configuration.model.ModuleId;
import com.mirovel.android.core.configuration.model.SortOrder;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.dialog.MirovelDialogBuilder;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.util.view.SelectableTab;
import com.mirovel.android.deniz.view.base.BaseScreenView;
import com.mirovel.android.deniz.view.dialog.DenizAlert;
import com.mirovel.android.deniz.view.symbolbroker.view.SymbolBrokerDataListView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import cv.StateLayout;

import denizbank.android.R;

import org.parceler.Parcels;
import mirovel.core.MirovelCore;
import app.util.date.DateFormatter;
import market.data.android.core.util.date.DateValue;
import mirovel.core.format.number.NumberFormatter;
import core.client.sdk.base.model.error.ErrorType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import shared.app.android.core.log.Logger;
import lib.client.android.core.data.broker.manager.SymbolBrokerDataCallback;
import lib.client.android.core.data.broker.manager.SymbolBrokerDataManager;
import sdk.market.android.core.module.symbolbroker.model.BrokerDataResponse;
import lib.client.android.core.data.broker.model.BrokerResultList;
import lib.client.android.core.data.broker.model.BrokerData;
import lib.client.android.core.data.broker.model.SortColumn;
import calendar.range.CalendarRangeLimiter;
import app.picker.ThemedDatePickerDialog;

public class SymbolBrokerDataListScreen extends BaseScreenView {

    @BindView(R.id.screenSymbolBrokerDataList_denizToolbar) DenizToolbar denizToolbar;
    @BindView(R.id.screenSymbolBrokerDataList_stateLayout) StateLayout mirovelStateLayout;
    @BindView(R.id.screenSymbolBrokerDataList_selectableTab) SelectableTab selectableTab;
    @BindView(R.id.screenSymbolBrokerDataList_symbolBrokerDataListView) SymbolBrokerDataListView symbolBrokerDataListView;

    @BindView(R.id.screenSymbolBrokerDataList_textView_generalValue) TextView textView_generalValue;
    @BindView(R.id.screenSymbolBrokerDataList_textView_generalCost) TextView textView_generalCost;
    @BindView(R.id.screenSymbolBrokerDataList_textView_column) TextView textView_column;
    @BindView(R.id.screenSymbolBrokerDataList_imageButton_sort) ImageButton imageButton_sort;
    @BindView(R.id.screenSymbolBrokerDataList_textView_symbolCode) TextView textView_symbolCode;
    @BindView(R.id.screenSymbolBrokerDataList_textView_symbolDescription) TextView textView_symbolDescription;
    @BindView(R.id.screenSymbolBrokerDataList_textView_dateFrom) TextView textView_dateFrom;
    @BindView(R.id.screenSymbolBrokerDataList_textView_dateTo) TextView textView_dateTo;
    @BindView(R.id.screenSymbolBrokerDataList_textView_dateApprove) TextView textView_dateApprove;
    @BindView(R.id.screenSymbolBrokerDataList_imageButton_dateTypeSelect) ImageButton imageButton_dateSelect;

    /**
     * Current symbol. It is replaced when a search result comes back through onScreenResult, and
     * it is passed to the chart screen.
     */
    private Symbol symbol;
    /**
     * The applied range, which is written into the filter and passed to the chart screen.
     * Arguments may preset it, but onDataLoaded overwrites both ends with the latest available
     * date.
     */
    private DateValue dateTo;
    private DateValue dateFrom;
    /**
     * The pending range picked in range mode. It reaches the filter only through
     * onClickDateApprove.
     */
    private DateValue startDate;
    private DateValue endDate;

    /**
     * Created only when arguments are present. Every click handler and the picker code dereference
     * it.
     */
    private SymbolBrokerDataManager dataManager;
    /**
     * In range mode this changes only the pending start and its label. A pick made in single mode
     * is ignored. The picker's months count from zero, so callbackMonth 4 becomes month 5.
     */
    private DatePickerDialog.OnDateSetListener dateFromPickerListener = (view, callbackYear, callbackMonth, callbackDay) -> {

        if (textView_dateFrom.getVisibility() == View.VISIBLE) {

            startDate = new DateValue(callbackYear, callbackMonth + 1, callbackDay, 0, 0, 0, 0);
            textView_dateFrom.setText(DateFormatter.format(startDate, "DD.MM.YYYY"));
        }

    };

    private DatePickerDialog.OnDateSetListener dateToPickerListener = (view, callbackYear, callbackMonth, callbackDay) -> {

        // The visibility of the from label is the mode flag: visible means range mode, gone means
        // single-date mode.
        if (textView_dateFrom.getVisibility() == View.VISIBLE) {

            // Range mode changes only the pending end, and nothing loads until approval.
            endDate = new DateValue(callbackYear, callbackMonth + 1, callbackDay, 0, 0, 0, 0);
            textView_dateTo.setText(DateFormatter.format(endDate, "DD.MM.YYYY"));

        } else {

            // single date mode: the picked day is both ends of the range and is loaded at once
            Logger.trackEvent(SymbolBrokerDataListScreen.class.getSimpleName(), "SymbolBrokerDateSelect", "DateSingleSelect");
            dateTo = new DateValue(callbackYear, callbackMonth + 1, callbackDay, 0, 0, 0, 0);
            dateFrom = dateTo;

            // The filter is written before refresh so that the request uses the picked day.
            dataManager.getFilter().setEndDate(dateTo);
            dataManager.getFilter().setStartDate(dateFrom);

            textView_dateTo.setText(DateFormatter.format(dateTo, "DD.MM.YYYY"));
            textView_dateFrom.setText(DateFormatter.format(dateFrom, "DD.MM.YYYY"));

            dataManager.refresh();
        }

    };

    /**
     * Receives every result and loading event that the manager raises.
     */
    private SymbolBrokerDataCallback dataCallback = new SymbolBrokerDataCallback() {
        @Override public void onDataLoaded(RequestEvent e, BrokerResultList response) {

            // The available dates are read newest-last. With three dates, index 2 is used as both
            // start and end.
            if (response != null && response.getDates().size() > 0) {

                // the most recent available date is loaded first
                dateTo = response.getDates().get(response.getDates().size() - 1);
                dateFrom = dateTo;

                dataManager.getFilter().setEndDate(dateTo);
                dataManager.getFilter().setStartDate(dateFrom);

                dataManager.refresh();

            } else {

                // A null response or an empty date list ends in the error state, and no refresh is
                // made.
                StateLayout.StateBuilder stateBuilder = mirovelStateLayout.showError();
                stateBuilder.setMessage("Sembolle ilgili aracı kurum dağılımı bilgisi alınamadı.");
                stateBuilder.setIcon(R.drawable.icon_fail_big);
            }
        }

        @Override public void onError(RequestEvent event) {
            showError(event);
        }

        // The initial load and refresh loading events both toggle the same progress overlay.
        @Override public void onLoadingStateChanged(LoadingEvent event) {

            if (event.isLoading()) {
                mirovelStateLayout.showProgress();
            } else {
                mirovelStateLayout.hideProgress();
            }
        }

        @Override public void onFetchError(RequestEvent event) {
            mirovelStateLayout.showContent();
            showError(event);
        }

        // Draws the response into the list and totals. This is the only caller of showBrokerData.
        @Override public void onResponseFailed(RequestEvent e, BrokerDataResponse response) {
            mirovelStateLayout.showContent();
            showBrokerData(response);
        }

        @Override public void onRefreshLoading(LoadingEvent event) {

            if (event.isLoading()) {
                mirovelStateLayout.showProgress();
            } else {
                mirovelStateLayout.hideProgress();
            }
        }

        // Chart data only switches the layout back to content. Nothing is drawn from it here.
        @Override public void onChartDataLoaded(RequestEvent e, BrokerData response) {
            mirovelStateLayout.showContent();
        }

    };

    /**
     * The right side opens SymbolBrokerChartActivity and finishes this activity. The left side
     * does nothing.
     */
    private SelectableTab.SelectionListener tabCallback = new SelectableTab.SideSelectionAdapter() {
        @Override public void onLeftSelected() {

        }

        @Override public void onRightSelected() {

            Intent intent = new Intent(getActivity(), SymbolBrokerChartActivity.class);
            intent.putExtra("EXTRAS_SYMBOL", Parcels.wrap(symbol));
            // Date extras are added only when set, and the constructor here reads them with
            // containsKey in the same way.
            if (dateTo != null) {
                intent.putExtra("EXTRAS_DATE_TO", dateTo);
            }
            if (dateFrom != null) {
                intent.putExtra("EXTRAS_DATE_FROM", dateFrom);
            }
            getActivity().startActivity(intent);
            getActivity().finish();
        }
    };

    /**
     * The layout must be bound before any bound field is touched, so setContentAndBind comes
     * first.
     */
    public SymbolBrokerDataListScreen(ScreenProperties properties, Bundle arguments) {
        super(properties, arguments);

        setContentAndBind(R.layout.screen_symbol_broker_list);

        denizToolbar.showBackNavigation();
        denizToolbar.setTitle(R.string.AKD);

        // The loading state stays until the first callback changes it.
        mirovelStateLayout.showLoading();
        selectableTab.setCallback(tabCallback);

        if (arguments != null) {

            symbol = Parcels.unwrap(arguments.getParcelable("EXTRAS_SYMBOL"));

            if (arguments.containsKey("EXTRAS_DATE_TO")) {
                dateTo = arguments.getParcelable("EXTRAS_DATE_TO");
            }

            if (arguments.containsKey("EXTRAS_DATE_FROM")) {
                dateFrom = arguments.getParcelable("EXTRAS_DATE_FROM");
            }

            textView_symbolCode.setText(symbol.getDisplayCode());
            textView_symbolDescription.setText(" - " + symbol.getDisplayDesc());

            dataManager = SymbolBrokerDataManager.create(symbol, dataCallback);

            // The default sort, NET_AMOUNT descending, is set before the first load.
            dataManager.getFilter().setSortColumn(SortColumn.NET_AMOUNT);
            dataManager.getFilter().setSortOrder(SortOrder.DESCENDING);

            dataManager.load();

        } else {
            // Without arguments no manager is created and the screen navigates back.
            history().onBackPressed();
        }
    }

    /**
     * A search screen returns the new symbol here. Calling load, rather than refresh, restarts
     * date discovery, so the dates reset to the new symbol's latest date.
     */
    @Override public void onScreenResult(Bundle data) {
        super.onScreenResult(data);

        if (data != null && data.containsKey("EXTRAS_SYMBOL")) {
            symbol = Parcels.unwrap(data.getParcelable("EXTRAS_SYMBOL"));

            dataManager.updateSymbol(symbol);
            textView_symbolCode.setText(symbol.getDisplayCode());
            textView_symbolDescription.setText(" - " + symbol.getDisplayDesc());

            dataManager.load();
        }
    }

    @OnClick(R.id.screenSymbolBrokerDataList_relativeLayout_column)
    protected void onClickColumn() {

        // The dialog marks as checked the column whose name matches the column label's text.
        MirovelDialogBuilder.DList dialogBuilder = getDialogHelper().list(SortColumn.class)
            .items(SortColumn.getColumns(), SortColumn::getItemTitle, item -> isSelectedColumn(item))
            .onItemClick((dialog, item, position) -> onColumnSelected(dialog, item, position))
            .positive(R.string.Vazgec);

        dialogBuilder.show();
    }

    /**
     * The label is set at once, and showBrokerData sets it again from the response.
     */
    private void onColumnSelected(MirovelDialog dialog, SortColumn item, int position) {
        dataManager.getFilter().setSortColumn(item);
        dataManager.refresh();
        textView_column.setText(item.getName());
    }

    /**
     * The label text is the only record of the selected column here. An empty label checks
     * nothing.
     */
    private boolean isSelectedColumn(SortColumn sortColumn) {
        return sortColumn.getName().equals(textView_column.getText().toString());
    }

    @OnClick(R.id.screenSymbolBrokerDataList_imageButton_sort)
    protected void onClickSort() {

        // Any order other than ASCENDING, including null, becomes ASCENDING.
        if (dataManager.getFilter().getSortOrder() == SortOrder.ASCENDING) {
            dataManager.getFilter().setSortOrder(SortOrder.DESCENDING);
        } else {
            dataManager.getFilter().setSortOrder(SortOrder.ASCENDING);
        }

        dataManager.refresh();
    }

    @OnClick(R.id.screenSymbolBrokerDataList_linearLayout_symbolContainer)
    protected void onClickSymbolContainer() {

        // The search screen receives the calling class and the permission for the AKD module. Its
        // result comes back through onScreenResult.
        history().goTo(SymbolBrokerSymbolSearchScreen.class)
            .withExtraSerializable("EXTRAS_FROM_CLASS", getClass())
            .withExtraParcelable("BUNDLE_MODULE_PERMISSION", Parcels
                .wrap(
                    MirovelCore.getNetworkManager()
                        .getModulePermissions()
                        .get(ModuleId.AKD)))
            .commit();
    }

    @OnClick(R.id.screenSymbolBrokerDataList_textView_dateFrom)
    protected void onClickDateFrom() {

        DateValue date;
        // The picker opens at the start the manager last reported, or at today when there is none.
        if (dataManager.getDateRange() == null || dataManager.getDateRange().getStartDate() == null) {
            date = DateFormatter.today();
        } else {
            date = dataManager.getDateRange().getStartDate();
        }
        showDatePicker(dateFromPickerListener, date);
    }

    @OnClick(R.id.screenSymbolBrokerDataList_textView_dateTo)
    protected void onClickDateTo() {

        DateValue date;
        if (dataManager.getDateRange() == null || dataManager.getDateRange().getEndDate() == null) {
            date = DateFormatter.today();
        } else {
            date = dataManager.getDateRange().getEndDate();
        }
        showDatePicker(dateToPickerListener, date);
    }

    @OnClick(R.id.screenSymbolBrokerDataList_textView_dateApprove)
    protected void onClickDateApprove() {

        // The checks run in this order: missing start, missing end, start after end, span too
        // long. Each one shows a warning and returns with the filter unchanged.
        if (startDate == null) {
            DenizAlert.Builder alertBuilder = DenizAlert.createBuilder(getContext());
            alertBuilder.setIcon(DenizAlert.IconType.WARNING);
            alertBuilder.setMessage("Başlangıç tarihi seçiniz.");
            alertBuilder.setPositiveText(R.string.Kapat);
            alertBuilder.show();
            return;
        }
        if (endDate == null) {
            DenizAlert.Builder alertBuilder = DenizAlert.createBuilder(getContext());
            alertBuilder.setIcon(DenizAlert.IconType.WARNING);
            alertBuilder.setMessage("Bitiş tarihi seçiniz.");
            alertBuilder.setPositiveText(R.string.Kapat);
            alertBuilder.show();
            return;
        }

        if (startDate.toDateTime().isAfter(endDate.toDateTime())) {
            DenizAlert.Builder alertBuilder = DenizAlert.createBuilder(getContext());
            alertBuilder.setIcon(DenizAlert.IconType.WARNING);
            alertBuilder.setMessage("Başlangıç tarihi, bitiş tarihinden erken olamaz");
            alertBuilder.setPositiveText(R.string.Kapat);
            alertBuilder.show();
            return;
        }

        // The absolute day count must be at most 32: a 32-day span passes and a 33-day span is
        // rejected.
        if (Math.abs(startDate.toDateTime().daysBetween(endDate.toDateTime())) > 32) {
            DenizAlert.Builder alertBuilder = DenizAlert.createBuilder(getContext());
            alertBuilder.setIcon(DenizAlert.IconType.WARNING);
            alertBuilder.setMessage("En fazla 30 günlük aralık seçilebilir.");
            alertBuilder.setPositiveText(R.string.Kapat);
            alertBuilder.show();
            return;
        }

        Logger.trackEvent(getClass().getSimpleName(), "SymbolBrokerDateSelect", "DateMultiSelect");
        // Only after all checks pass does the pending range become the applied range.
        dateTo = endDate;
        dateFrom = startDate;

        dataManager.getFilter().setEndDate(dateTo);
        dataManager.getFilter().setStartDate(dateFrom);
        dataManager.refresh();
    }

    @OnClick(R.id.screenSymbolBrokerDataList_imageButton_dateTypeSelect)
    protected void onClickDateTypeSelect() {

        // toggles between single date and date range selection
        if (textView_dateFrom.getVisibility() == View.GONE) {

            textView_dateFrom.setVisibility(View.VISIBLE);
            textView_dateApprove.setVisibility(View.VISIBLE);

            startDate = dateFrom;
            endDate = dateTo;

        } else {

            textView_dateFrom.setVisibility(View.GONE);
            textView_dateApprove.setVisibility(View.GONE);

            startDate = dateFrom;
            endDate = dateTo;
        }

    }

    /**
     * Used only by the unauthorized alert. Dismissing it leaves the screen.
     */
    private void onAlertDismissed(DialogInterface dialogInterface) {
        getActivity().onBackPressed();
    }

    private void showDatePicker(DatePickerDialog.OnDateSetListener listener, DateValue date) {

        // Without at least one available date, tapping a date label shows nothing.
        if (dataManager.getAvailability() != null && dataManager.getAvailability().getDates().length > 0) {

            ThemedDatePickerDialog datePickerDialog;

            // Subtracting 1 converts to the picker's zero-based month, the reverse of the +1 in
            // the listeners.
            datePickerDialog = ThemedDatePickerDialog
                .newInstance(getContext(), listener, date.getYear(), date.getMonth() - 1, date.getDay());

            datePickerDialog.setTimeZone(DateValue.TIME_ZONE);

            // only the dates with data can be picked
            datePickerDialog.setDateRangeLimiter(new CalendarRangeLimiter(dataManager.getAvailability().getDates()));
            // The activity must be a FragmentActivity, or this cast fails. Both pickers use the
            // same tag.
            datePickerDialog.show(((FragmentActivity) getActivity()).getSupportFragmentManager(), "DatePickerDialogStart");
        }
    }

    /**
     * Both date labels come from the response's own range, not from the fields. Cost always has 2
     * decimals, while value uses the sort column's decimal count.
     */
    private void showBrokerData(BrokerDataResponse response) {

        symbolBrokerDataListView.setData(response.getSortColumn(), response.getItems());

        textView_dateFrom.setText(DateFormatter.format(response.getDateRange().getStartDate(), "DD.MM.YYYY"));
        textView_dateTo.setText(DateFormatter.format(response.getDateRange().getEndDate(), "DD.MM.YYYY"));

        NumberFormatter costFormatter = NumberFormatter.of(response.getTotalCost());
        costFormatter.setDecimals(2);
        textView_generalCost.setText(costFormatter.toString());
        NumberFormatter valueFormatter = NumberFormatter.of(response.getTotalValue());
        valueFormatter.setDecimals(response.getSortColumn().getDecimalCount());
        textView_generalValue.setText(valueFormatter.toString());

        textView_column.setText(response.getSortColumn().getName());
    }

    /**
     * A NOT_AUTHORIZED error shows a license alert whose dismissal closes the screen. Any other
     * error shows the error state.
     */
    private void showError(RequestEvent event) {

        mirovelStateLayout.showContent();

        if (event.getErrorType() == ErrorType.NOT_AUTHORIZED) {

            dialog().alert()
                .title(R.string.DenizTrader)
                .content("Bu sembol için Aracı Kurum Dağılımı-Gün Sonu lisansı almanız gerekmektedir")
                .positive(R.string.Kapat)
                .onDismiss(dialogInterface -> onAlertDismissed(dialogInterface))
                .show();

        } else {

            StateLayout.StateBuilder stateBuilder = mirovelStateLayout.showError();
            stateBuilder.setMessage("Veri çekilirken bir hata oluştu lütfen tekrar deneyiniz.");
            stateBuilder.setIcon(R.drawable.icon_fail_big);
        }
    }
}
