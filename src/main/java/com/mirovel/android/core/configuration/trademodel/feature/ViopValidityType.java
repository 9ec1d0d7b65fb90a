/*
 * Server keys and display names of VIOP validity types; TypeCatalog.of skips any configured key
 * outside GUN, KIE, GIE, TAR and IKG, and skips repeats, so a catalog holds at most these five.
 */
package com.mirovel.android.core.configuration.trademodel.feature;

/**
 * Validity types of a VIOP order. EMPTY stands for "none chosen".
 */
public enum ViopValidityType implements ValidityTypeText {
    GUN("GUN", "Günlük"),
    KIE("KIE", "Kalanı İptal Et"),
    GIE("GIE", "Gerçekleşmezse İptal Et"),
    TAR("TAR", "Tarihli"),
    IKG("IKG", "İptal Edilene Kadar Geçerli"),
    EMPTY("", "");

    private final String key;
    private final String name;

    ViopValidityType(String key, String name) {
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
