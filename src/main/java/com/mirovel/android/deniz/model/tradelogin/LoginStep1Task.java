/*
 * Runs the app-to-app login step. request() builds an App2AppLogin request URL from the token and
 * the trade model, the base task's request machinery sends it, and the reply is parsed into a
 * TradeResult for the callback. The callback, trade model and token must all be set before the
 * task runs, because request() reads them and every result hook calls the callback.
 */
package com.mirovel.android.deniz.model.tradelogin;

import com.mirovel.android.core.configuration.trademodel.TradeModel;
import com.mirovel.android.core.configuration.trademodel.TradeModelException;
import com.mirovel.android.core.configuration.trademodel.TradeModelResult;
import com.mirovel.android.core.configuration.trademodel.TradeRequestException;

import core.client.sdk.base.model.error.ErrorType;
import platform.core.android.base.common.network.RequestResult;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import shared.app.android.core.log.Logger;
import platform.core.android.base.service.response.listener.OrderSubjectListener;
import com.mirovel.android.core.modulestrade.model.j.TradeResult;
import com.mirovel.android.core.modulestrade.model.response.TradeResponse;

import java.io.UnsupportedEncodingException;

public class LoginStep1Task extends BaseTradeTask {
    private TradeModel tradeModel;
    private String token;

    private OrderSubjectListener<TradeModelResult> callback;

    /**
     * Package-private, so instances come from LoginStep1TaskFactory or other code in this package.
     */
    LoginStep1Task() {

    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCallback(OrderSubjectListener<TradeModelResult> callback) {
        this.callback = callback;
    }

    public void setTradeModel(TradeModel tradeModel) {
        this.tradeModel = tradeModel;
    }

    @Override
    protected RequestResult request() {
        // This stays null when building fails, and request() then returns that null.
        RequestResult result = null;
        try {
            App2AppLoginRequest request = new App2AppLoginRequest(tradeModel);
            result = RequestResult.of(request.setToken(token).buildRequestUrl());
        } catch (TradeRequestException e) {
            Logger.logError(getLogTag(), "", e);
            // cancel() stops this run and onEmpty lets the listener report it, so the callback
            // must not be null here.
            cancel();
            callback.onEmpty();
        } catch (TradeModelException e) {
            Logger.logError(getLogTag(), "UnsupportedEncodingException!!!!!!", e);
            cancel();
        } catch (UnsupportedEncodingException e) {

        }
        return result;
    }

    @Override
    protected void onFailure(RequestEvent event, String errorMessage) {
        callback.onError(event);
    }

    @Override
    protected void onResult(LoadingEvent event) {
        callback.onLoading(event);
    }

    @Override
    protected void onParsed(RequestEvent event, String response) {
        // Returns at once, and the listener hears the outcome later from the queued parse.
        getRequestQueue().execute(() -> parse(event, response));
    }

    /**
     * Runs on a request queue thread, as the parser opens the session link.
     */
    private Runnable parse(RequestEvent event, String response) {
        try {
            // No step-one response is passed, so the user, account and branch parameters come only
            // from the reply's ExtraParams.
            TradeResponse<TradeModelResult> result = new LoginStep1Parser(tradeModel, null, response).parse();
            callback.onResult(event, new TradeResult<>(result.isSuccess(), result.getCode(), result.getErrorCode(),
                result.getTitle(), result.getMessage(), result.getData()));
        } catch (Exception e) {
            // Any exception from parsing or from the listener is logged and then reported as
            // FAIL_PARSE with the event's message id.
            Logger.logError(getLogTag(), "", e);
            notifyError(ErrorType.FAIL_PARSE, 0, "", "", event.getMessageId());
        }
        return null;
    }

}
