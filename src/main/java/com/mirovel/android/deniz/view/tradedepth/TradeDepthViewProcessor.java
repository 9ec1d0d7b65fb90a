/*
 * Drives the trade depth panel. A TradeDepthAdapter.ViewHolder bound to the whole panel view shows
 * a header row from the first depth. A ListView shows the adapter's levels, and its height
 * animates between 0 dp and 200 dp. updateWithContract and updateWithStock fill the header and
 * adapter from detail objects, showing the expand control only when there is more than one level.
 * Clicking the control starts the expand or collapse animation; each updates the animating and
 * expanded flags, rotates the arrow image and reports completion through TradeDepthListener.
 */
package com.mirovel.android.deniz.view.tradedepth;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovel.android.core.configuration.model.TradeContractDetail;
import com.mirovel.android.core.configuration.model.TradeStockDetail;

import denizbank.android.R;

import core.base.common.shared.display.DimensionUnit;

@SuppressWarnings("unused")
public class TradeDepthViewProcessor {

    //region views
    @BindView(R.id.layoutTradeDepth_listView_depth)
    ListView listView_depth;

    @BindView(R.id.layoutTradeDepth_imageView_depthExpand)
    ImageView imageView_depthExpand;

    @BindView(R.id.layoutTradeDepth_linearLayout_depthExpand)
    View view_depthExpand;

    /**
     * Built over the panel view itself, so the panel layout must contain every row id the
     * ViewHolder binds, or its constructor fails.
     */
    private TradeDepthAdapter.ViewHolder holder;
    //endregion


    //region vars
    private TradeDepthAdapter adapter;

    /**
     * animating blocks clicks while either animation runs; expanded records which end state was
     * last reached.
     */
    private boolean animating = false;
    private boolean expanded = false;

    private int collapsedHeight;
    private int expandedHeight;

    private TradeDepthListener listener;
    //endregion


    //region initialization

    public TradeDepthViewProcessor(Context context, View view, TradeDepthListener listener) {
        ButterKnife.bind(this, view);

        this.listener = listener;

        // 0 dp converts to 0 px, so the collapsed list has zero height.
        collapsedHeight = (int) DimensionUnit.DP.toPixels(context, 0);
        expandedHeight = (int) DimensionUnit.DP.toPixels(context, 200);

        adapter = new TradeDepthAdapter(context);

        holder = new TradeDepthAdapter.ViewHolder(view);

        listView_depth.setAdapter(adapter);

        // Both animations are field initialisers, which run before this constructor body, so they
        // already exist when their duration is set to 500 ms here.
        expandAnimation.setDuration(500);
        collapseAnimation.setDuration(500);

    }

    private Animation expandAnimation = new Animation() {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Set again on every frame; it turns false only on the final frame, where
            // interpolatedTime is 1.
            animating = interpolatedTime != 1;
            // The height grows linearly. With expandedHeight at 400 px, a time of 0.5 gives 0 +
            // 400 * 0.5 = 200 px, and requestLayout makes the ListView apply it.
            listView_depth.getLayoutParams().height = collapsedHeight + (int) ((expandedHeight - collapsedHeight) * interpolatedTime);
            listView_depth.requestLayout();

            // The arrow turns from 0 to 180 degrees as the list opens.
            imageView_depthExpand.setRotation(180 * interpolatedTime);

            // Completion is detected on the frame where interpolatedTime is 1. The listener is
            // called there, so it must be non-null.
            if (interpolatedTime == 1) {
                expanded = true;
                listener.onExpandFinished();
            }
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    };

    private Animation collapseAnimation = new Animation() {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            animating = interpolatedTime != 1;
            // (1 - interpolatedTime) runs the same range backwards. For example, a time of 0.25
            // leaves 75% of the expanded height.
            listView_depth.getLayoutParams().height = collapsedHeight + (int) ((expandedHeight - collapsedHeight) * (1 - interpolatedTime));
            listView_depth.requestLayout();

            imageView_depthExpand.setRotation(180 * (1 - interpolatedTime));

            if (interpolatedTime == 1) {
                expanded = false;
                // The divider, which onClickExpand shows when expanding, is hidden only after the
                // collapse ends.
                holder.view_divider.setVisibility(View.GONE);
                listener.onCollapseFinished();
            }

        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    };

