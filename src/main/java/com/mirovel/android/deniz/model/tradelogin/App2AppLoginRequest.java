/*
 * Builds the login section and type name of an App2AppLogin trade request. Only the token and the
 * device IP address carry values, account and cookie go as empty parameters, and vendor is fixed
 * to ANDROID.
 */
package com.mirovel.android.deniz.model.tradelogin;

import com.mirovel.android.core.configuration.trademodel.TradeModel;

import app.core.net.util.IpAddressHelper;
import core.sdk.shared.base.infra.xml.RequestParams;

public class App2AppLoginRequest extends TradeRequest {

    private String token;

    protected App2AppLoginRequest(TradeModel tradeModel) {
        super(tradeModel);
    }

    @Override
    protected String buildLoginSection() {
        return RequestParams.param("account", "") +
                RequestParams.param("token", token) +
                RequestParams.param("cookie", "") +
                RequestParams.param("vendor", "ANDROID") +
                RequestParams.param("ip", IpAddressHelper.getIpAddress());
    }

    /**
     * Returns this so the token can be set inline just before the URL is built.
     */
    public App2AppLoginRequest setToken(String token) {
        this.token = token;
        return this;
    }

    @Override
    protected String getRequestType() {
        return "App2AppLogin";
    }

}
