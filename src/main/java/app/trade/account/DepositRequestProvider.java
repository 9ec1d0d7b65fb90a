/*
 * Source of deposit account list requests, implemented by DepositRequestComponent.
 */
package app.trade.account;

public interface DepositRequestProvider
{
	DepositAccountListRequest createRequest();
}
