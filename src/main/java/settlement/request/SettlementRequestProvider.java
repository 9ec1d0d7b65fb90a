/*
 * Supplies SettlementRequest instances; the component's implementation returns a newly created,
 * injected request on each call.
 */
package settlement.request;

public interface SettlementRequestProvider {

  SettlementRequest get();

}
