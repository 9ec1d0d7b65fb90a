/*
 * AppBarLayout behavior that rewrites nested flings using the direction of the last nested
 * pre-scroll. onNestedPreScroll records in scrolledDown whether the latest dy was positive.
 * onNestedFling flips the fling's sign when it disagrees with that direction. For a negative
 * result on a RecyclerView, it also decides consumption from the first visible adapter position
 * before passing the fling to AppBarLayout.Behavior.
 */
package com.mirovel.android.deniz.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout behavior that turns the fling direction to follow the last scroll direction and, when the
 * target RecyclerView is scrolled past its first few items, passes negative flings on as consumed.
 */

public final class FlingBehavior extends AppBarLayout.Behavior {

    /**
     * True when the most recent pre-scroll had a positive dy; starts false, and a dy of zero also
     * leaves it false.
     */
    private boolean scrolledDown;

    public FlingBehavior() {

    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(final CoordinatorLayout coordinatorLayout, final AppBarLayout appBarLayout, final View target, final float velocityX, final float velocityY, final boolean isConsumed) {

        final float velocity;
        // Example: velocityY 500 after an upward pre-scroll becomes -500, and velocityY -500 after
        // a downward one becomes 500; a velocity whose sign matches the last scroll passes through
        // unchanged.
        if (velocityY > 0 && !scrolledDown || velocityY < 0 && scrolledDown) {
            velocity = velocityY * -1;
        } else {
            velocity = velocityY;
        }
        final boolean consumed;
        if (target instanceof RecyclerView && velocity < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            // The fling counts as consumed only when the first attached child's adapter position
            // is greater than 3, so 4 or more; the incoming isConsumed is ignored on this path.
            final int firstVisibleItemPosition = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
            consumed = firstVisibleItemPosition > 3;
        } else {
            // Positive velocities and targets other than RecyclerView keep the caller's consumed
            // flag.
            consumed = isConsumed;
        }
        return super.onNestedFling(coordinatorLayout, appBarLayout, target, velocityX, velocity, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, appBarLayout, target, dx, dy, consumed);
        scrolledDown = dy > 0;
    }
}
