/*
 * Names the four pivot calculation methods. Each query value is both the body fragment PivotQuery
 * sends and the key under which the response returns that type's levels.
 */
package app.pivot.model;

public enum PivotType {

    CLASSIC("Pivot", "PVT=classic"),
    CAMARILLA("Camarilla", "PVT=camarilla"),
    FIBONACCI("Fibonacci", "PVT=fibonacci"),
    WOODIE("Woodie", "PVT=woodie");

    private String queryValue;

    PivotType(String name, String query) {
        this.queryValue = query;
    }

    public String getQueryValue() {
        return queryValue;
    }

}
