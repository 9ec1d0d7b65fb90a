/*
 * Draws group headers over a RecyclerView's list, taking each item's group key from
 * headerAdapter.getItemId2. getItemOffsets reserves space above the first item of each group
 * unless overlay is set, and onDrawOver paints one header per group found among the visible
 * children, pinning the topmost one at the list top. Header views are created, bound, measured and
 * laid out once per key in getHeaderHolder, then reused from viewHolderCache by both passes.
 * getHeaderTop lets the pinned header slide upward as the next group's header reaches it.
 */
package com.mirovel.android.deniz.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ItemAdapter;

import denizbank.android.R;

import core.base.common.shared.display.DimensionUnit;

import java.util.HashMap;
import java.util.Map;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {


    /**
     * Supplies the group key of each position through getItemId2, and creates and binds header
     * holders through onCreateViewHolder2 and onBindViewHolder2.
     */
    private ItemAdapter headerAdapter;
    // the cache for already seen headers
    private Map<Long, RecyclerView.ViewHolder> viewHolderCache;
    // whether or not the header should overlay the content
    private boolean overlay;
    private Paint paint;
    private float strokeWidth;

    /**
     * Defaults overlay to false, so each header takes its own space above the first item of its
     * group.
     */
    public StickyHeaderDecoration(Context context, ItemAdapter headerAdapter) {
        this(context, headerAdapter, false);
    }

    public StickyHeaderDecoration(Context context, ItemAdapter headerAdapter, boolean overlay) {
        new Rect();
        this.headerAdapter = headerAdapter;
        this.viewHolderCache = new HashMap<>();
        this.overlay = overlay;

        DimensionUnit.DP.toPixels(context, 10);
        // Converts one dp to pixels for the stroke width given to paint.
        strokeWidth = DimensionUnit.DP.toPixelsFloat(context, 1);
        paint = new Paint();
        paint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.white_two));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        DimensionUnit.DP.toPixelsFloat(context, 5);
    }

    /**
     * Returns the header holder for the group key of the item at position, building it on first
     * use. The cache is keyed by group key, so the header is bound only with the first position
     * seen for that key. Later positions in the same group reuse that bound view unchanged.
     */
    private RecyclerView.ViewHolder getHeaderHolder(RecyclerView parent, int position) {
        long key = headerAdapter.getItemId2(position);
        if (viewHolderCache.containsKey(key)) {
            return viewHolderCache.get(key);
        }
        RecyclerView.ViewHolder holder = headerAdapter.onCreateViewHolder2(parent);
        View header = holder.itemView;
        headerAdapter.onBindViewHolder2(holder, position);
        // measure
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        // Width is fixed to the list's measured width. Height is UNSPECIFIED, so the header can
        // take whatever height its content needs.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredHeight(), View.MeasureSpec.UNSPECIFIED);
        // getChildMeasureSpec subtracts the list's horizontal padding and applies the header's
        // layout params. For example, a MATCH_PARENT header in a 1080px list with 16px padding on
        // each side is measured at exactly 1048px.
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(),
                header.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(),
                header.getLayoutParams().height);
        header.measure(childWidth, childHeight);
        // Lays the header out at the origin so it gets a real width and height, because
        // getHeaderHeight and getHeaderTop read getHeight, which stays 0 until layout. Its place
        // on screen comes later from the canvas translation in onDrawOver.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        viewHolderCache.put(key, holder);
        return holder;
    }

    /**
     * In overlay mode the header takes no space, so offsets are 0 and header tops line up with
     * item tops.
     */
    private int getHeaderHeight(View header) {
        return overlay ? 0 : header.getHeight();
    }

    /**
     * Calculates the header's top.
     * Also uses a trick to make the header "stick" to the next header.
     *
     * @return the top of the current header, in pixels
     */
    private int getHeaderTop(RecyclerView parent, View child, View header, int adapterPos, int layoutPos) {
        int headerHeight = getHeaderHeight(header);
        // By default the header sits directly above its item, e.g. a child at y=300 with a 60px
        // header gives top 240.
        int top = ((int) child.getY()) - headerHeight;
        // Only the first visible child carries the pinned header; headers of later groups just
        // follow their items.
        if (layoutPos == 0) {
            final int count = parent.getChildCount();
            final long currentId = headerAdapter.getItemId2(adapterPos);
            // find next view with header and compute the offscreen push if needed
            for (int i = 1; i < count; i++) {
                int adapterPosHere = parent.getChildAdapterPosition(parent.getChildAt(i));
                // Children without an adapter position are skipped, as they can't be matched to a
                // group key.
                if (adapterPosHere == RecyclerView.NO_POSITION)
                    continue;
                if (headerAdapter.getItemId2(adapterPosHere) != currentId) {
                    // This is the gap between the next group's item and the bottom of its header
                    // stacked on the pinned one. E.g. the next child at y=100 with both headers
                    // 60px gives 100-120=-20, so the pinned header is drawn at -20, pushed up by
                    // the incoming header.
                    int bottomMargin = (int) parent.getChildAt(i).getY() - (headerHeight + getHeaderHolder(parent, adapterPosHere).itemView.getHeight());
                    if (bottomMargin < 0) {
                        return bottomMargin;
                    } else {
                        // Only the first child of a different group matters; if it is far enough
                        // below, the search stops.
                        break;
                    }
                }

            }
            // Clamps the pinned header so it never goes above the list top while its item is
            // partly scrolled off.
            top = Math.max(0, top);
        }
        return top;
    }

    /**
     * An item whose group key is NO_ID gets neither a header nor an offset.
     */
    private boolean hasHeader(int position) {
        return headerAdapter.getItemId2(position) != RecyclerView.NO_ID;
    }

    /**
     * Position 0 always starts a group; any other position starts one where its key differs from
     * the key of the position before it.
     */
    private boolean isFirstInGroup(int pos) {
        if (pos == 0) {
            return true;
        } else {
            long prevGroupId = headerAdapter.getItemId2(pos - 1);
            long groupId = headerAdapter.getItemId2(pos);
            return prevGroupId != groupId;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // Space is reserved only above the first item of a group that has a header, giving
        // onDrawOver room to draw it.
        if (pos != RecyclerView.NO_POSITION && hasHeader(pos) && isFirstInGroup(pos)) {
            RecyclerView.ViewHolder header = getHeaderHolder(parent, pos);
            int headerHeight = getHeaderHeight(header.itemView);
            outRect.set(0, headerHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        final int count = parent.getChildCount();
        // Starts at -1, which equals RecyclerView.NO_ID; hasHeader skips items with that key, so
        // the first child that has a header always draws.
        long prevGroupId = -1;
        for (int layoutPos = 0; layoutPos < count; layoutPos++) {
            final View child = parent.getChildAt(layoutPos);
            int adapterPos = parent.getChildAdapterPosition(child);
            if (adapterPos != RecyclerView.NO_POSITION && hasHeader(adapterPos)) {
                long groupId = headerAdapter.getItemId2(adapterPos);
                // Children are visited in layout order, so only the first visible child of each
                // group draws its header, and later children with the same key are skipped.
                if (groupId != prevGroupId) {
                    prevGroupId = groupId;
                    RecyclerView.ViewHolder header = getHeaderHolder(parent, adapterPos);
                    // save and restore keep this header's translation from carrying over to the
                    // next header.
                    canvas.save();
                    final int left = child.getLeft();
                    final int top = getHeaderTop(parent, child, header.itemView, adapterPos, layoutPos);
                    canvas.translate(left, top);
                    header.itemView.setTranslationX(left);
                    header.itemView.setTranslationY(top);
                    header.itemView.draw(canvas);
                    canvas.restore();
                }
            }
        }


    }
}
