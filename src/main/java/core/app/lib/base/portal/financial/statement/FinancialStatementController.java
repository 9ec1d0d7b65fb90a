/*
 * Fetches a company's report terms and its two financial statements from the cloud server and
 * hands each result to a single listener. Every load reports a loading event with true before its
 * request, and a loading event with false when the reply is parsed or the request fails; only then
 * does it pass on the parsed entries or the failure event. The two Request objects are owned here
 * and changed by the caller through setTerm and setConsolidated. Each load reads their values when
 * it is called, so the caller must set them first.
 */
package core.app.lib.base.portal.financial.statement;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.balancesheetandincome.model.FinancialStatementEntity;
import com.mirovel.android.core.modulesportal.request.PortalRequest;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import lib.client.android.core.util.event.model.LoadingEvent;
import mobile.platform.client.sdk.util.network.RequestParams;
import mobile.platform.client.sdk.util.network.ServerType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * Loads a company's financial statements from the cloud historical service: the terms it has
 * reported for (historical-service/statement/terms, newest first) and, for the term and the
 * consolidated choice of each statement's request, its balance sheet and income statement
 * (historical-service/statement, type "balance" or "income").
 */
public class FinancialStatementController {

    /**
     * Paths on the cloud server. Every request sends the symbol's cloud code under the key code.
     */
    static final String TERMS = "historical-service/statement/terms";
    static final String STATEMENT = "historical-service/statement";

    private final Symbol symbol;
    private final FinancialStatementListener listener;
    private final Request balanceSheetRequest = new Request("balance");
    private final Request incomeStatementRequest = new Request("income");

    protected FinancialStatementController(Symbol symbol, FinancialStatementListener listener) {
        this.symbol = symbol;
        this.listener = listener;
    }

    public static FinancialStatementController create(Symbol symbol, FinancialStatementListener listener) {
        return new FinancialStatementController(symbol, listener);
    }

    public Request getBalanceSheetRequest() {
        return balanceSheetRequest;
    }

    public Request getIncomeStatementRequest() {
        return incomeStatementRequest;
    }

    /**
     * Each reply entry is read as a string and kept in the order the server sends it.
     */
    public void loadTerms() {
        listener.onTermsLoading(new LoadingEvent(true));
        send(TERMS, RequestParams.builder().put("code", symbol.getCloudCode()).build(), listener::onTermsLoading,
                (event, array) -> {
                    List<String> terms = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        terms.add(array.getString(i));
                    }
                    listener.onTermsLoaded(event, terms);
                }, listener::onLoadFailed);
    }

    public void loadBalanceSheet() {
        load(balanceSheetRequest, listener::onBalanceSheetLoading, listener::onBalanceSheetLoaded);
    }

    public void loadIncomeStatement() {
        load(incomeStatementRequest, listener::onIncomeStatementLoading, listener::onIncomeStatementLoaded);
    }

    /**
     * Shared by both statement loads; only the Request and the listener callbacks differ. Until
     * setTerm is called, the term is the empty string, and consolidated starts as false.
     */
    private void load(Request request, Consumer<LoadingEvent> loading,
                      BiConsumer<RequestEvent, List<FinancialStatementEntity>> loaded) {
        loading.accept(new LoadingEvent(true));
        RequestParams params = RequestParams.builder().put("code", symbol.getCloudCode()).put("type", request.type)
                .put("term", request.term).put("consolidated", request.consolidated).build();
        send(STATEMENT, params, loading, (event, array) -> {
            List<FinancialStatementEntity> entities = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                entities.add(FinancialStatementEntity.fromJson(array.getJSONObject(i)));
            }
            loaded.accept(event, entities);
        }, listener::onLoadFailed);
    }

    /**
     * Every reply body must be a JSON array. It is parsed first, then loading is switched off, and
     * then reply.read turns the array into the listener's types.
     */
    private void send(String path, RequestParams params, Consumer<LoadingEvent> loading, Reply reply,
                      Consumer<RequestEvent> failure) {
        PortalRequest.create(ServerType.CLOUD_SERVER, path, params, new PortalRequest.Listener() {
            @Override
            public void onReply(RequestEvent event, String body) throws JSONException {
                JSONArray array = new JSONArray(body);
                loading.accept(new LoadingEvent(false));
                reply.read(event, array);
            }

            @Override
            public void onFailure(RequestEvent event) {
                loading.accept(new LoadingEvent(false));
                failure.accept(event);
            }
        }).send();
    }

    /**
     * Lets the readers throw the JSONException that getString and getJSONObject raise, which
     * onReply then passes on.
     */
    private interface Reply {
        void read(RequestEvent event, JSONArray array) throws JSONException;
    }

    /**
     * Which statement of the company is asked for: its term ("2024-3" for the third quarter of
     * 2024) and whether consolidated.
     */
    public static class Request {

        /**
         * Set once at creation to either "balance" or "income", matching the two requests the
         * controller holds.
         */
        private final String type;
        private String term = "";
        private boolean consolidated;

        Request(String type) {
            this.type = type;
        }

        public void setTerm(String term) {
            this.term = term;
        }

        public void setConsolidated(boolean consolidated) {
            this.consolidated = consolidated;
        }
    }
}
