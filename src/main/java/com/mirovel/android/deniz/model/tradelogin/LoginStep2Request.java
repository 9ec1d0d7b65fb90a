/*
 * Builds the login section of a LoginStep2 request from the first step's values plus the extra
 * info. The vendor is fixed to ANDROID and the request type is LoginStep2.
 */
package com.mirovel.android.deniz.model.tradelogin;

import com.mirovel.android.core.configuration.trademodel.TradeModel;

import core.sdk.shared.base.infra.xml.RequestParams;

public class LoginStep2Request extends TradeRequest {

    private DenizLoginStep1Response loginStep1Response;
    private String extraInfo;

    protected LoginStep2Request(TradeModel tradeModel, DenizLoginStep1Response loginStep1Response, String extraInfo) {
        super(tradeModel);
        this.loginStep1Response = loginStep1Response;
        this.extraInfo = extraInfo;
    }

    @Override
    protected String buildLoginSection() {
        // Reads every credential field of the step-one response, so loginStep1Response must be
        // non-null when this runs. The cookie from step one goes last.
        return RequestParams.param("account", loginStep1Response.accountNo) +
                RequestParams.param("username", loginStep1Response.userName) +
                RequestParams.param("password", loginStep1Response.password) +
                RequestParams.param("extraInfo", extraInfo) +
                RequestParams.param("smsGuid", loginStep1Response.smsGuid) +
                RequestParams.param("smsKey", loginStep1Response.smsKey) +
                RequestParams.param("branchKey", loginStep1Response.branchKey) +
                RequestParams.param("vendor", "ANDROID") +
                RequestParams.param("cookie", loginStep1Response.cookie);
    }

    @Override
    protected String getRequestType() {
        return "LoginStep2";
    }

}
