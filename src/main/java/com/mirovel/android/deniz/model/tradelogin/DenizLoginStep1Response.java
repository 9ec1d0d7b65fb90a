/*
 * Holds the values returned by the first login step and exposes them through getters. Both the
 * fields and the constructor are protected, so the parcel reader, the parser and the request
 * builders in this package set and read the fields directly. An object made by the constructor has
 * null strings, a null date and a validityDuration of 0 until it is filled.
 */
package com.mirovel.android.deniz.model.tradelogin;

import market.data.android.core.util.date.DateValue;

public class DenizLoginStep1Response {
    protected String branchKey;
    protected String smsGuid;
    protected String password;
    protected String smsKey;
    protected String cookie;
    protected String lastLogonTime;
    protected String displayName;
    protected String userName;
    protected String accountNo;
    protected int validityDuration;
    protected String securityImageId;
    protected DateValue lastLogonDate;

    /**
     * Kept empty so the parcel reader can create a blank instance and then fill it.
     */
    protected DenizLoginStep1Response() {

    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getBranchKey() {
        return branchKey;
    }

    public String getCookie() {
        return cookie;
    }

    public String getDisplayName() {
        return displayName;
    }

    public DateValue getLastLogonDate() {
        return lastLogonDate;
    }

    public String getLastLogonTime() {
        return lastLogonTime;
    }

    public String getPassword() {
        return password;
    }

    public String getSecurityImageId() {
        return securityImageId;
    }

    public String getSmsGuid() {
        return smsGuid;
    }

    public String getSmsKey() {
        return smsKey;
    }

    public String getUserName() {
        return userName;
    }

    public int getValidityDuration() {
        return validityDuration;
    }
}
