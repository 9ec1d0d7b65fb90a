/*
 * Drives a drill-down heat map of market entries that can be shown as a pie chart or as a list.
 * initialize binds the views, sets up and starts the presenter, and the presenter's callback
 * passes each loaded entry to showItem. showItem is the only code that changes selectedItem, and
 * it refreshes the scale labels, the pie chart, the list and the up button together. Slice clicks,
 * list row clicks, centre clicks and the up button all move through the tree by calling showItem,
 * except that leaf entries open the RalriRa screen for their symbol instead.
 */
package com.mirovel.android.deniz.view.heatmap;

import android.content.Context;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.mirovel.android.core.configuration.model.ModuleId;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.heatmap.model.HeatmapEntry;
import com.mirovel.android.core.view.piechartwithtext.PieChartItem;
import com.mirovel.android.core.view.piechartwithtext.PieChartValueProvider;
import com.mirovel.android.core.view.piechartwithtext.PieChartWithTextView;
import com.mirovel.android.deniz.util.view.SelectableTab;
import com.mirovel.android.deniz.view.base.FragmentLifecycleHost;
import com.mirovel.android.deniz.view.base.HistoryManagerProvider;
import com.mirovel.android.deniz.view.base.ThemeAttributeResolver;
import com.mirovel.android.deniz.view.dialog.DenizAlert;
import com.mirovel.android.deniz.view.ralrira.RalriRaScreen;

import cv.ColorStateView;
import cv.StateLayout;

import denizbank.android.R;

import mirovel.core.MirovelCore;
import mirovel.core.format.number.NumberFormatter;
import core.client.sdk.base.model.error.ErrorType;
import market.core.client.api.modules.heatmap.presenter.HeatmapCallback;
import market.core.client.api.modules.heatmap.presenter.HeatmapPresenter;

import java.util.ArrayList;
import java.util.List;

import util.parcel.ParcelHelper;

public class HeatmapHolder extends FragmentLifecycleHost {

    @BindView(R.id.holderHeatmap_stateLayout)
    StateLayout stateLayout;

    @BindView(R.id.holderHeatmap_linearLayout_listContainer)
    View view_listContainer;

    @BindView(R.id.holderHeatmap_imageButton_up)
    View view_up;

    @BindView(R.id.holderHeatmap_listView)
    ListView listView;

    @BindView(R.id.holderHeatmap_textView_colorStateNegative)
    TextView textView_negative;

    @BindView(R.id.holderHeatmap_colorStateView)
    ColorStateView colorStateView;

    @BindView(R.id.holderHeatmap_textView_colorStatePositive)
    TextView textView_positive;

    @BindView(R.id.holderHeatmap_pieChartWithTextView)
    PieChartWithTextView<HeatmapEntry> pieChartWithTextView;

    @BindView(R.id.holderHeatmap_selectableTab)
    SelectableTab selectableTab;

    @BindView(R.id.holderHeatmap_layout_license)
    View view_license;

    @BindView(R.id.layoutLicenseWarning_textView)
    TextView textView_licenseWarning;

    /**
     * The license banner is shown with the module's warning text only when that text is non-empty;
     * an empty warning hides the banner as GONE, so it takes up no space.
     */
    private void showLicenseWarning(String warning) {
        if (!warning.isEmpty()) {
            textView_licenseWarning.setText(warning);
            view_license.setVisibility(View.VISIBLE);
        } else
            view_license.setVisibility(View.GONE);
    }

    /**
     * Resolves the theme's tab background colour, which is used both in the presenter's colour
     * scale and as the base colour for pie and centre tints.
     */
    private ThemeAttributeResolver themeConfig;

    /**
     * Entry on display now; it is null until the first successful showItem, which is why every
     * handler that reads it checks for null first.
     */
    private HeatmapEntry selectedItem;

    private HeatmapListAdapter adapter;

    private HeatmapPresenter presenter;

