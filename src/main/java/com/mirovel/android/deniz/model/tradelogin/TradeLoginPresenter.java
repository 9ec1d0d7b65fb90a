package com.mirovel.android.deniz.model.tradelogin;

import com.mirovel.android.core.configuration.trademodel.TradeModelResult;
import com.mirovel.android.core.modulestrade.model.j.TradeResult;

import mirovel.core.MirovelCore;
import app.core.request.AlarmNavigator;
import mobile.platform.client.sdk.util.network.event.AlarmFiredEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import core.sdk.shared.base.infra.text.StringUtils;
import app.mobile.trade.core.service.ConfigurationContext;
import core.sdk.shared.base.store.ModuleArgs;
import common.mobile.android.core.base.BasePresenter;
import platform.core.android.base.service.http.HttpClient;
import platform.core.android.base.service.http.HttpClientFactory;
import platform.core.android.base.service.response.listener.OrderSubjectListener;

/**
 * Drives the first login step: runs LoginStep1Task, stores the resulting session, then navigates
 * with the HTTP client.
 */
public class TradeLoginPresenter extends BasePresenter {

    private LoginStep1Task step1Task;
    private AlarmNavigator router;
    private HttpClient client;
    private ModuleArgs sessionManager;
    private ConfigurationContext tradeModel;
    private LoginView view;
    /**
     * Step-one callback. Every branch hands its view update to runOnMain rather than touching the
     * view directly.
     */
    private OrderSubjectListener<TradeModelResult> listener = new OrderSubjectListener<TradeModelResult>() {
        @Override
        public void onLoading(LoadingEvent event) {
            runOnMain(() -> hideLoadingView());
        }

        @Override
        public void onError(AlarmFiredEvent event) {
            runOnMain(() -> displayFailure(event));
        }

        @Override
        public void onResult(AlarmFiredEvent event, TradeResult<TradeModelResult> result) {
            // The session is stored before router.navigate(client) runs.
            if (result.isSuccess()) {
                sessionManager.storeSession(result.getData());
                router.navigate(client);
                runOnMain(() -> showNotFoundAndLoading());
            } else {
                String message = result.getErrorMessage();
                // A null, empty or whitespace-only error message is replaced by a fixed fallback
                // text. For example, "  " becomes the fallback.
                if (StringUtils.isNullOrEmpty(message) || StringUtils.isNullOrEmpty(message.trim())) {
                    message = "Beklenmeyen bir hata oluştu, lütfen tekrar deneyiniz.";
                }
                // Copied into an effectively final local so the lambda can capture it.
                String finalMessage = message;
                runOnMain(() -> displayMessage(finalMessage));
            }
        }

        private void showNotFoundAndLoading() {
            view.showNotFound();
            view.showLoading();
        }

        private void displayMessage(String message) {
            view.showMessage(message);
        }

        private void displayFailure(AlarmFiredEvent event) {
            view.showFailure(event);
        }

        private void hideLoadingView() {
            view.hideLoading();
        }

        // onEmpty and onNotFound show the same fixed text. LoginStep1Task calls onEmpty when
        // building its request throws a TradeRequestException.
        @Override
        public void onEmpty() {
            runOnMain(() -> displayNotFoundMessage());
        }

        private void displayNotFoundMessage() {
            view.showMessage("Tanım bulunamadı.");
        }

        @Override
        public void onNotFound() {
            runOnMain(() -> displayNotFoundMessageFallback());
        }

        private void displayNotFoundMessageFallback() {
            view.showMessage("Tanım bulunamadı.");
        }
    };

    /**
     * The callback is attached in the constructor, so it is already set when start() navigates to
     * the task.
     */
    protected TradeLoginPresenter(AlarmNavigator router, LoginStep1Task step1Task, HttpClient client, ConfigurationContext configurationContext, ModuleArgs sessionManager, LoginView view) {
        this.router = router;
        this.step1Task = step1Task;
        this.client = client;
        this.sessionManager = sessionManager;
        this.step1Task.setCallback(listener);
        this.tradeModel = configurationContext;
        this.view = view;
    }

    /**
     * Builds a presenter from the app configuration and a LoginModule wrapping the given view.
     */
    public static TradeLoginPresenter create(LoginView view) {
        return DaggerTradeLoginDataComponent.builder()
                .setAppComponent(MirovelCore.getConfig())
                .setLoginModule(new LoginModule(view))
                .build()
                .getPresenter();
    }

    public void start() {
        router.navigate(step1Task);
    }


    /**
     * Only stores the token on the task. LoginStep1Task reads it in request(), when it builds its
     * URL.
     */
    public void submitInput(String input) {
        step1Task.setToken(input);
    }

    /**
     * Pushes the current trade model to the task and also stores it through the session manager.
     */
    public void refresh() {
        this.step1Task.setTradeModel(tradeModel.getTradeModel());
        sessionManager.storeConfig(tradeModel.getTradeModel());
    }

    public interface LoginView {
        void showFailure(AlarmFiredEvent event);

        void showLoading();

        void hideLoading();

        void showNotFound();

        void showMessage(String message);
    }

    /**
     * Supplies the view, the step-one task and the HTTP client. The task and client methods build
     * a new object on every call.
     */
    static class LoginModule {
        private LoginView view;

        public LoginModule(LoginView view) {
            this.view = view;
        }

        LoginView provideView() {
            return view;
        }

        /**
         * The task is obtained from its own injector so its inherited fields are set.
         */
        LoginStep1Task provideStep1Task() {
            return DaggerTradeRequestInjector
                    .builder()
                    .setAppComponent(MirovelCore.getConfig())
                    .setConfigModule(MirovelCore.getSettingsStore())
                    .build()
                    .getTask();
        }

        HttpClient provideClient() {
            return HttpClientFactory.builder()
                    .setConfiguration(MirovelCore.getConfig())
                    .setSettingsStore(MirovelCore.getSettingsStore())
                    .build()
                    .get();
        }
    }
}
