/*
 * Network task for the first login step. Callers set the settings, username, password and callback
 * before the task runs, and request() turns them into an encoded request path. The server's reply
 * is parsed into a DenizLoginStep1Response and handed to the callback, which also receives
 * failures, loading events and the missing-trade-model case.
 */
package com.mirovel.android.deniz.model.tradelogin;

import com.mirovel.android.core.configuration.trademodel.MissingTradeModelException;
import com.mirovel.android.core.configuration.trademodel.TradeConfigException;
import com.mirovel.android.core.configuration.trademodel.TradeModel;
import com.mirovel.android.core.modulestrade.model.response.TradeResponse;

import core.client.sdk.base.model.error.ErrorType;
import app.market.core.sdk.common.http.RequestBody;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import core.sdk.shared.base.model.response.listener.SubjectListener;
import shared.app.android.core.log.Logger;

import java.io.UnsupportedEncodingException;

public class LoginStep1Task2 extends BaseTradeTask {

  private TradeModel settings;

  /**
   * Receives loading, failure, parsed-result and missing-model events. It is called without a null
   * check, so it has to be set before the task runs.
   */
  private SubjectListener<DenizLoginStep1Response> callback;

  private String username;

  private String password;

  public void setPassword(String password) {
    this.password = password;
  }

  public void setCallback(SubjectListener<DenizLoginStep1Response> callback) {
    this.callback = callback;
  }

  public void setSettings(TradeModel settings) {
    this.settings = settings;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  @Override
  protected RequestBody request() {
    try {
      // A new LoginStep1Request is built on each call from the current field values, so setters
      // called before submission take effect.
      return RequestBody.fromPath(new LoginStep1Request(settings, username, password).buildRequestUrl());
    } catch (MissingTradeModelException e) {
      Logger.error(getTag(), "", e);
      // When the trade model is missing, the task is cancelled, the callback is told, and
      // execution falls through to return a null body.
      cancel();
      callback.onTradeModelMissing();

    } catch (UnsupportedEncodingException e) {
      Logger.error(getTag(), "UnsupportedEncodingException!!!!!!", e);
      cancel();
    } catch (TradeConfigException e) {
      // other configuration errors are ignored
    }
    return null;
  }

  @Override
  protected void onFailure(final RequestEvent event, String message) {
    callback.onFailure(event);
  }

  @Override
  protected void onResult(LoadingEvent event) {
    callback.onLoading(event);
  }

  @Override
  protected void onParsed(final RequestEvent event, String result) {
    try {
      LoginStep1ResponseParser parser = new LoginStep1ResponseParser(result, username, password);
      // Any exception thrown while parsing or inside callback.onResponse, including a bad
      // lastLogonTime, is logged and reported as FAIL_PARSE instead of reaching the callback.
      final TradeResponse<DenizLoginStep1Response> responseModel = parser.parse();
      callback.onResponse(event, responseModel);
    } catch (Exception e) {

      Logger.error(getTag(), "", e);

      reportError(ErrorType.FAIL_PARSE, 0, "", "", event.getDetails());
    }
  }


}
