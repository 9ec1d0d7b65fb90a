package app.ralrira.presenter;

import com.mirovel.android.core.configuration.model.ModuleId;
import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.ralrira.model.DetailModel;
import com.mirovel.android.core.modulesportal.ralrira.model.RalriRa;
import com.mirovel.android.core.utilities.model.NameValue;

import app.core.request.RequestQueue;
import app.symbol.detail.graph.RalriRaView;

/**
 * Loads a symbol's intraday chart through the chart request: the request follows the symbol and
 * each detail received, and the chart is delayed by the minutes the detail's GRAPH licence names
 * (its "delay" parameter).
 */
public class RalriRaRequester {

    private final RequestQueue queue;
    private final RalriRaView chartRequest;
    private final DetailModel model;

    public RalriRaRequester(Symbol symbol, ListListener listener, RequestQueue queue,
                            RalriRaView chartRequest, DetailModel model) {
        this.queue = queue;
        this.chartRequest = chartRequest;
        this.model = model;
        chartRequest.showSymbol(symbol);
        chartRequest.setDetailListener(model);
        chartRequest.setListListener(listener);
    }

    public void setListListener(ListListener listener) {
        chartRequest.setListListener(listener);
    }

    public void setDetail(RalriRa detail) {
        chartRequest.showSymbol(detail);
        ModulePermission graph = detail.getPermission(ModuleId.GRAPH);
        NameValue delay = graph != null ? graph.getParams().get("delay") : null;
        model.setDelay(delay != null ? delay.getValue() : "");
    }

    public void loadChartData() {
        queue.execute(chartRequest);
    }
}
