/*
 * Shows a list of symbol rows in a RecyclerView, each with a code, description, update time, two
 * configurable data columns and a direction arrow. Rows can slide left to reveal a more container.
 * The shared expandedPosition records which row is open; click handlers change it, and a full
 * rebind then runs expandRow or collapseRow on each bound row. The icon choice is fixed when a
 * holder is built, while column keys take effect on the next bind.
 */
package com.mirovel.android.deniz.view.mypageandmarket;

import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;
import com.mirovel.android.deniz.view.base.ThemeAttributeResolver;

import denizbank.android.R;

import util.collection.DefaultList;
import core.common.model.ChangeSign;
import core.base.common.shared.display.DimensionUnit;
import shared.app.android.core.log.Logger;

import java.util.HashSet;
import java.util.List;

public class SymbolDataAdapter extends RecyclerView.Adapter<SymbolDataAdapter.SymbolDataListViewHolder> {

    private List<SymbolDataItem> items;
    private Context context;

    private RowActionListener actionListener;

    private String firstColumnKey = "";
    private String secondColumnKey = "";

    /**
     * Read only in the holder constructor, so changing it affects only holders created afterwards.
     */
    private boolean moreIconVisible;

    /**
     * Adapter position of the row currently slid open, or -1 when every row is collapsed.
     */
    private int expandedPosition = -1;

    private ThemeAttributeResolver themeResolver;

    public SymbolDataAdapter(Context ctx) {


        this.context = ctx;
        // Starts from a DefaultList seeded with an item built from Symbol.EMPTY. setItems later
        // clears and refills this same list instead of replacing it.
        this.items = new DefaultList<>(SymbolDataItem.createFromSymbol(Symbol.EMPTY, 0));

        // Registers the three theme attributes that onBindViewHolder resolves for column text
        // color and the neutral arrow icon.
        ThemeAttributeResolver.Builder themeBuilder = new ThemeAttributeResolver.Builder();
        themeBuilder.addAttribute(R.attr.textColorPrimary, R.color.white);
        themeBuilder.addAttribute(R.attr.textColorSecondary, R.color.cool_grey);
        themeBuilder.addAttribute(R.attr.DrawableValueSame, R.drawable.icon_dt_value_same);
        themeResolver = themeBuilder.build(ctx);

        new HashSet<>();

        // With stable ids on, getItemId must return the same id for the same item across rebinds,
        // which is why it hashes the cloud code instead of using the position.
        setHasStableIds(true);
    }

    /**
     * POSITIVE gets cool_green, NEGATIVE gets cool_red, and anything else, including null, gets
     * clear_blue.
     */
    private void setChangeColor(TextView textView, ChangeSign sign){
        if (sign == ChangeSign.POSITIVE)
            textView.setTextColor(context.getResources().getColor(R.color.cool_green));
        else if (sign == ChangeSign.NEGATIVE)
            textView.setTextColor(context.getResources().getColor(R.color.cool_red));
        else
            textView.setTextColor(context.getResources().getColor(R.color.clear_blue));
    }

    // Slides the row back into place and hides the "more" container off to the right.
    private void collapseRow(SymbolDataListViewHolder holder) {
        float deltaX = 0;


        holder.relativeLayout_container.animate().translationX(deltaX);
        // The positive 50 dp offset of the more container is what the MORE click handler checks to
        // tell that the row is currently collapsed.
        holder.frameLayout_moreContainer.animate().translationX(DimensionUnit.DP.toPixels(context, 50));
    }

    private boolean isDailyChangeKey(String key) {
        // True only for the keys pdd and ddi. A null or empty key gives false, so the column keeps
        // the themed primary text color.
        return key != null && key.length() != 0 ? String.valueOf(key).equals("pdd") || String.valueOf(key).equals("ddi") : false;
    }

    // Slides the row to the left to reveal the "more" container.
    private void expandRow(SymbolDataListViewHolder holder) {
        float deltaX = DimensionUnit.DP.toPixels(context, 50) * -1;

        holder.relativeLayout_container.animate().translationX(deltaX);
        holder.frameLayout_moreContainer.animate().translationX(0);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getCloudCode().hashCode();
    }