    /**
     * Presenter events: loading shows the spinner, while error and loaded both return the layout
     * to its content state, so the spinner does not stay up after either outcome.
     */
    private HeatmapCallback presenterCallback = new HeatmapCallback() {
        @Override
        public void onLoading() {
            stateLayout.showLoading();
        }

        @Override
        public void onError(ErrorType errorType) {
            // Content is restored before the alert is built, so the alert appears over the content
            // layout rather than over the spinner.
            stateLayout.showContent();

            DenizAlert.Builder alertBuilder = DenizAlert.createBuilder(getHostContext());
            alertBuilder.setMessage(errorType);
            alertBuilder.setIcon(DenizAlert.IconType.ERROR);
            alertBuilder.setPositiveText(R.string.Tamam);
            alertBuilder.show();
        }

        @Override
        public void onLoaded(HeatmapEntry item) {
            showItem(item);
            stateLayout.showContent();
        }

        @Override
        public void onColorsLoaded(List<Integer> colors) {
            colorStateView.setColorList(colors);
        }
    };

    /**
     * Public so an enclosing screen can drive this holder from its own tab strip; the left side
     * shows the list, the right side the pie chart.
     */
    public SelectableTab.SelectionListener tabListener = new SelectableTab.SideSelectionAdapter() {
        @Override
        public void onLeftSelected() {
            showListView();
        }

        @Override
        public void onRightSelected() {
            showPieChartView();
        }
    };

    private PieChartWithTextView.PieSliceClickListener<HeatmapEntry> pieSliceListener = new PieChartWithTextView.PieSliceClickListener<HeatmapEntry>() {
        @Override
        public void onSliceClick(int selectedValue, HeatmapEntry item) {
            // Null slices are ignored; a branch entry drills down one level, and a leaf opens the
            // detail screen for its symbol.
            if (item != null && !item.isLeaf())
                showItem(item);
            else if (item != null)
                openRalriRa(item.getSymbol());
        }

        @Override
        public void onCenterClick() {
            // A centre click moves one level up, the same as the up button; at the root, where
            // there is no parent, it does nothing.
            if (selectedItem != null && selectedItem.getParent() != null)
                showItem(selectedItem.getParent());
        }
    };

    @Override
    public void initialize(Context context, Bundle inputBundle) {
        super.initialize(context, inputBundle);

        setContentLayout(R.layout.holder_heatmap);

        // Every @BindView field is null until this bind, so nothing above may touch the views.
        ButterKnife.bind(this, getView());

        selectableTab.setCallback(tabListener);
        pieChartWithTextView.setPieSliceClickListener(pieSliceListener);

        // Registers the one theme attribute this holder later resolves, both in setColorScale
        // below and in updatePieChart.
        ThemeAttributeResolver.Builder builder = new ThemeAttributeResolver.Builder();
        builder.addAttribute(R.attr.ColorMainTabBackground, 0);
        themeConfig = builder.build(getHostContext());

        presenter = HeatmapPresenter.create(presenterCallback);

        // The red and green colours and the resolved theme background are passed to the
        // presenter's colour scale together with the count argument.
        presenter.configure()
                .setColorScale(5,
                        getHostContext().getResources().getColor(R.color.cool_red),
                        getHostContext().getResources().getColor(R.color.cool_green),
                        getHostContext().getResources().getColor(themeConfig.resolveAttribute(R.attr.ColorMainTabBackground)));

        // The adapter must exist before subscribe and refresh, because a loaded result goes
        // through showItem, which writes into the adapter.
        adapter = new HeatmapListAdapter(context);
        listView.setAdapter(adapter);


        presenter.subscribe();
        presenter.refresh();

        // The license warning is read once from the heat map module's preferences, so the banner
        // is only decided at initialization.
        showLicenseWarning(MirovelCore.getNetworkManager().getPreferences().get(ModuleId.HEATMAP).getWarning());
    }

    @OnClick(R.id.holderHeatmap_imageButton_up)
    protected void onClickUpButton() {
        if (selectedItem != null && selectedItem.getParent() != null)
            showItem(selectedItem.getParent());
    }

