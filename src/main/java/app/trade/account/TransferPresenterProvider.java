/*
 * Creates TransferPresenter instances; TransferPresenterComponent implements it.
 */
package app.trade.account;

public interface TransferPresenterProvider
{
	TransferPresenter createPresenter();
}
