/*
 * Supplies the address, query and reply parsing for the intraday chart request. setDetailListener
 * and setListListener must both be called before it runs, because buildRequest, buildUrl and every
 * outcome use what they set. The reply is read as a JSON array of point objects and converted one
 * by one into ChartPoint. Loading, success and failure all go to the same listener.
 */
package app.symbol.detail.graph;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.ralrira.model.ChartPoint;
import com.mirovel.android.core.modulesportal.ralrira.model.GraphParams;

import core.client.sdk.base.model.error.ErrorType;
import mobile.platform.client.sdk.util.network.HttpRequest;
import mobile.platform.client.sdk.util.network.RequestParams;
import app.core.request.RequestType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import app.base.BaseRequest;
import shared.app.android.core.log.Logger;

import mirovel.core.MirovelCore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Intraday chart request for one symbol. The URL comes from the symbol and the GraphParams set
 * through setDetailListener, and the parsed points go to the RalriRaListListener.
 */
public class RalriRaGraphRequest extends BaseRequest implements RalriRaView {

    /**
     * Set through setListListener; every outcome goes here, so it must be set before the request
     * runs.
     */
    protected RalriRaListListener callback;
    protected GraphParams request;
    /**
     * Kept as one object, because showSymbol updates it in place once it is set.
     */
    protected Symbol symbol;

    protected RalriRaGraphRequest() {
    }

    /**
     * Builds the request through RalriRaScreenComponent, so its dependencies come from the app
     * settings store and config rather than from the bare constructor.
     */
    public static RalriRaGraphRequest create() {
        RalriRaScreenComponent.Builder builder = RalriRaScreenComponent.builder();
        builder.networkModule(MirovelCore.getSettingsStore());
        builder.applicationComponent(MirovelCore.getConfig());
        return builder.build().get();
    }

    @Override
    public void setDetailListener(GraphParams request) {
        this.request = request;
    }

    @Override
    public void setListListener(RalriRaListListener listener) {
        this.callback = listener;
    }

    @Override
    public RequestParams buildRequest() {
        RequestParams.Builder builder = RequestParams.builder();

        // Adds one "f" parameter per field, in list order; for example, fields [a, b] yield f=a
        // and f=b.
        for (int i = 0; i < this.request.getFields().size(); i++) {
            builder.addParam("f", this.request.getFields().get(i));
        }

        return builder.build();
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.CLOUD_GET_AUTHORIZATION;
    }

    @Override
    public void showSymbol(Symbol symbol) {
        // An empty stored symbol is replaced; otherwise the existing object is updated from the
        // new one, so references to it stay current.
        if (Symbol.isEmpty(this.symbol)) {
            this.symbol = symbol;
        } else {
            this.symbol.updateFromSymbol(symbol);
        }
    }


    @Override
    public HttpRequest buildUrl() {
        // Without a cloud code no URL is built, and null is returned.
        if (symbol != null && symbol.getCloudCode() != null && symbol.getCloudCode().length() != 0) {
            HttpRequest.Builder builder = HttpRequest.create(this.getUrlConfig().getBaseUrl(), "historical-service/intraday");

            if (!"".equals(this.request.getDelay())) {
                builder.addParam("delay", this.request.getDelay());
            }
            builder.addParam("code", symbol.getCloudCode());

            builder.addParam("period", this.request.getPeriod().getValue());

            // LAST sends the count as decimal text, so 30 becomes last=30; FROM_TO sends both
            // bounds; any other type adds neither.
            switch (this.request.getType()) {
                case LAST:
                    builder.addParam("last", Integer.toString(this.request.getLast()));
                    break;
                case FROM_TO:
                    builder.addParam("from", this.request.getFrom());
                    builder.addParam("to", this.request.getTo());
                    break;
                default:
                    break;
            }
            return builder.build();
        }

        return null;
    }

    @Override
    protected void onFailure(RequestEvent event, String input) {
        callback.onListError(event);
    }

    @Override
    public void onSuccess(LoadingEvent event) {
        // A loading event is forwarded as onListLoading, not as a result.
        callback.onListLoading(event);
    }

    @Override
    protected void parseResponse(RequestEvent event, String input) {
        try {
            // All-or-nothing: a reply that is not an array, or any element that is not an object,
            // throws JSONException, so the listener gets no partial list.
            JSONArray json = new JSONArray(input);
            List<ChartPoint> response = new ArrayList<>();
            for (int i = 0; i < json.length(); i++) {
                response.add(ChartPoint.fromJson(json.getJSONObject(i)));
            }
            callback.onListSuccess(event, response);
        } catch (JSONException e) {
            Logger.error("RalriRaGraphRequest", "", e);
            // The parse error is reported through fail with FAIL_PARSE and the raw response.
            fail(ErrorType.FAIL_PARSE, 0, "", "", event.getResponse());
        }
    }

    @Override
    public String getRequestName() {
        return "RalriRaGraphRequest";
    }



}
