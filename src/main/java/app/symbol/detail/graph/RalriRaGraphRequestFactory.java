package app.symbol.detail.graph;

import h.a.a;

/**
 * Returns a bare instance whose request, symbol and listener start out null.
 */
public final class RalriRaGraphRequestFactory implements a {
  public static RalriRaGraphRequest create() {
    return new RalriRaGraphRequest();
  }
}
