package cv;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.mirovel.android.core.view.R;
import com.mirovel.android.core.view.ViewUtilities;

/**
 * TouchableFontTextView has an attribute named <code>isTouchable</code>. If this is set <code>false</code>, the drawable state of the view
 * is not passed to {@link ViewUtilities#changeViewState}.
 */
public class TouchableFontTextView extends FontTextView {

    private boolean touchable = true;

    public TouchableFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    @Override
    protected void readAttributes(Context context, AttributeSet attrs) {
        // Without attributes the field keeps its default, so the view stays touchable.
        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.Touchable, 0, 0);
            // An absent attribute falls back to true, matching the field default.
            touchable = a.getBoolean(R.styleable.Touchable_isTouchable, true);
            a.recycle();
        }
    }

    /**
     * Forwarding happens only after the superclass has refreshed the drawable state, so
     * getDrawableState returns the new state.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (touchable)
            ViewUtilities.changeViewState(this, getDrawableState());
    }
}
