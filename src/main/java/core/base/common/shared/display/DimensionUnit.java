package core.base.common.shared.display;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts density-independent (DP) and scale-independent (SP) sizes to pixels for the
 * context's display.
 */
public enum DimensionUnit {
    DP(TypedValue.COMPLEX_UNIT_DIP),
    SP(TypedValue.COMPLEX_UNIT_SP);

    private final int unit;

    DimensionUnit(int unit) {
        this.unit = unit;
    }

    public float toPixels(Context context, float value) {
        return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }

    public float toPixelsFloat(Context context, float value) {
        return toPixels(context, value);
    }

    public float toPixel(Context context, float value) {
        return toPixels(context, value);
    }

    public float convertToPixels(Context context, float value) {
        return toPixels(context, value);
    }

    /** Rounded to whole pixels. */
    public int toPx(Context context, float value) {
        return Math.round(toPixels(context, value));
    }

    /** Whole pixels for a size: rounded, and at least one pixel for any size that is not zero. */
    public int toPixelSize(Context context, float value) {
        float pixels = toPixels(context, value);
        int size = Math.round(pixels);
        if (size != 0 || pixels == 0) {
            return size;
        }
        return pixels > 0 ? 1 : -1;
    }
}
