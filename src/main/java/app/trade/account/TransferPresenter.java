/*
 * Runs two server calls: fetching the account list and sending a transfer. The presenter keeps one
 * deposit request and one transfer request for its whole life and dispatches both through the same
 * RequestQueue. The listeners are attached to those same request instances.
 */
package app.trade.account;

import mirovel.core.MirovelCore;
import common.mobile.android.core.base.BasePresenter;
import mirovel.core.format.number.NumberFormatter;
import app.mobile.core.lib.util.number.NumberParser;
import app.core.request.RequestQueue;
import lib.core.module.base.subject.order.listener.OrderSubjectListener;

public class TransferPresenter extends BasePresenter
{
	private DepositAccountListRequest depositRequest;
	private RequestQueue dispatcher;
	private MoneyTransferRequest transferRequest;
	
	protected TransferPresenter(DepositAccountListRequest depositRequest,
			MoneyTransferRequest transferRequest, RequestQueue dispatcher)
	{
		this.depositRequest = depositRequest;
		this.transferRequest = transferRequest;
		this.dispatcher = dispatcher;
	}

	public static TransferPresenter create()
	{
		TransferPresenterComponent.Builder builder = TransferPresenterComponent.builder();
		builder.coreComponent(MirovelCore.getConfig());
		builder.requestFactory(new RequestFactory());

		return builder.build().createPresenter();
	}

	public void requestAccounts()
	{
		dispatcher.dispatch(depositRequest);
	}
	
	/**
	 * Direction follows the source's type. A source of INVESTMENT with a deposit dest "123" sends
	 * flag false with "123". A deposit source "456" sends flag true with "456", and dest is not
	 * read. A null amount sends 0; otherwise the amount is normalized and passed to
	 * NumberParser.round with 2.
	 */
	public void requestTransfer(AccountInfo source, AccountInfo dest, CharSequence amount)
	{
		boolean depositToInvestment = (source.getAccountType() == AccountInfo.AccountType.INVESTMENT);
		String depositAccountNo = depositToInvestment?dest.getAccountNo():source.getAccountNo(); 
		
		double iAmount = (amount != null)?NumberParser.round(NumberFormatter.of(amount.toString()).normalize(), 2):0;
		
		transferRequest.submitTransfer(!depositToInvestment, depositAccountNo, iAmount);		
		dispatcher.dispatch(transferRequest);
	}

	public void setAccountsListener(OrderSubjectListener<AccountList> listener)
	{
		depositRequest.setListener(listener);
	}
	
	public void setTransferListener(OrderSubjectListener<Void> listener)
	{
		transferRequest.setListener(listener);
	}
}
