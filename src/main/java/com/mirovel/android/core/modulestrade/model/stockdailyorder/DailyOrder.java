package com.mirovel.android.core.modulestrade.model.stockdailyorder;

import android.os.Parcel;
import android.os.Parcelable;

import com.mirovel.android.core.modulestrade.model.BuySellType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.date.DateFormatter;
import core.common.util.response.ResponseReader;
import market.data.android.core.util.date.DateValue;

/**
 * An order of today as the trade server lists it: its side, status and the formatted values of all
 * its fields, which the order list shows column by column.
 */
public abstract class DailyOrder implements Parcelable {

    protected Map<String, String> data = new HashMap<>();
    protected BuySellType buySellType = BuySellType.EMPTY;
    protected String statusCode;
    protected String status;
    protected String code;
    protected String description;

    protected DailyOrder() {
    }

    /**
     * Reads the fields every order has, as writeToParcel wrote them.
     */
    protected DailyOrder(Parcel in) {
        in.readMap(data, DailyOrder.class.getClassLoader());
        buySellType = BuySellType.valueOf(in.readString());
        statusCode = in.readString();
        status = in.readString();
        code = in.readString();
        description = in.readString();
    }

    /**
     * Writes the fields every order has; an order kind writes its own after them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(data);
        dest.writeString(buySellType.name());
        dest.writeString(statusCode);
        dest.writeString(status);
        dest.writeString(code);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The raw fields of an order element, by name.
     */
    public static Map<String, String> attributes(ResponseReader reader) {
        Map<String, String> values = new HashMap<>();
        for (String name : reader.getAttributeNames()) {
            values.put(name, reader.getString(name));
        }
        return values;
    }

    /**
     * "1" and "true" (any case) mean yes.
     */
    protected static boolean readFlag(ResponseReader reader, String name) {
        String value = reader.getString(name, "");
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    /**
     * Dates come as YYYYMMDD, YYYYMMDDhhmm, YYYYMMDDhhmmss or DD/MM/YYYY; a missing date, one of
     * 1970 (the server's "no date") or an unreadable one gives null.
     */
    protected static DateValue readDate(ResponseReader reader, String name) {
        String value = reader.getString(name, "").trim();
        if (value.startsWith("1970") || (value.contains("/") && value.endsWith("1970"))) {
            return null;
        }
        switch (value.length()) {
            case 8:
                return DateFormatter.parse(value, "YYYYMMDD");
            case 12:
                return DateFormatter.parse(value, "YYYYMMDDhhmm");
            case 14:
                return DateFormatter.parse(value, "YYYYMMDDhhmmss");
            case 10:
                return DateFormatter.parse(value, "DD/MM/YYYY");
            default:
                return null;
        }
    }

    /**
     * The symbol fields of an order in the form the symbol readers take.
     */
    protected static JSONObject symbolFields(String code, String serialCode) {
        try {
            return new JSONObject().put("code", code).put("displayCode", code).put("serialCode", serialCode);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public BuySellType getBuySellType() {
        return buySellType;
    }

    /**
     * The formatted value of a field; "-" when the order has no such field.
     */
    public String getData(String key) {
        String value = data.get(key);
        return value == null ? "-" : value;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    public String getDisplayCode() {
        return code;
    }

    public String getDisplayDescription() {
        return description;
    }
}
