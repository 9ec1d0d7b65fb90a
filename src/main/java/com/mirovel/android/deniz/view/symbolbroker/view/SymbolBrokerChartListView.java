/*
 * Displays broker items in a list, one row per item with a color swatch, name, value and
 * percentage. The view builds its ChartAdapter once in the constructor. setData stores the
 * SortColumn in the adapter, then replaces all rows and notifies the list, and getView reads that
 * SortColumn for the value's decimal places. Because settings are set before items are added, rows
 * are never drawn without them unless setData receives a null SortColumn.
 */
package com.mirovel.android.deniz.view.symbolbroker.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import denizbank.android.R;

import mirovel.core.format.number.NumberFormatter;
import lib.client.android.core.data.broker.model.SortColumn;
import lib.core.common.app.modules.symbolbroker.model.SymbolBrokerItem;

import java.util.ArrayList;
import java.util.List;

public class SymbolBrokerChartListView extends ListView {
    private ChartAdapter adapter;

    public SymbolBrokerChartListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setUpAdapter();
    }

    private void setUpAdapter() {
        this.adapter = new ChartAdapter(getContext());
        setAdapter(adapter);
    }


    /**
     * Replaces rather than appends: clear() empties the previous rows first, so calling twice with
     * the same list shows it once.
     */
    public void setData(SortColumn sortColumn, List<SymbolBrokerItem> data) {
        adapter.setSettings(sortColumn);
        adapter.clear();
        adapter.addAll(data);
        adapter.notifyDataSetChanged();
    }

    protected static class ChartAdapter extends ArrayAdapter<SymbolBrokerItem> {
        private LayoutInflater inflater;
        private SortColumn settings;

        public ChartAdapter(Context context) {
            super(context, R.layout.row_symbol_broker_chart, new ArrayList<SymbolBrokerItem>());

            this.inflater = LayoutInflater.from(context);
        }

        public ChartAdapter setSettings(SortColumn settings) {
            this.settings = settings;

            return this;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            if (v == null) {
                // A recycled row is reused as is; a new one is inflated only when none is offered,
                // with attachToRoot false because the ListView adds the row itself.
                v = inflater.inflate(R.layout.row_symbol_broker_chart, parent, false);
            }

            View colorView = v.findViewById(R.id.rowSymbolBrokerChart_view_color);
            TextView nameTextView = (TextView) v.findViewById(R.id.rowSymbolBrokerChart_textView_name);
            TextView valueTextView = (TextView) v.findViewById(R.id.rowSymbolBrokerChart_textView_value);
            TextView percentageTextView = (TextView) v.findViewById(R.id.rowSymbolBrokerChart_textView_percentage);


            nameTextView.setText(getItem(position).getName());

            NumberFormatter valueFormatter = NumberFormatter.from(getItem(position).getValue());
            // Value precision follows the sort column, while the percentage below is always shown
            // with two decimals.
            valueFormatter.setPrecision(settings.getPrecision());
            valueTextView.setText(valueFormatter.toString());

            NumberFormatter percentageFormatter = NumberFormatter.from(getItem(position).getPercentage());
            percentageFormatter.setPrecision(2);
            percentageTextView.setText(percentageFormatter.toString());

            // Color.parseColor accepts strings such as "#FF0000" and throws
            // IllegalArgumentException for a string it cannot parse, so every item needs a valid
            // color.
            colorView.setBackgroundColor(Color.parseColor(getItem(position).getColor()));

            // Content description is the row index, e.g. "0" for the first row.
            v.setContentDescription(Integer.toString(position));
            return v;
        }
    }
}
