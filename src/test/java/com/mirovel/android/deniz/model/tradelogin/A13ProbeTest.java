package com.mirovel.android.deniz.model.tradelogin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mobile.platform.client.sdk.util.network.event.AlarmFiredEvent;
import stubserver.StubApp;

@RunWith(RobolectricTestRunner.class)
public class A13ProbeTest {

    @After
    public void stopServer() {
        StubApp.stop();
    }

    @Test
    public void probe() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        StubApp.start(null);
        final String[] out = new String[1];
        TradeLoginPresenter presenter = TradeLoginPresenter.create(new TradeLoginPresenter.LoginView() {
            public void showFailure(AlarmFiredEvent event) { out[0] = "failure " + event.getErrorType() + " " + event.getMessage(); }
            public void showLoading() { out[0] = out[0] + " loading"; }
            public void hideLoading() { out[0] = "hide"; }
            public void showNotFound() { out[0] = "success"; }
            public void showMessage(String message) { out[0] = "message " + message; }
        });
        presenter.submitInput("A2A-7K3Q");
        presenter.refresh();
        presenter.start();
        StubApp.await(() -> out[0] != null && !out[0].equals("hide"));
        System.out.println("PROBE: " + out[0]);
    }
}
