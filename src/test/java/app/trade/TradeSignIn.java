/*
 * Signs a test user in by driving the two login presenters one after the other and blocking the
 * test thread between them. The first step's success callback stores its response in a one-element
 * array, and the second step needs that response as input, so step two starts only after the wait
 * sees the slot filled. In either step, a message or error callback throws an AssertionError,
 * which fails the test at once. The method returns only when the quote service reports a logged-in
 * state, and throws otherwise.
 */
package app.trade;

import com.mirovel.android.deniz.model.tradelogin.DenizLoginStep1Response;
import com.mirovel.android.deniz.model.tradelogin.LoginStep1Callback;
import com.mirovel.android.deniz.model.tradelogin.LoginStep2Presenter;
import com.mirovel.android.deniz.model.tradelogin.LoginView;
import com.mirovel.android.deniz.model.tradelogin.TradeLoginPresenter;

import mirovel.core.MirovelCore;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import stubserver.StubApp;

/**
 * Test support: signs the stand-in server's user "demo" in through the app's two login steps.
 */
public final class TradeSignIn {

    private TradeSignIn() {
    }

    public static void signIn() throws InterruptedException {
        // A one-element array lets the anonymous callback hand back the response, because inner
        // classes can only capture effectively final locals.
        DenizLoginStep1Response[] step1 = new DenizLoginStep1Response[1];
        TradeLoginPresenter.create(new LoginStep1Callback() {
            @Override
            public void onSuccess(DenizLoginStep1Response response) {
                step1[0] = response;
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onMessage(String message) {
                throw new AssertionError(message);
            }

            @Override
            public void onError(RequestEvent errorEvent) {
                throw new AssertionError(errorEvent.getErrorType());
            }
        }).login("demo", "123456");
        // Blocks until step one's success callback has filled the slot, so the second presenter is
        // created with a real response.
        StubApp.await(() -> step1[0] != null);
        LoginStep2Presenter.create(step1[0], new LoginView() {
            @Override
            public void onFailure(RequestEvent event) {
                throw new AssertionError(event.getErrorType());
            }

            @Override
            public void showMessage(String message) {
                throw new AssertionError(message);
            }

            @Override
            public void navigateNext() {
            }

            @Override
            public void showEmpty() {
            }

            @Override
            public void showAccountNumber(String accountNumber) {
            }
        }).confirmAccount("246810");
        // The sign-in is confirmed through the quote service's logged-in flag, not through any
        // login callback, because navigateNext and the other view callbacks do nothing here.
        StubApp.await(() -> MirovelCore.getQuoteService().isLoggedIn());
        // The flag is checked again after the wait, so a wait that ends without a sign-in fails
        // here with a clear message instead of letting later steps run signed out.
        if (!MirovelCore.getQuoteService().isLoggedIn()) {
            throw new AssertionError("not signed in");
        }
    }
}
