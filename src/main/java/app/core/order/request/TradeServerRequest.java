package app.core.order.request;

import com.mirovel.android.core.configuration.trademodel.TradeModel;
import com.mirovel.android.core.modulestrade.model.TradeAccountList;
import com.mirovel.android.core.modulestrade.model.TradeType;
import com.mirovel.android.core.modulestrade.model.request.body.TradeRequestBody;
import com.mirovel.android.core.modulestrade.model.response.TradeResponse;

import app.core.data.parser.ResponseParseException;
import app.core.net.util.IpAddressHelper;
import app.core.request.NetworkRequest;
import app.market.core.sdk.common.http.RequestBody;
import app.mobile.trade.core.service.ConfigurationContext;
import core.common.util.response.ResponseReader;
import core.sdk.shared.base.infra.request.PinningMode;
import core.sdk.shared.base.infra.xml.RequestParams;
import mirovel.core.MirovelCore;
import mobile.platform.client.sdk.util.network.HttpRequest;
import mobile.platform.client.sdk.util.network.ServerAddress;
import mobile.platform.client.sdk.util.network.ServerType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A call to the trade server for the signed-in user. The request section of a TradeRequestBody
 * goes into the FxTrade envelope (trader, login, request), which is URL-encoded after
 * "/FX_Trade&1234&" and posted to the configured trade server. The login names the account of
 * the body's trade type and the session cookie (the "cookie" value the login left among the
 * session user's values). A reply's status is read from its code, errorCode, title and message
 * values; it succeeded when it carries no error code.
 */
public abstract class TradeServerRequest extends NetworkRequest {

    private static final String PATH = "/FX_Trade&1234&";

    /**
     * The request section to send; null when there is nothing to send.
     */
    protected abstract TradeRequestBody getRequestBody();

    /**
     * Runs on the queue thread just before the call is sent.
     */
    protected void onStarted() {
    }

    @Override
    protected Call createCall() {
        TradeRequestBody body = getRequestBody();
        ConfigurationContext context = getTradeContext();
        TradeModel model = context == null ? null : context.getTradeModel();
        if (body == null || TradeModel.isEmpty(model)) {
            return null;
        }
        if (coreConfiguration == null) {
            coreConfiguration = MirovelCore.configuration();
        }
        ServerAddress server = getServerAddress(ServerType.TRADE_SERVER_POST);
        String pin = server.getPinningMode() == PinningMode.NONE ? null : server.getCertificatePin();
        String path = path(model.getTraderName(), login(context.getSession(), body.getTradeType()), body.getRequestString());
        onStarted();
        return call(ServerType.TRADE_SERVER_POST, HttpRequest.from(server.getAddress()), null,
                RequestBody.fromPath(path), null, pin == null || pin.isEmpty() ? null : pin);
    }

    /**
     * The trade side of the core the request runs for.
     */
    protected ConfigurationContext getTradeContext() {
        return quoteService instanceof ConfigurationContext ? (ConfigurationContext) quoteService : MirovelCore.getQuoteService();
    }

    /**
     * The status of a reply, without data; null when the reply is not a trade server reply.
     */
    protected static TradeResponse<Void> readStatus(String reply) {
        try {
            ResponseReader reader = ResponseReader.parse(reply);
            String errorCode = reader.getString("errorCode", "");
            return new TradeResponse<>(errorCode.isEmpty(), reader.getString("code", ""), errorCode,
                    reader.getString("title", ""), reader.getString("message", ""), null);
        } catch (ResponseParseException e) {
            return null;
        }
    }

    static String path(String traderName, String login, String request) {
        String xml = "<FxTrade><trader>" + RequestParams.element("traderName", traderName) + "</trader><login>" + login
                + "</login><request>" + request + "</request></FxTrade>";
        try {
            return PATH + URLEncoder.encode(xml, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String login(ConfigurationContext.Session session, TradeType type) {
        TradeAccountList accounts = session.getAccountList();
        String account;
        if (type == TradeType.STOCK) {
            account = accounts.getSelectedStock().getAccountNo();
        } else if (type == TradeType.VIOP) {
            account = accounts.getSelectedViop().getAccountNo();
        } else {
            account = session.getUser().getString("account", "");
        }
        return RequestParams.element("account", account)
                + RequestParams.element("cookie", session.getUser().getString("cookie", ""))
                + RequestParams.element("vendor", "ANDROID") + RequestParams.element("ip", IpAddressHelper.getIpAddress());
    }
}
