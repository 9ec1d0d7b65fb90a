package com.mirovel.android.core.modulesportal.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Runs a refresh on the main thread now and then every interval while started; stop ends it.
 */
public class Poller {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long intervalMillis;
    private final Runnable refresh;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            refresh.run();
            handler.postDelayed(this, intervalMillis);
        }
    };
    private boolean started;

    public Poller(long intervalMillis, Runnable refresh) {
        this.intervalMillis = intervalMillis;
        this.refresh = refresh;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(tick);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(tick);
    }

    /**
     * Runs the stop once the owner is destroyed; a null owner never is.
     */
    public static void stopOnDestroy(LifecycleOwner owner, Runnable stop) {
        if (owner != null) {
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    stop.run();
                }
            });
        }
    }
}
