/*
 * Checks that parsing an accounts-list answer keeps all three accounts as deposit accounts and
 * stores each balance as Turkish-style text: a dot between thousands, a comma before the decimals,
 * and exactly two decimals.
 */
package app.trade.account;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import core.common.util.response.ResponseReader;

@RunWith(RobolectricTestRunner.class)
public class AccountListTest {

    @Test
    public void depositBalancesAreStoredAsTurkishTextWithTwoDecimals() throws Exception {
        String answer = "<FxTrade><AccountsList>"
                + "<Account accountno=\"10\" availablebalance=\"12345.6\"/>"
                + "<Account accountno=\"11\" availablebalance=\"1.234,505\"/>"
                + "<Account accountno=\"12\" availablebalance=\"0.5\"/>"
                + "</AccountsList></FxTrade>";

        AccountList accounts = AccountList.parse(ResponseReader.parse(answer));

        assertEquals(3, accounts.getDepositAccounts().size());
        // The balance 12345.6 in dot-decimal form becomes 12.345,60, so grouping is added and the
        // missing second decimal is padded.
        assertEquals("12.345,60", accounts.getDepositAccounts().get(0).getBalance());
        // This input is already in Turkish form; the expected 1.234,51 shows the third decimal 5
        // being rounded up.
        assertEquals("1.234,51", accounts.getDepositAccounts().get(1).getBalance());
        assertEquals("0,50", accounts.getDepositAccounts().get(2).getBalance());
        assertEquals(AccountInfo.AccountType.DEPOSIT, accounts.getDepositAccounts().get(2).getAccountType());
    }
}
