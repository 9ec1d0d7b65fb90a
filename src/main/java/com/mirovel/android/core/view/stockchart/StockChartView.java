/*
 * Draws a list of Areas stacked vertically. Each onDraw clears the view, lays the areas out,
 * refits their ranges, then draws each area and the crosshair over all of them. Touch input goes
 * either to sticker placement or to zooming, panning and crosshair movement. The pinch detector
 * zooms the first area's bottom range around the focus. lastFocusX holds the previous x used for
 * panning and is NaN when no pan is in progress.
 */
package com.mirovel.android.core.view.stockchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.mirovel.android.core.view.stockchart.core.Area;
import com.mirovel.android.core.view.stockchart.core.Axis;
import com.mirovel.android.core.view.stockchart.core.AxisRange;
import com.mirovel.android.core.view.stockchart.core.Crosshair;
import com.mirovel.android.core.view.stockchart.stickers.AbstractSticker;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * A stock chart of areas stacked from top to bottom. Areas with a fixed height take their share
 * of the view; the others share the rest. Touching moves the crosshair (or, when it is hidden,
 * moves the bottom range); two fingers zoom and move the bottom range. A sticker handed to
 * letTheUserGlueSticker is placed by the next touch: down sets its first point, the drag its
 * second.
 */
public class StockChartView extends View {

    private final List<Area> areas = new ArrayList<>();
    /**
     * One range per side; a later call for the same side replaces the earlier one.
     */
    private final Map<Axis.Side, AxisRange> globalRanges = new EnumMap<>(Axis.Side.class);
    private final Crosshair crosshair = new Crosshair();
    private final Paint paint = new Paint();
    private final ScaleGestureDetector scaleDetector;
    private int clearColor = Color.TRANSPARENT;
    private Area stickerArea;
    private AbstractSticker pendingSticker;
    private boolean placingSticker;
    /**
     * NaN means there is no previous x to pan from, so the next event only records a position.
     */
    private float lastFocusX = Float.NaN;

    public StockChartView(Context context) {
        this(context, null);
    }

