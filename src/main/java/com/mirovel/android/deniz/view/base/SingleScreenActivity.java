/*
 * Builds its screen history as a single HistoryManager over the layout's container view, after the
 * inherited setup in the base screen activity has run.
 */
package com.mirovel.android.deniz.view.base;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.mirovel.android.core.view.screenview.HistoryManager;
import com.mirovel.android.core.view.screenview.ScreenView;

import denizbank.android.R;

public class SingleScreenActivity extends DenizScreenActivity {
    /*
     * Kullanım senaryosu :
     * EXTRAS_SCREEN olarak açmak istediğimiz ekranı gönderiyoruz class serialize bir şekilde.
     *
     * Intent içerisindeki extra değerler Bundle olarak açılacak ekrana taşınıyor.
     * */

    private HistoryManager historyManager;

    @Override
    public HistoryManager getHistoryManager() {
        return historyManager;
    }

    @Override
    protected void onCreate(Bundle extras, boolean animate) {
        super.onCreate(extras, animate);

        //EKRAN GÖRÜNTÜSÜNÜ YAKALAMAYI ENGELLEME KODLARI
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        //------

        setContentView(R.layout.activity_single_base_screen);
        Class<? extends ScreenView> targetScreen = null;
        // Missing extras, or extras without EXTRAS_SCREEN, leave the target null.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("EXTRAS_SCREEN")) {
            targetScreen = (Class<? extends ScreenView>) getIntent().getExtras().getSerializable("EXTRAS_SCREEN");
        }
        // Built after setContentView because it needs the container view from that layout;
        // getHistoryManager returns null until this line runs.
        historyManager = HistoryManager.createSingle("SINGLE_SCREEN",
                this, (ViewGroup) findViewById(R.id.activitySingleBaseScreen_containerLayout))
                .maxStrongSize(1)
                .maxSoftSize(1)
                .build();

        // With a target, resume falls back to creating that screen with the whole intent extras
        // bundle, EXTRAS_SCREEN included; without one, only an existing entry is resumed.
        if (targetScreen != null) {
            historyManager.get()
                    .resume()
                    .orInitWith(targetScreen, getIntent().getExtras())
                    .commit();
        } else {
            historyManager.get()
                    .resume()
                    .commit();
        }
    }
}
