/*
 * Feeds a RecyclerView with economic calendar entries, one row per CalendarEntity, and supplies
 * sticky day headers through the ItemAdapter methods. setEntities replaces the list. Each row
 * shows the event, country flag, importance stars and its actual, forecast and previous values,
 * and can slide left by 110 dp. The slide state lives in expandedStates keyed by adapter position,
 * so a recycled view restores the right offset when bound. Row taps, the more icon, the add
 * control and the info icon report to the Callback set with setListener.
 */
package com.mirovel.android.deniz.view.calendar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity;
import com.mirovel.android.core.modulesportal.calendar.model.Importance;
import com.mirovel.android.deniz.util.view.CountryFlags;
import com.mirovel.android.deniz.view.base.ThemeAttributeResolver;

import app.ui.adapter.ItemAdapter;

import denizbank.android.R;

import app.util.date.DateFormatter;
import core.base.common.shared.display.DimensionUnit;

import java.util.ArrayList;
import java.util.List;

public class CalendarListAdapter extends RecyclerView.Adapter<CalendarListAdapter.ViewHolder> implements ItemAdapter<CalendarListAdapter
        .CalendarHeaderViewHolder> {

    /**
     * Maps adapter position to whether that row is slid open; a position never stored reads as
     * false.
     */
    private SparseBooleanArray expandedStates = new SparseBooleanArray();
    private Context context;
    private List<CalendarEntity> entities;
    /**
     * Set by setListener; the info icon click skips the call while it is null.
     */
    private CalendarListRecyclerView.Callback listener;
    private ThemeAttributeResolver iconResolver;

    public CalendarListAdapter(Context context) {
        this.context = context;
        this.entities = new ArrayList<>();

        // Resolves theme attributes to drawables for the four importance levels plus the arrow and
        // info icons.
        ThemeAttributeResolver.Builder builder = new ThemeAttributeResolver.Builder();
        builder.addAttribute(R.attr.iconCalendarZeroStar, R.drawable.icon_dt_calendar_zero_star);
        builder.addAttribute(R.attr.iconCalendarOneStar, R.drawable.icon_dt_calendar_one_star);
        builder.addAttribute(R.attr.iconCalendarTwoStar, R.drawable.icon_dt_calendar_two_star);
        builder.addAttribute(R.attr.iconCalendarThreeStar, R.drawable.icon_dt_calendar_three_star);
        builder.addAttribute(R.attr.iconCalendarArrow, R.drawable.icon_arrow_blue);
        builder.addAttribute(R.attr.iconCalendarInfo, R.drawable.icon_dt_calendar_info);
        iconResolver = builder.build(context);
    }

    @Override
    public CalendarListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return new CalendarListAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_calendar_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(CalendarListAdapter.ViewHolder viewHolder, int position) {
        // Every list row is bound as clickable.
        viewHolder.bind(entities.get(position), true);
        // The content description carries the position as text, for example "3" for the fourth
        // row.
        viewHolder.itemView.setContentDescription(Integer.toString(position));
    }

    public void setListener(CalendarListRecyclerView.Callback listener) {
        this.listener = listener;
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list do not show. Slide
     * states are cleared because their positions belong to the old list.
     */
    public void setEntities(List<CalendarEntity> entities) {
        this.entities.clear();
        this.entities.addAll(entities);
        expandedStates.clear();
    }

    @Override
    public void onBindViewHolder2(CalendarListAdapter.CalendarHeaderViewHolder holder, int stickyPosition) {
        // The header text comes from the entity at the given position.
        holder.bind(entities.get(stickyPosition));
    }

    @Override
    public CalendarHeaderViewHolder onCreateViewHolder2(ViewGroup parent) {
        return new CalendarHeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.row_calendar_list_header, parent, false));
    }

    // header id: rows of the same day share one header
    @Override
    public long getItemId2(int position) {
        return entities.get(position).getDate().getDayIndex().intValue();
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public long getItemId(int position) {
        // Derived from the event text's hash, so the same event keeps its id across setEntities
        // calls.
        return entities.get(position).getEvent().hashCode();
    }

    /**
     * Same mapping as the detail screen: NONE through HIGH give zero through three stars, and
     * anything else returns 0, leaving the image view without a picture.
     */
    private int getImportanceIcon(Importance importance) {
        switch (importance) {
            case NONE:
                return iconResolver.resolveAttribute(R.attr.iconCalendarZeroStar);
            case LOW:
                return iconResolver.resolveAttribute(R.attr.iconCalendarOneStar);
            case MEDIUM:
                return iconResolver.resolveAttribute(R.attr.iconCalendarTwoStar);
            case HIGH:
                return iconResolver.resolveAttribute(R.attr.iconCalendarThreeStar);
            default:
                return 0;
        }
    }

    /**
     * Holds one row; entity is the last bound entry and is what every click handler reports.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rowCalendarList_imageView_flag)
        ImageView imageView_flag;
        @BindView(R.id.rowCalendarList_imageView_importance)
        ImageView imageView_importance;
        @BindView(R.id.rowCalendarList_imageView_forward)
        ImageView imageView_forward;
        @BindView(R.id.rowCalendarList_imageView_more)
        ImageView imageView_more;

        @BindView(R.id.rowCalendarList_textView_titlePeriod)
        TextView textView_titlePeriod;
        @BindView(R.id.rowCalendarList_textView_locationAndDate)
        TextView textView_locationAndDate;
        @BindView(R.id.rowCalendarList_textView_actualForecastPrevious)
        TextView textView_actualForecastPrevious;

        @BindView(R.id.rowCalendarList_linearLayout_content)
        View view_content;

        private CalendarEntity entity;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * clickable decides which of the arrow and more icons shows, and whether a tap on the
         * content opens the child list.
         */
        public void bind(CalendarEntity entity, boolean clickable) {
            this.entity = entity;

            // With info, the date line gets a leading tappable icon, and LinkMovementMethod lets
            // the text view pass taps to that span; without info, plain text is set.
            if (entity.hasInfo()) {
                textView_locationAndDate.setText(buildInfoSpan(this.entity));
                textView_locationAndDate.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                textView_locationAndDate.setText(this.entity.getCountryName() + " - " + this.entity.getDate().format("DD.MM.YYYY, hh:mm"));
            }

            textView_titlePeriod.setText(String.format(context.getString(R.string._____), entity.getEvent(), entity.getPeriodName()));
            imageView_flag.setImageResource(CountryFlags.getFlagResource(entity.getCountry().getCode()));
            imageView_importance.setImageResource(getImportanceIcon(entity.getImportance()));
            // Empty values become "-". For example, actual "", forecast "2.1%" and previous "1.9%"
            // fill the template with "-", "2.1%" and "1.9%".
            textView_actualForecastPrevious.setText(String.format(context.getString(R.string.Gerceklesen____Bekleyen____Onceki___),
                    entity.getActual().isEmpty() ? "-" : entity.getActual(), entity.getForecast().isEmpty() ? "-" : entity.getForecast(),
                    entity.getPrevious().isEmpty() ? "-" : entity.getPrevious()));

            this.clickable = clickable;
            // A clickable entry with children shows the forward arrow; one without children, or
            // any non-clickable entry, shows the more icon. INVISIBLE keeps the hidden icon's
            // space, so the row layout does not shift.
            if (clickable) {
                if (!entity.getChildList().isEmpty()) {
                    imageView_forward.setVisibility(View.VISIBLE);
                    imageView_more.setVisibility(View.INVISIBLE);
                } else {
                    imageView_forward.setVisibility(View.INVISIBLE);
                    imageView_more.setVisibility(View.VISIBLE);
                }
            } else {
                imageView_forward.setVisibility(View.INVISIBLE);
                imageView_more.setVisibility(View.VISIBLE);
            }

            // restore the slid-open state of a recycled row
            if (expandedStates.get(getAdapterPosition())) {
                view_content.setTranslationX(-1 * DimensionUnit.DP.toPixels(context, 110));
                view_content.setTag(true);
            } else {
                view_content.setTranslationX(0);
                view_content.setTag(false);
            }
        }

        private SpannableString buildInfoSpan(CalendarEntity entity) {
            // leading spaces leave room for the clickable info icon
            String text = "   " + this.entity.getCountryName() + " - " + this.entity.getDate().format("DD.MM.YYYY, hh:mm");
            SpannableString spannable = new SpannableString(text);

            // Bounds are set to the intrinsic size because ImageSpan draws the drawable at its
            // bounds.
            Drawable drawable = context.getResources().getDrawable(iconResolver.resolveAttribute(R.attr.iconCalendarInfo));
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            // The icon and the click target both cover characters 0 and 1, two of the three
            // leading spaces; the third keeps a gap before the country name.
            spannable.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onOpenDetail(ViewHolder.this.entity);
                    }
                }
            };
            spannable.setSpan(clickableSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spannable;
        }

        /**
         * The animation and the stored state change together, so a later rebind of this position
         * keeps the row where the user left it.
         */
        private void collapseContent() {
            view_content.animate().translationX(0);
            expandedStates.put(getAdapterPosition(), false);
        }

        private void expandContent() {
            view_content.animate().translationX(-1 * DimensionUnit.DP.toPixels(context, 110));
            expandedStates.put(getAdapterPosition(), true);
        }

        /**
         * True until the first bind sets it from the caller's flag.
         */
        private boolean clickable = true;

        @OnClick(R.id.rowCalendarList_linearLayout_content)
        public void onListItemClicked() {
            if (clickable) {
                listener.onOpenChildList(this.entity);
            }
        }

        @OnClick(R.id.rowCalendarList_imageView_more)
        protected void onClickMore() {
            // The tag mirrors this view's slide state; a view never tagged counts as collapsed.
            Boolean isExpanded = (Boolean) view_content.getTag();
            if (isExpanded == null) {
                isExpanded = false;
            }

            if (isExpanded) {
                collapseContent();
                view_content.setTag(false);
            } else {
                expandContent();
                view_content.setTag(true);
            }
        }

        @OnClick(R.id.rowCalendarList_frameLayout_addCalendar)
        protected void onClickAddCalendar() {
            listener.onAddEvent(this.entity);
        }
    }

    protected class CalendarHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rowCalendarListHeader_textView)
        TextView textView;

        public CalendarHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(CalendarEntity entity) {
            // DateFormatter applies the pattern shown, so every row sharing a header gets the same
            // header text.
            textView.setText(DateFormatter.format(entity.getDate(), "DD.MM.YYYY - WWWW"));
        }
    }
}
