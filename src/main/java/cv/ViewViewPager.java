package cv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mirovel.android.core.view.viewpager.ViewInPager;
import com.mirovel.android.core.view.viewpager.ViewViewPagerAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager that manages its items itself. All you need to do is add items to adapter. {@link ViewViewPagerAdapter} is used by default. DO NOT use setAdapter with other adapters.
 * See {@link #getAdapter()} to add items.
 * <p/>
 * {@link ViewInPager} is triggered when a {@link View} is shown or hidden from pager
 */
@Deprecated
public class ViewViewPager extends ViewPager {

    /**
     * Kept in its own field so getAdapter can return the typed ViewViewPagerAdapter.
     */
    protected ViewViewPagerAdapter adapter;

    protected PageChangeListener pageChangeListener = new PageChangeListener();

    public ViewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAdapter();
    }

    /**
     * Linear scan over the current children, compared with equals.
     */
    private boolean hasChild(View view) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.equals(view)) {
                return true;
            }
        }

        return false;
    }

    /**
     * A view already attached is not added again, but the adapter still receives the item on every
     * call.
     */
    public void addItem(String title, View view) {
        if (!hasChild(view)) {
            addView(view);
        }

        getAdapter().addItem(title, view);
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Runs from the constructor, so the pager always starts with a ViewViewPagerAdapter.
     */
    protected void setupAdapter() {
        adapter = ViewViewPagerAdapter.create(this);
        super.setAdapter(adapter);

        addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Only ViewViewPagerAdapter instances are accepted. Any other type, null included, throws.
     */
    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (adapter instanceof ViewViewPagerAdapter) {
            this.adapter = (ViewViewPagerAdapter) adapter;
            super.setAdapter(this.adapter);
        }
        else {
            throw new UnsupportedOperationException("ViewViewPager already has adapter. Use getAdapter().addItem methods to add items. For custom adapters use ViewPager instead");
        }
    }

    @Override
    public ViewViewPagerAdapter getAdapter() {
        return adapter;
    }

    protected class PageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * How many times each position has been shown. The key is the position, not the view.
         */
        private Map<Integer, Integer> shownCounts = new HashMap<>();

        // Notifies the selected page that it is shown and all other pages that they are hidden
        @Override
        public void onPageSelected(int position) {
            if (adapter != null) {
                for (int i = 0; i < adapter.getCount(); i++) {
                    View view = adapter.getItem(i).getView();
                    if (view != null) {
                        if (view instanceof ViewInPager) {
                            if (i != position) {
                                ((ViewInPager) view).onHideInPager();
                            }
                            else {
                                // The first showing finds no entry and counts as 0, so
                                // onShowInPager gets true once per position. For example, the
                                // first selection passes true and stores 1, and later selections
                                // pass false.
                                Integer showCount = shownCounts.get(i);

                                if (showCount == null)
                                    showCount = 0;

                                ((ViewInPager) view).onShowInPager(showCount == 0);
                                shownCounts.put(i, ++showCount);
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageScrollStateChanged(int state) {}
    }


}
