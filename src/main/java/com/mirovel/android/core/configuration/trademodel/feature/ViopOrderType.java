/*
 * Server keys and display names of VIOP order types; lookup by key is exact and case-sensitive, so
 * an unknown or lower-case key such as "kie" resolves to EMPTY.
 */
package com.mirovel.android.core.configuration.trademodel.feature;

/**
 * Order types of a VIOP order. EMPTY stands for "none chosen".
 */
public enum ViopOrderType implements ValidityTypeText {
    KPY("KPY", "Kalanı Pasife Yaz"),
    KIE("KIE", "Kalanı İptal Et"),
    GIE("GIE", "Gerçekleşmezse İptal Et"),
    SAR("SAR", "Şartlı"),
    EMPTY("", "");

    private final String key;
    private final String name;

    ViopOrderType(String key, String name) {
        this.key = key;
        this.name = name;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getName() {
        return name;
    }
}
