/*
 * Receives the outcome of a contract list request: a parsed ContractLoadError, an error type with
 * code and message, or empty.
 */
package trade.request;

import com.mirovel.android.core.configuration.model.ContractLoadError;

import core.client.sdk.base.model.error.ErrorType;

public interface TradeContractListCallback {

    void onSuccess(ContractLoadError paramContractListEvent);

    void onError(ErrorType paramErrorType, int paramInt, String paramString);

    void onEmpty();
}
