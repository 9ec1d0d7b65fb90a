/*
 * Creates a bare SettlementRequest with nothing injected; the component fills in its dependencies
 * afterwards.
 */
package settlement.request;

public final class SettlementRequestFactory {
  public static SettlementRequest create() {
    return new SettlementRequest();
  }
}
