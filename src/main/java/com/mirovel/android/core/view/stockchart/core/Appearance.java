/*
 * Holds fill colours, outline settings and a font, and writes them into a Paint on demand. Each
 * apply method resets the paint first, so one Paint can serve fill, outline and text in turn
 * without a shader, path effect or colour left over. The fill becomes a vertical LinearGradient
 * only when the two fill colours differ and the span has height; otherwise it uses the primary
 * colour alone.
 */
package com.mirovel.android.core.view.stockchart.core;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;

/**
 * How a chart element is painted: a fill (a vertical gradient when the two fill colours differ),
 * an outline and a font for its texts.
 */
public class Appearance {

    public enum OutlineStyle {
        SOLID, DASH
    }

    public enum FontStyle {
        NORMAL(Typeface.NORMAL), BOLD(Typeface.BOLD), ITALIC(Typeface.ITALIC), BOLD_ITALIC(Typeface.BOLD_ITALIC);

        /**
         * A Typeface style constant, passed to Typeface.create by Font.fromFamilyName.
         */
        private final int typefaceStyle;

        FontStyle(int typefaceStyle) {
            this.typefaceStyle = typefaceStyle;
        }
    }

    private int primaryFillColor = Color.TRANSPARENT;
    private int secondaryFillColor = Color.TRANSPARENT;
    private int outlineColor = Color.GRAY;
    private float outlineWidth = 1f;
    private OutlineStyle outlineStyle = OutlineStyle.SOLID;
    private final Font font = new Font();

    /**
     * One colour fills plainly; a second one makes the fill a gradient from top to bottom.
     */
    public void setFillColors(int... colors) {
        // Requires at least one colour: an empty call throws ArrayIndexOutOfBoundsException.
        // Colours after the second are ignored.
        primaryFillColor = colors[0];
        secondaryFillColor = colors.length > 1 ? colors[1] : colors[0];
    }

    public void setPrimaryFillColor(int color) {
        primaryFillColor = color;
    }

    public void setSecondaryFillColor(int color) {
        secondaryFillColor = color;
    }

    public void setOutlineColor(int color) {
        outlineColor = color;
    }

    public int getOutlineColor() {
        return outlineColor;
    }

    public void setOutlineWidth(float width) {
        outlineWidth = width;
    }

    public float getOutlineWidth() {
        return outlineWidth;
    }

    public void setOutlineStyle(OutlineStyle style) {
        outlineStyle = style;
    }

    /**
     * Fill, outline and text all take this colour.
     */
    public void setAllColors(int color) {
        primaryFillColor = color;
        secondaryFillColor = color;
        outlineColor = color;
        font.setColor(color);
    }

    public Font getFont() {
        return font;
    }

    public boolean hasFill() {
        // True when either fill colour has some alpha; with the transparent defaults it is false.
        return Color.alpha(primaryFillColor) != 0 || Color.alpha(secondaryFillColor) != 0;
    }

    /**
     * Sets the paint up to fill the span from top to bottom.
     */
    public Paint applyFill(Paint paint, float top, float bottom) {
        // The reset clears a shader or dash effect left by an earlier use of the same paint.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // A span of zero or negative height falls back to the solid primary colour, for example
        // when top and bottom are both 100.
        if (primaryFillColor != secondaryFillColor && bottom > top) {
            paint.setShader(new LinearGradient(0, top, 0, bottom, primaryFillColor, secondaryFillColor, Shader.TileMode.CLAMP));
        } else {
            paint.setColor(primaryFillColor);
        }
        return paint;
    }

    public Paint applyOutline(Paint paint) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(outlineColor);
        paint.setStrokeWidth(outlineWidth);
        if (outlineStyle == OutlineStyle.DASH) {
            // Dash lengths scale with the width. Example: width 2 gives 8 px on and 6 px off.
            paint.setPathEffect(new DashPathEffect(new float[]{outlineWidth * 4, outlineWidth * 3}, 0));
        }
        return paint;
    }

    /**
     * Colour, size in pixels and typeface of an element's texts.
     */
    public static class Font {
        private int color = Color.DKGRAY;
        private float size = 24f;
        private Typeface typeface = Typeface.DEFAULT;

        public void setColor(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }

        public void setSize(float size) {
            this.size = size;
        }

        public float getSize() {
            return size;
        }

        public void fromFamilyName(String familyName, FontStyle style) {
            typeface = Typeface.create(familyName, style.typefaceStyle);
        }

        public Paint apply(Paint paint) {
            // Resets the paint as well, so the text is drawn without an outline's stroke or a
            // fill's shader.
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            paint.setTextSize(size);
            paint.setTypeface(typeface);
            return paint;
        }
    }
}
