/*
 * Base for requests sent to the trade server. It posts to the address in the connection settings
 * and tags log output with the concrete subclass name. It also takes the certificate pinning mode
 * from those same settings.
 */
package com.mirovel.android.deniz.model.tradelogin;

import mobile.platform.client.sdk.util.network.HttpRequest;
import core.sdk.shared.base.infra.request.PinningMode;
import mobile.platform.client.sdk.util.network.ServerType;
import core.sdk.shared.base.support.BaseRequest;

public abstract class BaseTradeTask extends BaseRequest {

  @Override
  public ServerType getServerType() {
    return ServerType.TRADE_SERVER_POST;
  }

  @Override
  protected PinningMode getPinningMode() {
    // Falls back to VERIFY when no pin is set (null or empty) or when the settings give no mode,
    // so a configured mode is used only together with a non-empty pin.
    if (getCertificatePin() == null || getCertificatePin().length() == 0) {
      return PinningMode.VERIFY;
    } else if (getConnectionSettings().getPinningMode() == null) {
      return PinningMode.VERIFY;
    }
    return getConnectionSettings().getPinningMode();
  }

  @Override
  protected String getCertificatePin() {
    return getConnectionSettings().getCertificatePin();
  }

  @Override
  public String getTag() {
    return getClass().getSimpleName();
  }

  @Override
  public HttpRequest getHttpRequest() {
    return HttpRequest.from(getConnectionSettings().getAddress());
  }
}
