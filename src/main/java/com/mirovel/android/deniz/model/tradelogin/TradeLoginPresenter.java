/*
 * The two create methods build two separate presenters over one class, and each uses its own set
 * of fields. The token flow uses step1Task, router, client, sessionManager, tradeModel and
 * loginView, while the password flow uses view, service, task, configStore and sessionStore. In
 * the token flow, refresh and submitInput must run before start, because the queued task reads its
 * trade model and token when it builds the request. Each constructor registers its own flow's
 * listener on that flow's task.
 */
package com.mirovel.android.deniz.model.tradelogin;

import com.mirovel.android.core.configuration.trademodel.AccountResponse;
import com.mirovel.android.core.configuration.trademodel.TradeLoginMessage;
import com.mirovel.android.core.configuration.trademodel.TradeModel;
import com.mirovel.android.core.configuration.trademodel.TradeModelResult;
import com.mirovel.android.core.modulestrade.model.response.TradeResponse;
import com.mirovel.android.core.modulestrade.model.j.TradeResult;

import mirovel.core.MirovelCore;
import app.core.request.RequestQueue;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import core.sdk.shared.base.infra.text.StringUtils;
import app.mobile.trade.core.service.ConfigurationContext;
import core.sdk.shared.base.store.ModuleArgs;
import common.mobile.android.core.base.BasePresenter;
import core.sdk.shared.base.model.navigation.Navigation;
import core.sdk.shared.base.model.navigation.NavigationFactory;
import core.sdk.shared.base.model.response.listener.OrderSubjectListener;

/**
 * Presenter for the first login step. It checks the credentials, sends the step-one task in the
 * background and passes each outcome to the view on the UI thread.
 * Signing in with the bank app's code instead (create(LoginView)), it runs LoginStep1Task, stores
 * the resulting session, then submits the next-step navigation.
 */
public class TradeLoginPresenter extends BasePresenter {

    private LoginStep1Task step1Task;
    private RequestQueue router;
    private Navigation client;
    private ModuleArgs sessionManager;
    private ConfigurationContext tradeModel;
    private LoginView loginView;
    /**
     * On success the session is stored first, then an AccountResponse is built from the same
     * data's account list and cookie, then the login message is set and the next step is navigated
     * to. Only after that does the view update on the main thread. result.getData() must be
     * non-null on success.
     */
    private platform.core.android.base.service.response.listener.OrderSubjectListener<TradeModelResult> listener = new platform.core.android.base.service.response.listener.OrderSubjectListener<TradeModelResult>() {
        @Override
        public void onLoading(LoadingEvent event) {
            // Reached from LoginStep1Task.onResult with each loading event, and here it only hides
            // the loading indicator.
            runOnMain(() -> hideLoadingView());
        }

        @Override
        public void onError(RequestEvent event) {
            runOnMain(() -> displayFailure(event));
        }

        @Override
        public void onResult(RequestEvent event, TradeResult<TradeModelResult> result) {
            if (result.isSuccess()) {
                sessionManager.storeSession(result.getData());
                sessionManager.setAccountResponse(new AccountResponse(result.getData().getAccountList(), result.getData().getCookie()));
                tradeModel.setLoginMessage(new TradeLoginMessage(result.getErrorMessage(), "Tamam"));
                router.navigate(client);
                runOnMain(() -> showNotFoundAndLoading());
            } else {
                String message = result.getErrorMessage();
                // A null, empty or whitespace-only message is replaced by a fixed fallback text.
                // For example, a message of two spaces trims to empty and takes the fallback.
                if (StringUtils.isNullOrEmpty(message) || StringUtils.isNullOrEmpty(message.trim())) {
                    message = "Beklenmeyen bir hata oluştu, lütfen tekrar deneyiniz.";
                }
                String finalMessage = message;
                runOnMain(() -> displayMessage(finalMessage));
            }
        }

        private void showNotFoundAndLoading() {
            loginView.showNotFound();
            loginView.showLoading();
        }

        private void displayMessage(String message) {
            loginView.showMessage(message);
        }

        private void displayFailure(RequestEvent event) {
            loginView.showFailure(event);
        }

        private void hideLoadingView() {
            loginView.hideLoading();
        }

        // LoginStep1Task calls this after a TradeRequestException cancels the request.
        @Override
        public void onEmpty() {
            runOnMain(() -> displayNotFoundMessage());
        }

        private void displayNotFoundMessage() {
            loginView.showMessage("Tanım bulunamadı.");
        }

        // Shows the same text as onEmpty.
        @Override
        public void onNotFound() {
            runOnMain(() -> displayNotFoundMessageFallback());
        }

        private void displayNotFoundMessageFallback() {
            loginView.showMessage("Tanım bulunamadı.");
        }
    };

    /**
     * Sets only the token flow's fields, and login() depends on fields that only the other
     * constructor sets. Registering the listener here is what routes step-one results back to this
     * presenter.
     */
    protected TradeLoginPresenter(RequestQueue router, LoginStep1Task step1Task, Navigation client, ConfigurationContext configurationContext, ModuleArgs sessionManager, LoginView view) {
        this.router = router;
        this.step1Task = step1Task;
        this.client = client;
        this.sessionManager = sessionManager;
        this.step1Task.setCallback(listener);
        this.tradeModel = configurationContext;
        this.loginView = view;
    }

    /**
     * Builds the presenter through TradeLoginDataComponent, using the core configuration and a
     * LoginModule that wraps the view.
     */
    public static TradeLoginPresenter create(LoginView view) {
        return TradeLoginDataComponent.builder()
                .setAppComponent(MirovelCore.getConfig())
                .setLoginModule(new LoginModule(view))
                .build()
                .getPresenter();
    }

