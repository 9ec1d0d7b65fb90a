package com.mirovel.android.core.modulesportal.checkstatus.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import lib.core.base.app.session.manager.SessionManager;
import mirovel.core.MirovelCore;

/**
 * Ends the trade session when the user has left it unused for the timeout the SessionManager
 * holds, or when the app goes to the background and the user chose to log out then. Ending it
 * logs out and sends the "INTENT_FILTER_TRADE_LOGOUT" broadcast the screens show it with. Use is
 * counted app-wide, so every activity's service sees the same last use.
 */
public class CheckStatusService {

    static final String ACTION_LOGOUT = "INTENT_FILTER_TRADE_LOGOUT";

    private static long lastUse = SystemClock.elapsedRealtime();

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable check = this::check;
    private boolean started;

    protected CheckStatusService(Context context) {
        this.context = context;
    }

    public static CheckStatusService create(Context context) {
        return new CheckStatusService(context);
    }

    public void start() {
        started = true;
        schedule();
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(check);
    }

    /**
     * Counts as use: the timeout starts again from now.
     */
    public void refresh() {
        sessionStarted();
        if (started) {
            schedule();
        }
    }

    /**
     * A session just began, so its idle time counts from now.
     */
    public static void sessionStarted() {
        lastUse = SystemClock.elapsedRealtime();
    }

    public void onBackground() {
        if (SessionManager.getInstance().isLogoutOnBackground()) {
            endSession();
        }
    }

    private long timeoutMillis() {
        return SessionManager.getInstance().getTimeoutSeconds() * 1000L;
    }

    private void schedule() {
        handler.removeCallbacks(check);
        long timeout = timeoutMillis();
        if (timeout > 0) {
            handler.postDelayed(check, Math.max(0L, lastUse + timeout - SystemClock.elapsedRealtime()));
        }
    }

    private void check() {
        long timeout = timeoutMillis();
        if (timeout > 0 && SystemClock.elapsedRealtime() - lastUse >= timeout) {
            endSession();
        } else if (started) {
            schedule();
        }
    }

    private void endSession() {
        if (MirovelCore.getQuoteService().isLoggedIn()) {
            MirovelCore.getQuoteService().logout();
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_LOGOUT));
        }
    }
}
