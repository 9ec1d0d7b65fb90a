/*
 * Request body for one transfer between accounts, built from a direction flag, an account number
 * and an amount that are all fixed at construction.
 */
package app.trade.account;

import core.sdk.shared.base.infra.xml.RequestParams;
import com.mirovel.android.core.modulestrade.model.TradeType;
import com.mirovel.android.core.modulestrade.model.request.body.TradeRequestBody;

public class MoneyTransferBody implements TradeRequestBody
{
	private String fromAccount;
	private boolean toInvestmentAccount;
	private double amount;

	public MoneyTransferBody(boolean toInvestmentAccount, String fromAccount, double amount)
	{
		this.toInvestmentAccount = toInvestmentAccount;
		this.fromAccount = fromAccount;
		this.amount = amount;
	}

	/**
	 * Writes four parameters in this order: type "InvestmentMoneyTransfer"; toInvestmentAccount as
	 * "1" for true and "0" for false; fromAccount; and the amount under "price3" as Java's double
	 * text. For example, 150.5 becomes "150.5" and 100 becomes "100.0".
	 */
	@Override
	public final String getRequestString()
	{
		String requestBody = "";
		
		requestBody += RequestParams.param("type", "InvestmentMoneyTransfer");

		requestBody += RequestParams.param("toInvestmentAccount", toInvestmentAccount?"1":"0");
		requestBody += RequestParams.param("fromAccount", fromAccount);
		requestBody += RequestParams.param("price3", String.valueOf(amount));
		
		return requestBody;
	}
	
	@Override
	public TradeType getTradeType()
	{ 
		return TradeType.ALL;
	}
}
