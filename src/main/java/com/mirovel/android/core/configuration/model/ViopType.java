package com.mirovel.android.core.configuration.model;

/**
 * Kind of a VIOP contract, named by the key the trade server uses: futures or options.
 */
public enum ViopType {
    VADELI("F"),
    OPSIYON("O");

    private final String key;

    ViopType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /**
     * Null for a missing or unknown key.
     */
    public static ViopType fromKey(String key) {
        for (ViopType type : values()) {
            if (type.key.equals(key)) {
                return type;
            }
        }
        return null;
    }
}
