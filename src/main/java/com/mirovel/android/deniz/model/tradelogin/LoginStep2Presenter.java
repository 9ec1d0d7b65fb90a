/*
 * Drives the second login step, where the user enters an account. confirmAccount checks the input
 * and submits the step-two task on a background thread along with the current trade model. The
 * inner loginCallback then maps the server's answer to view calls on the UI thread. When the reply
 * succeeds with at least one account, it stores the account response and a login message, submits
 * the next navigation step and tells the view to move on. The trade model is shared through the
 * configuration context, the session store and the task.
 */
package com.mirovel.android.deniz.model.tradelogin;

import com.mirovel.android.core.configuration.trademodel.AccountResponse;
import com.mirovel.android.core.configuration.trademodel.TradeLoginMessage;
import com.mirovel.android.core.configuration.trademodel.TradeModel;
import com.mirovel.android.core.modulestrade.model.response.TradeResponse;

import mirovel.core.MirovelCore;
import app.core.request.RequestQueue;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import core.sdk.shared.base.infra.text.StringUtils;
import core.sdk.shared.base.model.navigation.Navigation;
import core.sdk.shared.base.model.response.listener.OrderSubjectListener;
import app.mobile.trade.core.service.ConfigurationContext;
import core.sdk.shared.base.store.ModuleArgs;
import common.mobile.android.core.base.BasePresenter;

public class LoginStep2Presenter extends BasePresenter {

  private RequestQueue service;

  private LoginStep2Task loginData;

  private ConfigurationContext configStore;

  private ModuleArgs sessionStore;

  private LoginView view;

  private Navigation nextStep;

  /**
   * loginCallback is set by its field initializer before this body runs, so setCallback receives a
   * non-null listener. The first-step response is attached here, so the task is complete before
   * any account is submitted.
   */
  protected LoginStep2Presenter(RequestQueue service, LoginStep2Task loginData, ConfigurationContext configStore,
                                ModuleArgs sessionStore, DenizLoginStep1Response loginResponse, LoginView view, Navigation nextStep) {
    this.service = service;
    this.loginData = loginData;
    this.configStore = configStore;
    this.sessionStore = sessionStore;
    this.view = view;
    loginData.setLoginStep1Response(loginResponse);
    this.loginData.setCallback(loginCallback);
    this.nextStep = nextStep;
  }

  /**
   * Builds the presenter through a generated component fed with the global app component and a
   * LoginStep2Dependencies that holds the response and the view.
   */
  public static LoginStep2Presenter create(DenizLoginStep1Response loginResponse, LoginView view) {
    DaggerTradeLoginComponent.Builder builder = DaggerTradeLoginComponent.builder();
    builder.setAppComponent(MirovelCore.appComponent());
    builder.setLoginModule(new LoginStep2Dependencies(loginResponse, view));
    return builder.build().provideStep2Presenter();
  }

  private void submitAccount(CharSequence account) {
    // The same trade model goes into the session store and into the task, so later steps read the
    // model this request used.
    TradeModel tradeModel = configStore.getTradeModel();
    sessionStore.setTradeModel(tradeModel);
    loginData.setTradeModel(tradeModel);
    loginData.setExtraInfo(account.toString());
    // The same task instance is reused on every confirmation, so a repeated submit carries the
    // latest account and trade model.
    service.submit(loginData);
  }

  private void navigateNext() {
    service.submit(nextStep);
  }

  public void confirmAccount(CharSequence account) {
    // Empty or whitespace-only input is ignored silently. For "  " the trimmed string is empty, so
    // nothing is submitted and nothing is shown.
    if (StringUtils.isNotEmpty(account) && StringUtils.isNotEmpty(account.toString().trim())) {
      runInBackground(() -> submitAccount(account));
    }
  }

  /**
   * Each handler switches to the UI thread before touching the view; onLoading deliberately does
   * nothing.
   */
  private OrderSubjectListener<AccountResponse> loginCallback = new OrderSubjectListener<AccountResponse>() {

    private void handleAccountNumber() {
      view.showAccountNumber(loginData.getLoginStep1Response().accountNo);
    }

    private void handleEmpty() {
      view.showEmpty();
    }

    private void handleNavigateNext() {
      view.navigateNext();
    }

    private void handleMessage(String message) {
      view.showMessage(message);
    }

    private void handleError(RequestEvent event) {
      view.onFailure(event);
    }

    private void handleNotFound() {
      view.showMessage("Tanım bulunamadı.");
    }

    private void handleNoData() {
      view.showMessage("Tanım bulunamadı.");
    }

    @Override
    public void onFailure(RequestEvent event) {
      runOnUiThread(() -> handleError(event));
    }

    @Override
    public void onResponse(RequestEvent event, TradeResponse<AccountResponse> response) {
      // The "CustomerNotExist" code is checked before the success flag, so it shows the first-step
      // account number whatever isSuccess says.
      if ("CustomerNotExist".equals(response.getCode())) {
        runOnUiThread(() -> handleAccountNumber());
      } else {
        if (response.isSuccess()) {
          // A successful reply whose account list is empty shows the empty state and does not
          // navigate.
          if (response.getData().getAccountList().getAccounts().isEmpty()) {
            runOnUiThread(() -> handleEmpty());
          } else {
            sessionStore.setAccountResponse(response.getData());
            configStore.setLoginMessage(new TradeLoginMessage(response.getMessage(), "Tamam"));
            // The navigation step is submitted on the callback thread before the view is asked to
            // move on.
            navigateNext();
            runOnUiThread(() -> handleNavigateNext());
          }
        } else {
          String message = response.getMessage();
          // A null, empty or blank server message is replaced with a fixed fallback text, so the
          // view always has something to show.
          if (StringUtils.isEmpty(message) || StringUtils.isEmpty(message.trim())) {
            message = "Beklenmeyen bir hata oluştu, lütfen tekrar deneyiniz.";
          }
          final String error = message;
          runOnUiThread(() -> handleMessage(error));
        }
      }
    }

    @Override
    public void onTradeModelMissing() {
      // A missing trade model and a missing definition both show the same fixed message.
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
}
