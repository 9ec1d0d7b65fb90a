/*
 * Reads the app's settings by key, preferring values stored in private preferences and falling
 * back to a properties resource loaded once in the constructor. On top of getValue it builds typed
 * views: required server addresses, the order pad limit, a single trader definition and a
 * TradeModel. The model's feature catalogs come from comma separated keys, and account groups are
 * parsed from JSON arrays. Screen size is captured once at construction. setValue writes to the
 * preferences, so later reads prefer it to the resource value.
 */
package app.core.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.mirovel.android.core.configuration.trademodel.TradeAccount;
import com.mirovel.android.core.configuration.trademodel.TradeAccounts;
import com.mirovel.android.core.configuration.trademodel.TradeModel;
import com.mirovel.android.core.configuration.trademodel.TradeModelSettings;
import com.mirovel.android.core.configuration.trademodel.TraderDefinitionBasic;
import com.mirovel.android.core.configuration.trademodel.feature.StockFeature;
import com.mirovel.android.core.configuration.trademodel.feature.StockOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.StockValidityType;
import com.mirovel.android.core.configuration.trademodel.feature.TypeCatalog;
import com.mirovel.android.core.configuration.trademodel.feature.ValidityTypeText;
import com.mirovel.android.core.configuration.trademodel.feature.ViopConditionType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopPriceType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopValidityType;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's configuration: screen size, order pad size and the addresses of the servers it talks
 * to. Each value is read from the "core_configuration" preferences, or else from the
 * core_configuration.properties resource; no server address is built in.
 */
public class CoreConfiguration {

    /**
     * Keys read through getValue, from either the preferences or the resource.
     */
    public static final String TRADE_SERVER = "server.trade";
    public static final String MOBILE_SERVER = "server.mobile";
    public static final String CLOUD_SERVER = "server.cloud";
    public static final String ALARM_SERVER = "server.alarm";
    public static final String TWITTER_SERVER = "server.twitter";
    public static final String TRADER_NAME = "trader.name";
    public static final String ORDER_PAD_MAX_COUNT = "orderpad.max";
    public static final String STOCK_PORTFOLIO_ACCOUNTS = "trade.accounts.stock.portfolio";
    public static final String VIOP_PORTFOLIO_ACCOUNTS = "trade.accounts.viop.portfolio";
    public static final String STOCK_ORDER_ACCOUNTS = "trade.accounts.stock.order";
    public static final String VIOP_ORDER_ACCOUNTS = "trade.accounts.viop.order";

    static final String PREFERENCES = "core_configuration";
    /**
     * The leading slash makes getResourceAsStream resolve the name from the classpath root rather
     * than from this class's package.
     */
    static final String RESOURCE = "/core_configuration.properties";

    private final SharedPreferences preferences;
    private final Properties defaults = new Properties();
    private final int screenWidth;
    private final int screenHeight;

    public CoreConfiguration(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixel size at construction; it is not refreshed if the display later changes.
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        try (InputStream in = CoreConfiguration.class.getResourceAsStream(RESOURCE)) {
            // A missing resource is not an error: defaults stays empty and only preferences supply
            // values.
            if (in != null) {
                defaults.load(in);
            }
        } catch (IOException e) {
            // Read failures are rethrown unchecked, so construction either loads the whole
            // resource or fails.
            throw new IllegalStateException("Cannot read " + RESOURCE, e);
        }
    }

    public String getValue(String key) {
        // A stored preference wins; the resource value is used only when the key was never stored,
        // and null comes back when neither has it.
        return preferences.getString(key, defaults.getProperty(key));
    }

