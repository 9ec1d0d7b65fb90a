/*
 * Creates a RalriRaGraphRequest through its bare protected constructor.
 */
package app.symbol.detail.graph;


public final class RalriRaGraphRequestFactory {
  public static RalriRaGraphRequest create() {
    return new RalriRaGraphRequest();
  }
}
