package com.mirovel.android.deniz.view.ralrira;

import android.content.Intent;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.UpdateInfo;
import com.mirovel.android.deniz.view.analysis.AnalysisApp;

import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import app.news.home.NewsDataProvider;
import app.news.home.TradeSession;
import lib.android.base.app.module.impl.SplashListenerAdapter;
import lib.android.base.core.ui.screen.splash.SplashListener;
import lib.android.base.core.ui.screen.splash.SplashPresenter;
import mobile.platform.client.sdk.util.network.event.AlarmFiredEvent;
import stubserver.StubApp;

/**
 * Test support for the symbol detail: the stand-in servers with the app started as the splash
 * starts it (the optional update notice passed on), and a symbol row opened in RalriRaActivity.
 */
public final class SymbolDetailApp {

    private SymbolDetailApp() {
    }

    public static void start() throws Exception {
        StubApp.start(TradeSession::new).setValue("splash.provider", NewsDataProvider.class.getName());
        AtomicBoolean notice = new AtomicBoolean();
        AtomicBoolean done = new AtomicBoolean();
        SplashPresenter presenter = SplashPresenter.create(new SplashListenerAdapter(new SplashListener() {
            @Override
            public void onLoadCompleted() {
                done.set(true);
            }

            @Override
            public void onShowMessage(String message, String buttonText, boolean shouldContinue) {
                notice.set(true);
            }

            @Override
            public void onOpenUrl(String url) {
            }

            @Override
            public void onUpdateInfo(UpdateInfo updateInfo) {
                notice.set(true);
            }

            @Override
            public void onShowLink(String message, String url, String negativeButtonText, String positiveButtonText, boolean optional) {
                notice.set(true);
            }

            @Override
            public void onCloseApp() {
            }

            @Override
            public void onConnectionError(AlarmFiredEvent event) {
            }

            @Override
            public void onLoadError(AlarmFiredEvent event) {
            }
        }));
        presenter.start();
        StubApp.await(() -> notice.get() || done.get());
        presenter.proceed();
        StubApp.await(done::get);
    }

    /**
     * The symbol detail of the symbol, opened as a symbol row opens it.
     */
    public static RalriRaScreen open(Symbol symbol) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RalriRaActivity.class);
        intent.putExtra("RalriRaScreen_EXTRAS_SYMBOL", Parcels.wrap(Symbol.class, symbol));
        RalriRaActivity activity = Robolectric.buildActivity(RalriRaActivity.class, intent).setup().get();
        AnalysisApp.settle();
        return AnalysisApp.screen(activity);
    }
}
