/*
 * Wraps a material date picker so it always works in DateValue.TIME_ZONE and takes its colours
 * from the app theme. newInstance initializes the date, sets the zone, and then applies a
 * ThemedStyleConfig built from theme attributes. setStyleConfig maps that config onto the picker's
 * dark mode, accent and button colours, and getTimeZone pins the zone regardless of any later
 * setTimeZone.
 */
package app.picker;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.mirovel.android.deniz.view.base.ThemeAttributeResolver;
import app.picker.StyleConfig;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import denizbank.android.R;

import market.data.android.core.util.date.DateValue;

import java.util.TimeZone;

public class ThemedDatePickerDialog extends DatePickerDialog {

    public static ThemedDatePickerDialog newInstance(Context context, OnDateSetListener callBack, int year, int month, int day) {
        ThemedDatePickerDialog datePickerDialog = new ThemedDatePickerDialog();
        // The style is applied last, after the dialog already has its date, callback and zone.
        datePickerDialog.initialize(callBack, year, month, day);
        datePickerDialog.setTimeZone(DateValue.TIME_ZONE);
        datePickerDialog.setStyleConfig(new ThemedStyleConfig(context));
        return datePickerDialog;
    }

    /**
     * Draws the picker with the style's colors as far as the picker takes them: a dark or light
     * theme by the background, the selected day's color as its accent, and the button colors.
     */
    public void setStyleConfig(StyleConfig styleConfig) {
        // Dark mode is chosen by background luminance: a black background (0.0) gives a dark
        // theme, and white (1.0) gives a light one.
        setThemeDark(ColorUtils.calculateLuminance(styleConfig.backgroundColor) < 0.5);
        setAccentColor(styleConfig.dayPickerSelectedDayBackgroundColor);
        setOkColor(styleConfig.buttonsPositiveTextColor);
        setCancelColor(styleConfig.buttonsNegativeTextColor);
    }

    /**
     * Always returns DateValue.TIME_ZONE, even if setTimeZone is called later with another zone.
     */
    @Override
    public TimeZone getTimeZone() {
        return DateValue.TIME_ZONE;
    }

    /**
     * Fills the StyleConfig colour fields after super(context), pairing each theme attribute with
     * a colour resource before build(context) resolves them.
     */
    private static class ThemedStyleConfig extends StyleConfig {
        public ThemedStyleConfig(Context context) {
            super(context);
            ThemeAttributeResolver.Builder builder = new ThemeAttributeResolver.Builder();
            builder.addAttribute(R.attr.colorDarkWhiteLightPaleGrey, R.color.pale_grey);
            builder.addAttribute(R.attr.colorPagerTabBackground, R.color.cool_grey);
            builder.addAttribute(R.attr.textColorPrimary, R.color.black);
            builder.addAttribute(R.attr.colorBackground, R.color.white);
            builder.addAttribute(R.attr.textColorSecondary, R.color.silver);

            builder.addAttribute(R.attr.textColorDatePickerDay, R.color.black);
            builder.addAttribute(R.attr.textColorDatePickerDayDisabled, R.color.warm_grey);

            ThemeAttributeResolver themeAttributeResolver = builder.build(context);
            // resolveAttribute's result is used as a colour resource id for
            // ContextCompat.getColor.
            backgroundColor = ContextCompat.getColor(context, themeAttributeResolver.resolveAttribute(R.attr.colorDarkWhiteLightPaleGrey));

            headerBackgroundColor = ContextCompat.getColor(context, themeAttributeResolver.resolveAttribute(R.attr.colorPagerTabBackground));
            headerTextColor = ContextCompat.getColor(context, themeAttributeResolver.resolveAttribute(R.attr.textColorPrimary));

            // The selected-date header uses the theme background, with primary text for content,
            // month, day and year.
            selectedContenBackgroundColor = ContextCompat.getColor(context, themeAttributeResolver.resolveAttribute(R.attr.colorBackground));
            selectedContentTextColor = ContextCompat.getColor(context, themeAttributeResolver.resolveAttribute(R.attr.textColorPrimary));
            selectedContentMonthTextColor = ContextCompat.getColor(context, themeAttributeResolver.resolveAttribute(R.attr.textColorPrimary));
            selectedContentDayTextColor = ContextCompat.getColor(context, themeAttributeResolver.resolveAttribute(R.attr.textColorPrimary));
            selectedContentYearTextColor = ContextCompat.getColor(context, themeAttributeResolver.resolveAttribute(R.attr.textColorPrimary));

            // Enabled, title, highlighted and month-title day text share textColorDatePickerDay;
            // disabled days have their own attribute.
            dayPickerDayTextColor = ContextCompat.getColor(context, themeAttributeResolver.resolveAttribute(R.attr.textColorDatePickerDay));
            dayPickerDayTitleTextColor = ContextCompat.getColor(context, themeAttributeResolver.resolveAttribute(R.attr.textColorDatePickerDay));
            dayPickerDisabledDayTextColor = ContextCompat.getColor(context, themeAttributeResolver.resolveAttribute(R.attr.textColorDatePickerDayDisabled));
            dayPickerHighlightedDayTextColor = ContextCompat.getColor(context, themeAttributeResolver.resolveAttribute(R.attr.textColorDatePickerDay));
            // The selected day, today and the selected year use fixed colours rather than theme
            // attributes, so they look the same in every theme.
            dayPickerSelectedDayTextColor = ContextCompat.getColor(context, R.color.white);

            dayPickerSelectedDayBackgroundColor = ContextCompat.getColor(context, R.color.cool_yellow);
            dayPickerTodayTextColor = ContextCompat.getColor(context, R.color.cool_yellow);

            dayPickerMonthTitleTextColor = ContextCompat.getColor(context, themeAttributeResolver.resolveAttribute(R.attr.textColorDatePickerDay));

            yearPickerTextColor = ContextCompat.getColor(context, themeAttributeResolver.resolveAttribute(R.attr.textColorDatePickerDay));
            yearPickerSelectedBackgroundColor = ContextCompat.getColor(context, R.color.cool_yellow);
            yearPickerSelectedTextColor = ContextCompat.getColor(context, R.color.white);

            // Of all these fields, setStyleConfig reads only the background colour, the
            // selected-day background and the two button text colours.
            buttonsBackgroundColor = ContextCompat.getColor(context, themeAttributeResolver.resolveAttribute(R.attr.colorDarkWhiteLightPaleGrey));
            buttonsNegativeTextColor = ContextCompat.getColor(context, R.color.cool_yellow);
            buttonsPositiveTextColor = ContextCompat.getColor(context, R.color.cool_yellow);
        }
    }
}
