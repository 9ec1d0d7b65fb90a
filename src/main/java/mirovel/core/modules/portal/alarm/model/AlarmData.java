package mirovel.core.modules.portal.alarm.model;

import com.mirovel.android.core.configuration.model.Symbol;

import org.json.JSONObject;

import app.android.core.sdk.alarm.fcm.inject.model.AlarmSource;
import app.android.core.sdk.alarm.fcm.inject.model.AlarmType;
import sdk.core.modules.alarm.presenter.model.ComparisonOperator;

/**
 * One alarm of the user on the alarm server: a price alarm (the symbol's last price compared with
 * a value) or a news alarm. The key is given by the server once the alarm is saved.
 */
public class AlarmData {

    private String key = "";
    private String symbolCode = "";
    private ComparisonOperator condition = ComparisonOperator.NONE;
    private AlarmSource source = AlarmSource.NONE;
    private AlarmType type = AlarmType.PRICE;
    private String price = "";

    /**
     * A new alarm on the symbol's mobile code, not saved yet.
     */
    public static AlarmData create(Symbol symbol, ComparisonOperator condition, AlarmSource source, AlarmType type,
                                   String price) {
        AlarmData data = new AlarmData();
        data.symbolCode = symbol.getMobileCode();
        data.condition = condition == null ? ComparisonOperator.NONE : condition;
        data.source = source;
        data.type = type;
        data.price = price;
        return data;
    }

    /**
     * Reads {"key","symbolCode","type":"PRICE"|"NEWS","operator":"<"...,"source","value"}.
     */
    public static AlarmData fromJson(JSONObject json) {
        AlarmData data = new AlarmData();
        data.key = json.optString("key");
        data.symbolCode = json.optString("symbolCode");
        data.type = "NEWS".equals(json.optString("type")) ? AlarmType.NEWS : AlarmType.PRICE;
        data.condition = ComparisonOperator.fromSign(json.optString("operator"));
        data.source = "LAST".equals(json.optString("source", data.type == AlarmType.PRICE ? "LAST" : ""))
                ? AlarmSource.LAST : AlarmSource.NONE;
        data.price = json.optString("value");
        return data;
    }

    public String getKey() {
        return key;
    }

    public String getSymbolCode() {
        return symbolCode;
    }

    public ComparisonOperator getCondition() {
        return condition;
    }

    public AlarmSource getSource() {
        return source;
    }

    public AlarmType getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public boolean isNewsAlarm() {
        return type == AlarmType.NEWS;
    }
}
