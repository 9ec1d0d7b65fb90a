/*
 * Lists the seven pivot levels from the third resistance down to the third support. Each level
 * carries the key used to read its value from a pivot type's JSON object, plus two display strings
 * from PivotLabels.
 */
package app.pivot.model;

import app.pivot.text.PivotLabels;

public enum PivotLevel {

    RESISTANCE_3("r3", PivotLabels.r3Label, PivotLabels.r3Formula),
    RESISTANCE_2("r2", PivotLabels.r2Label, PivotLabels.r2Formula),
    RESISTANCE_1("r1", PivotLabels.r1Label, PivotLabels.r1Formula),
    PIVOT("pp", PivotLabels.pivotLabel, PivotLabels.pivotFormula),
    SUPPORT_1("s1", PivotLabels.s1Label, PivotLabels.s1Formula),
    SUPPORT_2("s2", PivotLabels.s2Label, PivotLabels.s2Formula),
    SUPPORT_3("s3", PivotLabels.s3Label, PivotLabels.s3Formula);

    private String key, symbol, label;

    PivotLevel(String key, String symbol, String label) {
        this.key = key;
        this.symbol = symbol;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public String getSymbol() {
        return symbol;
    }

    /**
     * PivotValues.parse looks this key up, so changing a key changes which JSON field fills that
     * level.
     */
    public String getKey() {
        return key;
    }

}