    /**
     * Sends with whatever token and trade model the task holds at this moment.
     */
    public void start() {
        router.navigate(step1Task);
    }


    public void submitInput(String input) {
        // Only stores the token, and nothing is sent until start.
        step1Task.setToken(input);
    }

    /**
     * Copies the current trade model into both the task and the session store, so a later start
     * uses the same model that the session records.
     */
    public void refresh() {
        this.step1Task.setTradeModel(tradeModel.getTradeModel());
        sessionManager.storeConfig(tradeModel.getTradeModel());
    }

  private LoginStep1Callback view;

  private RequestQueue service;

  private LoginStep1Task2 task;

  private ConfigurationContext configStore;

  private ModuleArgs sessionStore;

  /**
   * Sets only the password flow's fields and routes the task's callback to loginCallback. The
   * token flow's methods depend on fields that stay unset here.
   */
  protected TradeLoginPresenter(LoginStep1Callback view, RequestQueue service, LoginStep1Task2 task, ConfigurationContext configStore, ModuleArgs sessionStore) {
    this.view = view;
    this.service = service;
    this.task = task;
    this.configStore = configStore;
    this.sessionStore = sessionStore;
    task.setCallback(loginCallback);
  }

  /**
   * Builds through TradeLoginPresenterFactory, using the app component and a TradeLoginModule that
   * wraps the callback.
   */
  public static TradeLoginPresenter create(LoginStep1Callback view) {
    TradeLoginPresenterFactory.Builder builder = TradeLoginPresenterFactory.builder();
    builder.setAppComponent(MirovelCore.appComponent());
    builder.setModule(new TradeLoginModule(view));
    return builder.build().providePresenter();
  }

  /**
   * The order matters: the task gets the same trade model that is stored in the session, then the
   * trimmed credentials, and it is submitted last. For example, a username of " user1 " goes out
   * as user1.
   */
  private void submitLogin(CharSequence username, CharSequence password) {
    TradeModel tradeModel = configStore.getTradeModel();
    sessionStore.setTradeModel(tradeModel);
    task.setSettings(tradeModel);
    task.setUsername(username.toString().trim());
    task.setPassword(password.toString().trim());
    service.submit(task);
  }

  public void login(CharSequence username, CharSequence password) {
    // Both the raw and the trimmed values must be non-empty. A password of three spaces fails the
    // trimmed check, calls onCancel and sends nothing.
    if (StringUtils.isNotEmpty(username) && StringUtils.isNotEmpty(password) && StringUtils.isNotEmpty(username.toString().trim()) &&
        StringUtils.isNotEmpty(password.toString().trim())) {
      runInBackground(() -> submitLogin(username, password));
    } else {
      view.onCancel();
    }
  }

  /**
   * Every outcome is moved to the UI thread before it reaches the callback, and loading events are
   * ignored.
   */
  private OrderSubjectListener<DenizLoginStep1Response> loginCallback = new OrderSubjectListener<DenizLoginStep1Response>() {
    private void handleSuccess(TradeResponse response) {
      view.onSuccess((DenizLoginStep1Response) response.getData());
    }

    private void handleMessage(String message) {
      view.onMessage(message);
    }

    private void handleError(RequestEvent event) {
      view.onError(event);
    }

    private void handleNotFound() {
      view.onMessage("Tanım bulunamadı.");
    }

    private void handleNoData() {
      view.onMessage("Tanım bulunamadı.");
    }

    @Override
    public void onFailure(RequestEvent event) {
      runOnUiThread(() -> handleError(event));
    }

    @Override
    public void onResponse(RequestEvent event, TradeResponse<DenizLoginStep1Response> response) {
      if (response.isSuccess()) {
        runOnUiThread(() -> handleSuccess(response));
      } else {
        String message = response.getMessage();
        // Uses the same blank-message fallback as the token flow.
        if (StringUtils.isEmpty(message) || StringUtils.isEmpty(message.trim())) {
          message = "Beklenmeyen bir hata oluştu, lütfen tekrar deneyiniz.";
        }
        final String error = message;
        runOnUiThread(() -> handleMessage(error));
      }
    }

    @Override
    public void onTradeModelMissing() {
      // Shows the same text as onNoDefinition.
      runOnUiThread(() -> handleNotFound());
    }

    @Override
    public void onNoDefinition() {
      runOnUiThread(() -> handleNoData());
    }

    @Override
    public void onLoading(LoadingEvent event) {

    }
  };

    /**
     * These are the view calls of the token flow, and its listener makes them only through
     * runOnMain.
     */
    public interface LoginView {
        void showFailure(RequestEvent event);

        void showLoading();

        void hideLoading();

        void showNotFound();

        void showMessage(String message);
    }

    /**
     * Supplies the view, the step-one task and the next-step navigation. The task and client
     * methods build a new object on every call.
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
         * Builds the task through TradeRequestInjector from the core configuration and the
         * settings store.
         */
        LoginStep1Task provideStep1Task() {
            return TradeRequestInjector
                    .builder()
                    .setAppComponent(MirovelCore.getConfig())
                    .setConfigModule(MirovelCore.getSettingsStore())
                    .build()
                    .getTask();
        }

        /**
         * Builds the navigation that the listener passes to router.navigate after a successful
         * login, using the core configuration and the settings store.
         */
        Navigation provideClient() {
            return NavigationFactory.builder()
                    .setAppComponent(MirovelCore.getConfig())
                    .setConfigModule(MirovelCore.getSettingsStore())
                    .build()
                    .get();
        }
    }
}
