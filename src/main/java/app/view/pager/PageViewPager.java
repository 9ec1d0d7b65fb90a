/*
 * ViewPager that owns a PageAdapter made at construction, with pages defined through builder and
 * looked up by position or title. bindLifecycle forwards a ScreenView's resume and pause to the
 * adapter, so the current page follows the screen.
 */
package app.view.pager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.mirovel.android.core.view.screenview.ScreenLifecycleCallback;
import com.mirovel.android.core.view.screenview.ScreenView;

public class PageViewPager extends ViewPager {

    private PageAdapter adapter;

    public PageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    private void initAdapter() {
        adapter = new PageAdapter(getContext());
        setAdapter(adapter);
    }


    /**
     * Returns null for an out-of-range position or a page not currently instantiated; the cast to
     * T is unchecked.
     */
    public <T extends ScreenPage> T getPage(int position) {
        PagerItem item = adapter.getItem(position);
        if (item != null) {
            return (T) item.getPage();
        }
        else {
            return null;
        }
    }

    public <T extends ScreenPage> T findPage(String title) {
        PagerItem item = adapter.findItemByTitle(title);
        if (item != null) {
            return (T) item.getPage();
        }
        else {
            return null;
        }
    }

    /**
     * Each builder starts from a copy of the current items, so added pages are appended unless
     * clear is called.
     */
    public PagerItemsBuilder builder() {
        return new PagerItemsBuilder(adapter);
    }

    public void bindLifecycle(ScreenView screenView) {
        screenView.setScreenLifecycleCallback(new ScreenLifecycleCallback() {
            @Override
            public void onCreate(ScreenView screenView) {

            }

            @Override
            public void onResume(ScreenView screenView) {
                adapter.resume();
            }

            @Override
            public void onPause(ScreenView screenView) {
                adapter.pause();
            }

            @Override
            public void onDestroy(ScreenView screenView) {

            }
        });
    }
}