    //endregion

    public void scrollToTop() {
        listView_depth.smoothScrollToPosition(0);
    }


    //region public methods
    public void updateWithContract(TradeContractDetail detail) {

        // A null detail resets all six header fields to "-" and hides the expand control. The
        // adapter is not touched here, so it keeps its previous levels.
        if (detail == null) {
            holder.textView_orderBuy.setText("-");
            holder.textView_amountBuy.setText("-");
            holder.textView_priceBuy.setText("-");
            holder.textView_orderSell.setText("-");
            holder.textView_amountSell.setText("-");
            holder.textView_priceSell.setText("-");

            view_depthExpand.setVisibility(View.GONE);

        } else if (detail.getFirstDepth() != null && detail.getFirstDepth().getValueBuy() != null && !detail.getFirstDepth().getValueBuy().equals("-")
                && detail.getFirstDepth().getValueSell() != null && !detail.getFirstDepth().getValueSell().equals("-")) {

            if (detail.getFirstDepth() != null) {
                holder.bind(detail.getFirstDepth());

                // The control appears only when the list has more than one entry. This matches
                // setLevels, which drops index 0, so a single level gives an empty adapter and a
                // hidden control.
                if (detail.getSymbolDepthLevelList().size() > 1) {
                    view_depthExpand.setVisibility(View.VISIBLE);
                } else {
                    view_depthExpand.setVisibility(View.GONE);
                }

                adapter.setLevels(detail.getSymbolDepthLevelList());
            }
        } else {
            // Reached when there is no first depth, or its buy or sell value is null or "-". Only
            // the two price fields are replaced with the display prices; the order and amount
            // fields keep their earlier text.
            holder.textView_priceBuy.setText(detail.getBuyTradePrice().getDisplay());
            holder.textView_priceSell.setText(detail.getSellTradePrice().getDisplay());
        }

    }

    /**
     * Same flow as updateWithContract, applied to a TradeStockDetail.
     */
    public void updateWithStock(TradeStockDetail detail) {
        if (detail == null) {
            holder.textView_orderBuy.setText("-");
            holder.textView_amountBuy.setText("-");
            holder.textView_priceBuy.setText("-");
            holder.textView_orderSell.setText("-");
            holder.textView_amountSell.setText("-");
            holder.textView_priceSell.setText("-");

            view_depthExpand.setVisibility(View.GONE);

        } else if (detail.getFirstDepth() != null && detail.getFirstDepth().getValueBuy() != null &&
                !detail.getFirstDepth().getValueBuy().equals("-") &&
                detail.getFirstDepth().getValueSell() != null &&
                !detail.getFirstDepth().getValueSell().equals("-")) {

            if (detail.getFirstDepth() != null) {
                holder.bind(detail.getFirstDepth());

                if (detail.getSymbolDepthLevelList().size() > 1) {
                    view_depthExpand.setVisibility(View.VISIBLE);
                } else {
                    view_depthExpand.setVisibility(View.GONE);
                }
                adapter.setLevels(detail.getSymbolDepthLevelList());
            }
        } else {
            holder.textView_priceBuy.setText(detail.getBuyTradePrice().getDisplay());
            holder.textView_priceSell.setText(detail.getSellTradePrice().getDisplay());
        }
    }

    //endregion


    @OnClick(R.id.layoutTradeDepth_linearLayout_depthExpand)
    protected void onClickExpand() {
        // Collapses when open and idle; otherwise expands only when idle and the adapter holds at
        // least one level. A click during either animation does nothing.
        if (expanded && !animating) {
            listView_depth.startAnimation(collapseAnimation);
        } else if (!animating && adapter.getCount() > 0) {
            listView_depth.startAnimation(expandAnimation);
            // The divider is shown at the start of the expand, and the collapse animation hides it
            // again when it ends.
            holder.view_divider.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Both callbacks are fired from the final frame of the matching animation.
     */
    public interface TradeDepthListener {
        void onExpandFinished();

        void onCollapseFinished();
    }

}
