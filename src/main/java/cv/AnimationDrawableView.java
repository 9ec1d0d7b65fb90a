/*
 * A new background, attaching, and any visibility change all rerun one check, which starts or
 * stops the background animation. The frames therefore run only while the view is attached and
 * shown. Detaching stops the animation directly.
 */
package cv;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plays an AnimationDrawable background while the view is attached and visible.
 */
public class AnimationDrawableView extends View {

    public AnimationDrawableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        // Re-checked here so that a background set while the view is attached and shown starts at
        // once. Otherwise it would wait for the next attach or visibility change.
        updateAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) getBackground()).stop();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This callback also fires for changes to an ancestor's visibility, which isShown takes
        // into account.
        updateAnimation();
    }

    private void updateAnimation() {
        if (getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) getBackground();
            // isShown is false when this view or any ancestor is not VISIBLE.
            if (isAttachedToWindow() && isShown()) {
                animation.start();
            } else {
                animation.stop();
            }
        }
    }
}
