/*
 * Switches a FrameLayout between its own children and three views built on first use: a centred
 * loading spinner, a centred message panel and a second spinner used as an overlay. Every state
 * change goes through show, which first makes sure the state views exist and then hides or reveals
 * the content children and the state views together. showEmpty and showError hand back the panel's
 * StateBuilder already cleared, so callers fill only the parts they want for that showing. The
 * overlay is independent of the state, except that hideProgress also leaves the loading state and
 * any state change hides it.
 */
package cv;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import core.base.common.shared.display.DimensionUnit;

/**
 * Shows its children (the content) or one of its states in their place: loading, empty or error,
 * the last two with an icon, title, message and button set through the returned StateBuilder. A
 * progress indicator can also be laid over the content while it stays visible.
 */
public class StateLayout extends FrameLayout {

    private enum State {
        CONTENT, LOADING, EMPTY, ERROR
    }

    private ProgressBar loadingView;
    private ProgressBar progressView;
    private LinearLayout messageView;
    private StateBuilder stateBuilder;
    /**
     * Starts as CONTENT, so the children stay visible until another state is shown; hideProgress
     * reads it to decide whether to return to the content.
     */
    private State state = State.CONTENT;

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        show(State.CONTENT);
    }

    public void showLoading() {
        show(State.LOADING);
    }

    public StateBuilder showEmpty() {
        show(State.EMPTY);
        // The builder is reset after the panel is shown, so parts set for an earlier empty or
        // error screen do not carry over.
        return stateBuilder.reset();
    }

    public StateBuilder showError() {
        show(State.ERROR);
        return stateBuilder.reset();
    }

    /**
     * Lays a progress indicator over what is shown now.
     */
    public void showProgress() {
        ensureStateViews();
        progressView.setVisibility(VISIBLE);
        // Moving it to the end of the child list keeps it drawn over children added after the
        // state views were built.
        progressView.bringToFront();
    }

    /**
     * Removes the progress indicator and ends a loading state, showing the content again.
     */
    public void hideProgress() {
        ensureStateViews();
        progressView.setVisibility(GONE);
        // Only the loading state is left; an empty or error panel stays on screen when the overlay
        // goes away.
        if (state == State.LOADING) {
            showContent();
        }
    }

    private void show(State state) {
        ensureStateViews();
        this.state = state;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != loadingView && child != progressView && child != messageView) {
                // INVISIBLE rather than GONE keeps the content's space in the layout, so the
                // layout's size does not change between states.
                child.setVisibility(state == State.CONTENT ? VISIBLE : INVISIBLE);
            }
        }
        loadingView.setVisibility(state == State.LOADING ? VISIBLE : GONE);
        messageView.setVisibility(state == State.EMPTY || state == State.ERROR ? VISIBLE : GONE);
        // Any state change also drops the progress overlay; call showProgress again afterwards to
        // keep it.
        progressView.setVisibility(GONE);
    }

    private void ensureStateViews() {
        // The three views are created in one go, so checking loadingView alone is enough to know
        // whether this already ran.
        if (loadingView != null) {
            return;
        }
        Context context = getContext();
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView.setVisibility(GONE);

        messageView = new LinearLayout(context);
        messageView.setOrientation(LinearLayout.VERTICAL);
        messageView.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = dp(24);
        messageView.setPadding(padding, padding, padding, padding);
        ImageView icon = new ImageView(context);
        messageView.addView(icon);
        TextView title = new TextView(context);
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, dp(12), 0, 0);
        messageView.addView(title);
        TextView message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        message.setPadding(0, dp(8), 0, 0);
        messageView.addView(message);
        Button button = new Button(context);
        messageView.addView(button, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        messageView.setVisibility(GONE);
        stateBuilder = new StateBuilder(icon, title, message, button);

        // Added last of all, so at this point it is drawn above the content and the other state
        // views.
        progressView = new ProgressBar(context);
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressView.setVisibility(GONE);
    }

    private int dp(float value) {
        return (int) DimensionUnit.DP.toPixels(getContext(), value);
    }

    /**
     * Fills the empty or error state that was just shown; a part left unset stays hidden.
     */
    public static class StateBuilder {

        private final ImageView icon;
        private final TextView title;
        private final TextView message;
        private final Button button;

        StateBuilder(ImageView icon, TextView title, TextView message, Button button) {
            this.icon = icon;
            this.title = title;
            this.message = message;
            this.button = button;
        }

        /**
         * Called by showEmpty and showError: hides every part and clears the click listener, so
         * nothing from the previous empty or error screen remains.
         */
        StateBuilder reset() {
            icon.setVisibility(GONE);
            title.setVisibility(GONE);
            message.setVisibility(GONE);
            button.setVisibility(GONE);
            button.setOnClickListener(null);
            return this;
        }

        public StateBuilder setIcon(int drawableRes) {
            icon.setImageResource(drawableRes);
            // A resource id of 0 hides the icon instead of showing an empty image.
            icon.setVisibility(drawableRes != 0 ? VISIBLE : GONE);
            return this;
        }

        public StateBuilder setTitle(CharSequence text) {
            title.setText(text);
            title.setVisibility(VISIBLE);
            return this;
        }

        public StateBuilder setMessage(CharSequence text) {
            message.setText(text);
            message.setVisibility(VISIBLE);
            return this;
        }

        public StateBuilder setButtonText(CharSequence text) {
            button.setText(text);
            button.setVisibility(VISIBLE);
            return this;
        }

        public StateBuilder setButtonClickListener(View.OnClickListener listener) {
            // This does not make the button visible; it only appears once setButtonText has been
            // called after the last reset.
            button.setOnClickListener(listener);
            return this;
        }
    }
}
