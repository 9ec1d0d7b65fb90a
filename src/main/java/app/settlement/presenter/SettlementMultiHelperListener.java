/*
 * Receives the start, the failure or the merged result of a two-date settlement comparison.
 */
package app.settlement.presenter;

import lib.market.mobile.core.feature.settlement.model.SettlementData;

public interface SettlementMultiHelperListener {
    void onStart();

    void onError();

    void onComplete(SettlementData data);
}
