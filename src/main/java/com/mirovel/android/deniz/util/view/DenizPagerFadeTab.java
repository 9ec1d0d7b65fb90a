/*
 * Wraps a DenizPagerTab between a left and a right gradient view that fade in while the tab strip
 * can still scroll in that direction. A scroll listener adds each horizontal delta to a running
 * offset and sets each gradient's visibility and alpha from it. The remaining public methods pass
 * straight through to the inner tab strip.
 */
package com.mirovel.android.deniz.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import denizbank.android.R;

import core.base.common.shared.display.DimensionUnit;

public class DenizPagerFadeTab extends FrameLayout {

    @BindView(R.id.layoutPagerTabFade_imageView_leftGradient)
    View view_leftGradient;

    @BindView(R.id.layoutPagerTabFade_imageView_rightGradient)
    View view_rightGradient;

    @BindView(R.id.layoutPagerTabFade_denizPagerTab)
    DenizPagerTab denizPagerTab;

    /**
     * Running sum of horizontal scroll deltas since construction. It is never reset, so it tracks
     * the strip's position only while every scroll passes through onScrolled.
     */
    private int scrollOffset;


    /*--------------------------------------------------------------------------------------------*/
    /* RECYCLERVIEW ON SCROLL LISTENER */
    /*--------------------------------------------------------------------------------------------*/

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // dx is negative when scrolling back toward the start, so the sum falls as the strip
            // returns left.
            scrollOffset += dx;

            // can scroll left.
            if (recyclerView.canScrollHorizontally(-1)) {

                // With 24 dp equal to 48 px on a density-2 screen, any offset of 48 px or more
                // gives full opacity; smaller offsets scale it down.
                view_leftGradient.setVisibility(VISIBLE);

                // Alpha fades in over the first 24dp of scroll.
                view_leftGradient.setAlpha(scrollOffset >= DimensionUnit.DP.toPixels(getContext(), 24) ?
                    1 : scrollOffset / DimensionUnit.DP.toPixels(getContext(), 24));
            } else {
                view_leftGradient.setVisibility(GONE);
            }

            // can scroll right.
            if (recyclerView.canScrollHorizontally(1)) {

                view_rightGradient.setVisibility(VISIBLE);

                // if last item check right side.
                int lastPosition = ((LinearLayoutManager) recyclerView.getLayoutManager())
                    .findLastVisibleItemPosition();

                // The right alpha is recomputed only while the adapter's last item is laid out;
                // before that, the gradient keeps whatever alpha it last had.
                if (lastPosition == recyclerView.getAdapter().getItemCount() - 1) {

                    // last scroll position in recyclerview.
                    int sp = denizPagerTab.getLayoutManager()
                        .getChildAt(denizPagerTab.getLayoutManager().getChildCount() - 1)
                        .getRight();

                    // remaining width beyond the visible area.
                    int last = sp - denizPagerTab.getMeasuredWidth();

                    view_rightGradient.setAlpha(last >= DimensionUnit.DP.toPixels(getContext(), 24) ?
                        1 : last / DimensionUnit.DP.toPixels(getContext(), 24));
                }
            } else {
                view_rightGradient.setVisibility(GONE);
            }
        }
    };

    /*--------------------------------------------------------------------------------------------*/
    /* CONSTRUCTOR */
    /*--------------------------------------------------------------------------------------------*/

    public DenizPagerFadeTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /*--------------------------------------------------------------------------------------------*/
    /* INITIALIZATIONS */
    /*--------------------------------------------------------------------------------------------*/

    private void initView() {

        // inflate.
        inflate(getContext(), R.layout.layout_pager_tab_faded, this);
        ButterKnife.bind(this);

        denizPagerTab.getMeasuredWidth();
        // The listener is attached once, here, after binding, because it reads the bound gradient
        // and tab views.
        denizPagerTab.setOnScrollListener(scrollListener);
    }

    /*--------------------------------------------------------------------------------------------*/
    /* METHODS */
    /*--------------------------------------------------------------------------------------------*/

    public void setUpWithViewPager(ViewPager pager) {
        denizPagerTab.setUpWithViewPager(pager);
    }

    /**
     * The inner strip ignores extra tabs until setUpWithViewPager has created its adapter, so call
     * that first.
     */
    public void addExtraTab(int iconAttr, String label, OnClickListener clickListener) {
        denizPagerTab.addExtraTab(iconAttr, label, clickListener);
    }

    /**
     * Title visibility.
     */
    public void setTitlesVisible(boolean visible) {
        denizPagerTab.setTitlesVisible(visible);
    }
}
