/*
 * Registers five weights of one font family under the keys "100" to "900", with indices 0 to 4. It
 * tells the base helper which key serves as regular, bold and italic, and reads a view's font
 * choice from its MuseoFont XML attribute.
 */
package app.picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.mirovel.android.core.view.customfont.CustomFontHelper;

import denizbank.android.R;

public class MuseoFontHelper extends CustomFontHelper {

    public MuseoFontHelper() {
        add("100", "fonts/MuseoSansCyrl_100.otf", 0);
        add("300", "fonts/MuseoSansCyrl_300.otf", 1);
        add("500", "fonts/MuseoSansCyrl_500.otf", 2);
        add("700", "fonts/MuseoSansCyrl_700.otf", 3);
        add("900", "fonts/MuseoSansCyrl_900.otf", 4);
    }

    @Override
    protected String getFontFromAttributes(AttributeSet attributeSet, Context context) {
        // The attribute is read through the theme, so it also comes from styles and not only from
        // the view's own XML.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attributeSet,
                R.styleable.MuseoFont, 0, 0);

        // the attribute holds the index of a registered font
        int value = a.getInt(0, -1);
        // The array is recycled once the int is read; a view without the attribute yields -1,
        // which goes to getFontByEnum as is.
        a.recycle();
        return getFontByEnum(value);
    }

    /**
     * Bold and bold italic both map to "700", while italic and regular share "300", because no
     * italic file is registered.
     */
    @Override
    protected String getDefaultBold() {
        return "700";
    }

    @Override
    protected String getDefaultBoldItalic() {
        return "700";
    }

    @Override
    protected String getDefaultItalic() {
        return "300";
    }

    @Override
    protected String getRegular() {
        return "300";
    }
}
