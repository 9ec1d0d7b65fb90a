/*
 * Three outcomes of a DataLoader: prepared for an empty reply, canceled for a failure, loaded with
 * the trimmed authorization it stored.
 */
package app.loader;

import com.mirovel.android.core.configuration.model.LoadResult;

import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * What a DataLoader reports, on the main thread.
 */
public interface LoadCallback {

    void onPrepared(LoadingEvent event);

    void onCanceled(RequestEvent event);

    void onLoaded(RequestEvent event, LoadResult result);
}
