/*
 * Turns raw order field strings into display text. formatField looks up each key's field type and
 * then does one of four things: it formats the value as a number, passes text through, reformats a
 * date, or resolves a code to a name through the TradeDefinitions singleton or BuySellType.
 * formatNumber applies the field's scale from the scales map and the instance rounding mode, and a
 * scale of -100 defers to the scale the caller passes. formatMap and formatMapScaled run
 * formatField over every entry of a map. Scales added with putScale affect only values formatted
 * after the call.
 */
package com.mirovel.android.core.modulestrade.model;

import java.math.RoundingMode;
import java.text.ParseException;
import java.util.Map;

import lib.core.android.common.TradeDefinitions;
import util.collection.DefaultMap;
import app.util.date.DateFormatter;
import mirovel.core.format.number.NumberFormatter;
import core.sdk.shared.base.infra.text.StringUtils;

public class OrderFormatter {

    /**
     * Decimal places per field name. Only fields present here get a fixed scale in formatNumber,
     * and -100 marks a field whose scale comes from the caller.
     */
    private Map<String, Integer> scales;

    /**
     * Maps field keys to the type names formatField branches on. A lookup that yields an empty or
     * missing type sends the value to number formatting.
     */
    private Map<String, String> fieldTypes;

    /**
     * Rounding applied by every NumberFormatter this instance creates; it is HALF_EVEN unless a
     * mode is given to the constructor.
     */
    private RoundingMode roundingMode;

    public OrderFormatter() {
        this.roundingMode = RoundingMode.HALF_EVEN;
        initFieldTypes();
    }

    public OrderFormatter(RoundingMode mode) {
        this.roundingMode = mode;
        initFieldTypes();
    }

    /**
     * Fills both maps and is called by each constructor, so the maps are ready before any
     * formatting.
     */
    private void initFieldTypes() {
        scales = new DefaultMap<>(3);
        // amountToSell is shown with no decimal places.
        scales.put("amountToSell", 0);

        fieldTypes = new DefaultMap<>("");
        fieldTypes.put("stockShortName","TEXT");
        fieldTypes.put("OrderType","STOCK_ORDER_TYPE");
        fieldTypes.put("TimeInForce", "STOCK_VALIDITY_TYPE");
        fieldTypes.put("RefNo","TEXT");
        fieldTypes.put("OrgRefNo","TEXT");
        fieldTypes.put("OrderDate","DATE");
        fieldTypes.put("EndDate","DATE");
        fieldTypes.put("BuySell","BUYSELL");
        fieldTypes.put("StatusCode","TEXT");

        // Viop

        fieldTypes.put("sozlesme","TEXT");
        fieldTypes.put("alisSatis", "BUYSELL");
        fieldTypes.put("","TEXT");
        fieldTypes.put("iptalNedeni","TEXT");
        fieldTypes.put("aciklama","TEXT");
        fieldTypes.put("vadeSonu","DATE");
        fieldTypes.put("tarihSaat","DATE");
        fieldTypes.put("kosulTipi", "VIOP_CONDITION_TYPE");
        fieldTypes.put("kosulSozlesme", "TEXT");
        fieldTypes.put("", "VIOP_ORDER_TYPE");
        fieldTypes.put("", "VIOP_PRICE_TYPE");
        fieldTypes.put("seans", "VIOP_VALIDITY_TYPE");

    }

    /**
     * Adds or overrides a field's scale and returns this so calls can chain; for example,
     * putScale("price", -100) makes formatNumber use the caller's scale for price.
     */
    public OrderFormatter putScale(String fieldName, int scale) {
        scales.put(fieldName, scale);
        return this;
    }

