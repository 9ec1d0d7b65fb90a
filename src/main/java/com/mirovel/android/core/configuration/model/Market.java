/*
 * Holds one market entry and its nested sub-markets. It is built either from JSON by parse, which
 * recurses into subMarkets, or from a Parcel, whose read order must mirror writeToParcel field by
 * field. The tree can be any depth, and each level is parcelled as a typed list of the same class.
 */
package com.mirovel.android.core.configuration.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A market tab: its name, short description, long description (its licence notice), whether it
 * is listed, and its sub-markets.
 */
public class Market implements Parcelable {

    private String name = "";
    private String shortDesc = "";
    private String longDesc = "";
    private boolean showInList;
    private List<Market> subMarketList = new ArrayList<>();

    public Market() {
    }

    protected Market(Parcel in) {
        name = in.readString();
        shortDesc = in.readString();
        longDesc = in.readString();
        // Booleans travel as ints, with 1 for true, matching writeToParcel.
        showInList = in.readInt() == 1;
        // Reads into the existing list using CREATOR, so nested markets are rebuilt by this same
        // constructor.
        in.readTypedList(subMarketList, CREATOR);
    }

    /**
     * Reads {"name":"...","shortDesc":"...","longDesc":"...","showInList":true,"subMarkets":[...]}.
     */
    public static Market parse(JSONObject json) {
        Market market = new Market();
        market.name = json.optString("name", "");
        market.shortDesc = json.optString("shortDesc", "");
        market.longDesc = json.optString("longDesc", "");
        market.showInList = json.optBoolean("showInList", false);
        JSONArray subMarkets = json.optJSONArray("subMarkets");
        if (subMarkets != null) {
            // Entries that are not objects are skipped; a missing subMarkets array leaves no
            // children.
            for (int i = 0; i < subMarkets.length(); i++) {
                JSONObject subMarket = subMarkets.optJSONObject(i);
                if (subMarket != null) {
                    market.subMarketList.add(parse(subMarket));
                }
            }
        }
        return market;
    }

    public static boolean isEmpty(Market market) {
        // A market counts as empty when it is null or its name is null or empty, whatever its
        // other fields hold.
        return market == null || market.name == null || market.name.length() == 0;
    }

    public String getName() {
        return name;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public String getLongDesc() {
        return longDesc;
    }

    public boolean isShowInList() {
        return showInList;
    }

    public boolean hasChild() {
        return !subMarketList.isEmpty();
    }

    public List<Market> getSubMarketList() {
        return subMarketList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(shortDesc);
        dest.writeString(longDesc);
        dest.writeInt(showInList ? 1 : 0);
        // Writes each sub-market with its own writeToParcel, in list order.
        dest.writeTypedList(subMarketList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Market> CREATOR = new Creator<Market>() {
        @Override
        public Market createFromParcel(Parcel in) {
            return new Market(in);
        }

        @Override
        public Market[] newArray(int size) {
            return new Market[size];
        }
    };
}
