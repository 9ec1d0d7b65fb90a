/*
 * Source of money transfer requests, implemented by AccountListComponent.
 */
package app.trade.account;

public interface MoneyTransferProvider
{
	MoneyTransferRequest createRequest();
}
