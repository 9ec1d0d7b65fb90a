package com.mirovel.android.core.notifications.fcm;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launch activity that a tapped alarm push can open: when the intent carries a push's symbol code
 * it goes to onNewsAlarm (the push's variety names news, "haber") or onPriceAlarm; otherwise the
 * activity starts normally through setContentAndContinue.
 */
public abstract class BaseNotificationActivity extends AppCompatActivity {

    public abstract void onNewsAlarm(String symbolCode);

    public abstract void onPriceAlarm(String symbolCode);

    public abstract void setContentAndContinue();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!routeAlarm(getIntent())) {
            setContentAndContinue();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        routeAlarm(intent);
    }

    private boolean routeAlarm(Intent intent) {
        String symbolCode = intent == null ? null : intent.getStringExtra(FcmNotificationService.KEY_SYMBOL_CODE);
        if (symbolCode == null || symbolCode.isEmpty()) {
            return false;
        }
        String variety = intent.getStringExtra(FcmNotificationService.KEY_VARIETY);
        if (variety != null && variety.contains("haber")) {
            onNewsAlarm(symbolCode);
        } else {
            onPriceAlarm(symbolCode);
        }
        return true;
    }
}
