package com.mirovel.android.core.view.customfont;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the application's fonts from assets by name. A subclass registers its fonts with add(...)
 * and says which ones stand for regular, bold and italic text; the helper constructed last is the
 * one getInstance() returns. A name that is not registered, or a file that cannot be read, falls
 * back to the regular font and then to the system font.
 */
public class CustomFontHelper {

    private static CustomFontHelper instance;

    private final Map<String, String> paths = new HashMap<>();
    private final Map<Integer, String> namesByIndex = new HashMap<>();
    private final Map<String, Typeface> typefaces = new HashMap<>();

    protected CustomFontHelper() {
        instance = this;
    }

    public static CustomFontHelper getInstance() {
        if (instance == null) {
            instance = new CustomFontHelper();
        }
        return instance;
    }

    /**
     * Registers the font file assetPath under name; index is the value layout attributes use for it.
     */
    protected void add(String name, String assetPath, int index) {
        paths.put(name, assetPath);
        namesByIndex.put(index, name);
    }

    protected String getFontByEnum(int index) {
        return namesByIndex.get(index);
    }

    public Typeface getTypeFace(Context context, String name) {
        Typeface typeface = load(context, name);
        if (typeface == null) {
            typeface = load(context, getRegular());
        }
        return typeface != null ? typeface : Typeface.DEFAULT;
    }

    /**
     * The font a view's attributes name, or else the one registered for its text style.
     */
    public Typeface getTypeFace(Context context, AttributeSet attrs, int style) {
        String name = attrs != null ? getFontFromAttributes(attrs, context) : null;
        if (name == null) {
            if (style == Typeface.BOLD_ITALIC) {
                name = getDefaultBoldItalic();
            } else if (style == Typeface.BOLD) {
                name = getDefaultBold();
            } else if (style == Typeface.ITALIC) {
                name = getDefaultItalic();
            } else {
                name = getRegular();
            }
        }
        return getTypeFace(context, name);
    }

    /**
     * The font name a view's attributes ask for; none unless a subclass reads its attribute.
     */
    protected String getFontFromAttributes(AttributeSet attributeSet, Context context) {
        return null;
    }

    protected String getDefaultBold() {
        return getRegular();
    }

    protected String getDefaultBoldItalic() {
        return getDefaultBold();
    }

    protected String getDefaultItalic() {
        return getRegular();
    }

    /**
     * The font of plain text; none unless a subclass registers one.
     */
    protected String getRegular() {
        return null;
    }

    private Typeface load(Context context, String name) {
        if (name == null || !paths.containsKey(name)) {
            return null;
        }
        if (!typefaces.containsKey(name)) {
            try {
                typefaces.put(name, Typeface.createFromAsset(context.getAssets(), paths.get(name)));
            } catch (RuntimeException e) {
                Log.w("CustomFontHelper", "Font " + paths.get(name) + " cannot be read", e);
                typefaces.put(name, null);
            }
        }
        return typefaces.get(name);
    }
}
