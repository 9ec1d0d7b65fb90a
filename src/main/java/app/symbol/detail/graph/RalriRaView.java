/*
 * View side of a graph request: it shows a symbol, takes a chart list listener and accepts
 * GraphParams through setDetailListener.
 */
package app.symbol.detail.graph;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.ralrira.model.GraphParams;

import app.core.sdk.lib.common.network.RequestCallbackHolder;

public interface RalriRaView extends RequestCallbackHolder {
    void showSymbol(Symbol symbol);

    void setListListener(RalriRaListListener listListener);

    void setDetailListener(GraphParams detailModel);
}
