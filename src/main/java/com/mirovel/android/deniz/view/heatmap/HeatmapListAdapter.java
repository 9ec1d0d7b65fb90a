/*
 * Lists the children of the heat map entry now shown, one row each with code, last price, change
 * percentage on its colour and the row's share of the total weight. updateItems replaces the
 * contents and recomputes the weight total that getView divides by, so it must run before rows are
 * drawn for a new list.
 */
package com.mirovel.android.deniz.view.heatmap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovel.android.core.modulesportal.heatmap.model.HeatmapEntry;

import denizbank.android.R;

import mirovel.core.format.number.NumberFormatter;

import java.util.List;

public class HeatmapListAdapter extends ArrayAdapter<HeatmapEntry> {

    private LayoutInflater inflater;
    /**
     * Sum of the weights of the current items; it is reset on every updateItems call.
     */
    private double totalValue;

    public HeatmapListAdapter(Context context) {
        super(context, R.layout.row_heatmap_item);

        inflater = LayoutInflater.from(context);
    }

    public void updateItems(List<HeatmapEntry> list) {
        totalValue = 0;
        clear();
        for (HeatmapEntry item : list) {
            add(item);
            totalValue += item.getWeight();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated once and then recycled, and each row keeps its holder as the view tag
        // so its text views are not looked up again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_heatmap_item, parent, false);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.textView_symbol.setText(getItem(position).getSymbol().getDisplayCode());
        holder.textView_last.setText(NumberFormatter.forValue(getItem(position).getLastPrice()).setFixedPrecision(2).format());
        holder.textView_changePercentage.setText("%" + NumberFormatter.forValue(getItem(position).getChangePercentage()).setFixedPrecision(2).format());
        // The colour state is used directly as the background colour int.
        holder.textView_changePercentage.setBackgroundColor(getItem(position).getColorState());

        // Share of the total in percent: weights 30 and 10 give a total of 40, so the first row
        // shows 100 * 30 / 40 = 75 with two fixed decimals.
        double weight = 100 * getItem(position).getWeight() / totalValue;
        holder.textView_weight.setText("%" + NumberFormatter.forValue(weight).setFixedPrecision(2).format());

        // The position doubles as the content description, giving each row its own label.
        convertView.setContentDescription(Integer.toString(position));

        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.rowHeatmapItem_textView_weight)
        TextView textView_weight;

        @BindView(R.id.rowHeatmapItem_textView_changePercentage)
        TextView textView_changePercentage;

        @BindView(R.id.rowHeatmapItem_textView_last)
        TextView textView_last;

        @BindView(R.id.rowHeatmapItem_textView_symbol)
        TextView textView_symbol;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
