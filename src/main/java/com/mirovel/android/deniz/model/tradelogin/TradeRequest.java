/*
 * Base for trade login requests. Subclasses supply the login section and the request type.
 * buildRequestUrl combines these with the trader name into one XML document, URL-encodes it as
 * UTF-8 and appends it after a fixed path prefix.
 */
package com.mirovel.android.deniz.model.tradelogin;

import com.mirovel.android.core.configuration.trademodel.MissingTradeModelException;
import com.mirovel.android.core.configuration.trademodel.TradeModel;

import core.sdk.shared.base.infra.xml.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public abstract class TradeRequest {

  protected TradeModel settings;

  protected TradeRequest(TradeModel settings) {
    this.settings = settings;
  }

  private final String buildTypeElement() {
    return RequestParams.element("type", getRequestType());
  }

  private final String buildTraderElement() throws MissingTradeModelException {
    // A trade model that TradeModel.isEmpty rejects throws MissingTradeModelException here.
    // Because this element is built first in buildRequestUrl, no subclass method runs in that
    // case.
    if (TradeModel.isEmpty(settings)) {
      throw new MissingTradeModelException();
    } else {
      return "<traderName>" + settings.getTraderName() + "</traderName>";
    }
  }

  public final String buildRequestUrl() throws MissingTradeModelException, UnsupportedEncodingException {
    String traderElement = buildTraderElement();
    String loginSection = buildLoginSection();
    String requestElement = buildTypeElement();
    // Only the XML part is URL-encoded, while the prefix and the '&' separators stay literal. For
    // example, a space inside the XML becomes '+' and the separators are unchanged.
    String requestUrl = "/FX_Trade" + '&' + "1234" + '&' + URLEncoder.encode("<FxTrade><trader>" + traderElement + "</trader><login>" + loginSection + "</login><request>" + requestElement + "</request></FxTrade>", "UTF-8");
    return requestUrl;
  }

  protected abstract String buildLoginSection();

  protected abstract String getRequestType();
}
