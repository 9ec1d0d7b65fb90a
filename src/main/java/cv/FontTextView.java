package cv;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.mirovel.android.core.view.customfont.CustomFontHelper;

/**
 * A TextView in the application's font: the one its attributes name, or the one for its text style.
 */
public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            int style = getTypeface() != null ? getTypeface().getStyle() : Typeface.NORMAL;
            setTypeface(CustomFontHelper.getInstance().getTypeFace(context, attrs, style));
        }
    }

    /**
     * Where subclasses read their own attributes; each calls it from its constructor, once its
     * fields are initialised.
     */
    protected void readAttributes(Context context, AttributeSet attrs) {
    }
}
