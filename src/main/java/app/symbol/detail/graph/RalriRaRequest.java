/*
 * Sends the detail request for one symbol to the mobile server and turns the JSON reply into a
 * RalriRa model, reported through the listener set by onDetailResponse. The symbol's group config
 * is looked up once in the constructor and used for every parse. create wires a new instance
 * through RalriRaRequestComponent, which injects the base request dependencies after construction.
 * Later responses are passed to the same RalriRa object instead of replacing it.
 */
package app.symbol.detail.graph;

import com.mirovel.android.core.configuration.model.GroupConfig;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.ralrira.model.RalriRa;

import mirovel.core.MirovelCore;
import app.mobile.portal.core.base.BaseRequest;
import shared.app.android.core.log.Logger;
import app.mobile.portal.core.data.NetworkClient;
import app.mobile.portal.core.modules.mypage.MyPageDataSource;
import core.client.sdk.base.model.error.ErrorType;
import mobile.platform.client.sdk.util.network.HttpRequest;
import mobile.platform.client.sdk.util.network.RequestParams;
import mobile.platform.client.sdk.util.network.ServerType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;

import org.json.JSONObject;

public class RalriRaRequest extends BaseRequest implements RalriRaRequestHandler {

    /**
     * Must be set through onDetailResponse before any response arrives; every callback below uses
     * it without a null check.
     */
    protected RalriRaResponseListener detailListener;
    /**
     * Null until the first successful parse; after that it is kept and passed to updateFromJSON on
     * later responses.
     */
    protected RalriRa detail;
    protected Symbol symbol;
    protected GroupConfig config;
    protected MyPageDataSource dataSource;

    protected RalriRaRequest(Symbol symbol,
                                  NetworkClient repository,
                                  MyPageDataSource myPageDataSource) {
        this.symbol = symbol;
        // Looked up once, at construction, from the repository argument, since injection into this
        // request happens only after the constructor returns.
        this.config = repository.getGroups().getGroup(symbol.getGroupId());
        this.dataSource = myPageDataSource;
    }

    public static RalriRaRequest create(Symbol symbol) {
        RalriRaRequestComponent.Builder builder = RalriRaRequestComponent.builder();
        builder.applicationComponent(MirovelCore.getConfig());
        builder.networkModule(MirovelCore.getSettingsStore());
        builder.requestModule(new SymbolHolder(symbol));
        RalriRaRequestProvider component = builder.build();
        return component.get();
    }

    @Override
    public void onDetailResponse(RalriRaResponseListener detailListener) {
        this.detailListener = detailListener;
    }

    protected Symbol getSymbol() {
        return symbol;
    }

    @Override
    public RequestParams getRequestParams() {
        // On either path, inmypage is "1" when the data source reports the symbol in my page, and
        // "0" otherwise.
        if (getSettings().isUseMobileCode()) {
            RequestParams.Builder builder = RequestParams.builder();
            builder.put("symbol", symbol.getMobileCode());
            builder.put("inmypage", dataSource.isInMyPage(getSymbol()) ? "1" : "0");
            return builder.build();
        }

        // Otherwise the symbol is sent as "groupId|mobileCode".
        RequestParams.Builder builder = RequestParams.builder();
        // For example, group id 12 and mobile code XYZ give the symbol parameter 12|XYZ.
        builder.put("symbol", symbol.getGroupId() + "|" + symbol.getMobileCode());
        builder.put("inmypage", dataSource.isInMyPage(getSymbol()) ? "1" : "0");
        return builder.build();

    }

    @Override
    public ServerType getServerType() {
        return ServerType.MOBILE_SERVER;
    }

    @Override
    public HttpRequest getEndpoint() {
        return HttpRequest.create(getServerConfig().getHost(), "getRalriRa.jsp");
    }

    @Override
    protected void onFailure(RequestEvent event, String message) {
        detailListener.onError(event);
    }

    @Override
    protected void onSuccess(LoadingEvent event) {
        detailListener.onLoading(event);
    }

    @Override
    protected void parseResponse(RequestEvent event, String httpResponse) {
        try {
            JSONObject responseObject = new JSONObject(httpResponse);
            // lmi is added to the parsed object before the model is built, so the model reads the
            // symbol's search market id as if the server had sent it.
            responseObject.put("lmi", symbol.getSearchMarketId());
            JSONObject errorObject = responseObject.getJSONObject("error");
            // get returns the raw value, so only a string "0" counts as success; any other value,
            // a number included, takes the failure branch with the eme message.
            if (errorObject.get("eco").equals("0")) {
                if (null == detail) {
                    detail = RalriRa.createFromJSON(responseObject, config);
                } else {
                    detail.updateFromJSON(responseObject, config);
                }
                detail.updateFromLabel(getLabelProvider().getLabel());
                // The third argument is true only when getResultCode() is 1.
                detailListener.onSuccess(event, detail, getResultCode() == 1);
            } else {
                detailListener.onFailure(event, errorObject.getString("eme"));
            }
        } catch (Exception e) {
            Logger.error("RalriRaRequest", "", e);
            fail(ErrorType.FAIL_PARSE, 0, "", "", event.getMessage());
        }
    }

    @Override
    public String getRequestName() {
        return "RalriRaRequest";
    }
}
