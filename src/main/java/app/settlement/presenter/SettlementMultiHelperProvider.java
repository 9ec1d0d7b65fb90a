/*
 * Supplies a wired SettlementMultiHelper; SettlementMultiHelperFactory implements it.
 */
package app.settlement.presenter;

public interface SettlementMultiHelperProvider {
    SettlementMultiHelper get();
}
