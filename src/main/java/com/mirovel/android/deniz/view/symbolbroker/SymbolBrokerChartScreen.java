/*
 * Shows buy-side and sell-side pie charts, lists and totals for one symbol's broker data. The data
 * is fetched through a SymbolBrokerDataManager that the constructor builds with the dataListener
 * callback. Loading takes two steps: after load(), onDataLoaded receives a list of dates, turns
 * the latest into a one-day range and calls refresh(), and onChartDataLoaded then draws the result
 * with showChartData. Dates are picked either as a single day, applied at once, or as a range that
 * is held in pending fields until the approve button checks and commits it. The visibility of the
 * start-date label decides which mode applies. Column pickers, date choices and symbol changes in
 * onScreenResult all change the manager's filter and reload.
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
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.view.base.BaseScreenView;
import com.mirovel.android.deniz.view.dialog.DenizAlert;
import com.mirovel.android.deniz.view.symbolbroker.view.SymbolBrokerChartListView;
import com.mirovel.android.deniz.view.symbolbroker.view.SymbolBrokerPieChart;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import cv.StateLayout;

import denizbank.android.R;

import mirovel.core.MirovelCore;
import app.util.date.DateFormatter;
import market.data.android.core.util.date.DateValue;
import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import core.client.sdk.base.model.error.ErrorType;
import shared.app.android.core.log.Logger;
import lib.client.android.core.data.broker.manager.SymbolBrokerDataManager;
import lib.client.android.core.data.broker.manager.SymbolBrokerDataCallback;
import sdk.market.android.core.module.symbolbroker.model.BrokerDataResponse;
import lib.client.android.core.data.broker.model.BrokerData;
import lib.client.android.core.data.broker.model.SortColumn;
import lib.client.android.core.data.broker.model.BrokerResultList;
import mirovel.core.format.number.NumberFormatter;
import calendar.range.CalendarRangeLimiter;
import app.picker.ThemedDatePickerDialog;
import util.parcel.ParcelHelper;

public class SymbolBrokerChartScreen extends BaseScreenView {

    @BindView(R.id.screenSymbolBrokerChart_symbolBrokerPieChart_buy)
    SymbolBrokerPieChart symbolBrokerPieChart_buy;

    @BindView(R.id.screenSymbolBrokerChart_symbolBrokerPieChart_sell)
    SymbolBrokerPieChart symbolBrokerPieChart_sell;

    @BindView(R.id.screenSymbolBrokerChart_textView_symbolCode)
    TextView textView_symbolCode;

    @BindView(R.id.screenSymbolBrokerChart_textView_buyColumn)
    TextView textView_buyColumn;

    @BindView(R.id.screenSymbolBrokerChart_textView_sellColumn)
    TextView textView_sellColumn;

    @BindView(R.id.screenSymbolBrokerChart_textView_dateFrom)
    TextView textView_dateFrom;

    @BindView(R.id.screenSymbolBrokerChart_textView_dateTo)
    TextView textView_dateTo;

    @BindView(R.id.screenSymbolBrokerChart_imageButton_dateTypeSelect)
    ImageButton imageButton_dateSelect;

    @BindView(R.id.screenSymbolBrokerChart_symbolBrokerChartListView_buy)
    SymbolBrokerChartListView symbolBrokerChartListView_buy;

    @BindView(R.id.screenSymbolBrokerChart_symbolBrokerChartListView_sell)
    SymbolBrokerChartListView symbolBrokerChartListView_sell;

    @BindView(R.id.screenSymbolBrokerChart_textView_graphDisplay)
    TextView textView_graph;

    @BindView(R.id.screenSymbolBrokerChart_textView_dateApprove)
    TextView textView_dateApprove;

    @BindView(R.id.screenSymbolBrokerChart_textView_top5BuyTotal)
    TextView textView_top5BuyTotal;

    @BindView(R.id.screenSymbolBrokerChart_textView_top5SellTotal)
    TextView textView_top5SellTotal;

    @BindView(R.id.screenSymbolBrokerChart_textView_top5Net)
    TextView textView_top5Net;

    @BindView(R.id.screenSymbolBrokerChart_mirovelStateLayout)
    StateLayout mirovelStateLayout;

    /**
     * Six hex colour strings that the constructor hands to the data filter through setColumns; how
     * they are applied is up to the filter.
     */
    private String[] chartColors = new String[]{
            "#5578c2",
            "#d4df5a",
            "#fec42c",
            "#fd9c35",
            "#dd4c4c",
            "#bd3b47",
    };

    private Symbol symbol;
    /**
     * Committed range end. It comes from the launch extras, the latest date in onDataLoaded, a
     * single-date pick or an approved range, and onClickListDisplay forwards it.
     */
    private DateValue endDate;
    /**
     * Committed range start; in single-date mode it always equals endDate.
     */
    private DateValue startDate;
    /**
     * Pending range start picked in range mode; it becomes startDate only after onClickDateApprove
     * accepts it.
     */
    private DateValue startDate2;
    /**
     * Pending range end, the counterpart of startDate2.
     */
    private DateValue pickerEndDate;
    /**
     * Created in the constructor only when arguments are non-null; the click handlers, date
     * listeners and callbacks all call it.
     */
    private SymbolBrokerDataManager presenter;

    public SymbolBrokerChartScreen(ScreenProperties screenProperties, Bundle arguments) {
        super(screenProperties, arguments);
        // This must run first, because the @BindView fields stay unset until the layout is
        // inflated and bound here.
        setContentAndBind(R.layout.screen_symbol_broker_chart);

        // The progress view stays up until a loading callback or a chart result changes the state
        // layout.
        mirovelStateLayout.showProgress();

        textView_graph.setSelected(true);

        symbolBrokerPieChart_buy.setMiddleText("Alıcılar");
        symbolBrokerPieChart_sell.setMiddleText("Satıcılar");

        // Without arguments there is no symbol to query, so the screen backs out instead of
        // loading.
        if (arguments != null) {
            symbol = (Symbol) ParcelHelper.unwrap(arguments.getParcelable("EXTRAS_SYMBOL"));
            // Both dates are optional; a missing key leaves its field null, and onClickListDisplay
            // then leaves it out of the intent.
            if (arguments.containsKey("EXTRAS_DATE_TO")) {
                endDate = arguments.getParcelable("EXTRAS_DATE_TO");
            }

            if (arguments.containsKey("EXTRAS_DATE_FROM")) {
                startDate = arguments.getParcelable("EXTRAS_DATE_FROM");
            }

            textView_symbolCode.setText(symbol.getDisplayCode());

            // dataListener is an instance field initializer, so Java has already built it before
            // this constructor body runs.
            presenter = SymbolBrokerDataManager.create(symbol, dataListener);
            presenter.getFilter().setColumns(chartColors);
            // Rows are sorted by net amount until the user picks a buy or sell column.
            presenter.getFilter().setSortType(SortColumn.SortType.NET_AMOUNT);
            // The chart only arrives after the refresh that onDataLoaded issues once the dates are
            // known.
            presenter.load();
        } else {
            history().onBackPressed();
        }
    }


    @OnClick(R.id.screenSymbolBrokerChart_imageButton_back)
    protected void onClickBack() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.screenSymbolBrokerChart_linearLayout_buyColumn)
    protected void onClickBuyColumn() {
        // isBuyColumnItem marks the entry whose name matches the current header text; the
        // R.string.Vazgec button closes the dialog without a pick.
        getDialogHelper().list(SortColumn.class)
                .items(SortColumn.buyColumns(), SortColumn::getLabel, this::isBuyColumnItem)
                .onItemClick(this::onBuyColumnSelected)
                .widthPercentage(0.45F)
                .positive(R.string.Vazgec)
                .show();
    }


    @OnClick(R.id.screenSymbolBrokerChart_linearLayout_sellColumn)
    protected void onClickSellColumn() {
        // Same dialog as the buy side, built from the sell columns and checked against the sell
        // header.
        getDialogHelper().list(SortColumn.class)
                .items(SortColumn.sellColumns(), SortColumn::getLabel, this::isSellColumnItem)
                .onItemClick(this::onSellColumnSelected)
                .widthPercentage(0.45F)
                .positive(R.string.Vazgec)
                .show();
    }

    @OnClick(R.id.screenSymbolBrokerChart_linearLayout_symbolContainer)
    protected void onClickSymbolContainer() {
        // Opens symbol search with this class and the stored network preferences for ModuleId.AKD.
        // A chosen symbol comes back through onScreenResult.
        history()
                .goTo(SymbolBrokerSymbolSearchScreen.class)
                .withExtraSerializable("EXTRAS_FROM_CLASS", getClass())
                .withExtraParcelable("BUNDLE_MODULE_PERMISSION", ParcelHelper.wrap(MirovelCore.getNetworkManager().getPreferences().get(ModuleId.AKD)))
                .commit();
    }

    @OnClick(R.id.screenSymbolBrokerChart_linearLayout_graphDisplay)
    protected void onClickListDisplay() {
        // Passes the symbol and whichever committed dates are set, then finishes this activity, so
        // the chart and list views replace each other instead of stacking.
        Intent intent = new Intent(getActivity(), SymbolBrokerDataListActivity.class);
        intent.putExtra("EXTRAS_SYMBOL", ParcelHelper.wrap(symbol));
        if (endDate != null) {
            intent.putExtra("EXTRAS_DATE_TO", endDate);
        }
        if (startDate != null) {
            intent.putExtra("EXTRAS_DATE_FROM", startDate);
        }
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    @OnClick(R.id.screenSymbolBrokerChart_imageButton_dateTypeSelect)
    protected void onClickDateTypeSelect() {
        // The start-date label's visibility is the mode flag that both date listeners read:
        // visible means range mode with an approve button, gone means each picked day applies at
        // once. Both branches reset the pending dates to the committed ones, which throws away an
        // unfinished range edit.
        if (textView_dateFrom.getVisibility() == View.GONE) {
            textView_dateFrom.setVisibility(View.VISIBLE);
            textView_dateApprove.setVisibility(View.VISIBLE);
            startDate2 = startDate;
            pickerEndDate = endDate;
        } else {
            textView_dateFrom.setVisibility(View.GONE);
            textView_dateApprove.setVisibility(View.GONE);
            startDate2 = startDate;
            pickerEndDate = endDate;
        }
    }

    @OnClick(R.id.screenSymbolBrokerChart_textView_dateFrom)
    protected void onClickDateFrom() {

        // The picker opens on the manager's current range start, or on today when there is no
        // range or no start.
        DateValue preSelectedDate = presenter.getDateRange() == null || presenter.getDateRange().getStartDate() == null ? DateFormatter.now()
                : presenter.getDateRange().getStartDate();

        showDatePicker(dateFromListener, preSelectedDate);
    }

    @OnClick(R.id.screenSymbolBrokerChart_textView_dateTo)
    protected void onClickDateTo() {

        // Same as the start picker, but it opens on the range end.
        DateValue preSelectedDate = presenter.getDateRange() == null || presenter.getDateRange().getEndDate() == null ? DateFormatter.now()
                : presenter.getDateRange().getEndDate();

        showDatePicker(dateToListener, preSelectedDate);
    }

    @OnClick(R.id.screenSymbolBrokerChart_textView_dateApprove)
    protected void onClickDateApprove() {
        // The pending range is checked in this order: start present, end present, start not after
        // end, and at most 32 days by daysBetween. The first failure shows a warning and returns,
        // leaving the committed range and the filter unchanged.
        if (startDate2 == null) {
            DenizAlert.Builder alertBuilder = DenizAlert.createBuilder(getContext());
            alertBuilder.setMessage("Başlangıç tarihi seçiniz.");
            alertBuilder.setIcon(DenizAlert.IconType.WARNING);
            alertBuilder.setPositiveText(R.string.Kapat);
            alertBuilder.show();
            return;
        }

        if (pickerEndDate == null) {
            DenizAlert.Builder alertBuilder = DenizAlert.createBuilder(getContext());
            alertBuilder.setMessage("Bitiş tarihi seçiniz.");
            alertBuilder.setIcon(DenizAlert.IconType.WARNING);
            alertBuilder.setPositiveText(R.string.Kapat);
            alertBuilder.show();
            return;
        }

        if (startDate2.toCalendar().isAfter(pickerEndDate.toCalendar())) {
            DenizAlert.Builder alertBuilder = DenizAlert.createBuilder(getContext());
            alertBuilder.setMessage("Başlangıç tarihi, bitiş tarihinden erken olamaz");
            alertBuilder.setIcon(DenizAlert.IconType.WARNING);
            alertBuilder.setPositiveText(R.string.Kapat);
            alertBuilder.show();
            return;
        }

        // The absolute value makes the check work whichever sign daysBetween returns, so a result
        // of 33 or -33 is rejected and 32 is accepted.
        if (Math.abs(startDate2.toCalendar().daysBetween(pickerEndDate.toCalendar())) > 32) {
            DenizAlert.Builder alertBuilder = DenizAlert.createBuilder(getContext());
            alertBuilder.setMessage("En fazla 30 günlük aralık seçilebilir.");
            alertBuilder.setIcon(DenizAlert.IconType.WARNING);
            alertBuilder.setPositiveText(R.string.Kapat);
            alertBuilder.show();
            return;
        }

        Logger.debug(getClass().getSimpleName(), "SymbolBrokerDateSelect", "DateMultiSelect");
        // Both ends are committed and copied into the filter before refresh, and onChartDataLoaded
        // draws the new result.
        endDate = pickerEndDate;
        startDate = startDate2;
        presenter.getFilter().setEndDate(endDate);
        presenter.getFilter().setStartDate(startDate);
        presenter.refresh();
    }

    /**
     * Acts only in range mode. It stores the pending start and updates its label, and sends no
     * request until approval.
     */
    private DatePickerDialog.OnDateSetListener dateFromListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

            if (textView_dateFrom.getVisibility() == View.VISIBLE) {
                // The picker gives zero-based months, so one is added back. The time fields are
                // zeroed, so the value is midnight of the picked day.
                startDate2 = new DateValue(
                        year,
                        monthOfYear + 1,
                        dayOfMonth,
                        0,
                        0,
                        0,
                        0
                );
                textView_dateFrom.setText(DateFormatter.format(startDate2, "DD.MM.YYYY"));
            }

        }
    };

    /**
     * In range mode this only stores the pending end; otherwise the picked day becomes the whole
     * committed range.
     */
    private DatePickerDialog.OnDateSetListener dateToListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

            if (textView_dateFrom.getVisibility() == View.VISIBLE) {
                pickerEndDate = new DateValue(
                        year,
                        monthOfYear + 1,
                        dayOfMonth,
                        0,
                        0,
                        0,
                        0
                );
                textView_dateTo.setText(DateFormatter.format(pickerEndDate, "DD.MM.YYYY"));
            } else {
                // Single-date mode: the picked day is both start and end of the range
                Logger.debug(getClass().getSimpleName(), "SymbolBrokerDateSelect", "DateSingleSelect");
                endDate = new DateValue(
                        year,
                        monthOfYear + 1,
                        dayOfMonth,
                        0,
                        0,
                        0,
                        0
                );
                startDate = endDate;
                presenter.getFilter().setEndDate(endDate);
                presenter.getFilter().setStartDate(startDate);
                // Both labels show the same day, which matches what was just written into the
                // filter.
                textView_dateTo.setText(DateFormatter.format(endDate, "DD.MM.YYYY"));
                textView_dateFrom.setText(DateFormatter.format(startDate, "DD.MM.YYYY"));
                presenter.refresh();
            }
        }
    };


    /**
     * Returns without opening anything until the manager reports at least one available date, so
     * date taps before the first load have no effect.
     */
    private void showDatePicker(DatePickerDialog.OnDateSetListener listener, DateValue preSelectedDate) {
        if (presenter.getAvailability() == null || presenter.getAvailability().getDates().length <= 0) {
            return;
        }

        // The picker expects a zero-based month, hence the minus one; the listeners add it back.
        ThemedDatePickerDialog datePickerDialog = ThemedDatePickerDialog.newInstance(
                getContext(),
                listener,
                preSelectedDate.getYear(),
                preSelectedDate.getMonth() - 1,
                preSelectedDate.getDay()
        );


        if (presenter.getAvailability().getDates() != null) {
            // Limits the picker to the dates the manager reported as available.
            datePickerDialog.setDateRangeLimiter(new CalendarRangeLimiter(presenter.getAvailability().getDates()));
        }

        // The hosting activity must be a FragmentActivity; otherwise this cast throws
        // ClassCastException.
        datePickerDialog.show(((FragmentActivity) getActivity()).getSupportFragmentManager(), "DatePickerDialogStart");

    }

    /**
     * Matching by name against the header text makes the dialog check whichever column is shown
     * now.
     */
    private boolean isBuyColumnItem(SortColumn sortColumn) {
        return sortColumn.getName().equals(textView_buyColumn.getText().toString());
    }

    /**
     * Buy and sell picks both set the filter's one sort type, so the latest pick on either side
     * sets the order.
     */
    private void onBuyColumnSelected(MirovelDialog mirovelDialog, SortColumn sortColumn, int i) {
        presenter.getFilter().setSortType(SortColumn.SortType.fromColumn(sortColumn));
        presenter.refresh();
        textView_buyColumn.setText(sortColumn.getName());
    }

    private boolean isSellColumnItem(SortColumn sortColumn) {
        return sortColumn.getName().equals(textView_sellColumn.getText().toString());
    }

    private void onSellColumnSelected(MirovelDialog mirovelDialog, SortColumn sortColumn, int i) {
        presenter.getFilter().setSortType(SortColumn.SortType.fromColumn(sortColumn));
        presenter.refresh();
        textView_sellColumn.setText(sortColumn.getName());
    }

    /**
     * Draws one result: both pies, the three totals, the date labels, both lists and the column
     * headers.
     */
    private void showChartData(BrokerData brokerData) {
        symbolBrokerPieChart_buy.showItems(brokerData.getBuyItems());
        symbolBrokerPieChart_sell.showItems(brokerData.getSellItems());

        NumberFormatter buyTotalFormatter = NumberFormatter.of(brokerData.getBuyTotal());
        // The scale argument comes from the column's getTotalValue.
        buyTotalFormatter.setScale(brokerData.getBuyColumn().getTotalValue());
        textView_top5BuyTotal.setText(buyTotalFormatter.toString());

        NumberFormatter sellTotalFormatter = NumberFormatter.of(brokerData.getSellTotal());
        sellTotalFormatter.setScale(brokerData.getSellColumn().getTotalValue());
        textView_top5SellTotal.setText(sellTotalFormatter.toString());

        NumberFormatter netFormatter = NumberFormatter.of(brokerData.getNetTotal());
        // The net figure reuses the buy column's scale.
        netFormatter.setScale(brokerData.getBuyColumn().getTotalValue());
        textView_top5Net.setText(netFormatter.toString());

        // A label changes only when the response has that end, so a missing end keeps its previous
        // text.
        if (brokerData.getDateRange().getStartDate() != null) {
            textView_dateFrom.setText(DateFormatter.format(brokerData.getDateRange().getStartDate(), "DD.MM.YYYY"));
        }

        if (brokerData.getDateRange().getEndDate() != null) {
            textView_dateTo.setText(DateFormatter.format(brokerData.getDateRange().getEndDate(), "DD.MM.YYYY"));
        }

        symbolBrokerChartListView_buy.setData(brokerData.getBuyColumn(), brokerData.getBuyItems());
        symbolBrokerChartListView_sell.setData(brokerData.getSellColumn(), brokerData.getSellItems());

        // Headers are reset from the response, and isBuyColumnItem and isSellColumnItem match
        // against this text.
        textView_buyColumn.setText(brokerData.getBuyColumn().getName());
        textView_sellColumn.setText(brokerData.getSellColumn().getName());
    }

    /**
     * Dismiss listener for the NOT_AUTHORIZED alert; it leaves the screen once the alert closes.
     */
    private void dismissAndExit(DialogInterface dialog) {
        getActivity().onBackPressed();
    }


    private SymbolBrokerDataCallback dataListener = new SymbolBrokerDataCallback() {
        @Override
        public void onDataLoaded(RequestEvent requestEvent, BrokerResultList brokerResultList) {
            // This also runs after every symbol change, so it resets any chosen range to one day.
            // An empty dates list shows the error state, and no refresh follows.
            if (brokerResultList.getDates().size() > 0) {
                // Default to the most recent available date
                endDate = (DateValue) brokerResultList.getDates().get(brokerResultList.getDates().size() - 1);
                // Start equals end, so the first chart covers a single day. The cast is needed
                // because getDates is not typed as DateValue.
                startDate = endDate;
                presenter.getFilter().setStartDate(startDate);
                presenter.getFilter().setEndDate(endDate);
                presenter.refresh();
            } else {
                StateLayout.StateBuilder mirovelStateLayoutBuilder = mirovelStateLayout.showError();
                mirovelStateLayoutBuilder.setMessage("Sembolle ilgili aracı kurum dağılımı bilgisi alınamadı.");
                mirovelStateLayoutBuilder.setIcon(R.drawable.icon_fail_big);
            }
        }

        @Override
        public void onError(RequestEvent requestEvent) {
            showError(requestEvent);
        }

        @Override
        public void onLoadingStateChanged(LoadingEvent loadingEvent) {
            // Both loading callbacks do the same thing: while loading they show the loading view,
            // and when loading ends they hide progress.
            if (loadingEvent.isLoading()) {
                mirovelStateLayout.showLoading();
            } else {
                mirovelStateLayout.hideProgress();
            }
        }

        @Override
        public void onFetchError(RequestEvent requestEvent) {
            showError(requestEvent);
        }

        @Override
        public void onResponseFailed(RequestEvent requestEvent, BrokerDataResponse brokerDataResponse) {
            // A failed response only reveals the content area and shows no message.
            mirovelStateLayout.showContent();
        }

        @Override
        public void onRefreshLoading(LoadingEvent loadingEvent) {
            if (loadingEvent.isLoading()) {
                mirovelStateLayout.showLoading();
            } else {
                mirovelStateLayout.hideProgress();
            }
        }

        @Override
        public void onChartDataLoaded(RequestEvent requestEvent, BrokerData brokerData) {
            // Switches the state layout to content, then fills the views through showChartData.
            mirovelStateLayout.showContent();
            showChartData(brokerData);
        }
    };

    /**
     * Shared by onError and onFetchError. NOT_AUTHORIZED shows an info alert whose dismissal backs
     * out of the screen; any other error type puts the state layout into its error view.
     */
    private void showError(RequestEvent alarmEvent) {
        mirovelStateLayout.showContent();
        if (alarmEvent.getErrorType() == ErrorType.NOT_AUTHORIZED) {
            DenizAlert.Builder alertBuilder = DenizAlert.createBuilder(getContext());
            alertBuilder.setMessage("Bu sembol için Aracı Kurum Dağılımı-Gün Sonu lisansı almanız gerekmektedir");
            alertBuilder.setIcon(DenizAlert.IconType.INFO);
            alertBuilder.setPositiveText(R.string.Kapat);
            alertBuilder.setDismissListener(this::dismissAndExit);
            alertBuilder.show();
        } else {
            StateLayout.StateBuilder mirovelStateLayoutBuilder = mirovelStateLayout.showError();
            mirovelStateLayoutBuilder.setMessage("Veri çekilirken bir hata oluştu lütfen tekrar deneyiniz.");
            mirovelStateLayoutBuilder.setIcon(R.drawable.icon_fail_big);
        }
    }

    @Override
    public void onScreenResult(Bundle resultData) {
        super.onScreenResult(resultData);
        // A result without EXTRAS_SYMBOL leaves the screen unchanged.
        if (resultData != null && resultData.containsKey("EXTRAS_SYMBOL")) {
            symbol = (Symbol) ParcelHelper.unwrap(resultData.getParcelable("EXTRAS_SYMBOL"));

            presenter.updateSymbol(symbol);

            textView_symbolCode.setText(symbol.getDisplayCode());
            presenter.load();
        }
    }
}
