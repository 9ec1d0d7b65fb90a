/*
 * Supplies a wired SettlementPresenter; SettlementPresenterFactory implements it.
 */
package app.settlement.presenter;

public interface SettlementPresenterProvider {
    SettlementPresenter get();
}
