package app.settlement.presenter;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.mirovel.android.core.configuration.model.ModuleId;
import com.mirovel.android.core.configuration.model.Symbol;

import app.core.settings.CoreConfiguration;
import app.news.home.NewsDataProvider;
import app.news.home.TradeSession;
import lib.android.base.app.module.impl.SplashListenerAdapter;
import lib.android.base.core.ui.screen.splash.SplashListener;
import lib.android.base.core.ui.screen.splash.SplashPresenter;
import lib.client.android.core.util.event.model.LoadingEvent;
import lib.market.mobile.core.feature.settlement.model.SettlementData;
import lib.market.mobile.core.feature.settlement.model.SettlementPeriod;
import market.data.android.core.util.date.DateValue;
import app.util.date.DateFormatter;
import mirovel.core.MirovelCore;
import mobile.platform.client.sdk.util.network.event.AlarmFiredEvent;
import stubserver.StubApp;

@RunWith(RobolectricTestRunner.class)
public class ScratchAnaTest {
    SettlementData data; boolean failed; boolean done;
    @After public void tearDown() { StubApp.stop(); }

    @Test public void run() throws Exception {
        CoreConfiguration configuration = StubApp.start(TradeSession::new);
        configuration.setValue("splash.provider", NewsDataProvider.class.getName());
        boolean[] c = new boolean[1];
        SplashPresenter p = SplashPresenter.create(new SplashListenerAdapter(new SplashListener() {
            public void onLoadCompleted() { c[0] = true; }
            public void onShowMessage(String m, String b, boolean s) {}
            public void onOpenUrl(String u) {}
            public void onUpdateInfo(com.mirovel.android.core.configuration.model.UpdateInfo u) { }
            public void onShowLink(String m, String u, String n, String po, boolean o) {}
            public void onCloseApp() {}
            public void onConnectionError(AlarmFiredEvent e) {}
            public void onLoadError(AlarmFiredEvent e) {}
        }));
        p.start(); StubApp.await(() -> false == true); p.proceed(); StubApp.await(() -> c[0]);
        Symbol s = MirovelCore.getStorage().findSymbol("KRTBN");
        System.out.println("SYMBOL " + s.getCloudCode() + " perm " + MirovelCore.getInstance().getModulePermissions().get(ModuleId.FAST_SETTLEMENT).getParams());
        SettlementPresenter pr = SettlementPresenter.create(s, new SettlementListener() {
            public void onLoaded(AlarmFiredEvent e, SettlementData d) { data = d; done = true; }
            public void onPrepared(LoadingEvent e) {}
            public void onFailed(AlarmFiredEvent e) { failed = true; done = true; System.out.println("FAILED " + (e == null ? null : e.getErrorType())); }
            public void onReady(LoadingEvent e) {}
            public void onCanceled(AlarmFiredEvent e) { failed = true; done = true; }
        });
        pr.start(MirovelCore.getInstance().getModulePermissions().get(ModuleId.FAST_SETTLEMENT));
        StubApp.await(() -> done);
        assertNotNull(data);
        System.out.println("BUYERS " + data.getBuyers().get(SettlementPeriod.DAILY).get(0).getName());
        done = false; data = null;
        DateValue to = DateFormatter.today().minusDays(1);
        pr.requestSettlement(to.minusDays(7), to);
        StubApp.await(() -> done);
        System.out.println("RANGE " + data + " failed " + failed);
    }
}
