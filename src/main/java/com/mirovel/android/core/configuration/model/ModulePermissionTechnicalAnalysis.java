package com.mirovel.android.core.configuration.model;

import com.mirovel.android.core.utilities.model.NameValue;

/**
 * The chart tools the technical analysis permission allows, read from its settings
 * "showVolume", "addSymbol", "drawTrend" and "selectDate" ("true" allows the tool). A missing or
 * not permitted permission allows none of them.
 */
public class ModulePermissionTechnicalAnalysis {

    private final boolean showVolume;
    private final boolean addSymbol;
    private final boolean drawTrend;
    private final boolean selectDate;

    protected ModulePermissionTechnicalAnalysis(ModulePermission permission) {
        showVolume = isEnabled(permission, "showVolume");
        addSymbol = isEnabled(permission, "addSymbol");
        drawTrend = isEnabled(permission, "drawTrend");
        selectDate = isEnabled(permission, "selectDate");
    }

    public static ModulePermissionTechnicalAnalysis createFromModulePermission(ModulePermission permission) {
        return new ModulePermissionTechnicalAnalysis(permission);
    }

    private static boolean isEnabled(ModulePermission permission, String name) {
        if (permission == null || !permission.isPermitted()) {
            return false;
        }
        NameValue param = permission.getParams().get(name);
        return param != null && "true".equalsIgnoreCase(param.getValue());
    }

    public boolean isShowVolume() {
        return showVolume;
    }

    public boolean isAddSymbol() {
        return addSymbol;
    }

    public boolean isDrawTrend() {
        return drawTrend;
    }

    public boolean isSelectDate() {
        return selectDate;
    }
}
