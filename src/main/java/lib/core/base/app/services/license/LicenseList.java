/*
 * Wraps the parsed licences; getLicenses hands out a read-only view, while the list given to the
 * constructor is not copied.
 */
package lib.core.base.app.services.license;

import java.util.Collections;
import java.util.List;

/**
 * The licences the user holds.
 */
public class LicenseList {

    private final List<LicenseEntry> licenses;

    public LicenseList(List<LicenseEntry> licenses) {
        this.licenses = licenses;
    }

    public List<LicenseEntry> getLicenses() {
        return Collections.unmodifiableList(licenses);
    }
}
