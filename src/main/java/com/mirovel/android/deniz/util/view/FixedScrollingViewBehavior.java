/*
 * Measures a match_parent scrolling child of a CoordinatorLayout so its height accounts for an
 * AppBarLayout among its dependencies. onMeasureChild takes the first AppBarLayout from the
 * parent's dependency list through findAppBarLayout. Only once that bar has been laid out does it
 * compute an exact height and measure the child itself. In every other case it returns false, so
 * the CoordinatorLayout falls back to its own measuring.
 */
package com.mirovel.android.deniz.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

/**
 * Sizes a match_parent scrolling view so that it fits below its AppBarLayout dependency.
 */
public class FixedScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {

    public FixedScrollingViewBehavior() {
        super();
    }

    public FixedScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the first AppBarLayout in the list, or null when there is none.
     */
    private static AppBarLayout findAppBarLayout(List<View> views) {
        AppBarLayout retVal = null;
        for (int i = 0, z = views.size(); i < z; i++) {
            View view = views.get(i);
            if (view instanceof AppBarLayout) {
                retVal = (AppBarLayout) view;
                break;
            }
        }
        return retVal;
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec,
                                  int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        final ViewGroup.LayoutParams lp = child.getLayoutParams();

        // Ensure not using when the height is set to a static value
        if (lp.height != CoordinatorLayout.LayoutParams.MATCH_PARENT) return false;

        final List<View> dependencies = parent.getDependencies(child);
        // With no dependencies there is no app bar to size against, so default measuring applies.
        if (dependencies.isEmpty()) return false;

        final AppBarLayout appBar = findAppBarLayout(dependencies);
        if (appBar != null && ViewCompat.isLaidOut(appBar)) {
            // Copies the bar's fitsSystemWindows onto the child so both react to window insets the
            // same way.
            if (ViewCompat.getFitsSystemWindows(appBar)) {
                ViewCompat.setFitsSystemWindows(child, true);
            }

            final int availableHeight = parent.getHeight();
            final int totalScrollRange = appBar.getTotalScrollRange();

            // Parent height minus the AppBarLayout height, plus the lesser of its total scroll range or the available height
            int height = availableHeight - appBar.getMeasuredHeight() + Math.min(totalScrollRange, (availableHeight - heightUsed));

            // With parent height 1000, bar measured height 200, scroll range 150 and heightUsed 0,
            // height is 1000 - 200 + min(150, 1000) = 950. It is passed as an EXACTLY spec, so the
            // child is taller than the space under the bar by exactly the part that can scroll
            // away.
            parent.onMeasureChild(child,
                    parentWidthMeasureSpec,
                    widthUsed,
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY),
                    heightUsed);
            // True tells the coordinator the child is already measured; the false paths hand it
            // back.
            return true;
        }

        return false;
    }
}
