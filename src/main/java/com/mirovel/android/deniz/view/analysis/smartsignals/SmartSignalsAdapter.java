/*
 * Feeds a list view with one row per security that has trading signals, showing its code,
 * description and buy and sell signal counts. setSecurities replaces the whole content and keeps
 * only securities with a nonzero count. getView inflates a new row or reuses an old one, then lets
 * the inner ViewHolder fill in and color it. The ViewHolder is stored as the row's tag, so a
 * recycled row skips the view lookups.
 */
package com.mirovel.android.deniz.view.analysis.smartsignals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovel.android.core.modulesportal.smartsignals.model.SmartSignalSecurity;

import denizbank.android.R;

import java.util.ArrayList;
import java.util.List;

public class SmartSignalsAdapter extends ArrayAdapter<SmartSignalSecurity> {

    private LayoutInflater inflater;

    public SmartSignalsAdapter(Context context) {
        // Starts with an empty backing list that only setSecurities fills; the resource id 0 is
        // never used because getView inflates its rows itself.
        super(context, 0, new ArrayList<SmartSignalSecurity>());
        inflater = LayoutInflater.from(context);
    }

    /**
     * Rebuilds the list from the given securities and drops the old items first; a null list
     * throws when iterated.
     */
    public void setSecurities(List<SmartSignalSecurity> securities) {
        clear();
        // Only securities with at least one buy or sell signal are listed
        for (SmartSignalSecurity security : securities) {
            // Example: buy 0 and sell 0 is skipped, while buy 2 and sell 0 is listed.
            if (security.getBuySignalSum() > 0 || security.getSellSignalSum() > 0)
                add(security);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means there is no row to recycle, so a new row is inflated and its holder is
        // kept as the tag; otherwise the tag from the earlier inflation is reused.
        if (view == null) {
            view = inflater.inflate(R.layout.row_smart_signals, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();
        // Binding runs on every call, so a recycled row always drops the previous security's text
        // and colors.
        viewHolder.bindSecurity(getItem(i));
        return view;
    }

    /**
     * Non-static so that the style methods can reach the adapter's getContext for color lookups.
     */
    protected class ViewHolder {

        @BindView(R.id.rowSmartSignals_textView_code)
        TextView textView_code;
        @BindView(R.id.rowSmartSignals_textView_desc)
        TextView textView_desc;
        @BindView(R.id.rowSmartSignals_textView_buy)
        TextView textView_buy;
        @BindView(R.id.rowSmartSignals_textView_sell)
        TextView textView_sell;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Both branches set background, icon and text color, because a recycled row would
         * otherwise keep the style of another security.
         */
        private void bindSecurity(SmartSignalSecurity security) {
            textView_code.setText(security.getSymbol().getDisplayCode());
            textView_desc.setText(security.getSymbol().getDisplayDesc());
            // Concatenating with an empty string turns the count into text; an int passed directly
            // to setText would be read as a string resource id.
            textView_buy.setText("" + security.getBuySignalSum());
            // A zero buy count gets the neutral blue style and any other count gets the green up
            // style.
            if (security.getBuySignalSum() == 0)
                setBuyNoChangeStyle();
            else
                setBuyUpStyle();
            textView_sell.setText("" + security.getSellSignalSum());
            // A zero sell count gets the neutral blue style and any other count gets the red down
            // style.
            if (security.getSellSignalSum() == 0)
                setSellNoChangeStyle();
            else
                setSellDownStyle();
        }

        /**
         * Puts the buy background and an up arrow at the right end of the text, with green text.
         */
        private void setBuyUpStyle() {
            textView_buy.setBackgroundResource(R.color.smart_signal_background_buy);
            textView_buy.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_value_up_no_background, 0);
            textView_buy.setTextColor(getContext().getResources().getColor(R.color.cool_green));
        }

        private void setBuyNoChangeStyle() {
            textView_buy.setBackgroundResource(R.color.smart_signal_background_noChange);
            textView_buy.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_value_up_blue_no_background, 0);
            textView_buy.setTextColor(getContext().getResources().getColor(R.color.clear_blue));
        }

        private void setSellDownStyle() {
            textView_sell.setBackgroundResource(R.color.smart_signal_background_sell);
            textView_sell.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_value_down_no_background, 0);
            textView_sell.setTextColor(getContext().getResources().getColor(R.color.cool_red));
        }

        private void setSellNoChangeStyle() {
            textView_sell.setBackgroundResource(R.color.smart_signal_background_noChange);
            textView_sell.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_value_down_blue_no_background, 0);
            textView_sell.setTextColor(getContext().getResources().getColor(R.color.clear_blue));
        }
    }
}
