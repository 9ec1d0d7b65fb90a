package app.trade.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.mirovel.android.core.modulestrade.model.response.TradeResponse;

import app.trade.TradeSignIn;
import mirovel.core.format.number.NumberFormatter;
import lib.client.android.core.util.event.model.LoadingEvent;
import lib.core.module.base.subject.order.listener.OrderSubjectListener;
import mobile.platform.client.sdk.util.network.event.AlarmFiredEvent;
import app.news.home.TradeSession;
import stubserver.StubApp;

/**
 * J40: money moves between the deposit and the investment account; a zero amount is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferPresenterTest {

    private AccountList accounts;
    private TradeResponse<Void> transfer;

    @Before
    public void setUp() throws Exception {
        StubApp.start(TradeSession::new);
        TradeSignIn.signIn();
    }

    @After
    public void tearDown() {
        StubApp.stop();
    }

    @Test
    public void transferMovesCashAndZeroIsRefused() throws Exception {
        TransferPresenter presenter = TransferPresenter.create();
        presenter.setAccountsListener(new Listener<AccountList>() {
            @Override
            public void onResponse(AlarmFiredEvent event, TradeResponse<AccountList> response) {
                accounts = response.getData();
            }
        });
        presenter.setTransferListener(new Listener<Void>() {
            @Override
            public void onResponse(AlarmFiredEvent event, TradeResponse<Void> response) {
                transfer = response;
            }
        });
        presenter.requestAccounts();
        StubApp.await(() -> accounts != null);
        AccountInfo deposit = accounts.getDepositAccounts().get(0);
        AccountInfo investment = accounts.getInvestmentAccounts().get(0);
        double depositBefore = NumberFormatter.parse(deposit.getBalance()).doubleValue();

        presenter.requestTransfer(deposit, investment, "1000");
        StubApp.await(() -> transfer != null);
        assertEquals(transfer.getMessage(), true, transfer.isSuccess());

        accounts = null;
        presenter.requestAccounts();
        StubApp.await(() -> accounts != null);
        assertEquals(depositBefore - 1000, NumberFormatter.parse(accounts.getDepositAccounts().get(0).getBalance()).doubleValue(), 0.001);

        transfer = null;
        presenter.requestTransfer(deposit, investment, "0");
        StubApp.await(() -> transfer != null);
        assertNotNull(transfer);
        assertEquals(false, transfer.isSuccess());
        assertEquals("Lütfen geçerli bir tutar giriniz.", transfer.getMessage());
    }

    private abstract static class Listener<T> implements OrderSubjectListener<T> {
        @Override
        public void onError(AlarmFiredEvent event) {
            throw new AssertionError(event.getErrorType());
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
    }
}
