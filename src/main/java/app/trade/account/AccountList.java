/*
 * Turns an account-list response into two lists of AccountInfo, one for investment accounts and
 * one for deposit accounts. parse reads both arrays under the "AccountsList" node and builds each
 * entry through createAccountInfo. For investment entries only, it then overwrites the account
 * number with the session user's "account" value. The lists start empty and are filled once by
 * parse, and the getters return the lists themselves rather than copies.
 */
package app.trade.account;

import java.util.ArrayList;
import java.util.List;

import mirovel.core.MirovelCore;
import mirovel.core.format.number.NumberFormatter;
import core.common.util.response.ResponseArray;
import app.core.data.parser.ResponseParseException;
import core.common.util.response.ResponseReader;

public class AccountList
{
	private List<AccountInfo> depositAccounts = new ArrayList<AccountInfo>();
	private List<AccountInfo> investmentAccounts = new ArrayList<AccountInfo>();

	protected AccountList()
	{
	}

	/**
	 * Any ResponseParseException from the reader passes straight to the caller; an array of size
	 * zero just leaves its list empty.
	 */
	public static AccountList parse(ResponseReader reader) throws ResponseParseException
	{
		AccountList accountList = new AccountList();
		
		ResponseArray investArray = reader.getArray("AccountsList", "InvestmentAccount");		
		ResponseArray depositArray = reader.getArray("AccountsList", "Account");

		for (int i = 0; i < investArray.size(); i++)
		{
			ResponseReader accountInfoReader = investArray.get(i);
			
			AccountInfo accountInfo = createAccountInfo(accountInfoReader, AccountInfo.AccountType.INVESTMENT);
			// the investment account number is taken from the core service, not from the response
			accountInfo.accountNo = MirovelCore.getQuoteService().getSession().getUser().getString("account");
			
			accountList.investmentAccounts.add(accountInfo);
		}

		for (int i = 0; i < depositArray.size(); i++)
		{
			ResponseReader accountInfoReader = depositArray.get(i);
			
			accountList.depositAccounts.add(createAccountInfo(accountInfoReader, AccountInfo.AccountType.DEPOSIT));
		}

		return accountList;
	}

	/**
	 * The balance text is parsed into a NumberFormatter and normalized before toString, so the
	 * stored balance is the normalized form rather than the raw "availablebalance" text.
	 */
	private static AccountInfo createAccountInfo(ResponseReader accountInfoReader, AccountInfo.AccountType accountType)
	{
		String accountNo = accountInfoReader.getString("accountno");
		String availableBalance = accountInfoReader.getString("availablebalance");

		NumberFormatter balance = NumberFormatter.of(availableBalance);

		AccountInfo accountInfo = new AccountInfo();
		accountInfo.accountType = accountType;
		balance.normalize();
		accountInfo.balance = balance.toString();
		accountInfo.accountNo = accountNo;
		
		return accountInfo;
	}

	public List<AccountInfo> getDepositAccounts()
	{
		return depositAccounts;
	}

	public List<AccountInfo> getInvestmentAccounts()
	{
		return investmentAccounts;
	}
	
	/**
	 * True when at least one of the two lists has no entries: two deposit accounts and no
	 * investment account already gives true.
	 */
	public boolean isEmpty()
	{
		boolean isEmpty = (depositAccounts.size() == 0) || (investmentAccounts.size() == 0);
		
		return isEmpty;
	}
}
