package com.mirovel.android.core.modulesportal.ralrira.model;

/**
 * How a symbol detail is loaded: whether its chart is loaded, whether it keeps following the
 * symbol in real time and refreshing on its own, and whether a kept detail may be shown first.
 * Everything is on until switched off.
 */
public class RalriRaOptions {

    private boolean showChart = true;
    private boolean realTimeEnabled = true;
    private boolean autoRefreshEnabled = true;
    private boolean cacheEnabled = true;

    public static RalriRaOptions create() {
        return new RalriRaOptions();
    }

    public boolean isShowChart() {
        return showChart;
    }

    public boolean isRealTimeEnabled() {
        return realTimeEnabled;
    }

    public boolean isAutoRefreshEnabled() {
        return autoRefreshEnabled;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void setShowChart(boolean show) {
        showChart = show;
    }

    public void setRealTimeEnabled(boolean enabled) {
        realTimeEnabled = enabled;
    }

    public void setRealtimeEnabled(boolean enabled) {
        setRealTimeEnabled(enabled);
    }

    public void setAutoRefreshEnabled(boolean enabled) {
        autoRefreshEnabled = enabled;
    }

    /**
     * Subscribing to the symbol's updates is refreshing on its own.
     */
    public void setSubscriptionEnabled(boolean enabled) {
        setAutoRefreshEnabled(enabled);
    }

    /**
     * Streaming the symbol's updates is refreshing on its own.
     */
    public void setStreamEnabled(boolean enabled) {
        setAutoRefreshEnabled(enabled);
    }

    public void setCacheEnabled(boolean enabled) {
        cacheEnabled = enabled;
    }

    /**
     * Whether a kept detail may be shown first: off, the detail is always asked for fresh.
     */
    public void setEnabled(boolean enabled) {
        setCacheEnabled(enabled);
    }
}
