/*
 * Chooses date/time pattern strings for chart labels by Period. createDefault builds from the
 * builder's fixed defaults; the builder has no setters, so every instance carries the same
 * patterns. getLabelFormat gives each listed period its own pattern and falls back to the default
 * date-time pattern. getDateFormat uses one intraday pattern for DAKIKALIK, BES_DAKIKALIK,
 * OTUZ_DAKIKALIK and SAATLIK and the daily pattern otherwise.
 */
package com.mirovel.android.deniz.view.technicalanalysis.chartdata;

import market.data.android.core.feature.chart.model.Period;

public class DateTimeFormats {

    private String minuteFormat;
    private String fiveMinuteFormat;
    private String thirtyMinuteFormat;
    private String hourlyFormat;
    private String dailyFormat;
    private String weeklyFormat;
    private String monthlyFormat;
    private String defaultFormat;
    private String intradayDateTimeFormat;

    public static DateTimeFormats createDefault() {
        return new DateTimeFormatsBuilder().build();
    }

    /**
     * Example: HAFTALIK gives DD.MM.YYYY, AYLIK gives MM.YYYY, and any unlisted period or null
     * gives DD.MM.YYYY hh:mm.
     */
    public String getLabelFormat(Period period) {
        if (period == Period.DAKIKALIK) {
            return minuteFormat;
        } else if (period == Period.BES_DAKIKALIK) {
            return fiveMinuteFormat;
        } else if (period == Period.OTUZ_DAKIKALIK) {
            return thirtyMinuteFormat;
        } else if (period == Period.SAATLIK) {
            return hourlyFormat;
        } else if (period == Period.GUNLUK) {
            return dailyFormat;
        } else if (period == Period.HAFTALIK) {
            return weeklyFormat;
        } else if (period == Period.AYLIK) {
            return monthlyFormat;
        }

        return defaultFormat;
    }

    /**
     * Example: SAATLIK gives DD.MM.YYYY hh:mm, while GUNLUK, AYLIK or null give DD.MM.YYYY.
     */
    public String getDateFormat(Period period) {
        if (
                period == Period.DAKIKALIK ||
                        period == Period.BES_DAKIKALIK ||
                        period == Period.OTUZ_DAKIKALIK ||
                        period == Period.SAATLIK
                ) {
            return intradayDateTimeFormat;
        }

        return dailyFormat;
    }

    private DateTimeFormats(DateTimeFormatsBuilder builder) {
        minuteFormat = builder.minuteFormat;
        fiveMinuteFormat = builder.fiveMinuteFormat;
        thirtyMinuteFormat = builder.thirtyMinuteFormat;
        hourlyFormat = builder.hourlyFormat;
        dailyFormat = builder.dailyFormat;
        weeklyFormat = builder.weeklyFormat;
        monthlyFormat = builder.monthlyFormat;
        // The builder's dateTimeFormat becomes the fallback used by getLabelFormat.
        defaultFormat = builder.dateTimeFormat;
        intradayDateTimeFormat = builder.intradayDateTimeFormat;
    }

    /**
     * Field initialisers hold the defaults; the private constructor makes createDefault the only
     * way to get one.
     */
    public static class DateTimeFormatsBuilder {

        private String minuteFormat = "DD.MM hh:mm";
        private String fiveMinuteFormat = "DD.MM hh:mm";
        private String thirtyMinuteFormat = "DD.MM hh:mm";
        private String hourlyFormat = "DD.MM hh:mm";
        private String dailyFormat = "DD.MM.YYYY";
        private String weeklyFormat = "DD.MM.YYYY";
        private String monthlyFormat = "MM.YYYY";
        private String yearlyFormat = "YYYY";
        private String dateTimeFormat = "DD.MM.YYYY hh:mm";
        private String intradayDateTimeFormat = "DD.MM.YYYY hh:mm";

        public DateTimeFormats build() {
            return new DateTimeFormats(this);
        }

        private DateTimeFormatsBuilder() {
        }

    }
}
