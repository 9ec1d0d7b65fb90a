/*
 * Wraps the company service's JSON reply and reads most values from it again on each getter call.
 * A missing key gives "" from optString, and the dates and the capital are parsed anew every time.
 * Board members, shareholders and partners are the exception: the constructor copies them into
 * lists once, and both the JSON factory and the parcel creator go through that constructor.
 * Parcelling writes only the JSON text, so the other side rebuilds the lists from it instead of
 * reading them from the parcel.
 */
package com.mirovel.android.core.modulesportal.companyprofile.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.util.date.DateFormatter;
import market.data.android.core.util.date.DateValue;
import mirovel.core.format.number.NumberFormatter;

/**
 * A listed company's profile as the cloud company service gives it. Dates come as DD.MM.YYYY and
 * the registered capital as Turkish number text with its currency ("4.200.000.000 TL").
 */
public class CompanyEntity implements Parcelable {

    private static final String DATE_PATTERN = "DD.MM.YYYY";

    /**
     * The reply as received. Every scalar getter reads from it, and it is the only thing
     * parcelled.
     */
    private final JSONObject json;
    private final List<String> boardMemberList = new ArrayList<>();
    private final List<Holding> shareHolderEntityList = new ArrayList<>();
    private final List<Holding> partnerEntityList = new ArrayList<>();

    private CompanyEntity(JSONObject json) throws JSONException {
        this.json = json;
        JSONArray board = json.optJSONArray("boardMembers");
        // A missing or non-array "boardMembers" makes optJSONArray return null, which ends the
        // loop at once and leaves the list empty.
        for (int i = 0; board != null && i < board.length(); i++) {
            boardMemberList.add(board.getString(i));
        }
        readHoldings(json.optJSONArray("shareHolders"), shareHolderEntityList);
        readHoldings(json.optJSONArray("partners"), partnerEntityList);
    }

    public static CompanyEntity createFromJSON(JSONObject json) throws JSONException {
        return new CompanyEntity(json);
    }

    private static void readHoldings(JSONArray array, List<Holding> into) throws JSONException {
        // Nulls are handled the same way as for the board. A holding without "name" gets "", one
        // without a numeric "percentage" gets NaN from optDouble, and an element that is not an
        // object makes getJSONObject throw.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            into.add(new Holding(item.optString("name"), item.optDouble("percentage")));
        }
    }

    public String getName() {
        return json.optString("name");
    }

    public String getBistCode() {
        return json.optString("bistCode");
    }

    public String getFieldOfActivity() {
        return json.optString("fieldOfActivity");
    }

    public DateValue getEstablishmentDate() {
        return DateFormatter.parse(json.optString("establishmentDate"), DATE_PATTERN);
    }

    /**
     * The registered capital in its currency, NaN when the service gave none.
     */
    public double getRegisteredCapital() {
        return NumberFormatter.parse(json.optString("registeredCapital").replaceAll("[^0-9.,]", "")).getValue();
    }

    public DateValue getIpoDate() {
        return DateFormatter.parse(json.optString("ipoDate"), DATE_PATTERN);
    }

    public DateValue getFirstTransactionDate() {
        return DateFormatter.parse(json.optString("firstTransactionDate"), DATE_PATTERN);
    }

    public String getAddress() {
        return json.optString("address");
    }

    public String getWebSite() {
        return json.optString("webSite");
    }

    public String getPhoneNumber() {
        return json.optString("phoneNumber");
    }

    public String getFaxNumber() {
        return json.optString("faxNumber");
    }

    public String getGeneralManager() {
        return json.optString("generalManager");
    }

    /**
     * Returns the list the constructor filled, not a copy, so a caller's changes show in this
     * entity.
     */
    public List<String> getBoardMemberList() {
        return boardMemberList;
    }

    public List<Holding> getShareHolderEntityList() {
        return shareHolderEntityList;
    }

    public List<Holding> getPartnerEntityList() {
        return partnerEntityList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The lists are not written; createFromParcel reads them again from this JSON text through
        // the constructor.
        dest.writeString(json.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CompanyEntity> CREATOR = new Creator<CompanyEntity>() {
        @Override
        public CompanyEntity createFromParcel(Parcel in) {
            try {
                return new CompanyEntity(new JSONObject(in.readString()));
            } catch (JSONException e) {
                // createFromParcel cannot declare the checked JSONException, so it is rethrown as
                // an unchecked exception.
                throw new IllegalStateException("A parcelled company profile is no longer JSON", e);
            }
        }

        @Override
        public CompanyEntity[] newArray(int size) {
            return new CompanyEntity[size];
        }
    };

    /**
     * A shareholder of the company, or a company it holds shares in, with the percentage held.
     */
    public static class Holding {

        private final String name;
        private final double percentage;

        Holding(String name, double percentage) {
            this.name = name;
            this.percentage = percentage;
        }

        public String getName() {
            return name;
        }

        public double getPercentage() {
            return percentage;
        }
    }
}
