package com.mirovel.android.core.view.viewpager;

/**
 * A page view told when its pager shows or hides it.
 */
public interface ViewInPager {

    /**
     * firstTime is true the first time the page at this position is shown.
     */
    void onShowInPager(boolean firstTime);

    void onHideInPager();
}