    public void setValue(String key, String value) {
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so a following getValue sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    /**
     * The configured address of a server, e.g. {@link #TRADE_SERVER}; fails when none is set.
     */
    public String getServerAddress(String server) {
        String address = getValue(server);
        // An empty address is treated like a missing one and throws instead of being returned.
        if (address == null || address.isEmpty()) {
            throw new IllegalStateException("No address configured for " + server);
        }
        return address;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getOrderPadMaxCount() {
        String value = getValue(ORDER_PAD_MAX_COUNT);
        // A missing value gives 0; the value is trimmed, so " 5 " gives 5, while text that is not
        // an integer throws NumberFormatException.
        return value == null ? 0 : Integer.parseInt(value.trim());
    }

    /**
     * The traders the app can sign in to: the configured trader at the trade server address.
     */
    public TraderDefinitions traderDefinitions() {
        TraderDefinitions definitions = new TraderDefinitions();
        String address = getValue(TRADE_SERVER);
        // At most one definition results; its name is null when TRADER_NAME is not set anywhere.
        if (address != null && !address.isEmpty()) {
            definitions.add(new TraderDefinitionBasic(getValue(TRADER_NAME), address));
        }
        return definitions;
    }

    /**
     * The configured trader with the order features it offers, each listed by key under
     * "trade.stock.orderTypes", "trade.viop.priceTypes" and so on, with its default under the same
     * name plus ".default". Null when no trade server is configured.
     */
    public TradeModel tradeModel() {
        TraderDefinitions definitions = traderDefinitions();
        if (definitions.isEmpty()) {
            // No trade server means no model, so callers must handle null.
            return null;
        }
        // Index 0 is the only entry traderDefinitions can produce.
        TraderDefinitionBasic trader = definitions.getDefinition(0);
        StockFeature stockFeature = new StockFeature(
                catalog(StockOrderType.EMPTY, "trade.stock.orderTypes"),
                catalog(StockValidityType.EMPTY, "trade.stock.validityTypes"));
        TradeModelSettings viopFeature = new TradeModelSettings(
                catalog(ViopOrderType.EMPTY, "trade.viop.orderTypes"),
                catalog(ViopPriceType.EMPTY, "trade.viop.priceTypes"),
                catalog(ViopValidityType.EMPTY, "trade.viop.validityTypes"),
                catalog(ViopConditionType.EMPTY, "trade.viop.conditionTypes"));
        return new TradeModel(trader.getName(), trader.getBaseUrl(), stockFeature, viopFeature);
    }

    private <T extends Enum<T> & ValidityTypeText> TypeCatalog<T> catalog(T empty, String key) {
        List<String> keys = new ArrayList<>();
        String value = getValue(key);
        if (value != null) {
            // Each comma separated item is trimmed, so "MARKET, LIMIT" yields MARKET and LIMIT;
            // how keys map to constants is left to TypeCatalog.of.
            for (String item : value.split(",")) {
                keys.add(item.trim());
            }
        }
        // The default sits under the same key plus ".default" and is null when unset.
        return TypeCatalog.of(empty, keys, getValue(key + ".default"));
    }

    /**
     * The account groups configured under the key, e.g. {@link #STOCK_PORTFOLIO_ACCOUNTS}, as a
     * JSON array of objects with id, name, streamType, statusCodes, columns and defaultColumns.
     */
    public TradeAccounts tradeAccounts(String key) {
        TradeAccounts accounts = new TradeAccounts();
        String value = getValue(key);
        // A missing key gives an empty group list, not an error.
        if (value == null) {
            return accounts;
        }
        try {
            JSONArray array = new JSONArray(value);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // id is required and a missing one throws; name and streamType become empty
                // strings when absent, and absent arrays become empty lists.
                accounts.add(new TradeAccount(item.getString("id"), item.optString("name"),
                        item.optString("streamType"), strings(item.optJSONArray("statusCodes")),
                        strings(item.optJSONArray("columns")), strings(item.optJSONArray("defaultColumns"))));
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing id is rethrown unchecked with the key in the message.
            // E.g. [{"id":"A1"}] yields one account A1 with empty name, stream type and lists.
            throw new IllegalStateException("Account groups under " + key + " are not valid", e);
        }
        return accounts;
    }

    private static List<String> strings(JSONArray array) throws JSONException {
        List<String> list = new ArrayList<>();
        // A null array gives an empty list, so optJSONArray results can be passed straight in.
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }

    public static class TraderDefinitions extends ArrayList<TraderDefinitionBasic> {

        public TraderDefinitionBasic getDefinition(int index) {
            // Plain list access; an index past the end throws IndexOutOfBoundsException.
            return get(index);
        }
    }
}
