/*
 * Feeds order-book depth levels to a ListView. setLevels replaces the contents with every level
 * after index 0. getView inflates row_stock_buy_sell_depth once per new row, keeps a ViewHolder in
 * the row's tag and binds the level at that position. ViewHolder.bind fills the buy and sell
 * columns, using "-" for empty strings, and animates the buy or sell background when that side is
 * flagged as updated. TradeDepthViewProcessor also builds a ViewHolder over its own layout for a
 * header row.
 */
package com.mirovel.android.deniz.view.tradedepth;

import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthLevel;

import denizbank.android.R;

import java.util.List;

public class TradeDepthAdapter extends ArrayAdapter<SymbolDepthLevel>  {

    private Context context;

    public TradeDepthAdapter(Context context) {
        // Resource id 0 is passed because getView inflates its own layout and never relies on
        // ArrayAdapter's default row.
        super(context, 0);
        this.context = context;
    }

    /**
     * Replaces all rows: clear empties the adapter before the new levels are added.
     */
    public void setLevels(List<SymbolDepthLevel> depthLevels) {
        clear();

        // Starts at index 1, so the level at index 0 is never listed. For example, 5 levels give 4
        // rows, and a list of 0 or 1 levels leaves the adapter empty.
        for (int i = 1; i < depthLevels.size(); i++) {
            this.add(depthLevels.get(i));
        }

        notifyDataSetChanged();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Only a newly inflated row gets a new holder, stored in its tag. A recycled convertView
        // reuses the holder already in its tag, which is why every row must come from this method.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_stock_buy_sell_depth, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // The recycled holder is rebound on every call, so a row never keeps text from the level
        // it showed before.
        SymbolDepthLevel level = getItem(position);
        holder.bind(level);

        return convertView;
    }

    static class ViewHolder {

        /**
         * These fields are filled by ButterKnife.bind in the constructor through
         * TradeDepthAdapter$ViewHolder_ViewBinding, and they are nulled again by its unbind.
         */
        @BindView(R.id.rowStockBuySellDepth_frameLayout_content)
        View view_content;

        @BindView(R.id.rowStockBuySellDepth_view_depthBuy)
        View view_background_buy;

        @BindView(R.id.rowStockBuySellDepth_view_depthSell)
        View view_background_sell;

        @BindView(R.id.rowStockBuySellDepth_textView_orderBuy)
        TextView textView_orderBuy;

        @BindView(R.id.rowStockBuySellDepth_textView_amountBuy)
        TextView textView_amountBuy;

        @BindView(R.id.rowStockBuySellDepth_textView_priceBuy)
        TextView textView_priceBuy;

        @BindView(R.id.rowStockBuySellDepth_textView_priceSell)
        TextView textView_priceSell;

        @BindView(R.id.rowStockBuySellDepth_textView_amountSell)
        TextView textView_amountSell;

        @BindView(R.id.rowStockBuySellDepth_textView_orderSell)
        TextView textView_orderSell;

        @BindView(R.id.rowStockBuySellDepth_view_divider)
        View view_divider;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @SuppressWarnings("ConstantConditions")
        public void bind(SymbolDepthLevel level) {
            // isEmpty is called directly on each getter's result, so the level must supply
            // non-null strings. An empty string is shown as "-".
            textView_orderBuy.setText(level.getOrderCountBuy().isEmpty() ? "-" : level.getOrderCountBuy());
            textView_amountBuy.setText(level.getAmountBuy().isEmpty() ? "-" : level.getAmountBuy());
            textView_priceBuy.setText(level.getValueBuy().isEmpty() ? "-" : level.getValueBuy());

            textView_orderSell.setText(level.getOrderCountSell().isEmpty() ? "-" : level.getOrderCountSell());
            textView_amountSell.setText(level.getAmountSell().isEmpty() ? "-" : level.getAmountSell());
            textView_priceSell.setText(level.getValueSell().isEmpty() ? "-" : level.getValueSell());

            // The background must be a TransitionDrawable or the cast throws. A 400 ms transition
            // is started and then reversed with an 800 ms duration, so an updated side briefly
            // changes its background.
            if (level.isBuyUpdated()) {
                ((TransitionDrawable) view_background_buy.getBackground()).startTransition(400);
                ((TransitionDrawable) view_background_buy.getBackground()).reverseTransition(800);
            }

            if (level.isSellUpdated()) {
                ((TransitionDrawable) view_background_sell.getBackground()).startTransition(400);
                ((TransitionDrawable) view_background_sell.getBackground()).reverseTransition(800);
            }
        }
    }
}
