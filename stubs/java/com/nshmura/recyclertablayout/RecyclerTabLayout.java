package com.nshmura.recyclertablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the RecyclerTabLayout library, which no registry here serves: a horizontal
 * RecyclerView of tabs kept in step with a ViewPager, with an indicator line under the selected
 * tab. Subclasses give the pager and the adapter through setUpWithViewPager.
 */
public abstract class RecyclerTabLayout extends RecyclerView {

    protected ViewPager viewPager;

    private Adapter<?> tabAdapter;

    private int indicatorHeight;

    private final Paint indicatorPaint = new Paint();

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        indicatorPaint.setColor(0xFFFFFFFF);
    }

    public abstract void setUpWithViewPager(ViewPager pager);

    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        invalidate();
    }

    public void setUpWithAdapter(Adapter<?> adapter) {
        tabAdapter = adapter;
        viewPager = adapter.getViewPager();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabAdapter.currentIndicatorPosition = position;
                tabAdapter.notifyDataSetChanged();
                scrollToTab(position);
            }
        });
        tabAdapter.currentIndicatorPosition = viewPager.getCurrentItem();
        setAdapter(adapter);
    }

    protected void scrollToTab(int position) {
        scrollToPosition(position);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabAdapter == null || indicatorHeight <= 0) return;
        View tab = getLayoutManager().findViewByPosition(tabAdapter.currentIndicatorPosition);
        if (tab != null) {
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }

    /**
     * Tab adapter bound to one ViewPager; knows which tab the indicator stands under.
     */
    public abstract static class Adapter<T extends ViewHolder> extends RecyclerView.Adapter<T> {

        private final ViewPager viewPager;

        private int currentIndicatorPosition;

        public Adapter(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        public ViewPager getViewPager() {
            return viewPager;
        }

        public int getCurrentIndicatorPosition() {
            return currentIndicatorPosition;
        }
    }
}
