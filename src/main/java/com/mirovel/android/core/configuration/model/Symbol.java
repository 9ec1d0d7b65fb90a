/*
 * Models an instrument that is filled from server JSON, copied from another symbol, completed from
 * a SymbolProvider and a LabelSource, and passed as a Parcelable. readSymbol overwrites only the
 * keys that are present, so several sources can be layered on one instance. complete then fills
 * texts that are still empty, and a zero group, from the known symbol with the same code. isEmpty
 * treats null, the EMPTY instance and an empty code alike, and the copy paths use it to ignore
 * empty sources.
 */
package com.mirovel.android.core.configuration.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.trade.client.core.text.label.LabelSource;

import org.json.JSONObject;

/**
 * A tradable or watchable instrument: its codes for each server, the texts it is shown with, the
 * digits its prices have and the group it belongs to.
 */
public class Symbol implements Parcelable {

    /**
     * isEmpty reports this shared instance as empty both by identity and by its empty code.
     */
    public static final Symbol EMPTY = new Symbol();

    protected String code = "";
    protected String cloudCode = "";
    protected String mobileCode = "";
    protected String displayCode = "";
    protected String displayDesc = "";
    protected String description = "";
    protected String serialCode = "";
    protected String underlyingSecurity = "";
    protected String searchMarketId = "";
    /**
     * Defaults to 2 digits, which readSymbol keeps when "digitCount" is absent; groupId defaults
     * to 0, which complete treats as unset.
     */
    protected int digitCount = 2;
    protected int groupId;

    public Symbol() {
    }

    /**
     * Copies through updateFromSymbol, so copying null, EMPTY or a symbol with no code leaves
     * every field at its default.
     */
    public Symbol(Symbol symbol) {
        updateFromSymbol(symbol);
    }

    /**
     * Must read nine strings, then digitCount and groupId, exactly as writeToParcel writes them;
     * subclasses read their own values after these.
     */
    protected Symbol(Parcel in) {
        code = in.readString();
        cloudCode = in.readString();
        mobileCode = in.readString();
        displayCode = in.readString();
        displayDesc = in.readString();
        description = in.readString();
        serialCode = in.readString();
        underlyingSecurity = in.readString();
        searchMarketId = in.readString();
        digitCount = in.readInt();
        groupId = in.readInt();
    }

    /**
     * A symbol that has display texts but a null or "" code still counts as empty.
     */
    public static boolean isEmpty(Symbol symbol) {
        return symbol == null || symbol == EMPTY || symbol.code == null || symbol.code.length() == 0;
    }

    /**
     * Reads the symbol values of a server object; absent values keep their current ones.
     */
    protected void readSymbol(JSONObject json) {
        code = json.optString("code", code);
        cloudCode = json.optString("cloudCode", cloudCode);
        mobileCode = json.optString("mobileCode", mobileCode);
        displayCode = json.optString("displayCode", displayCode);
        displayDesc = json.optString("displayDesc", displayDesc);
        description = json.optString("description", description);
        serialCode = json.optString("serialCode", serialCode);
        underlyingSecurity = json.optString("underlyingSecurity", underlyingSecurity);
        // The search market id comes under the key "lmi", not under the field's own name.
        searchMarketId = json.optString("lmi", searchMarketId);
        digitCount = json.optInt("digitCount", digitCount);
        groupId = json.optInt("groupId", groupId);
    }

    /**
     * Fills the values this symbol lacks from the symbol its provider knows for its code, then
     * an empty description from the label of its code.
     */
    protected void complete(SymbolProvider provider, LabelSource labels) {
        // Without a provider, known is null and isEmpty skips the fill step. Example: a cloudCode
        // of "" with a known cloudCode of "X1" becomes "X1", while a cloudCode of "X0" stays.
        Symbol known = provider == null ? null : provider.getSymbolByCode(code);
        if (!isEmpty(known)) {
            // Only cloudCode, mobileCode, displayCode, displayDesc and groupId are filled;
            // description, serialCode, underlyingSecurity, searchMarketId and digitCount keep the
            // values that were read.
            cloudCode = cloudCode.length() > 0 ? cloudCode : known.cloudCode;
            mobileCode = mobileCode.length() > 0 ? mobileCode : known.mobileCode;
            displayCode = displayCode.length() > 0 ? displayCode : known.displayCode;
            displayDesc = displayDesc.length() > 0 ? displayDesc : known.displayDesc;
            groupId = groupId != 0 ? groupId : known.groupId;
        }
        // Runs after the provider fill, so the label is used only when neither the server nor the
        // known symbol gave a displayDesc.
        if (displayDesc.length() == 0 && labels != null && labels.getLabel(code) != null) {
            displayDesc = labels.getLabel(code);
        }
    }

    /**
     * Takes over the values of another, non-empty symbol; an empty one changes nothing.
     */
    public void updateFromSymbol(Symbol symbol) {
        // Makes copying from null or EMPTY a no-op instead of wiping this symbol's values.
        if (isEmpty(symbol)) {
            return;
        }
        // Copies the same eleven fields that writeToParcel writes; a new field belongs here, in
        // readSymbol and in both parcel methods.
        code = symbol.code;
        cloudCode = symbol.cloudCode;
        mobileCode = symbol.mobileCode;
        displayCode = symbol.displayCode;
        displayDesc = symbol.displayDesc;
        description = symbol.description;
        serialCode = symbol.serialCode;
        underlyingSecurity = symbol.underlyingSecurity;
        searchMarketId = symbol.searchMarketId;
        digitCount = symbol.digitCount;
        groupId = symbol.groupId;
    }

    public String getCode() {
        return code;
    }

    public String getCloudCode() {
        return cloudCode;
    }

    public String getMobileCode() {
        return mobileCode;
    }

    public String getDisplayCode() {
        return displayCode;
    }

    public String getDisplayDesc() {
        return displayDesc;
    }

    public String getDescription() {
        return description;
    }

    public String getSerialCode() {
        return serialCode;
    }

    public String getUnderlyingSecurity() {
        return underlyingSecurity;
    }

    public String getSearchMarketId() {
        return searchMarketId;
    }

    public int getDigitCount() {
        return digitCount;
    }

    public int getGroupId() {
        return groupId;
    }

    /**
     * True when the symbol's group trades on the derivatives market.
     */
    public boolean isViop() {
        // An id for which getById returns null gives false.
        Group group = Group.getById(groupId);
        return group != null && group.getGroupBase() == MarketBase.VIOP;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here sets the parcel layout that the Parcel constructor reads back.
        dest.writeString(code);
        dest.writeString(cloudCode);
        dest.writeString(mobileCode);
        dest.writeString(displayCode);
        dest.writeString(displayDesc);
        dest.writeString(description);
        dest.writeString(serialCode);
        dest.writeString(underlyingSecurity);
        dest.writeString(searchMarketId);
        dest.writeInt(digitCount);
        dest.writeInt(groupId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Symbol> CREATOR = new Creator<Symbol>() {
        @Override
        public Symbol createFromParcel(Parcel in) {
            return new Symbol(in);
        }

        @Override
        public Symbol[] newArray(int size) {
            return new Symbol[size];
        }
    };
}
