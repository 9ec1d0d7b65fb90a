/*
 * Hosts the investment account opening screen as the single screen of an activity and passes the
 * account number along.
 */
package com.mirovel.android.deniz.view.openinvestmentaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mirovel.android.deniz.view.base.SingleScreenActivity;

public class OpenInvestmentAccountActivity extends SingleScreenActivity {

    public static Intent createIntent(Context context, String accountNo) {
        return new Intent(context, OpenInvestmentAccountActivity.class)
                .putExtra("EXTRAS_ACCOUNT_NO", accountNo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState, boolean ready) {
        super.onCreate(savedInstanceState, ready);

        // All intent extras are forwarded, so the account number set by createIntent reaches the
        // screen under the same key.
        getHistoryManager().get()
                .goTo(OpenInvestmentAccountScreen.class)
                .withExtras(getIntent().getExtras())
                .commit();
    }


}