    /**
     * Reads the value for key from the item, prefixes a percent sign for pdd and psd, and shows a
     * dash when nothing is there. For example, pdd with 1.25 gives %1.25, and any key with a null
     * or empty value gives -.
     */
    protected String formatColumn(String key, SymbolDataItem item){
        String value = item.getData(key);


        if(("pdd".equals(key) || "psd".equals(key)) && value != null && !value.isEmpty())
            value = "%" + value;

        return value == null || value.isEmpty()? "-" : value;

    }

    @Override
    public void onBindViewHolder(SymbolDataListViewHolder holder, int position) {

        SymbolDataItem item = items.get(position);

        holder.relativeLayout_container.setContentDescription(Integer.toString(position));

        // The holder's click handler reports this item when tapped, so it must be refreshed on
        // every bind because holders are recycled. A SymbolDataItem is assignable to the Symbol
        // field.
        holder.clickHandler.symbol = item;

        holder.textView_symbolCode.setText(item.getDisplayCode());
        holder.textView_description.setText(item.getDisplayDesc());
        holder.textView_updateTime.setText(item.getLastUpdate());

        holder.textView_firstColumn.setText(formatColumn(firstColumnKey, item));
        holder.textView_secondColumn.setText(formatColumn(secondColumnKey, item));

        switch (item.getUpdateDirection()) {
            case POSITIVE:
                holder.imageView_arrow.setImageResource(R.drawable.icon_value_up);
                break;
            case NEGATIVE:
                holder.imageView_arrow.setImageResource(R.drawable.icon_value_down);
                break;
            case NEUTRAL:
                holder.imageView_arrow.setImageResource(themeResolver.resolveAttribute(R.attr.DrawableValueSame));
                break;
        }

        // Daily-change columns take their color from the item's daily change direction, and other
        // columns take the themed primary color. Both branches set a color so that a recycled view
        // does not keep the previous row's color.
        if(isDailyChangeKey(firstColumnKey))
            setChangeColor(holder.textView_firstColumn, item.getDailyChangeDirection());
        else {
            holder.textView_firstColumn.setTextColor(context.getResources().getColor(themeResolver.resolveAttribute(R.attr.textColorPrimary)));
        }

        if(isDailyChangeKey(secondColumnKey))
            setChangeColor(holder.textView_secondColumn, item.getDailyChangeDirection());
        else
            holder.textView_secondColumn.setTextColor(context.getResources().getColor(themeResolver.resolveAttribute(R.attr.textColorPrimary)));

        // Only rows flagged as updated get a transition background chosen by direction, and the
        // cast below requires each of these three drawables to be a TransitionDrawable. Other rows
        // are reset to transparent.
        if (item.isUpdated()) {

            switch (item.getUpdateDirection()) {
                case POSITIVE:
                    holder.relativeLayout_container.setBackgroundResource(R.drawable.transition_symbol_row_list_background_up);
                    break;
                case NEGATIVE:
                    holder.relativeLayout_container.setBackgroundResource(R.drawable.transition_symbol_row_list_background_down);
                    break;
                default:

                    holder.relativeLayout_container.setBackgroundResource(R.drawable.transition_symbol_row_list_background_no_change);
                    break;
            }

            // Briefly flash the row background to signal the update.
            ((TransitionDrawable) holder.relativeLayout_container.getBackground()).startTransition(400);
            ((TransitionDrawable) holder.relativeLayout_container.getBackground()).reverseTransition(800);
        } else {
            holder.relativeLayout_container.setBackgroundResource(R.color.transparent);
        }

        // Reapplies the slide state on every bind, so a full rebind after a click opens the chosen
        // row and closes every other bound row.
        if (expandedPosition != position) {
            collapseRow(holder);
        }
        else {
            expandRow(holder);
        }


    }

    @Override
    public SymbolDataListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Logger.log("SymbolDataAdapter", "onCreateViewHolder: viwType: " + viewType);

        LayoutInflater mInflater = LayoutInflater.from(context);

        View view = mInflater.inflate(R.layout.row_symbol_data_list, parent, false);

