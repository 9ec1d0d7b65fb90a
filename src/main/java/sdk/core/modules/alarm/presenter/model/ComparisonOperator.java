package sdk.core.modules.alarm.presenter.model;

/**
 * How a price alarm compares the last price with its value; each is sent to the alarm server as
 * its operator sign. NONE is the operator of a news alarm.
 */
public enum ComparisonOperator {
    NONE(""),
    LOWER("<"),
    LOWER_OR_EQUAL("<="),
    EQUAL("="),
    GREATER_OR_EQUAL(">="),
    GREATER(">");

    private final String sign;

    ComparisonOperator(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }

    /**
     * The operator of the sign, NONE for an empty or unknown sign.
     */
    public static ComparisonOperator fromSign(String sign) {
        for (ComparisonOperator operator : values()) {
            if (operator.sign.equals(sign)) {
                return operator;
            }
        }
        return NONE;
    }
}
