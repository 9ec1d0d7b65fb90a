package com.mirovel.android.core.configuration.model;

/**
 * What a data loader delivered: the body it read.
 */
public class LoadResult {

    private final String body;

    public LoadResult(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
