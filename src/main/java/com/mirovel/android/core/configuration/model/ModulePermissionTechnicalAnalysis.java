/*
 * Wraps a general ModulePermission as the technical analysis permission. The copy constructor
 * takes its flags, warning and settings, and each tool getter checks one setting through
 * isEnabled. It parcels exactly like its parent and adds only a CREATOR that rebuilds this
 * subclass.
 */
package com.mirovel.android.core.configuration.model;

import android.os.Parcel;

import com.mirovel.android.core.utilities.model.NameValue;

/**
 * The technical analysis permission with the chart tools it allows, read from its settings
 * "showVolume", "addSymbol", "drawTrend" and "selectDate" ("true" allows the tool). A missing or
 * not permitted permission allows none of them.
 */
public class ModulePermissionTechnicalAnalysis extends ModulePermission {

    protected ModulePermissionTechnicalAnalysis(ModulePermission permission) {
        // A null permission leaves the defaults: hidden, not permitted and no settings.
        if (permission != null) {
            show = permission.show;
            permitted = permission.permitted;
            warning = permission.warning;
            // Copies the map entries; the NameValue objects themselves are shared with the source.
            params.putAll(permission.params);
        }
    }

    protected ModulePermissionTechnicalAnalysis(Parcel in) {
        super(in);
    }

    public static ModulePermissionTechnicalAnalysis createFromModulePermission(ModulePermission permission) {
        return new ModulePermissionTechnicalAnalysis(permission);
    }

    private boolean isEnabled(String name) {
        NameValue param = params.get(name);
        // Case is ignored, so "TRUE" allows the tool; any other value, or permitted being false,
        // denies it.
        return permitted && param != null && "true".equalsIgnoreCase(param.getValue());
    }

    public boolean isShowVolume() {
        return isEnabled("showVolume");
    }

    public boolean isAddSymbol() {
        return isEnabled("addSymbol");
    }

    public boolean isDrawTrend() {
        return isEnabled("drawTrend");
    }

    public boolean isSelectDate() {
        return isEnabled("selectDate");
    }

    /**
     * Hides the parent's CREATOR, so unparcelling as this class yields this type.
     */
    public static final Creator<ModulePermissionTechnicalAnalysis> CREATOR = new Creator<ModulePermissionTechnicalAnalysis>() {
        @Override
        public ModulePermissionTechnicalAnalysis createFromParcel(Parcel in) {
            return new ModulePermissionTechnicalAnalysis(in);
        }

        @Override
        public ModulePermissionTechnicalAnalysis[] newArray(int size) {
            return new ModulePermissionTechnicalAnalysis[size];
        }
    };
}
