/*
 * Runs the second login step. request() builds a LoginStep2 URL from the trade model, the step-one
 * response and the extra info, and the reply is parsed into an AccountResponse holding the account
 * list and the cookie. Failures and loading events go straight to the OrderSubjectListener. The
 * step-one response must be set before the task runs, because both the request builder and the
 * parser read it.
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
import core.sdk.shared.base.model.response.listener.OrderSubjectListener;
import com.mirovel.android.core.configuration.trademodel.AccountResponse;
import com.mirovel.android.core.modulestrade.model.response.TradeResponse;

import java.io.UnsupportedEncodingException;

public class LoginStep2Task extends BaseTradeTask {
    private TradeModel tradeModel;
    private DenizLoginStep1Response loginStep1Response;
    private OrderSubjectListener<AccountResponse> callback;
    private String extraInfo;

    protected LoginStep2Task() {

    }

    public DenizLoginStep1Response getLoginStep1Response() {
        return loginStep1Response;
    }

    public void setLoginStep1Response(DenizLoginStep1Response loginStep1Response) {
        this.loginStep1Response = loginStep1Response;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setCallback(OrderSubjectListener<AccountResponse> callback) {
        this.callback = callback;
    }

    public void setTradeModel(TradeModel tradeModel) {
        this.tradeModel = tradeModel;
    }

    @Override
    protected RequestResult request() {
        // This stays null, and is returned as null, when building the URL throws one of the caught
        // exceptions.
        RequestResult result = null;
        try {
            result = RequestResult.of(new LoginStep2Request(tradeModel, loginStep1Response, extraInfo).buildRequestUrl());
        } catch (TradeRequestException e) {
            Logger.logError(getLogTag(), "", e);
            cancel();
            callback.onNoDefinition();
        } catch (UnsupportedEncodingException e) {
            Logger.logError(getLogTag(), "UnsupportedEncodingException!!!!!!", e);
            cancel();
        } catch (TradeModelException e) {
            Logger.logError(getLogTag(), "", e);
            cancel();
            callback.onNoDefinition();
        }
        return result;
    }

    @Override
    protected void onFailure(RequestEvent event, String errorMessage) {
        callback.onFailure(event);
    }

    @Override
    protected void onResult(LoadingEvent event) {
        callback.onLoading(event);
    }

    @Override
    protected void onParsed(RequestEvent event, String response) {
        getRequestQueue().execute(() -> parse(event, response));
    }

    /**
     * Runs on a request queue thread, as the parser opens the session link.
     */
    private Runnable parse(RequestEvent event, String response) {
        try {
            // Unlike step one, the step-one response is passed here, so its user, account and
            // branch values become the defaults that ExtraParams may override.
            TradeResponse<TradeModelResult> result = new LoginStep1Parser(tradeModel, loginStep1Response, response).parse();
            // Only the account list and the cookie of the parsed data reach the listener. Null
            // data maps to null data instead of to an AccountResponse.
            callback.onResponse(event, new TradeResponse<>(result.isSuccess(), result.getCode(), result.getErrorCode(),
                result.getTitle(), result.getMessage(),
                result.getData() == null ? null : new AccountResponse(result.getData().getAccountList(), result.getData().getCookie())));
        } catch (Exception e) {
            // Any exception from parsing or from the listener is logged and reported as FAIL_PARSE
            // with the event's message id.
            Logger.logError(getLogTag(), "", e);
            notifyError(ErrorType.FAIL_PARSE, 0, "", "", event.getMessageId());
        }
        return null;
    }

}
