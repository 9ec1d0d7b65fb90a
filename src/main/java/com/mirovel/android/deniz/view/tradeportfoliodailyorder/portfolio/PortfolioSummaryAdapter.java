/*
 * Adapter for the summary list that turns each PortfolioSubItem into a row_porfolio_summary row
 * showing its name and value. The backing list starts empty and is swapped out as a whole through
 * replaceItems. getView recycles rows and keeps a ViewHolder in each row's tag, so the text views
 * are looked up once per inflated row.
 */
package com.mirovel.android.deniz.view.tradeportfoliodailyorder.portfolio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovel.android.core.modulestrade.model.portfolio.PortfolioSubItem;

import denizbank.android.R;

import java.util.ArrayList;
import java.util.List;

public class PortfolioSummaryAdapter extends ArrayAdapter<PortfolioSubItem> {

    /**
     * Passes its own empty ArrayList, which lets clear and addAll modify the backing list.
     */
    public PortfolioSummaryAdapter(Context context) {
        super(context, R.layout.row_porfolio_summary, new ArrayList<PortfolioSubItem>());
    }

    /**
     * Holds one row's two text views, bound from the row view when the holder is constructed.
     */
    static class ViewHolder {

        @BindView(R.id.rowPortfolioSummary_textView_name)
        TextView textView_name;

        @BindView(R.id.rowPortfolioSummary_textView_value)
        TextView textView_value;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private void bindItem(PortfolioSubItem summaryItem, ViewHolder viewHolder) {
        viewHolder.textView_name.setText(summaryItem.getName());

        viewHolder.textView_value.setText(summaryItem.getValue());

    }

    /**
     * Clears and then adds everything, so afterwards the adapter holds exactly the given items in
     * their original order.
     */
    public void replaceItems(List<? extends PortfolioSubItem> items) {
        clear();
        addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;

        // Only a newly inflated row gets a ViewHolder tag. Recycled rows reuse theirs, so any
        // convertView passed in must have come from this adapter, or the cast below fails.
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.row_porfolio_summary, parent, false);
            view.setTag(new ViewHolder(view));
        }

        PortfolioSubItem item = getItem(position);
        ViewHolder producer = (ViewHolder) view.getTag();
        bindItem(item, producer);

        return view;
    }
}