        return new SymbolDataListViewHolder(view);
    }

    /**
     * One instance per holder is shared by the row, the more icon and the more container. It tells
     * them apart by the tag each view was given in the holder constructor.
     */
    private class RowClickListener implements View.OnClickListener {

        private SymbolDataListViewHolder holder;
        private Symbol symbol;

        public RowClickListener(SymbolDataListViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {

            String actionID = (String) v.getTag();

            // Clicks before the first bind (no symbol) or with no listener set are ignored, and no
            // rebind happens.
            if (symbol == null || actionListener == null) {
                return;
            }
            if ("ROW".equals(actionID)) {
                expandedPosition = -1;
                actionListener.onRowSelected(symbol);

            } else if ("MORE".equals(actionID)) {
                // A positive translation means the more container is hidden, so the tap opens the
                // row; otherwise the row is open and the tap closes it. For example, a collapsed
                // row at +50 dp gets expandedPosition set to its adapter position.
                if(holder.frameLayout_moreContainer.getTranslationX() > 0)
                    expandedPosition = holder.getAdapterPosition();
                else expandedPosition = -1;
            } else if ("MORE_ACTION".equals(actionID)) {
                int position = holder.getAdapterPosition();
                // The item is removed before the listener is told, and the listener receives the
                // position the item had before removal.
                removeItem(position);
                actionListener.onMoreAction(position, symbol);

                expandedPosition = -1;
            }

            // Rebinds every row so the new expandedPosition is applied through expandRow or
            // collapseRow.
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the item at i and announces the removal. An empty list, or a negative index such as
     * -1 from a holder without a position, does nothing.
     */
    public void removeItem(int i) {
        if (items.size() > 0 && i >= 0 && i <= items.size()) {
            items.remove(i);
            notifyItemRemoved(i);
        }
    }

    protected class SymbolDataListViewHolder extends RecyclerView.ViewHolder {

        protected RowClickListener clickHandler;

        @BindView(R.id.rowSymbolDataList_relativeLayout_container)
        RelativeLayout relativeLayout_container;

        @BindView(R.id.rowSymbolDataList_frameLayout_moreContainer)
        FrameLayout frameLayout_moreContainer;

        @BindView(R.id.rowSymbolDataList_textView_symbolCode)
        TextView textView_symbolCode;
        @BindView(R.id.rowSymbolDataList_textView_description)
        TextView textView_description;
        @BindView(R.id.rowSymbolDataList_textView_updateTime)
        TextView textView_updateTime;
        @BindView(R.id.rowSymbolDataList_textView_firstColumn)
        TextView textView_firstColumn;

        @BindView(R.id.rowSymbolDataList_textView_secondColumn)
        TextView textView_secondColumn;

        @BindView(R.id.rowSymbolDataList_imageView_more)
        ImageView imageView_more;

        @BindView(R.id.rowSymbolDataList_imageView_link)
        ImageView imageView_link;

        @BindView(R.id.rowSymbolDataList_imageView_arrow)
        ImageView imageView_arrow;

        /**
         * Binds the annotated fields, then tags the three clickable views with the ids
         * RowClickListener switches on and gives all three the same listener.
         */
        public SymbolDataListViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            this.clickHandler = new RowClickListener(this);

            imageView_more.setVisibility(View.VISIBLE);

            relativeLayout_container.setTag("ROW");
            imageView_more.setTag("MORE");
            frameLayout_moreContainer.setTag("MORE_ACTION");

            relativeLayout_container.setOnClickListener(clickHandler);
            imageView_more.setOnClickListener(clickHandler);
            frameLayout_moreContainer.setOnClickListener(clickHandler);

            // Exactly one of the more icon and the link icon is shown, chosen by the adapter's
            // moreIconVisible at construction time.
            if (moreIconVisible) {
                imageView_more.setVisibility(View.VISIBLE);
                imageView_link.setVisibility(View.GONE);
            } else {
                imageView_more.setVisibility(View.GONE);
                imageView_link.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setActionListener(RowActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setFirstColumnKey(String firstColumnKey) {
        this.firstColumnKey = firstColumnKey;
    }

    public void setSecondColumnKey(String secondColumnKey) {
        this.secondColumnKey = secondColumnKey;
    }

    public void setMoreIconVisible(boolean show) {
        moreIconVisible = show;
    }

    /**
     * Replaces the contents of the adapter's own list and rebinds everything. expandedPosition is
     * not reset here.
     */
    public void setItems(List<SymbolDataItem> items) {
        this.items.clear();
        this.items.addAll(items);

        notifyDataSetChanged();
    }
}