    @OnItemClick(R.id.holderHeatmap_listView)
    protected void onItemClickList(int position) {
        // Row positions index selectedItem's children, because showItem fills the adapter with
        // that same list in the same order. The bounds check drops out-of-range clicks, and a null
        // selectedItem means nothing has loaded yet.
        if (position >= 0 && selectedItem != null && position < selectedItem.getChildren().size()) {
            HeatmapEntry item = selectedItem.getChildren().get(position);
            if (!item.isLeaf())
                showItem(item);
            else
                openRalriRa(item.getSymbol());
        }
    }

    private void openRalriRa(Symbol symbol) {
        // Navigation happens only when the host context provides a history manager; otherwise the
        // click has no effect. The symbol is wrapped for parcelling and passed under the
        // RalriRaScreen_EXTRAS_SYMBOL key.
        if (getHostContext() instanceof HistoryManagerProvider)
            ((HistoryManagerProvider) getHostContext()).getHistoryManager().get()
                    .goTo(RalriRaScreen.class).withExtraParcelable("RalriRaScreen_EXTRAS_SYMBOL", ParcelHelper.wrap(symbol)).commit();
    }

    private void showItem(HeatmapEntry item) {
        // A null entry is ignored, so selectedItem and all views keep their previous state.
        if (item != null) {
            selectedItem = item;

            // Both ends of the colour scale are labelled with the entry's value to two decimals,
            // the left one negated: a value of 3 gives "% -" plus the formatted 3 on the left and
            // "%" plus the same text on the right.
            textView_negative.setText("% -" + NumberFormatter.forValue(item.getValue()).setPrecision(2).toString());
            textView_positive.setText("%" + NumberFormatter.forValue(item.getValue()).setPrecision(2).toString());

            updatePieChart(item);
            adapter.updateItems(item.getChildren());
            // INVISIBLE rather than GONE keeps the button's space at the root level, so the
            // surrounding layout keeps its size while drilling.
            view_up.setVisibility(selectedItem.getParent() == null ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private void updatePieChart(HeatmapEntry item) {
        // The theme attribute is resolved to a colour resource id, and ContextCompat turns that id
        // into a colour int on every redraw.
        int backgroundColor = ContextCompat.getColor(getHostContext(), themeConfig.resolveAttribute(R.attr.ColorMainTabBackground));

        // The centre stands for the entry itself: its description, then " %" and its change
        // percentage to two decimals, tinted by its own colour state.
        pieChartWithTextView.setMiddleText(item.getSymbol().getDisplayDesc() + " %" + NumberFormatter.forValue(item.getChangePercentage()).setPrecision(2).toString());
        pieChartWithTextView.setMiddleColor(HeatmapEntry.colorFor(item.getColorState(), backgroundColor));

        ArrayList<PieChartItem<HeatmapEntry>> pieChartItems = new ArrayList<>();
        // One slice per child: its size comes from the weight, its colour from the colour state
        // over the theme background, and its label from the description plus change percentage.
        // Capturing child lets a slice click hand back that exact entry.
        for (final HeatmapEntry child : item.getChildren()) {
            pieChartItems.add(new PieChartItem<>(HeatmapEntry.colorFor(child.getColorState(), backgroundColor), new PieChartValueProvider<HeatmapEntry>() {
                @Override
                public HeatmapEntry getValue() {
                    return child;
                }

                @Override
                public float getPieValue() {
                    return (float) child.getWeight();
                }

                @Override
                public String getText() {
                    return child.getSymbol().getDisplayDesc() + " %" + NumberFormatter.forValue(child.getChangePercentage()).setPrecision(2).toString();
                }
            }));
        }
        // The data set is replaced before the animation starts, so the chart animates the new
        // level rather than the old one.
        pieChartWithTextView.setDataSet(pieChartItems);
        pieChartWithTextView.animateForward();
    }

    public void hideTabs() {
        selectableTab.setVisibility(View.GONE);
    }

    public void showPieChartView() {
        pieChartWithTextView.setVisibility(View.VISIBLE);
        view_listContainer.setVisibility(View.INVISIBLE);
    }

    public void showListView() {
        pieChartWithTextView.setVisibility(View.INVISIBLE);
        view_listContainer.setVisibility(View.VISIBLE);
    }
}
