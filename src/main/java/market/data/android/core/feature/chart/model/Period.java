package market.data.android.core.feature.chart.model;

/**
 * Bar periods of the historical service. The value is the bar length in minutes, as the service's
 * "period" parameter takes it (1440 for daily bars).
 */
public enum Period {
    DAKIKALIK(1, "Dakikalık"),
    BES_DAKIKALIK(5, "5 Dakikalık"),
    OTUZ_DAKIKALIK(30, "30 Dakikalık"),
    SAATLIK(60, "Saatlik"),
    GUNLUK(1440, "Günlük"),
    HAFTALIK(10080, "Haftalık"),
    AYLIK(43200, "Aylık"),
    YILLIK(525600, "Yıllık");

    private final int minutes;
    private final String displayName;

    Period(int minutes, String displayName) {
        this.minutes = minutes;
        this.displayName = displayName;
    }

    public int getValue() {
        return minutes;
    }

    public String getDisplayName() {
        return displayName;
    }
}
