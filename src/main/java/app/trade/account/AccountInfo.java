/*
 * Read-only holder for one account's number, balance text and type; AccountList fills its
 * package-visible fields directly.
 */
package app.trade.account;

public class AccountInfo
{
	protected String accountNo;
	protected String balance;
	protected AccountType accountType;
	
	protected AccountInfo()
	{
		
	}
	
	public enum AccountType
	{
		DEPOSIT,
		INVESTMENT
	}

	public String getAccountNo()
	{
		return accountNo;
	}

	public String getBalance()
	{
		return balance;
	}

	public AccountType getAccountType()
	{
		return accountType;
	}
}
