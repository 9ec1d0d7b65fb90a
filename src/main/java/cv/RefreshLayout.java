/*
 * The layout takes over a gesture only when it is enabled, not refreshing, and no visible child
 * can scroll up. Even then, the finger must move down past the touch slop. onTouchEvent then moves
 * and fades the indicator with the finger. A release at or past the trigger distance switches to
 * refreshing and calls the listener; a shorter release or a cancel hides the indicator. While
 * refreshing, touches stay with the content until setRefreshing(false).
 */
package cv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import core.base.common.shared.display.DimensionUnit;

/**
 * Pull to refresh: pulling the content down from its top, further than the trigger distance,
 * shows the indicator and calls the listener. setRefreshing(false) hides the indicator again.
 */
public class RefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * The trigger distance in dp, converted to pixels once in the constructor.
     */
    private static final int TRIGGER_DP = 64;

    private final ProgressBar indicator;
    private final int touchSlop;
    private final int triggerDistance;
    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private boolean pulling;
    private float startY;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) DimensionUnit.DP.toPixels(context, TRIGGER_DP);
        indicator = new ProgressBar(context);
        indicator.setVisibility(GONE);
        // The indicator is itself a child of this layout, so canContentScrollUp has to skip it.
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        // Clears the offset and fade left by a pull, so the refreshing indicator shows at the top
        // and fully opaque.
        indicator.setTranslationY(0);
        indicator.setAlpha(1f);
        indicator.setVisibility(refreshing ? VISIBLE : GONE);
        if (refreshing) {
            // Content views added after the indicator would draw over it; bringToFront moves it
            // above them.
            indicator.bringToFront();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Checked on each event until the layout takes over. While the content can still scroll
        // up, the drag belongs to the content.
        if (!isEnabled() || refreshing || canContentScrollUp()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = event.getY();
            pulling = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getY() - startY > touchSlop) {
            pulling = true;
        }
        // Returning true sends this event and the later ones to onTouchEvent, and the child
        // receives a cancel.
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            return super.onTouchEvent(event);
        }
        // Measured from the ACTION_DOWN point, so it includes the slop already moved.
        float distance = event.getY() - startY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                indicator.setVisibility(distance > 0 ? VISIBLE : GONE);
                indicator.bringToFront();
                // The indicator moves at half the finger's speed, capped at half the trigger
                // distance. For example, with a 192 px trigger, a 100 px pull gives an offset of
                // 50 and an alpha of about 0.52.
                indicator.setTranslationY(Math.min(distance, triggerDistance) / 2);
                indicator.setAlpha(Math.min(1f, distance / triggerDistance));
                return true;
            case MotionEvent.ACTION_UP:
                pulling = false;
                // Refreshing is set before the listener runs, so a listener that at once calls
                // setRefreshing(false) leaves the indicator hidden.
                if (distance >= triggerDistance) {
                    setRefreshing(true);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                } else {
                    setRefreshing(false);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                setRefreshing(false);
                return true;
            // Other actions, such as an extra pointer, are consumed with no effect.
            default:
                return true;
        }
    }

    /**
     * Only visible children other than the indicator are checked. canScrollVertically(-1) is true
     * while a child's content is scrolled below its top.
     */
    private boolean canContentScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != indicator && child.getVisibility() == VISIBLE && child.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }
}
