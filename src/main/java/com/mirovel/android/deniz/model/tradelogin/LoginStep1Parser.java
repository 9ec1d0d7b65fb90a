/*
 * Turns a raw login reply into a TradeModelResult for both login tasks. The parameters start from
 * the step-one response when one is given, and any values in the reply's ExtraParams object
 * override them. The resulting map feeds both the trade URL and the sender call, and that call's
 * result is combined with the reply's account list, the device language and the response cookie.
 */
package com.mirovel.android.deniz.model.tradelogin;

import com.mirovel.android.core.configuration.trademodel.TradeModel;
import com.mirovel.android.core.configuration.trademodel.TradeModelResult;
import com.mirovel.android.core.configuration.trademodel.TradeUrl;
import com.mirovel.android.core.modulestrade.model.TradeAccountList;
import com.mirovel.android.core.modulestrade.model.j.g.TradeRequestSender;

import app.core.data.parser.ResponseParseException;
import core.common.util.response.ResponseReader;
import core.sdk.shared.base.model.response.parser.BaseParser;

import java.util.HashMap;
import java.util.Locale;

/**
 * Turns a login reply into a TradeModelResult by building the trade URL and sending it with user,
 * account and branch parameters. A refused login (a reply with an errorCode) gives no result.
 */
public class LoginStep1Parser extends BaseParser<TradeModelResult> {
    private TradeModel tradeModel;
    private DenizLoginStep1Response loginStep1Response;

    public LoginStep1Parser(TradeModel tradeModel, DenizLoginStep1Response loginStep1Response, String response) {
        super(null, response);
        this.tradeModel = tradeModel;
        this.loginStep1Response = loginStep1Response;
    }

    @Override
    protected TradeModelResult parseData(ResponseReader response) throws ResponseParseException {
        if (!response.getString("errorCode", "").isEmpty()) {
            return null;
        }
        final HashMap<String, String> params = new HashMap<>();
        // With no step-one response, which is what LoginStep1Task passes, each key starts as an
        // empty string. For example, a null response with ExtraParams holding only userName u1
        // gives username u1, while account and branchKey stay empty.
        params.put("username", loginStep1Response != null ? loginStep1Response.userName : "");
        params.put("account", loginStep1Response != null ? loginStep1Response.accountNo : "");
        params.put("branchKey", loginStep1Response != null ? loginStep1Response.branchKey : "");
        // Each ExtraParams key that is found replaces its matching default, and any key it lacks
        // keeps its default.
        if (response.has("ExtraParams")) {
            final ResponseReader extraParams = response.getObject("ExtraParams");
            if (extraParams.has("userName")) {
                params.put("username", extraParams.getString("userName"));
            }
            if (extraParams.has("accountNo")) {
                params.put("account", extraParams.getString("accountNo"));
            }
            if (extraParams.has("branchKey")) {
                params.put("branchKey", extraParams.getString("branchKey"));
            }
        }
        final String url = TradeUrl.create(tradeModel.getBaseUrl(), params).getUrl();
        TradeAccountList accountList = TradeAccountList.read(response);
        // The default locale's language goes both to the sender and into the result. The cookie is
        // taken from the base parser's response info.
        return TradeModelResult.create(TradeRequestSender.send(url, "", params, Locale.getDefault().getLanguage()), accountList, Locale.getDefault().getLanguage(), getResponseInfo().getCookie());
    }

}
