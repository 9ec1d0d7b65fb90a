/*
 * Holds one licence from the licences reply, fixed once built; the private constructor leaves
 * fromJson as the only way to make one.
 */
package lib.core.base.app.services.license;

import org.json.JSONObject;

/**
 * One licence the user holds: its key, name, and its text or the address of its text.
 */
public class LicenseEntry {

    private final String key;
    private final String name;
    private final String licenseText;
    private final String licenseUrl;

    private LicenseEntry(String key, String name, String licenseText, String licenseUrl) {
        this.key = key;
        this.name = name;
        this.licenseText = licenseText;
        this.licenseUrl = licenseUrl;
    }

    /**
     * Reads {"key","name","licenseText","licenseUrl"}.
     */
    public static LicenseEntry fromJson(JSONObject json) {
        // optString gives an empty string for a missing key rather than null, so no field is
        // required and callers test for emptiness to tell text from address.
        return new LicenseEntry(json.optString("key"), json.optString("name"), json.optString("licenseText"),
                json.optString("licenseUrl"));
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getLicenseText() {
        return licenseText;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }
}
