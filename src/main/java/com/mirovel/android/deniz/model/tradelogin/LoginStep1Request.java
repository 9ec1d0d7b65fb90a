/*
 * Builds the login section of the first login step as an XML fragment holding the username,
 * password, a fixed vendor value and the device IP. TradeRequest then wraps this fragment into the
 * full request URL under the type "LoginStep1".
 */
package com.mirovel.android.deniz.model.tradelogin;

import com.mirovel.android.core.configuration.trademodel.TradeModel;

import app.core.net.util.IpAddressHelper;
import core.sdk.shared.base.infra.xml.RequestParams;

public class LoginStep1Request extends TradeRequest {

  private String username;

  private String password;

  protected LoginStep1Request(TradeModel settings, String username, String password) {
    super(settings);
    this.username = username;
    this.password = password;
  }

  @Override
  protected String buildLoginSection() {
    StringBuilder sb = new StringBuilder();
    // The account and cookie elements are sent empty, and elements appear inside the login section
    // in the order they are appended here.
    sb.append(RequestParams.element("account", ""));
    sb.append(RequestParams.element("username", username));
    sb.append(RequestParams.element("password", password));
    sb.append(RequestParams.element("cookie", ""));
    sb.append(RequestParams.element("vendor", "ANDROID"));
    sb.append(RequestParams.element("ip", IpAddressHelper.getIpAddress()));
    return sb.toString();
  }

  @Override
  protected String getRequestType() {
    return "LoginStep1";
  }
}
