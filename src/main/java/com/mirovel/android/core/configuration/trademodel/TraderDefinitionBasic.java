package com.mirovel.android.core.configuration.trademodel;

/**
 * A configured trader: its name and the address its trade links are built on.
 */
public class TraderDefinitionBasic extends Trader {

    private final String baseUrl;

    public TraderDefinitionBasic(String name, String baseUrl) {
        super(name);
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
