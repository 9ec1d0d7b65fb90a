package com.mirovel.android.deniz.model.tradelogin;

import com.mirovel.android.core.configuration.trademodel.TradeModel;
import com.mirovel.android.core.modulestrade.model.response.TradeResponse;

import mirovel.core.MirovelCore;
import app.core.request.AlarmNavigator;
import mobile.platform.client.sdk.util.network.event.AlarmFiredEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import core.sdk.shared.base.infra.text.StringUtils;
import core.sdk.shared.base.model.response.listener.OrderSubjectListener;
import app.mobile.trade.core.service.ConfigurationContext;
import core.sdk.shared.base.store.ModuleArgs;
import common.mobile.android.core.base.BasePresenter;

/**
 * Presenter for the first login step. It checks the credentials, sends the step-one task in the
 * background and passes each outcome to the view on the UI thread.
 */
public class TradeLoginPresenter extends BasePresenter {

  private LoginStep1Callback view;

  private AlarmNavigator service;

  private LoginStep1Task2 task;

  private ConfigurationContext configStore;

  private ModuleArgs sessionStore;

  protected TradeLoginPresenter(LoginStep1Callback view, AlarmNavigator service, LoginStep1Task2 task, ConfigurationContext configStore, ModuleArgs sessionStore) {
    this.view = view;
    this.service = service;
    this.task = task;
    this.configStore = configStore;
    this.sessionStore = sessionStore;
    // Field initializers run before this body, so loginCallback is already set when it is handed
    // to the task. Every submit of this task reports to that one listener.
    task.setCallback(loginCallback);
  }

  /**
   * Builds the presenter from the process-wide app component and a module that wraps the given
   * view.
   */
  public static TradeLoginPresenter create(LoginStep1Callback view) {
    TradeLoginPresenterFactory.Builder builder = TradeLoginPresenterFactory.builder();
    builder.setAppComponent(MirovelCore.appComponent());
    builder.setModule(new TradeLoginModule(view));
    return builder.build().providePresenter();
  }

  /**
   * Runs off the UI thread. The trade model is saved to the session before the task gets it, so
   * later steps read the same model. Credentials are trimmed, so "  ab " is sent as "ab".
   */
  private void submitLogin(CharSequence username, CharSequence password) {
    TradeModel tradeModel = configStore.getTradeModel();
    sessionStore.setTradeModel(tradeModel);
    task.setSettings(tradeModel);
    task.setUsername(username.toString().trim());
    task.setPassword(password.toString().trim());
    service.submit(task);
  }

  /**
   * Empty or whitespace-only input goes to onCancel and nothing is sent. The trim checks make "
   * " count as empty.
   */
  public void login(CharSequence username, CharSequence password) {
    if (StringUtils.isNotEmpty(username) && StringUtils.isNotEmpty(password) && StringUtils.isNotEmpty(username.toString().trim()) &&
        StringUtils.isNotEmpty(password.toString().trim())) {
      runInBackground(() -> submitLogin(username, password));
    } else {
      view.onCancel();
    }
  }

  private OrderSubjectListener<DenizLoginStep1Response> loginCallback = new OrderSubjectListener<DenizLoginStep1Response>() {
    private void handleSuccess(TradeResponse response) {
      view.onSuccess((DenizLoginStep1Response) response.getData());
    }

    private void handleMessage(String message) {
      view.onMessage(message);
    }

    private void handleError(AlarmFiredEvent event) {
      view.onError(event);
    }

    private void handleNotFound() {
      view.onMessage("Tanım bulunamadı.");
    }

    private void handleNoData() {
      view.onMessage("Tanım bulunamadı.");
    }

    @Override
    public void onFailure(AlarmFiredEvent event) {
      runOnUiThread(() -> handleError(event));
    }

    @Override
    public void onResponse(AlarmFiredEvent event, TradeResponse<DenizLoginStep1Response> response) {
      // A failed response whose message is blank or whitespace-only shows a generic error text
      // instead.
      if (response.isSuccess()) {
        runOnUiThread(() -> handleSuccess(response));
      } else {
        String message = response.getMessage();
        if (StringUtils.isEmpty(message) || StringUtils.isEmpty(message.trim())) {
          message = "Beklenmeyen bir hata oluştu, lütfen tekrar deneyiniz.";
        }
        final String error = message;
        runOnUiThread(() -> handleMessage(error));
      }
    }

    @Override
    public void onTradeModelMissing() {
      // A missing trade model and a missing definition both show the same text.
      runOnUiThread(() -> handleNotFound());
    }

    @Override
    public void onNoDefinition() {
      runOnUiThread(() -> handleNoData());
    }

    // Loading events are ignored, so the view gets no progress updates from here.
    @Override
    public void onLoading(LoadingEvent event) {

    }
  };
}
