/*
 * Carries the instrument code, period, delay and requested pivot types for one analysis call.
 * PivotAnalysisRequest puts the code, delay and period in the URL and sends the pivot types in the
 * body.
 */
package app.pivot.model;

import app.market.core.sdk.common.http.RequestBody;

import java.util.List;

public class PivotQuery {

    private String code;
    private int period, delay;
    private List<PivotType> levels;

    private PivotQuery(String code, int period, int delay, List<PivotType> levels) {
        this.code = code;
        this.period = period;
        this.delay = delay;
        this.levels = levels;
    }

    public static PivotQuery create(String code, int period, int delay, List<PivotType> levels) {
        return new PivotQuery(code, period, delay, levels);
    }

    public int getDelay() {
        return delay;
    }

    /**
     * Each type appends its query value followed by "&", so the body ends with "&". With the four
     * current types it is four query values, each terminated by "&".
     */
    public RequestBody toQueryParams() {
        StringBuilder builder = new StringBuilder();
        // Every pivot type is requested, whatever the levels list holds
        for (PivotType level : PivotType.values()) {
            builder.append(level.getQueryValue()).append("&");
        }
        return RequestBody.create(builder.toString());
    }

    public int getPeriod() {
        return period;
    }

    public String getCode() {
        return code;
    }

}
