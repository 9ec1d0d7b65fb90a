package denizbank.android;

/**
 * Attribute sets that custom views read by index (declared in res/values/attrs.xml).
 */
public final class StyleableIds {

    /** Font weight index read by MuseoFontHelper. */
    public static final int[] colorAttrs = R.styleable.MuseoFont;

    /** SelectableTab: tab count, selected position, then the left, 2nd/4th, middle-left, middle-right and right texts. */
    public static final int[] customAttrs = R.styleable.SelectableTab;

    /** CheckableTextView label (android:text). */
    public static final int[] themeAttrs = R.styleable.CheckableTextView;

    private StyleableIds() {
    }
}
