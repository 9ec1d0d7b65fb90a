/*
 * Shows a market depth table followed by a list of trades in one RecyclerView, driven by a flat
 * list of Item records whose viewType picks both the holder and the binding. updateData replaces
 * the whole list and the showParties flag together and redraws everything. RecyclerView then calls
 * getItemViewType, onCreateViewHolder and onBindViewHolder for each position. Depth rows flash
 * their buy or sell background when the level reports an update, and report their values to the
 * registered OnRowClickListener when tapped. Trade rows are colored by trade type, and the buyer
 * and seller columns follow showParties.
 */
package com.mirovel.android.deniz.view.symboldepth;

import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthLevel;
import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthTransaction;
import com.mirovel.android.deniz.view.base.ThemeAttributeResolver;

import denizbank.android.R;

import shared.app.android.core.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class SymbolDepthAdapter extends RecyclerView.Adapter<SymbolDepthAdapter.BaseViewHolder> {

    /**
     * The constructor's context, used during binding to read color resources.
     */
    private Context context;
    private List<Item> items = new ArrayList<>();
    /**
     * Resolves textColorPrimary for trades that are neither buy nor sell; it is built once in the
     * constructor instead of on every bind.
     */
    private ThemeAttributeResolver themeAttributes;
    /**
     * Set only through updateData, so the flag and the list always change together.
     */
    private boolean showParties;
    /**
     * May stay null; depth row clicks check for null before calling it.
     */
    private OnRowClickListener listener;

    public SymbolDepthAdapter(Context context) {
        this.context = context;
        final ThemeAttributeResolver.Builder builder = new ThemeAttributeResolver.Builder();
        // Registers textColorPrimary with R.color.white as its paired color; this is the only
        // attribute resolved later.
        builder.addAttribute(R.attr.textColorPrimary, R.color.white);
        themeAttributes = builder.build(context);
    }

    // View types: 0 depth header, 1 transaction header, 2 depth level, anything else a transaction
    @Override
    public SymbolDepthAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 gets a plain BaseViewHolder with no bound fields, since the depth header needs
        // nothing set per position. The final return gives an unlisted type such as 5 a trade
        // layout, while onBindViewHolder fills trade rows only for type 3.
        if (viewType == 0) {
            return new SymbolDepthAdapter.BaseViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.row_symbol_depth_header, parent, false));
        } else if (viewType == 1) {
            return new TransactionHeaderViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.row_symbol_depth_transaction_header, parent, false));
        } else if (viewType == 2) {
            return new SymbolDepthRow(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_symbol_depth, parent, false));
        }
        return new SymbolDepthTransactionRow(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_symbol_depth_transaction, parent, false));
    }

    /**
     * Replaces any previous listener; passing null stops click reports, since depth rows check for
     * null.
     */
    public void setListener(OnRowClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    public void onBindViewHolder(SymbolDepthAdapter.BaseViewHolder holder, int position) {
        // Each branch sets every visual property it touches, because holders are recycled across
        // positions and would otherwise keep values from an earlier item.
        final int viewType = getItemViewType(position);
        if (viewType == 1) {
            final TransactionHeaderViewHolder h = (TransactionHeaderViewHolder) holder;
            // The header columns follow the same showParties flag as the trade rows, so header and
            // rows show or hide the party columns together.
            h.view_buyer.setVisibility(showParties ? View.VISIBLE : View.GONE);
            h.view_seller.setVisibility(showParties ? View.VISIBLE : View.GONE);
        } else if (viewType == 2) {
            final SymbolDepthRow row = (SymbolDepthRow) holder;
            final SymbolDepthLevel data = items.get(position).level;
            // The raw buy and sell values are stored on the holder so a later tap reports the
            // level currently bound, not the one first shown in that holder.
            row.buyValue = data.getValueBuy();
            row.textView_depthBuyOrderCount.setText(data.getOrderCountBuy());
            row.textView_depthBuyAmount.setText(data.getAmountBuy());
            row.textView_depthBuyPrice.setText(data.getValueBuy());
            row.sellValue = data.getValueSell();
            row.textView_depthSellOrderCount.setText(data.getOrderCountSell());
            row.textView_depthSellAmount.setText(data.getAmountSell());
            row.textView_depthSellPrice.setText(data.getValueSell());

            // startTransition points the background at its second layer, and reverseTransition,
            // called right after, sends it back to the first over 800 ms. An updated side
            // therefore shows the second layer briefly and settles on the first. Without the
            // reverse it would stay on the second layer.
            if (data.isBuyUpdated()) {
                row.buyBackground.startTransition(400);
                row.buyBackground.reverseTransition(800);
            }

            if (data.isSellUpdated()) {
                row.sellBackground.startTransition(400);
                row.sellBackground.reverseTransition(800);
            }

            // The divider is reset to visible because a recycled row may have had it hidden, and
            // it is then hidden only before the trade header. Example: for types [0,2,2,1,3] only
            // position 2 hides it, and the last item, having no next item, always keeps it.
            row.view_divider.setVisibility(View.VISIBLE);
            if (position < getItemCount() - 1) {
                final int nextItemViewType = getItemViewType(position + 1);
                if (nextItemViewType == 1) {
                    row.view_divider.setVisibility(View.GONE);
                }
            }
        } else if (viewType == 3) {
            // Type 3 is the only type bound as a trade row.
            final SymbolDepthAdapter.SymbolDepthTransactionRow row = (SymbolDepthAdapter.SymbolDepthTransactionRow) holder;
            final SymbolDepthTransaction m = items.get(position).trade;

            row.textView_transactionTime.setText(m.getTime());
            row.textView_transactionPrice.setText(m.getPrice());
            row.textView_transactionAmount.setText(m.getAmount());
            row.textView_buyer.setText(m.getBuyer());
            row.textView_seller.setText(m.getSeller());

            // All five columns take one color: cool_green for BUY, cool_red for SELL, and the
            // theme's primary text color otherwise. The default case also undoes a green or red
            // color left by a recycled holder.
            switch (m.getType()) {
                case BUY:
                    row.textView_transactionTime.setTextColor(context.getResources().getColor(R.color.cool_green));
                    row.textView_transactionPrice.setTextColor(context.getResources().getColor(R.color.cool_green));
                    row.textView_transactionAmount.setTextColor(context.getResources().getColor(R.color.cool_green));
                    row.textView_buyer.setTextColor(context.getResources().getColor(R.color.cool_green));
                    row.textView_seller.setTextColor(context.getResources().getColor(R.color.cool_green));
                    break;
                case SELL:
                    row.textView_transactionTime.setTextColor(context.getResources().getColor(R.color.cool_red));
                    row.textView_transactionPrice.setTextColor(context.getResources().getColor(R.color.cool_red));
                    row.textView_transactionAmount.setTextColor(context.getResources().getColor(R.color.cool_red));
                    row.textView_buyer.setTextColor(context.getResources().getColor(R.color.cool_red));
                    row.textView_seller.setTextColor(context.getResources().getColor(R.color.cool_red));

                    break;
                default:
                    row.textView_transactionTime.setTextColor(context.getResources().getColor(themeAttributes.resolveAttribute(R.attr.textColorPrimary)));
                    row.textView_transactionPrice.setTextColor(context.getResources().getColor(themeAttributes.resolveAttribute(R.attr.textColorPrimary)));
                    row.textView_transactionAmount.setTextColor(context.getResources().getColor(themeAttributes.resolveAttribute(R.attr.textColorPrimary)));
                    row.textView_buyer.setTextColor(context.getResources().getColor(themeAttributes.resolveAttribute(R.attr.textColorPrimary)));
                    row.textView_seller.setTextColor(context.getResources().getColor(themeAttributes.resolveAttribute(R.attr.textColorPrimary)));

                    break;
            }

            // GONE rather than INVISIBLE, so hidden party columns take no layout space.
            row.textView_buyer.setVisibility(showParties ? View.VISIBLE : View.GONE);
            row.textView_seller.setVisibility(showParties ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list do
     * not appear until the next call. showParties is stored before notifyDataSetChanged so the
     * rebinding it triggers sees the new flag. An empty list leaves the view with no rows.
     */
    public void updateData(List<Item> data, boolean showParties) {
        Logger.debug("SymbolDepthAdapter", "updateData");
        this.showParties = showParties;
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * One entry per row: viewType selects the layout, level is read only for type 2 and trade only
     * for type 3, so the unused one may be null.
     */
    public static class Item {

        private int viewType;
        private SymbolDepthLevel level;
        private SymbolDepthTransaction trade;

        public Item(int viewType, SymbolDepthLevel level, SymbolDepthTransaction trade) {
            this.viewType = viewType;
            this.level = level;
            this.trade = trade;
        }
    }

    /**
     * Common holder type so onCreateViewHolder can return any row; it is used directly for the
     * depth header, which has no per-position data.
     */
    protected class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    protected class SymbolDepthRow extends BaseViewHolder {

        @BindView(R.id.rowSymbolDepth_textView_depthBuyOrderCount)
        TextView textView_depthBuyOrderCount;
        @BindView(R.id.rowSymbolDepth_textView_depthBuyAmount)
        TextView textView_depthBuyAmount;
        @BindView(R.id.rowSymbolDepth_textView_depthBuyPrice)
        TextView textView_depthBuyPrice;
        @BindView(R.id.rowSymbolDepth_textView_depthSellPrice)
        TextView textView_depthSellPrice;
        @BindView(R.id.rowSymbolDepth_textView_depthSellAmount)
        TextView textView_depthSellAmount;
        @BindView(R.id.rowSymbolDepth_textView_depthSellOrderCount)
        TextView textView_depthSellOrderCount;
        @BindView(R.id.rowSymbolDepth_view_depthBuy)
        View view_depthBuy;
        @BindView(R.id.rowSymbolDepth_view_depthSell)
        View view_depthSell;
        @BindView(R.id.rowSymbolDepth_view_divider)
        View view_divider;

        /**
         * Raw value strings of the last bound level, handed to the listener on tap.
         */
        protected String buyValue;
        protected String sellValue;

        protected TransitionDrawable buyBackground;
        protected TransitionDrawable sellBackground;

        /**
         * With no listener registered the tap is ignored.
         */
        @OnClick(R.id.rowSymbolDepth_linearLayout_depth_container)
        public void onDepthRowClicked() {
            if (listener != null) {
                listener.onRowClick(buyValue, sellValue);
            }
        }

        public SymbolDepthRow(View view) {
            super(view);
            // ButterKnife.bind fills the annotated fields through the matching _ViewBinding class,
            // so a missing view fails here.
            ButterKnife.bind(this, view);
            // The row layout must give both side views a TransitionDrawable background, or this
            // cast throws when the holder is created; the drawables are fetched once and reused by
            // every bind.
            buyBackground = (TransitionDrawable) view_depthBuy.getBackground();
            sellBackground = (TransitionDrawable) view_depthSell.getBackground();
        }
    }

    protected class SymbolDepthTransactionRow extends BaseViewHolder {

        @BindView(R.id.rowSymbolDepthTransaction_textView_time)
        TextView textView_transactionTime;
        @BindView(R.id.rowSymbolDepthTransaction_textView_price)
        TextView textView_transactionPrice;
        @BindView(R.id.rowSymbolDepthTransaction_textView_amount)
        TextView textView_transactionAmount;
        @BindView(R.id.rowSymbolDepthTransaction_textView_buyer)
        TextView textView_buyer;
        @BindView(R.id.rowSymbolDepthTransaction_textView_seller)
        TextView textView_seller;

        public SymbolDepthTransactionRow(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    protected class TransactionHeaderViewHolder extends BaseViewHolder {

        @BindView(R.id.rowSymbolDepthTransactionHeader_buyer)
        View view_buyer;
        @BindView(R.id.rowSymbolDepthTransactionHeader_seller)
        View view_seller;

        public TransactionHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    protected class WarningViewHolder extends BaseViewHolder {

        @BindView(R.id.layoutLicenseWarning_textView)
        TextView textView_warning;

        protected WarningViewHolder() {
            super(null);
        }
    }

    /**
     * Receives the buy and sell value strings of a tapped depth row, exactly as the level supplied
     * them for display.
     */
    public interface OnRowClickListener {
        void onRowClick(String buyValue, String sellValue);
    }
}
