/*
 * Displays broker items as text-only rows of name, value, percentage and cost. A DataAdapter built
 * in the constructor backs the list. setData first hands the adapter the SortColumn, then swaps in
 * the new items and notifies the list, so getView can read the SortColumn's precision for the
 * value column. Cost and percentage use a fixed two decimals, and only the value column depends on
 * the SortColumn.
 */
package com.mirovel.android.deniz.view.symbolbroker.view;

import android.content.Context;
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

public class SymbolBrokerDataListView extends ListView {
    private DataAdapter adapter;

    public SymbolBrokerDataListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setUpAdapter();
    }

    private void setUpAdapter() {
        this.adapter = new DataAdapter(getContext());
        setAdapter(adapter);
    }


    /**
     * Clearing before addAll makes this a full replacement; an empty list leaves the view with no
     * rows.
     */
    public void setData(SortColumn sortColumn, List<SymbolBrokerItem> data) {
        adapter.setSettings(sortColumn);
        adapter.clear();
        adapter.addAll(data);
        adapter.notifyDataSetChanged();
    }

    protected static class DataAdapter extends ArrayAdapter<SymbolBrokerItem> {
        private LayoutInflater inflater;
        /**
         * Sort column whose precision drives the value column; null until setData runs.
         */
        private SortColumn settings;

        public DataAdapter(Context context) {
            super(context, R.layout.row_symbol_broker_data_list, new ArrayList<SymbolBrokerItem>());

            this.inflater = LayoutInflater.from(context);
        }

        public DataAdapter setSettings(SortColumn settings) {
            this.settings = settings;
            return this;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            if (v == null) {
                // Reuse the recycled row when given; otherwise inflate one unattached, leaving
                // attachment to the ListView.
                v = inflater.inflate(R.layout.row_symbol_broker_data_list, parent, false);
            }

            TextView nameTextView = (TextView) v.findViewById(R.id.rowSymbolBrokerDataList_textView_name);
            TextView valueTextView = (TextView) v.findViewById(R.id.rowSymbolBrokerDataList_textView_value);
            TextView percentageTextView = (TextView) v.findViewById(R.id.rowSymbolBrokerDataList_textView_percentage);
            TextView costTextView = (TextView) v.findViewById(R.id.rowSymbolBrokerDataList_textView_cost);


            nameTextView.setText(getItem(position).getName());

            NumberFormatter costFormatter = NumberFormatter.from(getItem(position).getCost());
            costFormatter.setPrecision(2);
            costTextView.setText(costFormatter.toString());

            NumberFormatter percentageFormatter = NumberFormatter.from(getItem(position).getPercentage());
            percentageFormatter.setPrecision(2);
            percentageTextView.setText(percentageFormatter.toString());

            NumberFormatter valueFormatter = NumberFormatter.from(getItem(position).getValue());
            // Only this column's precision varies with the sort column; cost and percentage above
            // are pinned to 2.
            valueFormatter.setPrecision(settings.getPrecision());
            valueTextView.setText(valueFormatter.toString());

            // Row index as content description, e.g. "2" for the third row.
            v.setContentDescription(Integer.toString(position));
            return v;
        }
    }
}
