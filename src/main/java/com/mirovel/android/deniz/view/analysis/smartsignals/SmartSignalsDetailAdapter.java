/*
 * Lists the individual signals of one security, one row each, with the signal name and an up or
 * down marker. The constructor fills the list once from the security's signal map and leaves out
 * signals of type BOTH. Rows cannot be selected, and getView recycles rows through a ViewHolder
 * kept as the view tag.
 */
package com.mirovel.android.deniz.view.analysis.smartsignals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovel.android.core.modulesportal.smartsignals.model.SmartSignal;
import com.mirovel.android.core.modulesportal.smartsignals.model.SmartSignalSecurity;
import com.mirovel.android.core.modulesportal.smartsignals.model.SmartSignalType;

import denizbank.android.R;

import java.util.ArrayList;
import java.util.Map;

public class SmartSignalsDetailAdapter extends ArrayAdapter<SmartSignal> {

    private LayoutInflater inflater;

    /**
     * The items never change after construction; row order follows the iteration order of the
     * map's entry set.
     */
    public SmartSignalsDetailAdapter(Context context, SmartSignalSecurity smartSignalSecurity) {
        super(context, 0, new ArrayList<SmartSignal>());
        inflater = LayoutInflater.from(context);
        // Signals of type BOTH are not listed
        for (Map.Entry<?, ? extends SmartSignal> item : smartSignalSecurity.getSmartSignalMap().entrySet()) {
            if (!SmartSignalType.BOTH.equals(item.getValue().getType()))
                add(item.getValue());
        }
    }

    /**
     * Returning false for every position makes each row non-clickable, so the list has no item
     * action.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // With no recycled row, one is inflated and its holder kept as the tag; otherwise the tag
        // from the first inflation is reused.
        if (view == null) {
            view = inflater.inflate(R.layout.row_smart_signals_detail, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();
        viewHolder.bindSignal(getItem(i));
        return view;
    }

    protected class ViewHolder {

        @BindView(R.id.rowSmartSignalsDetail_imageView)
        ImageView imageView;
        @BindView(R.id.rowSmartSignalsDetail_textView)
        TextView textView;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

        /**
         * Sets both background and image in each branch, so a recycled row never keeps the marker
         * of an earlier signal.
         */
        private void bindSignal(SmartSignal smartSignal) {
            textView.setText(smartSignal.getName());

            // Only BUY gets the up marker; every other type shown here gets the sell background
            // and down arrow, since BOTH was already excluded.
            if (smartSignal.getType() == SmartSignalType.BUY) {
                imageView.setBackgroundResource(R.color.smart_signal_background_buy);
                imageView.setImageResource(R.drawable.icon_value_up_no_background);
            } else {
                imageView.setBackgroundResource(R.color.smart_signal_background_sell);
                imageView.setImageResource(R.drawable.icon_value_down_no_background);
            }
        }
    }
}
