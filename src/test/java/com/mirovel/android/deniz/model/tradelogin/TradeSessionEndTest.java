package com.mirovel.android.deniz.model.tradelogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirovel.android.core.modulesportal.checkstatus.service.CheckStatusService;
import com.mirovel.android.core.modulestrade.model.response.TradeResponse;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.trade.account.AccountList;
import app.trade.account.TransferPresenter;
import lib.client.android.core.util.event.model.LoadingEvent;
import lib.core.base.app.session.manager.SessionManager;
import lib.core.module.base.subject.order.listener.OrderSubjectListener;
import mirovel.core.MirovelCore;
import mobile.platform.client.sdk.util.network.event.AlarmFiredEvent;
import stubserver.StubApp;

/**
 * The end of a trade session: logging out, and the status check ending an unused session with
 * the broadcast the screens show the session-expired alert on.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeSessionEndTest {

    private final List<String> answers = new ArrayList<>();
    private boolean signedIn;

    @Before
    public void setUp() throws Exception {
        StubApp.start(null);
        TradeLoginPresenter login = TradeLoginPresenter.create(new TradeLoginPresenter.LoginView() {
            @Override
            public void showFailure(AlarmFiredEvent event) {
            }

            @Override
            public void showLoading() {
                signedIn = true;
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void showNotFound() {
            }

            @Override
            public void showMessage(String message) {
            }
        });
        login.submitInput("A2A-9M2X");
        login.refresh();
        login.start();
        StubApp.await(() -> signedIn);
    }

    @After
    public void tearDown() {
        StubApp.stop();
    }

    @Test
    public void loggingOutEndsTheSession() throws Exception {
        TransferPresenter transfer = TransferPresenter.create();
        transfer.setAccountsListener(new OrderSubjectListener<AccountList>() {
            @Override
            public void onResponse(AlarmFiredEvent event, TradeResponse<AccountList> response) {
                answers.add(response.isSuccess() ? response.getData().getDepositAccounts().size() + " accounts" : response.getErrorCode());
            }

            @Override
            public void onError(AlarmFiredEvent event) {
                answers.add("error " + event.getErrorType());
            }

            @Override
            public void onLoading(LoadingEvent event) {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onCancelled() {
            }
        });
        transfer.requestAccounts();
        StubApp.await(() -> answers.size() == 1);
        assertEquals("2 accounts", answers.get(0));

        MirovelCore.getQuoteService().logout();
        transfer.requestAccounts();
        StubApp.await(() -> answers.size() == 2);

        assertFalse(MirovelCore.getQuoteService().isLoggedIn());
        assertEquals("InvalidSessionID", answers.get(1));
    }

    @Test
    public void unusedSessionExpiresWithTheLogoutBroadcast() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> broadcasts = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("INTENT_FILTER_TRADE_LOGOUT"));
        SessionManager.getInstance().setTimeout(60, TimeUnit.SECONDS);
        CheckStatusService status = CheckStatusService.create(context);
        status.start();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        status.refresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertTrue(MirovelCore.getQuoteService().isLoggedIn());
        assertTrue(broadcasts.isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertFalse(MirovelCore.getQuoteService().isLoggedIn());
        assertEquals(1, broadcasts.size());
    }
}
