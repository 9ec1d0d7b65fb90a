/*
 * Posts the open-investment-account form to the trade server and passes the outcome to an
 * OrderSubjectListener. The view sets the shared AccountFormData and the listener before sending.
 * buildResponse then reads the trader name from MirovelCore and has RequestBodyBuilder produce the
 * body. Replies go through BooleanResponseParser to the listener's onResponse; parse errors are
 * logged and handed to handleError, while failures and cancellations go straight to the listener.
 */
package app.trade.account.screen;

import com.mirovel.android.core.configuration.trademodel.MissingTraderException;
import com.mirovel.android.core.configuration.trademodel.Trader;
import com.mirovel.android.core.modulestrade.model.response.TradeResponse;

import mirovel.core.MirovelCore;
import app.core.api.model.listener.OrderSubjectListener;
import app.core.api.model.parser.ResponseParser;
import app.core.base.BaseRequest;
import shared.app.android.core.log.Logger;
import mobile.platform.client.sdk.util.network.HttpRequest;
import app.core.net.request.RequestPayload;
import app.core.request.RequestType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import app.core.net.util.IpAddressHelper;
import core.sdk.shared.base.infra.xml.RequestParams;
import app.core.data.parser.ResponseParseException;
import core.common.util.response.ResponseReader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;

public class OpenInvestmentAccountRequest extends BaseRequest {
    private OrderSubjectListener<Boolean> responseListener;
    private AccountFormData formData;

    protected OpenInvestmentAccountRequest() {
    }

    public void setFormData(AccountFormData formData) {
        this.formData = formData;
    }

    public void setResponseListener(OrderSubjectListener<Boolean> responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    protected RequestPayload buildResponse() {
        try {
            // formData is read here, at send time, so changes made to the shared AccountFormData
            // before sending are included.
            return RequestPayload.of(new RequestBodyBuilder(new Trader(MirovelCore.getQuoteService().getTradeModel().getTraderName()), this.formData).build());
        } catch (MissingTraderException e) {
            Logger.error(this.getRequestName(), "", e);
            this.cancel();
            this.responseListener.onFinished();
        } catch (UnsupportedEncodingException e) {
            Logger.error(this.getRequestName(), "UnsupportedEncodingException!!!!!!", e);
            this.cancel();
        }

        return null;
    }

    @Override
    protected RequestType getRequestType() {
        return RequestType.TRADE_SERVER_POST;
    }

    @Override
    protected HttpRequest getRequestConfig() {
        return HttpRequest.create(this.getRequestSettings().getUrl());
    }

    @Override
    protected void onFailure(RequestEvent event, String response) {
        responseListener.onFailure(event);
    }

    @Override
    protected void onCancelled(LoadingEvent e) {
        this.responseListener.onCancelled(e);
    }

    @Override
    protected void onResponse(RequestEvent event, String response) {
        try {
            // The parsed value is always TRUE; the view picks success or failure from isSuccessful
            // and getMessage of the parsed response.
            TradeResponse<Boolean> payload = new BooleanResponseParser(response).parse();
            responseListener.onResponse(event, payload);
        } catch (ParseException e) {
            Logger.error(this.getRequestName(), e);
            this.handleError(response);
        } catch (ResponseParseException e) {
            Logger.error(this.getRequestName(), e);
            this.handleError(response);
        }
    }

    @Override
    public String getRequestName() {
        return "OpenInvestmentAccountRequest";
    }

    static class BooleanResponseParser extends ResponseParser<Boolean> {
        public BooleanResponseParser(String response) {
            super(null, response);
        }

        @Override
        protected Boolean parseResponse(ResponseReader reader) {
            // Ignores the reader, so the Boolean carries no server data.
            return Boolean.TRUE;
        }
    }

    static class RequestBodyBuilder {
        private Trader trader;
        private AccountFormData formData;

        public RequestBodyBuilder(Trader trader, AccountFormData formData) {
            this.trader = trader;
            this.formData = formData;
        }

        private String buildLogin() {
            // Login fields in order: the account from the form, an empty cookie, vendor ANDROID,
            // and the device address from IpAddressHelper.
            return RequestParams.param("account", this.formData.getAccount()) + RequestParams.param("cookie", "") + RequestParams.param("vendor", "ANDROID") + RequestParams.param("ip", IpAddressHelper.getAddress());
        }

        private String buildRequestPart() {
            // The type parameter comes first, then the output of the form's serialize().
            return RequestParams.param("type", "OpenInvestmentAccount") + this.formData.serialize();
        }

        private String buildTraderPart() throws MissingTraderException {
            // An empty trader aborts the whole body build with MissingTraderException.
            if (Trader.isEmpty(this.trader)) {
                throw new MissingTraderException();
            } else {
                return "<traderName>" + this.trader.getName() + "</traderName>";
            }
        }

        public String build() throws MissingTraderException, UnsupportedEncodingException {
            // buildTraderPart runs first, so a missing trader fails before the other parts are
            // built; the XML holding trader, login and request is URL-encoded as UTF-8 and
            // appended after the fixed prefix.
            return "/FX_Trade&1234&" + URLEncoder.encode("<FxTrade><trader>" + this.buildTraderPart() + "</trader><login>" + this.buildLogin() + "</login><request>" + this.buildRequestPart() + "</request></FxTrade>", "UTF-8");
        }
    }
}
