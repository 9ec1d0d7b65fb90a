/*
 * Builds a symbol's detail from a first reply and refreshes it in place from later ones; any key a
 * later reply leaves out keeps its earlier value. readDetail does the reading for both paths, and
 * updateFromJSON also compares the last price before and after it to set the update direction.
 * Detail names come from the group config and stay label keys until updateFromLabel replaces them
 * with label texts. The Parcel constructor and writeToParcel must keep the same field order,
 * including the count written before the permission pairs.
 */
package com.mirovel.android.core.modulesportal.ralrira.model;

import android.os.Parcel;

import com.mirovel.android.core.configuration.model.GroupConfig;
import com.mirovel.android.core.configuration.model.ModuleId;
import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.Symbol;

import app.mobile.core.lib.util.number.NumberParser;
import app.trade.client.core.text.label.LabelSource;
import core.common.model.ChangeSign;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * A symbol's detail from getRalriRa.jsp: the symbol values, last price "las" and daily change
 * percentage "pdd" as shown, the licence notice "licenseDesc", "hasNews", the module permissions
 * under "permissions" by module name, and the detail data "data" laid out by the group config.
 */
public class RalriRa extends Symbol {

    private String lastPrice = "";
    private String percentageDailyDifference = "";
    private String licenseDesc = "";
    private boolean news;
    private ChangeSign updateDirection = ChangeSign.NONE;
    /**
     * The EnumMap holds at most one permission per module and iterates in ModuleId order, so
     * writeToParcel writes them in that order.
     */
    private Map<ModuleId, ModulePermission> permissions = new EnumMap<>(ModuleId.class);
    private List<RalriRaData> ralriRaDataList = new ArrayList<>();

    protected RalriRa() {
    }

    protected RalriRa(Parcel in) {
        super(in);
        lastPrice = in.readString();
        percentageDailyDifference = in.readString();
        licenseDesc = in.readString();
        news = in.readInt() == 1;
        updateDirection = ChangeSign.valueOf(in.readString());
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            ModuleId moduleId = ModuleId.valueOf(in.readString());
            permissions.put(moduleId, ModulePermission.CREATOR.createFromParcel(in));
        }
        in.readTypedList(ralriRaDataList, RalriRaData.CREATOR);
    }

    public static RalriRa createFromJSON(JSONObject json, GroupConfig config) {
        RalriRa ralriRa = new RalriRa();
        ralriRa.readDetail(json, config);
        return ralriRa;
    }

    /**
     * Takes a later reply of the same symbol; the update direction compares the new last price
     * with the previous one.
     */
    public void updateFromJSON(JSONObject json, GroupConfig config) {
        // Read before readDetail overwrites lastPrice, so it holds the previous reply's price.
        double previous = NumberParser.toDouble(lastPrice);
        readDetail(json, config);
        double current = NumberParser.toDouble(lastPrice);
        // If the old price reads as 12.40 and the new one as 12.55, the direction is POSITIVE.
        // Equal prices fail both tests and give NEUTRAL, and so would a NaN on either side.
        if (current > previous) {
            updateDirection = ChangeSign.POSITIVE;
        } else if (current < previous) {
            updateDirection = ChangeSign.NEGATIVE;
        } else {
            updateDirection = ChangeSign.NEUTRAL;
        }
    }

    /**
     * Names of the detail values are label keys until they are translated here.
     */
    public void updateFromLabel(LabelSource labels) {
        if (labels == null) {
            return;
        }
        for (RalriRaData data : ralriRaDataList) {
            for (int i = 0; i < data.size(); i++) {
                String label = labels.getLabel(data.get(i).getName());
                // A key with no label, or an empty one, keeps its name. On a later call, names
                // already replaced are looked up again as keys.
                if (label != null && label.length() > 0) {
                    data.get(i).setName(label);
                }
            }
        }
    }

    private void readDetail(JSONObject json, GroupConfig config) {
        readSymbol(json);
        // The current value is the fallback, so a reply without the key leaves the field as it
        // was.
        lastPrice = json.optString("las", lastPrice);
        percentageDailyDifference = json.optString("pdd", percentageDailyDifference);
        licenseDesc = json.optString("licenseDesc", licenseDesc);
        news = json.optBoolean("hasNews", news);
        JSONObject modules = json.optJSONObject("permissions");
        if (modules != null) {
            // Only keys spelled as ModuleId constant names are read. Modules missing from the
            // reply keep their earlier permission, so no permission is ever removed.
            for (ModuleId moduleId : ModuleId.values()) {
                JSONObject module = modules.optJSONObject(moduleId.name());
                if (module != null) {
                    permissions.put(moduleId, ModulePermission.parse(module));
                }
            }
        }
        JSONObject data = json.optJSONObject("data");
        // Without "data" or without a config, the previous sections stay. Otherwise they are
        // rebuilt from scratch in the config's section order.
        if (data != null && config != null) {
            ralriRaDataList = new ArrayList<>();
            for (GroupConfig.Section section : config.getSections()) {
                RalriRaData sectionData = new RalriRaData(section.getTitle(), section.getSubTitle());
                for (int i = 0; i < section.getKeys().size(); i++) {
                    String key = section.getKeys().get(i);
                    if (data.has(key)) {
                        // Each name is taken at the same index as its key, so a section needs at
                        // least as many names as keys. A key missing from the data is skipped, but
                        // its section is still added, even when empty.
                        sectionData.add(new RalriRaDataItem(section.getNames().get(i), data.optString(key, "")));
                    }
                }
                ralriRaDataList.add(sectionData);
            }
        }
    }

    public String getLastPrice() {
        return lastPrice;
    }

    public String getPercentageDailyDifference() {
        return percentageDailyDifference;
    }

    public ChangeSign getDailyChangeDirection() {
        // A change of zero also gives NEUTRAL, and so would NaN.
        double change = NumberParser.toDouble(percentageDailyDifference);
        if (change > 0) {
            return ChangeSign.POSITIVE;
        } else if (change < 0) {
            return ChangeSign.NEGATIVE;
        }
        return ChangeSign.NEUTRAL;
    }

    public ChangeSign getUpdateDirection() {
        return updateDirection;
    }

    public String getLicenseDesc() {
        return licenseDesc;
    }

    public boolean hasNews() {
        return news;
    }

    /**
     * Null when the reply gave no permission for the module.
     */
    public ModulePermission getPermission(ModuleId moduleId) {
        return permissions.get(moduleId);
    }

    public List<RalriRaData> getRalriRaDataList() {
        return ralriRaDataList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(lastPrice);
        dest.writeString(percentageDailyDifference);
        dest.writeString(licenseDesc);
        dest.writeInt(news ? 1 : 0);
        dest.writeString(updateDirection.name());
        // The count comes first so the Parcel constructor knows how many pairs to read back.
        dest.writeInt(permissions.size());
        for (Map.Entry<ModuleId, ModulePermission> entry : permissions.entrySet()) {
            dest.writeString(entry.getKey().name());
            entry.getValue().writeToParcel(dest, flags);
        }
        // Written last, to match readTypedList at the end of the Parcel constructor.
        dest.writeTypedList(ralriRaDataList);
    }

    public static final Creator<RalriRa> CREATOR = new Creator<RalriRa>() {
        @Override
        public RalriRa createFromParcel(Parcel in) {
            return new RalriRa(in);
        }

        @Override
        public RalriRa[] newArray(int size) {
            return new RalriRa[size];
        }
    };
}
