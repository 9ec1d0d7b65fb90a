package com.mirovel.android.core.modulesportal.ralrira.model;

/**
 * Tells the replies of the latest detail request from those of earlier ones: each request takes
 * the next key, and only a reply carrying the current key is used.
 */
public class RequestKey {

    private int current;

    public static RequestKey create() {
        return new RequestKey();
    }

    public synchronized int next() {
        return ++current;
    }

    public synchronized boolean isCurrent(int key) {
        return key == current;
    }
}
