package app.picker;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.wdullaer.materialdatetimepicker.R;

/**
 * The colors a date picker is drawn with: its background and header, the selected date, the day
 * and year pickers and the buttons. Starts from the picker library's own colors; a subclass sets
 * them from the app's theme.
 */
public class StyleConfig {

    public int backgroundColor;
    public int headerBackgroundColor;
    public int headerTextColor;
    public int selectedContenBackgroundColor;
    public int selectedContentTextColor;
    public int selectedContentMonthTextColor;
    public int selectedContentDayTextColor;
    public int selectedContentYearTextColor;
    public int dayPickerDayTextColor;
    public int dayPickerDayTitleTextColor;
    public int dayPickerDisabledDayTextColor;
    public int dayPickerHighlightedDayTextColor;
    public int dayPickerSelectedDayTextColor;
    public int dayPickerSelectedDayBackgroundColor;
    public int dayPickerTodayTextColor;
    public int dayPickerMonthTitleTextColor;
    public int yearPickerTextColor;
    public int yearPickerSelectedBackgroundColor;
    public int yearPickerSelectedTextColor;
    public int buttonsBackgroundColor;
    public int buttonsNegativeTextColor;
    public int buttonsPositiveTextColor;

    public StyleConfig(Context context) {
        int accent = ContextCompat.getColor(context, R.color.mdtp_accent_color);
        backgroundColor = ContextCompat.getColor(context, R.color.mdtp_background_color);
        buttonsBackgroundColor = backgroundColor;
        headerBackgroundColor = accent;
        dayPickerSelectedDayBackgroundColor = accent;
        dayPickerTodayTextColor = accent;
        yearPickerSelectedBackgroundColor = accent;
        buttonsNegativeTextColor = accent;
        buttonsPositiveTextColor = accent;
    }
}
