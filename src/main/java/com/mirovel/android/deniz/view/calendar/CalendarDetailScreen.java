/*
 * Shows one economic calendar entry on a full screen and lets the user copy it into the device
 * calendar. The constructor binds the layout and sets up the toolbar and icon resolver. It then
 * fills the views from a CalendarEntity unwrapped from the arguments and starts a
 * CalendarDetailLoader. The loader reports through detailListener, which switches the StateLayout
 * between loading and content and stores the loaded description. The add-to-calendar click later
 * passes that description and the entity to the static addToCalendar.
 */
package com.mirovel.android.deniz.view.calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity;
import com.mirovel.android.core.modulesportal.calendar.model.Importance;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.util.view.CountryFlags;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.base.BaseScreenView;
import com.mirovel.android.deniz.view.base.ThemeAttributeResolver;

import cv.StateLayout;

import denizbank.android.R;

import market.data.android.core.util.date.DateValue;
import core.client.sdk.base.model.error.ErrorType;
import market.core.android.lib.portal.calendar.detail.CalendarDetailCallback;
import market.core.android.lib.portal.calendar.detail.CalendarDetailLoader;

import org.parceler.Parcels;

public class CalendarDetailScreen extends BaseScreenView {

    @BindView(R.id.screenCalendarDetail_denizToolbar)
    DenizToolbar denizToolbar;
    @BindView(R.id.screenCalendarDetail_stateLayout)
    StateLayout stateLayout;

    @BindView(R.id.screenCalendarDetail_textView_titlePeriod)
    TextView textView_titlePeriod;
    @BindView(R.id.screenCalendarDetail_textView_locationAndDate)
    TextView textView_locationAndDate;
    @BindView(R.id.screenCalendarDetail_textView_period)
    TextView textView_period;
    @BindView(R.id.screenCalendarDetail_textView_previous)
    TextView textView_previous;
    @BindView(R.id.screenCalendarDetail_textView_forecast)
    TextView textView_forecast;
    @BindView(R.id.screenCalendarDetail_textView_actual)
    TextView textView_actual;
    @BindView(R.id.screenCalendarDetail_textView_info)
    TextView textView_info;

    @BindView(R.id.screenCalendarDetail_imageView_flag)
    ImageView imageView_flag;
    @BindView(R.id.screenCalendarDetail_imageView_importance)
    ImageView imageView_importance;

    /**
     * Null when the screen was opened without the BUNDLE_CALENDAR argument; onClickCalendar checks
     * it before building an intent.
     */
    private CalendarEntity calendarEntity;
    /**
     * Stays null until the loader delivers a description, so adding to the calendar before then
     * inserts an event with no description.
     */
    private String description;
    private ThemeAttributeResolver iconResolver;

    /**
     * The loader is started only after every view is filled, so these callbacks move the state
     * layout from loading to content over views that are already populated.
     */
    private CalendarDetailCallback detailListener = new CalendarDetailCallback() {
        @Override
        public void onLoading() {
            stateLayout.showLoading();
        }

        @Override
        public void onEventLoaded(ErrorType errorType) {

        }

        @Override
        public void onDescriptionLoaded(String description) {
            // Kept for addToCalendar, which puts it into the inserted event.
            CalendarDetailScreen.this.description = description;
            // The whole string goes through Html.fromHtml, including the description, so the label
            // renders bold and any markup in the description is rendered too.
            textView_info.setText(Html.fromHtml("<b>Açıklama:</b> " + description));
            stateLayout.showContent();
        }
    };

    public CalendarDetailScreen(ScreenProperties properties, Bundle args) {
        super(properties, args);
        // Must run first: it binds the @BindView fields that every following line uses.
        setContentAndBind(R.layout.screen_calendar_detail);

        denizToolbar.setTitle(getContext().getString(R.string.EKONOMIK_TAKVIM));
        denizToolbar.showBackNavigation();
        denizToolbar.showSearch();

        // Pairs each theme attribute with a drawable; resolveAttribute later turns the attribute
        // into the resource id passed to the image view. It is built before the arguments are read
        // because filling the importance icon needs it.
        ThemeAttributeResolver.Builder builder = new ThemeAttributeResolver.Builder();
        builder.addAttribute(R.attr.iconCalendarZeroStar, R.drawable.icon_dt_calendar_zero_star);
        builder.addAttribute(R.attr.iconCalendarOneStar, R.drawable.icon_dt_calendar_one_star);
        builder.addAttribute(R.attr.iconCalendarTwoStar, R.drawable.icon_dt_calendar_two_star);
        builder.addAttribute(R.attr.iconCalendarThreeStar, R.drawable.icon_dt_calendar_three_star);
        iconResolver = builder.build(getContext());

        if (args != null && args.containsKey("BUNDLE_CALENDAR")) {
            calendarEntity = (CalendarEntity) Parcels.unwrap(args.getParcelable("BUNDLE_CALENDAR"));

            textView_titlePeriod.setText(calendarEntity.getEvent());
            imageView_flag.setImageResource(CountryFlags.getFlagResource(calendarEntity.getCountry().getCode()));
            imageView_importance.setImageResource(getImportanceIcon(calendarEntity.getImportance()));
            textView_locationAndDate.setText(calendarEntity.getCountryName() + " - " + calendarEntity.getDate().format("DD.MM.YYYY, hh:mm"));
            // Empty period, actual, forecast and previous values are shown as "-", so an entry
            // with no actual value yet reads "-".
            textView_period.setText(calendarEntity.getPeriodName().isEmpty() ? "-" : calendarEntity.getPeriodName());
            textView_actual.setText(calendarEntity.getActual().isEmpty() ? "-" : calendarEntity.getActual());
            textView_forecast.setText(calendarEntity.getForecast().isEmpty() ? "-" : calendarEntity.getForecast());
            textView_previous.setText(calendarEntity.getPrevious().isEmpty() ? "-" : calendarEntity.getPrevious());

            // Started last so the callbacks find the views filled; nothing is loaded when no
            // entity was passed.
            CalendarDetailLoader.create(calendarEntity, detailListener).start();
        }
    }

    /**
     * Needs no screen instance, because everything comes from its arguments. It builds an
     * ACTION_INSERT intent for a calendar event and hands it to the context to start.
     */
    public static void addToCalendar(Context context, CalendarEntity calendarEntity, String description) {
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra(CalendarContract.Events.TITLE, calendarEntity.getEvent());
        if (description != null) {
            intent.putExtra(CalendarContract.Events.DESCRIPTION, description);
        }
        // Begin and end both come from the same date. For example, a begin of 1,000,000 ms gives
        // an end of 1,000,000 + 600,000 = 1,600,000 ms.
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendarEntity.getDate().toMillis(DateValue.DEFAULT));
        // the inserted event lasts ten minutes
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, calendarEntity.getDate().toMillis(DateValue.DEFAULT) + 10 * 60 * 1000);
        intent.putExtra(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_PRIVATE);

        context.startActivity(intent);
    }

    /**
     * NONE through HIGH map to zero through three stars. Any other value returns 0, which is no
     * valid resource id, so the image view shows no picture.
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

    @OnClick(R.id.screenCalendarDetail_linearLayout_addToCalendar)
    public void onClickCalendar() {
        // Does nothing when the screen had no entity to show.
        if (calendarEntity != null) {
            addToCalendar(getContext(), calendarEntity, description);
        }
    }

    @Override
    public boolean isHomeScreen() {
        return false;
    }
}
