package app.ralrira.presenter;

import app.symbol.detail.graph.RalriRaListListener;

/**
 * The presenter's receiver of chart point results, registered with the chart request through the
 * requester.
 */
public interface ListListener extends RalriRaListListener {
}
