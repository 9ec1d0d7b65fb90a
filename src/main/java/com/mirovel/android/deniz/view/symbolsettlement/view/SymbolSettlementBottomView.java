/*
 * Compound view for one side of a settlement breakdown: a title and value summary, a pie chart
 * with centre text, and a list of brokers. setData passes the same list to the pie chart and to
 * the adapter, so slice i and row i get the same colour from two six-entry palettes. For that
 * reason lists longer than six fail in both the chart and the adapter. Rows are recycled through a
 * tag-held view holder. The sixth row (position 5) is drawn with warm grey text, and every other
 * row has its original text colours restored.
 */
package com.mirovel.android.deniz.view.symbolsettlement.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import denizbank.android.R;

import mirovel.core.format.number.NumberFormatter;
import core.app.base.common.data.settlement.model.SettlementBroker;

import java.util.List;

public class SymbolSettlementBottomView extends FrameLayout {

    @BindView(R.id.layoutSymbolSettlementBottom_textView_name)
    TextView textView_name;
    @BindView(R.id.layoutSymbolSettlementBottom_textView_value)
    TextView textView_value;
    @BindView(R.id.layoutSymbolSettlementBottom_symbolSettlementPieChart)
    SettlementPieChart settlementPieChart;
    @BindView(R.id.layoutSymbolSettlementBottom_listView)
    ListView listView;

    /**
     * Created once in setupViews and refilled by each setData call rather than replaced.
     */
    private SettlementAdapter settlementAdapter;

    public SymbolSettlementBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupViews();
    }

    private void setupViews() {
        // The layout has to be attached to this view before ButterKnife.bind, or the bound fields
        // cannot be found.
        inflate(getContext(), R.layout.layout_symbol_settlement_bottom, this);
        ButterKnife.bind(this);

        settlementAdapter = new SettlementAdapter(getContext());
        listView.setAdapter(settlementAdapter);
        listView.setFocusable(false);
    }

    /**
     * pieText is shown as the chart's middle text; title and value go to the header labels.
     */
    public void setSummary(String title, String value, String pieText) {
        textView_name.setText(title);
        textView_value.setText(value);
        settlementPieChart.setMiddleText(pieText);
    }

    public void setData(List<SettlementBroker> settlementList) {
        // The chart and the adapter receive the same list, which keeps slice and row indices
        // aligned.
        settlementPieChart.setSettlements(settlementList);
        // Clearing first makes setData replace the rows instead of appending to them. An empty
        // list leaves the list blank and the chart with no slices.
        settlementAdapter.clear();
        settlementAdapter.addAll(settlementList);
        settlementAdapter.notifyDataSetChanged();
    }

    protected static class SettlementItemViewHolder {
        @BindView(R.id.rowSymbolSettlementBroker_view_color)
        View view_color;
        @BindView(R.id.rowSymbolSettlementBroker_textView_name)
        TextView textView_name;
        @BindView(R.id.rowSymbolSettlementBroker_textView_value)
        TextView textView_value;
        @BindView(R.id.rowSymbolSettlementBroker_textView_percentage)
        TextView textView_percentage;

        /**
         * The text colours are captured when the holder is created, before any row is greyed. A
         * recycled row can then get its original colours back after it was used for position 5.
         */
        ColorStateList defaultNameColors;
        ColorStateList defaultValueColors;
        ColorStateList defaultPercentageColors;

        public SettlementItemViewHolder(View view) {
            ButterKnife.bind(this, view);
            defaultNameColors = textView_name.getTextColors();
            defaultValueColors = textView_value.getTextColors();
            defaultPercentageColors = textView_percentage.getTextColors();
        }
    }

    /**
     * Array adapter whose rows show a colour swatch, name, whole-number value and two-decimal
     * percentage for each broker.
     */
    protected static class SettlementAdapter extends ArrayAdapter<SettlementBroker> {

        private LayoutInflater inflater;

        /**
         * Must match SettlementPieChart.sliceColors index for index so each swatch matches its
         * slice.
         */
        private String[] colors = {
                "#5573c7",
                "#d1dd59",
                "#ffc800",
                "#fba020",
                "#e94b42",
                "#8d8d8d"
        };

        public SettlementAdapter(Context context) {
            // The layout id given to the superclass goes unused by this getView, which inflates
            // the row itself.
            super(context, R.layout.row_symbol_settlement_bottom);

            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            SettlementBroker item = getItem(position);

            SettlementItemViewHolder viewHolder;
            // A new row is inflated with attachToRoot false, because the ListView adds it itself.
            // Its holder is stored in the tag so later recycles can skip the lookups.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.row_symbol_settlement_bottom, parent, false);
                viewHolder = new SettlementItemViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (SettlementItemViewHolder) convertView.getTag();
            }

            viewHolder.textView_name.setText(item.getName());
            // The value is shown with no fraction digits and the percentage with two.
            NumberFormatter valueFormatter = NumberFormatter.of(item.getValue());
            valueFormatter.setFractionDigits(0);
            viewHolder.textView_value.setText(valueFormatter.toString());
            NumberFormatter percentageFormatter = NumberFormatter.of(item.getPercentage());
            percentageFormatter.setFractionDigits(2);
            viewHolder.textView_percentage.setText(percentageFormatter.toString());
            // The swatch colour is chosen by position. Position 6 or higher indexes past the six
            // colours and throws.
            viewHolder.view_color.setBackgroundColor(Color.parseColor(colors[position]));

            // Position 5 uses the last palette colour, a grey, and its text is greyed to match.
            if (position == 5) {
                viewHolder.textView_name.setTextColor(getContext().getResources().getColor(R.color.warm_grey));
                viewHolder.textView_value.setTextColor(getContext().getResources().getColor(R.color.warm_grey));
                viewHolder.textView_percentage.setTextColor(getContext().getResources().getColor(R.color.warm_grey));
            } else {
                // This reset is needed because convertView may be a recycled row last used for
                // position 5, which would otherwise keep the grey text.
                viewHolder.textView_name.setTextColor(viewHolder.defaultNameColors);
                viewHolder.textView_value.setTextColor(viewHolder.defaultValueColors);
                viewHolder.textView_percentage.setTextColor(viewHolder.defaultPercentageColors);
            }

            return convertView;
        }
    }
}
