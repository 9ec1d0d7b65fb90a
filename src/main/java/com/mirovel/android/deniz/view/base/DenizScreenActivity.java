/*
 * Base activity that owns a CheckStatusService and a dialog facade for each instance and handles
 * session expiry for the app. The status service is created in onCreate, started and stopped with
 * onStart and onStop, told when the app goes to the background, and refreshed on touch at most
 * once per 30 seconds. Two local broadcast receivers show notification alerts and the
 * session-expired alert; dismissing that alert calls resetToTradeMenu. Subclasses supply
 * getHistoryManager.
 */
package com.mirovel.android.deniz.view.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirovel.android.core.modulesportal.checkstatus.service.CheckStatusService;
import com.mirovel.android.core.view.screenview.HistoryManager;
import com.mirovel.android.core.view.screenview.ScreenActivity;
import com.mirovel.android.deniz.util.view.dialog.DialogFacade;
import com.mirovel.android.deniz.view.mypageandmarket.MyPageScreen;

import denizbank.android.R;

import app.news.home.NewsAppSettings;

import mirovel.core.MirovelCore;
import shared.app.android.core.log.Logger;

public abstract class DenizScreenActivity extends ScreenActivity implements CheckStatusServiceProvider, DialogHelperProvider, HistoryManagerProvider {

    private CheckStatusService checkStatusService;
    private DialogFacade dialogHelper;
    private long lastTouchTime = 0;
    /**
     * Static, so it is shared by every instance: once one instance shows the session-expired
     * alert, later expiry triggers in any instance are ignored until resetToTradeMenu clears it.
     */
    private static boolean logoutInProgress = false;

    @Override
    protected void onCreate(Bundle extras, boolean animate) {

        // Set first, since a theme must be applied before any views are inflated.
        setTheme(((NewsAppSettings) MirovelCore.getSettings()).getTheme());

        checkStatusService = CheckStatusService.create(this);
        dialogHelper = new DialogFacade(getDialogManager());

        // The receivers are field initializers, so they already exist here; they stay registered
        // until onDestroy, so they also fire while the activity is stopped.
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, new IntentFilter("intent_filter"));
        LocalBroadcastManager.getInstance(this).registerReceiver(logoutReceiver, new IntentFilter("INTENT_FILTER_TRADE_LOGOUT"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkStatusService.start();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.i("Tolga",  "Clear flags!");
        // Clear FLAG_SECURE
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Together with onResume, screenshots are allowed while the activity is in the foreground, but
     * the window is marked secure from pause on, for example for the recent apps thumbnail.
     */
    @Override
    protected void onPause() {
        Log.i("Tolga", "Set flags!");
        // Set FLAG_SECURE
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        checkStatusService.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Logger.debug("CheckStatusService", "dispatchTouchEvent: " + lastTouchTime + " - System: " + System.currentTimeMillis());
        // lastTouchTime starts at 0, so the first touch always refreshes. After that, a touch 10 s
        // after the last refresh is ignored, while one at 30 s or later refreshes and restarts the
        // timer. The event is passed on to super in every case.
        if (System.currentTimeMillis() - lastTouchTime >= 30000) {
            checkStatusService.refresh();
            lastTouchTime = System.currentTimeMillis();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onApplicationBackground() {
        super.onApplicationBackground();
        checkStatusService.onBackground();
    }

    private BroadcastReceiver notificationReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Shows the text from EXTRAS_NOTIFICATION_CONTENT on each instance that is registered
            // when the broadcast arrives.
            getDialogManager().alert()
                    .title(R.string.DenizTrader)
                    .content(intent.getStringExtra("EXTRAS_NOTIFICATION_CONTENT"))
                    .positive(R.string.Tamam)
                    .show();
        }
    };

    @Override
    public DialogFacade getDialogHelper() {
        return dialogHelper;
    }

    @Override
    public CheckStatusService getCheckStatusService() {
        return checkStatusService;
    }

    // <editor-fold>  Logout
    public void resetToTradeMenu() {
        // The flag is cleared first, so a later session expiry can show its alert again.
        logoutInProgress = false;

        MirovelCore.getQuoteService().logout();

        HistoryManager historyManager = getHistoryManager();
        // The predicate is true for history entries whose screen class is BaseTradeScreenView or a
        // subclass.
        historyManager.clear((screenHistoryElement, aClass) -> {
            boolean result = BaseTradeScreenView.class.isAssignableFrom(aClass);
            Logger.debug("WillRemoved", "aClass: " + aClass + " - result: " + result);
            return result;
        });

        // From the trade menu tab the user moves to the my-page tab, created with MyPageScreen
        // when it has nothing to resume; from any other tab the current history is resumed with a
        // forced refresh.
        if (historyManager.get().getId().equals("TAB_TRADEMENU")) {
            historyManager.get("TAB_MYPAGE")
                    .resume()
                    .orInitWith(MyPageScreen.class)
                    .commit();
        } else {
            historyManager.get()
                    .resume()
                    .forceRefresh()
                    .commit();
        }
    }

    public void showSessionExpired() {
        if (!logoutInProgress) {
            logoutInProgress = true;
            getDialogManager().alert()
                    .title(R.string.Islem_Merkezi)
                    .content(R.string.Guvenliginiz_geregi_oturumunuz___)
                    .onDismiss(this::onLogoutDismissed)
                    .positive(R.string.Tamam)
                    .show();
        }
    }

    private void onLogoutDismissed(DialogInterface dialog) {
        resetToTradeMenu();
    }

    private BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showSessionExpired();
        }
    };

    //</editor-fold>
}
