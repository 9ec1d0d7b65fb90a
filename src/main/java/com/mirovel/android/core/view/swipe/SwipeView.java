/*
 * A FrameLayout whose second child slides left by openWidth, revealing what lies beneath it,
 * driven by a ViewDragHelper. Touches pass through onInterceptTouchEvent, which decides whether
 * this layout takes the gesture, and then onTouchEvent, which turns short taps into clicks and
 * feeds every event to the drag helper. The helper callback limits the child's position, settles
 * it at 0 or -openWidth on release, and reports onOpen or onClose from the state field once motion
 * stops. open() and close() set that same field and start a slide, which computeScroll drives
 * frame by frame.
 */
package com.mirovel.android.core.view.swipe;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.mirovel.android.core.view.R;

import shared.app.android.core.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class SwipeView extends FrameLayout {

    /**
     * Milliseconds, since it is compared with differences of System.currentTimeMillis(); it
     * separates a tap from a drag.
     */
    private static final long TOUCH_THRESHOLD = 100;

    /**
     * Tracks the gesture so that the end of settling can tell whether to report open, close or
     * nothing; a plain drag that returns to idle reports nothing.
     */
    private enum State {
        IDLE,
        DRAGGING,
        RELEASE_TO_OPEN,
        RELEASE_TO_CLOSE
    }

    /**
     * onDrag fires when a drag captures a view; onOpen and onClose fire only after the slide has
     * finished settling.
     */
    public static interface Callback {

        public void onOpen(SwipeView view);

        public void onClose(SwipeView view);

        public void onDrag(SwipeView view);
    }

    /**
     * The child that moves, set in onAttachedToWindow; it stays null until the view is attached,
     * and also if there are fewer than two children.
     */
    private View swipeView;
    private State state = State.IDLE;
    /**
     * Slide distance in pixels, read from the openWidth attribute; it stays 0 when no attributes
     * are given, and then both open and release settle at left 0.
     */
    private int openWidth = 0;
    private ViewDragHelper viewDragHelper;
    private Rect outerRect;
    /**
     * Only views in this list may start a drag through tryCaptureView.
     */
    private List<View> draggableViewList;
    private boolean isSwipeEnabled = true;
    /**
     * Time of the last ACTION_DOWN, used to tell a tap from a drag.
     */
    private long touchStart;
    private Callback callback;

    public SwipeView(Context context) {
        super(context);
        init(context, null);
    }

    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SwipeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public SwipeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Adds the view, then walks depth-first through every descendant, so a whole subtree becomes a
     * drag handle.
     */
    private void addViewToDraggableList(View view) {
        draggableViewList.add(view);

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                addViewToDraggableList(viewGroup.getChildAt(i));
            }
        }
    }

    /**
     * Reuses one Rect to avoid allocating on every touch; getHitRect gives the child's bounds in
     * this layout's coordinates, the same space as ev.getX and ev.getY here.
     */
    private boolean contains(View child, MotionEvent ev) {
        if (outerRect == null) {
            outerRect = new Rect();
        }
        child.getHitRect(outerRect);
        return outerRect.contains((int) ev.getX(), (int) ev.getY());
    }

    private void init(Context context, AttributeSet attrs) {
        draggableViewList = new ArrayList<>();
        ViewDragHelper.Callback dragHelperCallback = new ViewDragHelper.Callback() {
            // Accepts only views in the draggable list and marks DRAGGING, so a later release can
            // set the open or close state.
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                boolean contains = draggableViewList.contains(child);
                if (contains) {
                    state = State.DRAGGING;
                    if (callback != null) {
                        callback.onDrag(SwipeView.this);
                    }
                }
                return contains;
            }

            // Clamps by the child's current position, not by the proposed left. Example:
            // getWidth() 1080, child right 850, openWidth 200 gives a margin of 230 > 200, so
            // -200; a child right past getWidth() snaps to 0.
            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Only horizontal movement is limited; clampViewPositionVertical keeps the
                // ViewDragHelper.Callback default, which pins top at 0.
                final int newLeft;
                final int nright = getWidth();
                final int currentRight = child.getRight();
                final int rightMargin = nright - currentRight;

                if (child.getRight() > getWidth()) {
                    newLeft = 0;
                } else if (rightMargin > openWidth) {
                    newLeft = -openWidth;
                } else {
                    newLeft = left;
                }

                return newLeft;
            }

            // captureChildView bypasses tryCaptureView, so an edge drag moves swipeView without
            // setting DRAGGING or calling onDrag.
            @Override
            public void onEdgeDragStarted(int edgeFlags, int pointerId) {
                viewDragHelper.captureChildView(swipeView, pointerId);
            }

            // Snaps by the halfway point. Example: width 1080 and openWidth 200 give a threshold
            // of 100; child right 1000 gives margin 80, so it closes; child right 980 gives margin
            // 100, so it opens.
            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                int rightMargin = SwipeView.this.getWidth() - releasedChild.getRight();

                if (rightMargin < openWidth / 2) {
                    Logger.info("SwipeView", "View released to close");
                    state = State.RELEASE_TO_CLOSE;
                    viewDragHelper.settleCapturedViewAt(0, 0);
                } else {
                    Logger.info("SwipeView", "View released to open");
                    state = State.RELEASE_TO_OPEN;
                    viewDragHelper.settleCapturedViewAt(-openWidth, 0);
                }
                invalidate();
            }

            // Redraws on every step of the drag or settle.
            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                invalidate();
            }

            // The parameter is named state and hides the field, hence SwipeView.this.state.
            // Reaching idle resets the field, so each open or close is reported once.
            @Override
            public void onViewDragStateChanged(int state) {
                super.onViewDragStateChanged(state);
                // 0 is the idle drag state
                if (state == 0) {
                    if (SwipeView.this.state != State.IDLE) {
                        if (callback != null) {
                            if (SwipeView.this.state == State.RELEASE_TO_OPEN) {
                                callback.onOpen(SwipeView.this);
                            } else if (SwipeView.this.state == State.RELEASE_TO_CLOSE) {
                                callback.onClose(SwipeView.this);
                            }
                        }
                        SwipeView.this.state = State.IDLE;
                    }
                }
            }
        };

        // A sensitivity of 1.0f keeps the helper's default touch slop.
        viewDragHelper = ViewDragHelper.create(this, 1.0f, dragHelperCallback);
        // The attribute is read in pixels and truncated to int; without it the default of 0 is
        // kept.
        if (attrs != null) {
            final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SwipeView, 0, 0);
            openWidth = (int) a.getDimension(R.styleable.SwipeView_openWidth, openWidth);
            a.recycle();
        }
    }

    /**
     * Does nothing while swiping is disabled. The state is set first so that onClose fires when
     * the slide ends; invalidate starts the computeScroll loop.
     */
    public void close() {
        if (isSwipeEnabled) {
            state = State.RELEASE_TO_CLOSE;
            viewDragHelper.smoothSlideViewTo(swipeView, 0, 0);
            invalidate();
        }
    }

    /**
     * continueSettling(true) moves the child one frame; repost while it returns true. When it
     * stops, the drag state turns idle and the callback fires.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (viewDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Index 1 is the child drawn above index 0. An optional swipeView_touchStart view becomes
        // the drag handle; otherwise the whole moving child is the handle.
        swipeView = getChildAt(1);
        View touchStart = findViewById(R.id.swipeView_touchStart);
        addViewToDraggableList(touchStart != null ? touchStart : swipeView);
    }

    /**
     * Any event inside swipeView's hit rect is taken, so its children never receive it and the
     * drag helper sees the whole gesture; events elsewhere are taken only if the helper or
     * FrameLayout asks for them.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Logger.debug("SwipeView", "onInterceptTouch isSwipeEnabled: " + isSwipeEnabled);
        if (isSwipeEnabled) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // While a drag or settle is in progress, stops ancestors such as scrolling
                    // lists from taking over the gesture.
                    if (state != State.IDLE) {
                        final ViewParent parent = getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
            }

            if (isSwipeEnabled) {
                final boolean result;
                if (contains(swipeView, ev)) {
                    result = true;
                    Logger.debug("SwipeView", "onInterceptTouch? " + result);
                    return result;
                } else {
                    return viewDragHelper.shouldInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
                }
            } else {
                Logger.debug("SwipeView", "onInterceptTouch? " + super.onInterceptTouchEvent(ev));
                return super.onInterceptTouchEvent(ev);
            }

        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    /**
     * Always returns true while enabled, so later events of the gesture keep arriving; every event
     * reaches processTouchEvent, including the one that fires a click.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger.debug("SwipeView", "onTouch isSwipeEnabled: " + isSwipeEnabled);

        if (isSwipeEnabled) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchStart = System.currentTimeMillis();
            }
            // a short touch counts as a click
            if (System.currentTimeMillis() - touchStart < TOUCH_THRESHOLD && event.getAction() == MotionEvent.ACTION_UP) {
                Logger.info("SwipeView", "onClick!");
                callOnClick();
            }
            // A move more than 100 ms after ACTION_DOWN locks out parent interception. Example:
            // DOWN at t, UP at t+80 is a click; a MOVE at t+150 locks the parent.
            if (event.getAction() == MotionEvent.ACTION_MOVE && System.currentTimeMillis() - touchStart > TOUCH_THRESHOLD) {
                final ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }
            viewDragHelper.processTouchEvent(event);
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * Does nothing while swiping is disabled. RELEASE_TO_OPEN makes onOpen fire when the slide to
     * -openWidth ends.
     */
    public void open() {
        if (isSwipeEnabled) {
            state = State.RELEASE_TO_OPEN;
            viewDragHelper.smoothSlideViewTo(swipeView, -openWidth, 0);
            invalidate();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * When disabled, touches go to FrameLayout's defaults and open() and close() do nothing; the
     * child stays where it is.
     */
    public void setSwipeEnabled(boolean swipeEnabled) {
        isSwipeEnabled = swipeEnabled;
    }
}
