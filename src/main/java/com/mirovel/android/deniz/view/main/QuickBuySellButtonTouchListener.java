/*
 * Makes the floating quick buy/sell button draggable inside its container and remembers where it
 * was left. updateVisibility is the entry point: showing the button posts initPosition, which
 * computes the drag limits from the laid-out sizes, places the button at the saved or default spot
 * and only then attaches this listener; hiding saves the position first. onTouch moves the button
 * through moveTo, which clamps to those limits, and treats a release with little movement as a
 * click. Position and the enabled flag live in the trade options from the order service, with -1
 * marking an unsaved coordinate.
 */
package com.mirovel.android.deniz.view.main;

import android.app.Activity;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import mirovel.core.MirovelCore;
import core.base.common.shared.display.DimensionUnit;
import shared.app.android.core.log.Logger;
import app.news.home.TradeOptions;
import app.news.home.TradeOptionsSettings;

public class QuickBuySellButtonTouchListener implements View.OnTouchListener {

    private Activity activity;
    private ViewGroup container;
    /**
     * Source of the enabled flag and the saved coordinates; savePosition replaces it with a
     * freshly fetched instance before writing.
     */
    private TradeOptions positionStore;
    private ImageButton button;
    private View.OnClickListener clickListener;

    /**
     * Offset from the finger's raw screen position to the button's origin, fixed at ACTION_DOWN so
     * the button keeps the same grip point while dragged.
     */
    private float touchOffsetX;
    private float touchOffsetY;
    /**
     * Button position at ACTION_DOWN, compared with its position at ACTION_UP to tell a tap from a
     * drag.
     */
    private float downX;
    private float downY;
    private float moveDistance;
    private int clickSlop;

    /**
     * Limits stay at zero until initPosition runs, so any moveTo before that would pin the button
     * to 0,0.
     */
    private int limitLeft;
    private int limitRight;
    private int limitTop;
    private int limitBottom;

    public QuickBuySellButtonTouchListener(Activity activity, ViewGroup container, ImageButton button, View.OnClickListener clickListener) {
        this.activity = activity;
        this.button = button;
        positionStore = ((TradeOptionsSettings) MirovelCore.getOrderService()).getTradeOptions();
        this.clickListener = clickListener;
        // Click threshold in raw pixels, not dp, measured as the sum of horizontal and vertical
        // movement.
        clickSlop = 10;

        this.container = container;
    }

    private void initPosition() {
        limitLeft = 0;
        // Keeps the whole button inside the container, e.g. container 1080 wide and button 160
        // gives 920; if the button is wider, the limit goes negative and moveTo settles on 0.
        limitRight = container.getWidth() - button.getWidth();
        limitTop = 0;
        limitBottom = container.getHeight() - button.getHeight();

        Logger.debug("QuickBuySellButtonTouchProcessor", "LimitLeft: " + limitLeft + " - LimitRight: " + limitRight + " - LimitTop: " + limitTop + " - LimitBottom: " + limitBottom);

        // -1 means no position has been saved yet
        if (positionStore.getQuickBuySellX() != -1.0F && positionStore.getQuickBuySellY() != -1.0F) {
            moveTo(positionStore.getQuickBuySellX(), positionStore.getQuickBuySellY());
        } else {
            // Default spot is the bottom-right corner lifted by 48dp; moveTo clamps it if that
            // lands above the top.
            moveTo(limitRight, limitBottom - DimensionUnit.DP.toPx(activity, 48));
        }

        // Attached only after the limits are set, so no drag is handled against unset limits.
        button.setOnTouchListener(this);
    }

    /**
     * Clamps each axis on its own, e.g. x -20 becomes 0 and x 1000 with limitRight 920 becomes
     * 920, then sets the translation-independent x and y of the button.
     */
    private void moveTo(float x, float y) {
        if (x < limitLeft) {
            x = limitLeft;
        } else if (x > limitRight) {
            x = limitRight;
        }

        if (y < limitTop) {
            y = limitTop;
        } else if (y > limitBottom) {
            y = limitBottom;
        }

        Logger.debug("QuickBuySellButtonTouchProcessor", "AfterMove: x: " + x + " - y: " + y);

        button.setX(x);
        button.setY(y);
    }

    public void updateVisibility() {

        if (positionStore.isQuickBuySellEnabled()) {
            button.setVisibility(View.VISIBLE);
            // Deferred to a later turn of the looper because getWidth and getHeight read 0 until
            // the newly visible button has been laid out.
            new Handler().post(() -> initPosition());
        } else {
            // Must run before GONE, since savePosition writes nothing unless the button is
            // visible.
            savePosition();
            button.setVisibility(View.GONE);
        }

    }

    public void savePosition() {
        if (button.getVisibility() == View.VISIBLE) {
            positionStore = ((TradeOptionsSettings) MirovelCore.getOrderService()).getTradeOptions();
            positionStore.setQuickBuySellX(button.getX());
            positionStore.setQuickBuySellY(button.getY());
            ((TradeOptionsSettings) MirovelCore.getOrderService()).persistTradeOptions();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Example: button x 100, finger rawX 130 gives offset -30; a move to rawX 180 then
                // puts the button at 150.
                touchOffsetX = v.getX() - event.getRawX();
                touchOffsetY = v.getY() - event.getRawY();
                downX = v.getX();
                downY = v.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX() + touchOffsetX;
                float y = event.getRawY() + touchOffsetY;

                Logger.debug("QuickBuySellButtonTouchProcessor", "BeforeMove: x: " + x + " - y: " + y);
                moveTo(x, y);
                break;

            case MotionEvent.ACTION_UP:
                // a release close to where the press started counts as a click
                moveDistance = Math.abs(downX - v.getX()) + Math.abs(downY - v.getY());
                // Example: a press that ends 4 px right and 5 px down gives 9, a click; 6 and 5
                // gives 11, a drag with no click.
                if (moveDistance < clickSlop)
                    if (clickListener != null && !button.isPressed()) {
                        button.setPressed(true);
                        clickListener.onClick(v);
                    }

                break;

            case MotionEvent.ACTION_CANCEL:
                // The only place here that clears the pressed state set on ACTION_UP.
                button.setPressed(false);
                break;


            default:
                // Other actions are not consumed; the handled ones return true so the button keeps
                // receiving the rest of the gesture.
                return false;
        }

        return true;
    }
}
