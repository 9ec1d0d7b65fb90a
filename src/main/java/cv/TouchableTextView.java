/*
 * Text view that forwards drawable state changes to ViewUtilities.changeViewState only while
 * touchable, which is off by default. The isTouchable attribute, setTouchable or setting a click
 * listener turns it on. The isStrikeThru attribute adds the strike-through paint flag, and each
 * setText also becomes the content description.
 */
package cv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mirovel.android.core.view.R;
import com.mirovel.android.core.view.ViewUtilities;

/**
 * TouchableTextView has attribute named <code>isTouchable</code>. If this is set <code>false</code>, the drawable state of the view
 * is not passed to {@link ViewUtilities#changeViewState}. Setting a click listener makes the view touchable.
 * <p>
 * The attribute <code>isStrikeThru</code> draws the text struck through.
 */
public class TouchableTextView extends TextView {

    private boolean touchable = false;
    private boolean strikeThru = false;

    public TouchableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public TouchableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    /**
     * Each styled-attribute array is recycled before the next is obtained; missing attributes keep
     * the field defaults.
     */
    protected void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.Touchable, 0, 0);
            touchable = a.getBoolean(R.styleable.Touchable_isTouchable, this.touchable);
            a.recycle();

            a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.StrikeThru, 0, 0);
            strikeThru = a.getBoolean(R.styleable.StrikeThru_isStrikeThru, strikeThru);
            a.recycle();

            if (strikeThru) {
                // ORing keeps the existing paint flags.
                setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (touchable)
            ViewUtilities.changeViewState(this, getDrawableState());
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
        // Any listener, even null, turns touch feedback on.
        touchable = true;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Keeps the description read by accessibility services matching the shown text.
        setContentDescription(text);
    }

    /**
     * Overrides any earlier setting, including one made by setOnClickListener.
     */
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

}
