/*
 * RecyclerView adapter that lists markets by name and short description and reports a tapped row's
 * Market to a MarketClickListener. updateMarkets replaces the internal list with only the entries
 * flagged for display and refreshes every row. The inner ViewHolder reads the adapter's list and
 * listener directly, so a click always resolves against the list as it is at tap time.
 */
package com.mirovel.android.deniz.view.mypageandmarket.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovel.android.core.configuration.model.Market;

import denizbank.android.R;

import java.util.ArrayList;
import java.util.List;

public class MarketListAdapter extends RecyclerView.Adapter<MarketListAdapter.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Holds only the filtered markets, and adapter positions index straight into it, so it must
     * stay in step with the last notify call.
     */
    private List<Market> markets;
    private MarketClickListener listener;

    public interface MarketClickListener {
        void onMarketClick(Market market);
    }

    public MarketListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        markets = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.row_market_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Market market = markets.get(position);
        holder.textView_name.setText(market.getName());
        holder.textView_desc.setText(market.getShortDesc());
    }

    @Override
    public int getItemCount() {
        return markets.size();
    }

    public void setOnMarketClickListener(MarketClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the list and then copies only entries whose isShowInList is true; for example, three
     * markets with one hidden give two rows. A null argument fails in the loop after the list has
     * already been cleared.
     */
    public void updateMarkets(List<Market> marketsList) {
        markets.clear();

        for (Market market : marketsList) {
            if (market.isShowInList()) {
                markets.add(market);
            }
        }

        // A full data-set change is reported because the list is rebuilt wholesale rather than
        // edited item by item.
        notifyDataSetChanged();
    }


    /**
     * Non-static, so it can reach the adapter's listener and markets fields from onRowClick.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rowMarketList_textView_desc)
        TextView textView_desc;

        @BindView(R.id.rowMarketList_textView_name)
        TextView textView_name;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.rowMarketList_touchableRelativeLayout_row)
        public void onRowClick() {
            // getAdapterPosition is NO_POSITION while the holder is detached or a layout update is
            // pending, and indexing markets with it would throw.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onMarketClick(markets.get(getAdapterPosition()));
            }
        }

    }

}
