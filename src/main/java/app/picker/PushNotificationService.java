/*
 * Handles FCM events. A new token is sent to the order service only while a session id is valid,
 * and each received body is logged and then handed to ClientMessenger, whose callback fetches a
 * count. Tapping a notification opens RalriRaActivity for its symbol. One second after the base
 * class configures a notification, a count fetch runs, and a count success is broadcast locally as
 * "INTENT_FILTER_FIRED_ALARM".
 */
package app.picker;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirovel.android.core.notifications.fcm.FcmNotificationService;
import com.mirovel.android.deniz.view.ralrira.RalriRaActivity;

import mirovel.core.MirovelCore;
import app.android.core.sdk.support.thread.BackgroundExecutor;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import core.sdk.shared.base.infra.text.StringUtils;
import shared.app.android.core.log.Logger;
import core.feature.messaging.ClientMessenger;

import fcm.firedalarm.count.CountController;
import fcm.firedalarm.count.CountControllerListener;

import java.util.concurrent.TimeUnit;

public class PushNotificationService extends FcmNotificationService {

    /**
     * Each call creates its own CountController. Only onCountSuccess acts, sending a local
     * in-process broadcast; plain success and error are ignored.
     */
    private void registerAlarmListener(final Context context) {
        CountController controller = CountController.create();
        controller.setListener(new CountControllerListener() {
                    @Override
                    public void onCountSuccess(RequestEvent event, int oldCount) {
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("INTENT_FILTER_FIRED_ALARM"));
                    }

                    @Override
                    public void onSuccess(RequestEvent event) {

                    }

                    @Override
                    public void onError(LoadingEvent event) {

                    }
                });
        // fetch comes after setListener so that the result reaches the listener.
        controller.fetch();
    }

    @Override
    protected void handleNewToken(String token) {
        // With no valid session id the token is dropped here, and nothing in this method retries
        // it.
        if (StringUtils.isValid(MirovelCore.getOrderService().getSessionId()))
            MirovelCore.getOrderService().registerPushToken(token);
    }

    @Override
    protected PendingIntent buildContentIntent(Context context, String symbolCode, String variety) {

        Intent contentIntent = new Intent(context, RalriRaActivity.class);
        contentIntent.putExtra("RalriRaScreen_EXTRAS_SYMBOL_CODE", symbolCode);

        // The match is a case-sensitive substring test, so any variety containing "haber" opens
        // the related-news view.
        if (variety.contains("haber"))
            contentIntent.putExtra("RalriRaScreen_EXTRAS_FOR_RELATED_NEWS", true);
        else
            contentIntent.putExtra("RalriRaScreen_EXTRAS_FOR_RELATED_NEWS", false);

        // a unique action keeps each notification's intent distinct
        contentIntent.setAction("" + Math.random());
        // The request code is the intent's hashCode, which varies with the random action.
        // FLAG_ONE_SHOT lets the PendingIntent fire once, and FLAG_IMMUTABLE is required when
        // targeting Android 12 or later.
        return PendingIntent.getActivity(
                context,
                contentIntent.hashCode(),
                contentIntent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

    }

    @Override
    protected void onNotificationReceived(String title, String body) {
        Logger.getInstance().log(body);

        ClientMessenger clientMessenger = ClientMessenger.getInstance();
        // The singleton's callback is replaced before each message, so the latest one is in place
        // when handleMessage runs.
        clientMessenger.setCallback(() -> CountController.create().fetch());
        clientMessenger.handleMessage(body);
    }

    @Override
    protected void configureNotification(Context context, int count, NotificationCompat.Builder notificationBuilder) {
        super.configureNotification(context, count, notificationBuilder);

        // The listener is set up on BackgroundExecutor one second after the base configuration,
        // not on the calling thread.
        BackgroundExecutor.schedule(new Runnable() {
            @Override
            public void run() {
                registerAlarmListener(context);
            }
        }, 1, TimeUnit.SECONDS);
    }
}