    /**
     * fixedScale is used only on the number path. A code lookup whose definitions list is null
     * returns "-", and so does any non-empty type not handled here.
     */
    public String formatField(String key, String value, Integer fixedScale) {
        String fieldType = fieldTypes.get(key);

        if (StringUtils.isEmpty(fieldType) || "NUMBER".equals(fieldType)) {
            return formatNumber(key, value, fixedScale);
        } else if ("TEXT".equals(fieldType)) {
            return value;
        } else if ("DATE".equals(fieldType)) {

            // Missing values and any value starting with 1970 are shown as a dash; for example,
            // 19700101 gives "-".
            if (StringUtils.isEmpty(value) || value.startsWith("1970")) {
                return "-";
            }

            String format = "";
            // The parse format is chosen by the value's length: 10 characters with a slash, or 14,
            // 12 or 8 characters. Other lengths keep the initial format.
            if (value.length() == 10 && value.contains("/")) {
                format = "";
            } else if (value.length() == 14) {
                format = "";
            } else if (value.length() == 12) {
                format = "";
            } else if (value.length() == 8) {
                format = "";
            }

            // Output is rendered as DD.MM.YYYY hh:mm:ss. A NullPointerException from parsing
            // becomes a dash, while any other exception propagates to the caller.
            try {
                String dateStr = DateFormatter.parse(value, format).format("DD.MM.YYYY hh:mm:ss");
                if (dateStr.endsWith("")) {
                    return dateStr.replace("", "").trim();
                } else {
                    return dateStr;
                }
            } catch (NullPointerException e) {
                return "-";
            }
        } else if ("STOCK_ORDER_TYPE".equals(fieldType)) {
            // Each definitions list is checked for null before findByCode, and a null list falls
            // through to the final dash.
            if (TradeDefinitions.getInstance().getStockOrderTypes() != null) {
                return TradeDefinitions.getInstance().getStockOrderTypes().findByCode(value).getName();
            }
        } else if ("STOCK_VALIDITY_TYPE".equals(fieldType)) {
            if (TradeDefinitions.getInstance().getStockValidityTypes() != null) {
                return TradeDefinitions.getInstance().getStockValidityTypes().findByCode(value).getName();
            }
        } else if ("VIOP_ORDER_TYPE".equals(fieldType)) {
            if (TradeDefinitions.getInstance().getViopOrderTypes() != null) {
                return TradeDefinitions.getInstance().getViopOrderTypes().findByCode(value).getName();
            }
        } else if ("VIOP_PRICE_TYPE".equals(fieldType)) {
            if (TradeDefinitions.getInstance().getViopPriceTypes() != null) {
                return TradeDefinitions.getInstance().getViopPriceTypes().findByCode(value).getName();
            }
        } else if ("VIOP_VALIDITY_TYPE".equals(fieldType)) {
            if (TradeDefinitions.getInstance().getViopValidityTypes() != null) {
                return TradeDefinitions.getInstance().getViopValidityTypes().findByCode(value).getName();
            }
        } else if ("VIOP_CONDITION_TYPE".equals(fieldType)) {
            if (TradeDefinitions.getInstance().getViopConditionTypes() != null) {
                return TradeDefinitions.getInstance().getViopConditionTypes().findByCode(value).getName();
            }
        } else if ("BUYSELL".equals(fieldType)) {
            // Buy/sell codes map to their labels through BuySellType.
            return BuySellType.fromCode(value).getLabel();
        } else {
            return "-";
        }

        return "-";

    }

    /**
     * Number formatting without a caller scale, so a field with scale -100 keeps the scale the
     * parser derives.
     */
    public String formatValue(String field, String value) {
        return formatNumber(field, value, null);
    }

    public String formatNumber(String field, String value, Integer scaleFix) {
        // String.valueOf turns a null value into the text null, which passes the empty check and
        // is handed to the parser.
        String v = String.valueOf(value);
        if (StringUtils.isEmpty(v)) {
            return "-";
        } else {
            
            NumberFormatter formatter;
            // A listed field with scale -100 uses scaleFix when it is given; a listed field with
            // any other scale uses that scale; an unlisted field keeps the parser's own scale. For
            // example, amountToSell with 12.6 is set to scale 0.
            if (scales.containsKey(field)) {
                // a scale of -100 means the caller supplies the scale
                if (scales.get(field) == -100) {
                    if (scaleFix != null)
                    {
                        formatter = NumberFormatter.parse(v,false);
                        formatter.setScale(scaleFix);
                        formatter.setRoundingMode(roundingMode);
                    }
                    else
                    {
                        formatter = NumberFormatter.parse(v,false);
                        formatter.setRoundingMode(roundingMode);
                    }                    
                } else {
                    formatter = NumberFormatter.parse(v,false);
                    formatter.setScale(scales.get(field));
                    formatter.setRoundingMode(roundingMode);
                }
            } else {
                formatter = NumberFormatter.parse(v,false);
                formatter.setRoundingMode(roundingMode);
            }

            // When the parser reads the value as NaN, the original text is returned unchanged.
            if (!Double.isNaN(formatter.getValue()))
            {
                return formatter.toString();
            }
            else
            {
                return v;
            }
        }
    }

    public Map<String, String> formatMap(Map<String, String> map) {
        return formatMapScaled(map, null);
    }

    /**
     * Builds a new map and leaves the argument unchanged. Every entry goes through formatField
     * with the same scaleFix, and the result map is created with "-" as its default.
     */
    public Map<String, String> formatMapScaled(Map<String, String> map, Integer scaleFix) {
        Map<String, String> mapValues = new DefaultMap<>("-");
        for (Map.Entry<String, String> e : map.entrySet()) {
            mapValues.put(e.getKey(), formatField(e.getKey(), e.getValue(), scaleFix));
        }
        return mapValues;
    }
}
