package cv;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.mirovel.android.core.view.customfont.CustomFontHelper;

/**
 * An EditText in the application's font: the one its attributes name, or the one for its text style.
 */
public class FontEditText extends AppCompatEditText {

    public FontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            int style = getTypeface() != null ? getTypeface().getStyle() : Typeface.NORMAL;
            setTypeface(CustomFontHelper.getInstance().getTypeFace(context, attrs, style));
        }
    }
}
