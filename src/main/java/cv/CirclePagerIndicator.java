/*
 * setViewPager records the pager's current page and subscribes to page selection and adapter
 * changes. Each listener only stores state and invalidates. onDraw then lays the dots out again
 * from the view's size on every redraw. The adapter's data observer is registered only if the
 * pager already has an adapter when setViewPager runs.
 */
package cv;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * One dot per page of a ViewPager, the current page's dot filled and the others faded.
 */
public class CirclePagerIndicator extends View {

    private static final int FADED_ALPHA = 80;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int color;
    private ViewPager viewPager;
    private int current;

    public CirclePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The dot colour comes from the theme's foreground colour, or grey when the theme doesn't
        // resolve it.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorForeground});
        color = a.getColor(0, Color.GRAY);
        a.recycle();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Seeded here so the right dot is filled before the first page change.
        current = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    invalidate();
                }
            });
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no pager, no adapter or zero pages, nothing is drawn.
        int count = viewPager != null && viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
        if (count == 0) {
            return;
        }
        // The dot size follows the content height. For example, a height of 20 px with no padding
        // gives a radius of 10 and centres 40 px apart.
        float radius = (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float step = radius * 4;
        // This is the first dot's centre, placed so the row is centred. With width 200, 3 dots and
        // a step of 40, it is (200 - 80) / 2 = 60, then 100 and 140.
        float x = (getWidth() - step * (count - 1)) / 2f;
        float y = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            // The colour is set again on each pass because setAlpha changes the paint's colour.
            // Without this, the faded alpha would carry over to the next dot.
            paint.setColor(color);
            paint.setAlpha(i == current ? 255 : FADED_ALPHA);
            canvas.drawCircle(x + i * step, y, radius, paint);
        }
    }
}
