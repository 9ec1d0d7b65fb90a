package app.ralrira.presenter;

import app.symbol.detail.graph.RalriRaResponseListener;

/**
 * The presenter's receiver of symbol detail results, registered with the detail request through
 * the controller.
 */
public interface DetailListener extends RalriRaResponseListener {
}
