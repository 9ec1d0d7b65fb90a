package com.mirovel.android.core.modulesportal.heatmap.model;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the heat map: a market or sector with its members, or a symbol (a leaf). A leaf's
 * weight is its traded value; a group weighs what its members weigh together and changes by
 * their weighted average. getValue is the largest change of the members, either way, which the
 * colour scale of the members spans. The colour state is the colour of the node's change.
 */
public class HeatmapEntry {

    private final Symbol symbol;
    private final HeatmapEntry parent;
    private final List<HeatmapEntry> children = new ArrayList<>();
    private double changePercentage;
    private double lastPrice;
    private double weight;
    private int colorState;

    private HeatmapEntry(Symbol symbol, HeatmapEntry parent) {
        this.symbol = symbol;
        this.parent = parent;
    }

    /**
     * Reads {"code","displayDesc",...,"children":[...]} for a group, and a symbol's values
     * "las", "pdd" and "weight" for a leaf.
     */
    public static HeatmapEntry fromJson(JSONObject json, HeatmapEntry parent) throws JSONException {
        HeatmapEntry entry = new HeatmapEntry(SymbolDataItem.fromJson(json, 0), parent);
        JSONArray children = json.optJSONArray("children");
        if (children == null) {
            entry.lastPrice = json.getDouble("las");
            entry.changePercentage = json.getDouble("pdd");
            entry.weight = json.getDouble("weight");
            return entry;
        }
        double weighted = 0;
        for (int i = 0; i < children.length(); i++) {
            HeatmapEntry child = fromJson(children.getJSONObject(i), entry);
            entry.children.add(child);
            entry.weight += child.weight;
            weighted += child.weight * child.changePercentage;
        }
        entry.changePercentage = entry.weight > 0 ? weighted / entry.weight : 0;
        return entry;
    }

    /**
     * Colours this node and its members from the scale, the first colour for the largest fall and
     * the last for the largest rise of their siblings.
     */
    public void applyColors(List<Integer> scale, double range) {
        int step = range <= 0 ? scale.size() / 2
                : (int) Math.round((changePercentage / range + 1) / 2 * (scale.size() - 1));
        colorState = scale.get(Math.max(0, Math.min(scale.size() - 1, step)));
        for (HeatmapEntry child : children) {
            child.applyColors(scale, getValue());
        }
    }

    /**
     * The colour to draw for a colour state; the background where the state has no colour.
     */
    public static int colorFor(int colorState, int backgroundColor) {
        return colorState == 0 ? backgroundColor : colorState;
    }

    public Symbol getSymbol() {
        return symbol;
    }

    public HeatmapEntry getParent() {
        return parent;
    }

    public List<HeatmapEntry> getChildren() {
        return children;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    public double getChangePercentage() {
        return changePercentage;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public double getWeight() {
        return weight;
    }

    public int getColorState() {
        return colorState;
    }

    public double getValue() {
        double max = 0;
        for (HeatmapEntry child : children) {
            max = Math.max(max, Math.abs(child.changePercentage));
        }
        return max;
    }
}
