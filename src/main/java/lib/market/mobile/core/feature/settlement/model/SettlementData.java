package lib.market.mobile.core.feature.settlement.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import core.app.base.common.data.settlement.model.SettlementBroker;
import core.app.base.common.data.settlement.model.SettlementSummary;

/**
 * The settlement of a stock: per broker, the lots it holds in custody and its net lots bought
 * (negative: sold) in each period. It is shown as the top buyers and sellers of a period, the
 * custody distribution (the five largest brokers and the others together) and a summary of the
 * top one, three and five brokers.
 */
public class SettlementData {

    static final int LISTED = 5;
    static final String OTHERS = "Diğer";
    private static final int[] SUMMARY_SIZES = {1, 3, 5};

    private final Map<String, Row> rows = new LinkedHashMap<>();

    private SettlementData() {
    }

    /**
     * Reads the service's items {"code","name","custody","net","week","month","quarter"}; a
     * period the item does not give takes its "net". A name missing from an item is looked up in
     * brokerNames by code, else the code is shown; a name given is kept there for later replies.
     */
    public static SettlementData parse(Map<String, String> brokerNames, JSONArray items) throws JSONException {
        SettlementData data = new SettlementData();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            String code = item.getString("code");
            String name = item.optString("name");
            if (name.isEmpty()) {
                name = brokerNames != null && brokerNames.containsKey(code) ? brokerNames.get(code) : code;
            } else if (brokerNames != null) {
                brokerNames.put(code, name);
            }
            Row row = new Row(name, item.getLong("custody"));
            for (SettlementPeriod period : SettlementPeriod.values()) {
                row.net.put(period, item.has(period.getKey()) ? item.getLong(period.getKey()) : item.getLong("net"));
            }
            data.rows.put(code, row);
        }
        return data;
    }

    /**
     * The settlement between two days: each broker's custody at the later day and, for every
     * period, the lots its custody grew by from the earlier day. Null when the days share no
     * broker.
     */
    public static SettlementData merge(SettlementData from, SettlementData to) {
        SettlementData merged = new SettlementData();
        for (Map.Entry<String, Row> entry : to.rows.entrySet()) {
            Row earlier = from.rows.get(entry.getKey());
            if (earlier != null) {
                Row row = new Row(entry.getValue().name, entry.getValue().custody);
                for (SettlementPeriod period : SettlementPeriod.values()) {
                    row.net.put(period, entry.getValue().custody - earlier.custody);
                }
                merged.rows.put(entry.getKey(), row);
            }
        }
        return merged.rows.isEmpty() ? null : merged;
    }

    public Map<SettlementPeriod, List<SettlementBroker>> getBuyers() {
        Map<SettlementPeriod, List<SettlementBroker>> buyers = new EnumMap<>(SettlementPeriod.class);
        for (SettlementPeriod period : SettlementPeriod.values()) {
            buyers.put(period, share(values(period, 1)));
        }
        return buyers;
    }

    public Map<SettlementPeriod, List<SettlementBroker>> getSellers() {
        Map<SettlementPeriod, List<SettlementBroker>> sellers = new EnumMap<>(SettlementPeriod.class);
        for (SettlementPeriod period : SettlementPeriod.values()) {
            sellers.put(period, share(values(period, -1)));
        }
        return sellers;
    }

    public List<SettlementBroker> getCustodyDistribution() {
        Map<String, Double> custody = new LinkedHashMap<>();
        for (Row row : rows.values()) {
            custody.put(row.name, (double) row.custody);
        }
        return share(custody);
    }

    public Map<SettlementPeriod, List<SettlementSummary>> getSummary() {
        double totalCustody = 0;
        for (Row row : rows.values()) {
            totalCustody += row.custody;
        }
        Map<SettlementPeriod, List<SettlementSummary>> summary = new EnumMap<>(SettlementPeriod.class);
        for (SettlementPeriod period : SettlementPeriod.values()) {
            List<Row> buyers = sorted(period, 1);
            List<Row> sellers = sorted(period, -1);
            double allBuy = sum(buyers, period, buyers.size());
            double allSell = sum(sellers, period, sellers.size());
            List<SettlementSummary> items = new ArrayList<>();
            for (int size : SUMMARY_SIZES) {
                double buy = sum(buyers, period, size);
                double sell = sum(sellers, period, size);
                double custody = 0;
                for (int i = 0; i < Math.min(size, buyers.size()); i++) {
                    custody += buyers.get(i).custody;
                }
                items.add(new SettlementSummary(buy, percent(buy, allBuy), sell, percent(sell, allSell), percent(custody, totalCustody)));
            }
            summary.put(period, items);
        }
        return summary;
    }

    /**
     * The brokers whose net lots in the period have the sign, largest first.
     */
    private List<Row> sorted(SettlementPeriod period, int sign) {
        List<Row> list = new ArrayList<>();
        for (Row row : rows.values()) {
            if (Long.signum(row.net.get(period)) == sign) {
                list.add(row);
            }
        }
        list.sort((first, second) -> Long.compare(Math.abs(second.net.get(period)), Math.abs(first.net.get(period))));
        return list;
    }

    private Map<String, Double> values(SettlementPeriod period, int sign) {
        Map<String, Double> values = new LinkedHashMap<>();
        for (Row row : sorted(period, sign)) {
            values.put(row.name, (double) Math.abs(row.net.get(period)));
        }
        return values;
    }

    private static double sum(List<Row> rows, SettlementPeriod period, int count) {
        double sum = 0;
        for (int i = 0; i < Math.min(count, rows.size()); i++) {
            sum += rows.get(i).net.get(period);
        }
        return sum;
    }

    /**
     * The largest values with their shares, the rest together as the others.
     */
    private static List<SettlementBroker> share(Map<String, Double> values) {
        List<Map.Entry<String, Double>> entries = new ArrayList<>(values.entrySet());
        entries.sort((first, second) -> Double.compare(second.getValue(), first.getValue()));
        double total = 0;
        for (Map.Entry<String, Double> entry : entries) {
            total += entry.getValue();
        }
        List<SettlementBroker> brokers = new ArrayList<>();
        double others = 0;
        for (int i = 0; i < entries.size(); i++) {
            if (i < LISTED) {
                brokers.add(new SettlementBroker(entries.get(i).getKey(), entries.get(i).getValue(), percent(entries.get(i).getValue(), total)));
            } else {
                others += entries.get(i).getValue();
            }
        }
        if (entries.size() > LISTED) {
            brokers.add(new SettlementBroker(OTHERS, others, percent(others, total)));
        }
        return brokers;
    }

    private static double percent(double part, double whole) {
        return whole == 0 ? 0 : Math.abs(part) / Math.abs(whole) * 100;
    }

    private static final class Row {
        final String name;
        final long custody;
        final Map<SettlementPeriod, Long> net = new EnumMap<>(SettlementPeriod.class);

        Row(String name, long custody) {
            this.name = name;
            this.custody = custody;
        }
    }
}