    public StockChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale factor compares the span with the previous event; zoom passes its
                // inverse to the range.
                zoom(detector.getScaleFactor(), detector.getFocusX());
                return true;
            }
        });
    }

    public Area addArea() {
        Area area = new Area(this);
        areas.add(area);
        return area;
    }

    public void setClearColor(int clearColor) {
        this.clearColor = clearColor;
    }

    public int getClearColor() {
        return clearColor;
    }

    public Crosshair getCrosshair() {
        return crosshair;
    }

    /**
     * Every area's axis on that side shares this range, so they move and zoom together.
     */
    public void enableGlobalAxisRange(Axis.Side side, AxisRange range) {
        globalRanges.put(side, range);
    }

    public AxisRange getGlobalAxisRange(Axis.Side side) {
        return globalRanges.get(side);
    }

    /**
     * The next touch on the area places the sticker there.
     */
    public void letTheUserGlueSticker(Area area, AbstractSticker sticker) {
        stickerArea = area;
        pendingSticker = sticker;
    }

    /**
     * Lays the areas out in the view's size and fits their ranges to the data.
     */
    public void layoutAreas() {
        // Example: at height 1000, one area at 30 percent takes 300 px and two auto areas take
        // (1000 - 300) / 2 = 350 px each, stacked in list order. If fixed shares exceed the
        // height, auto areas get 0 and the stack runs past the bottom.
        float height = getHeight();
        float fixed = 0;
        int autoCount = 0;
        for (Area area : areas) {
            if (area.isAutoHeight()) {
                autoCount++;
            } else {
                fixed += share(area) * height;
            }
        }
        float autoHeight = autoCount == 0 ? 0 : Math.max(0, height - fixed) / autoCount;
        float top = 0;
        for (Area area : areas) {
            float areaHeight = area.isAutoHeight() ? autoHeight : share(area) * height;
            area.layout(0, top, getWidth(), top + areaHeight);
            top += areaHeight;
        }
        for (Area area : areas) {
            area.updateRanges();
        }
    }

    private static float share(Area area) {
        float value = area.getHeightInPercents();
        // Values above 1 are read as percents: 30 becomes 0.3, while 0.3 stays 0.3 and exactly 1
        // means the whole height.
        return value > 1 ? value / 100 : value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(clearColor);
        // The layout is redone on each draw, so size and data changes show without a separate
        // layout call.
        layoutAreas();
        for (Area area : areas) {
            area.draw(canvas, paint);
        }
        crosshair.draw(canvas, areas, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            // Keeps a scrolling parent from taking over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (pendingSticker != null) {
            // While a sticker is pending, zooming, panning and the crosshair are bypassed.
            return glueSticker(event);
        }
        scaleDetector.onTouchEvent(event);
        // The area is chosen by y alone; y outside every area gives null and no pan.
        Area area = areaAt(event.getY());
        int action = event.getActionMasked();
        if (event.getPointerCount() > 1) {
            // The midpoint of the first two pointers drives panning. Example: both fingers moving
            // 20 px right gives move(-20 px). POINTER_DOWN is skipped because the midpoint jumps
            // when a finger lands, and POINTER_UP resets to NaN so the remaining finger does not
            // jump the range.
            float focus = (event.getX(0) + event.getX(1)) / 2;
            if (!Float.isNaN(lastFocusX) && area != null && action != MotionEvent.ACTION_POINTER_DOWN) {
                move(area, lastFocusX - focus);
            }
            lastFocusX = action == MotionEvent.ACTION_POINTER_UP ? Float.NaN : focus;
        } else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // With the crosshair visible, one finger moves it and never pans, because lastFocusX
            // stays NaN.
            if (area != null && crosshair.isVisible()) {
                crosshair.moveTo(area, event.getX(), event.getY());
            } else if (area != null && !Float.isNaN(lastFocusX)) {
                move(area, lastFocusX - event.getX());
            }
            lastFocusX = crosshair.isVisible() ? Float.NaN : event.getX();
        } else {
            // UP, CANCEL and other actions end any pan.
            lastFocusX = Float.NaN;
        }
        invalidate();
        return true;
    }

    private boolean glueSticker(MotionEvent event) {
        // A sticker whose area is missing or was removed is dropped, and the touch is consumed.
        if (stickerArea == null || !areas.contains(stickerArea)) {
            pendingSticker = null;
            return true;
        }
        Axis axis = stickerArea.getAxis(pendingSticker.getVerticalAxis());
        double x = stickerArea.toValueX(event.getX());
        double y = stickerArea.toValueY(event.getY(), axis);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down outside the plot is ignored and the sticker stays pending for the next
                // touch.
                if (!stickerArea.getPlot().getBounds().contains(event.getX(), event.getY())) {
                    return true;
                }
                pendingSticker.setFirstPoint(x, y);
                // Both points start equal and the sticker joins the area at once, so it is drawn
                // while it is dragged.
                pendingSticker.setSecondPoint(x, y);
                stickerArea.getStickers().add(pendingSticker);
                placingSticker = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (placingSticker) {
                    pendingSticker.setSecondPoint(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Placement ends only after a down inside the plot; afterwards touches work
                // normally again.
                if (placingSticker) {
                    pendingSticker.setSecondPoint(x, y);
                    pendingSticker = null;
                    placingSticker = false;
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private Area areaAt(float y) {
        for (Area area : areas) {
            if (y >= area.getBounds().top && y <= area.getBounds().bottom) {
                return area;
            }
        }
        return null;
    }

    private void move(Area area, float pixels) {
        // Converts pixels to axis units. Example: 40 px at a unit width of 8 moves the range by 5.
        area.getBottomAxis().getAxisRange().move(pixels / area.getUnitWidth());
    }

    private void zoom(float scale, float focusX) {
        // Always the first area's bottom range, wherever the fingers are; a scale of 0 or below is
        // ignored.
        Area area = areas.isEmpty() ? null : areas.get(0);
        if (area != null && scale > 0) {
            area.getBottomAxis().getAxisRange().zoom(1 / scale, area.toValueX(focusX));
            invalidate();
        }
    }
}
