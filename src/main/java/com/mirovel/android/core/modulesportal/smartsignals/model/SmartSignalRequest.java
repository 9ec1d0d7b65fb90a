package com.mirovel.android.core.modulesportal.smartsignals.model;

import mobile.platform.client.sdk.util.network.RequestParams;

/**
 * The signal set asked for, by the name of its source.
 */
public class SmartSignalRequest {

    private final String source;

    private SmartSignalRequest(String source) {
        this.source = source;
    }

    public static SmartSignalRequest create(String source) {
        return new SmartSignalRequest(source);
    }

    public RequestParams toParams() {
        return RequestParams.builder().put("source", source).build();
    }
}
