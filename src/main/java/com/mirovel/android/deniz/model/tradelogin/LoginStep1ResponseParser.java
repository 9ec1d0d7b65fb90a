/*
 * Turns the trade server's reply to the first login step into a DenizLoginStep1Response by reading
 * the ExtraParams child. The password given to the constructor is copied onto the result, and the
 * cookie comes from the base parser's response info, so step two gets both without asking again.
 */
package com.mirovel.android.deniz.model.tradelogin;

import core.sdk.shared.base.infra.text.StringUtils;
import market.data.android.core.util.date.DateValue;
import app.core.data.parser.ResponseParseException;
import core.common.util.response.ResponseReader;
import core.sdk.shared.base.model.response.parser.BaseParser;

public class LoginStep1ResponseParser extends BaseParser<DenizLoginStep1Response> {

  private String password;

  public LoginStep1ResponseParser(String response, String username, String password) {
    super(null, response);
    this.password = password;
  }

  @Override
  protected DenizLoginStep1Response parseData(ResponseReader response) throws ResponseParseException {
    final ResponseReader extraParams = response.getChild("ExtraParams");
    DenizLoginStep1Response loginStep1Response = null;
    if (extraParams != null) {
      loginStep1Response = new DenizLoginStep1Response();
      loginStep1Response.smsKey = extraParams.getString("smsKey", "");
      loginStep1Response.smsGuid = extraParams.getString("smsGuid", "");
      loginStep1Response.userName = extraParams.getString("userName", "");
      loginStep1Response.accountNo = extraParams.getString("accountNo", "");
      loginStep1Response.branchKey = extraParams.getString("branchKey", "");
      loginStep1Response.securityImageId = extraParams.getString("securityImageId", "");
      loginStep1Response.lastLogonTime = extraParams.getString("lastLogonTime", "");
      if (StringUtils.isNotEmpty(loginStep1Response.lastLogonTime)) {
        // OffsetDateTime.parse accepts only an ISO-8601 date-time with an offset and throws
        // DateTimeParseException otherwise, which escapes parseData. The instant is stored as
        // epoch milliseconds.
        loginStep1Response.lastLogonDate = new DateValue(java.time.OffsetDateTime.parse(loginStep1Response.lastLogonTime).toInstant().toEpochMilli());
      }
      loginStep1Response.displayName = extraParams.getString("displayName", "");
      // Falls back to 180 when the element is absent.
      loginStep1Response.validityDuration = extraParams.getInt("validityDuration", 180);
      loginStep1Response.cookie = getResponseInfo().getCookie();
      loginStep1Response.password = password;
    }
    return loginStep1Response;
  }
}
