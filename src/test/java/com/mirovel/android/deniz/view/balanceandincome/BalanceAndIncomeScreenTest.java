package com.mirovel.android.deniz.view.balanceandincome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirovel.android.deniz.view.analysis.AnalysisApp;
import com.mirovel.android.deniz.view.base.SingleScreenActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import denizbank.android.R;
import stubserver.StubApp;

/**
 * J25: the balance sheet and the income statement of a symbol for the newest term, another term
 * picked from the list, and the consolidated figures.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceAndIncomeScreenTest {

    @After
    public void tearDown() {
        StubApp.stop();
    }

    @Test
    public void showsBothStatementsOfTheChosenTermSoloOrConsolidated() throws Exception {
        AnalysisApp.start();
        SingleScreenActivity activity = AnalysisApp.open(BalanceAndIncomeScreen.class, "EXTRAS_SYMBOL", "KRTBN");
        View screen = AnalysisApp.screen(activity);

        JSONArray terms = new JSONArray(AnalysisApp.cloud("statement/terms?code=KRTBN.E"));
        assertEquals(terms.getString(0), ((TextView) screen.findViewById(R.id.screenBalanceAndrIncome_textView_term)).getText().toString());
        assertStatements(screen, terms.getString(0), false);

        AnalysisApp.tap(screen, terms.getString(0));
        ListView choices = list(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        AnalysisApp.settle();
        assertEquals(terms.getString(1), ((TextView) screen.findViewById(R.id.screenBalanceAndrIncome_textView_term)).getText().toString());
        assertStatements(screen, terms.getString(1), false);

        AnalysisApp.tap(screen, "Konsolide");
        assertStatements(screen, terms.getString(1), true);
    }

    private static void assertStatements(View screen, String term, boolean consolidated) throws Exception {
        assertStatement(screen.findViewById(R.id.screenBalanceAndIncome_balanceAndIncomeRecyclerView_balanceSheet), term, "balance", consolidated);
        assertStatement(screen.findViewById(R.id.screenBalanceAndIncome_balanceAndIncomeRecyclerView_incomeStatement), term, "income", consolidated);
    }

    private static void assertStatement(RecyclerView list, String term, String type, boolean consolidated) throws Exception {
        JSONArray lines = new JSONArray(AnalysisApp.cloud("statement?code=KRTBN.E&term=" + term + "&type=" + type + "&consolidated=" + consolidated));
        assertEquals(lines.length(), list.getAdapter().getItemCount());
        for (int i = 0; i < lines.length(); i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(row, i);
            assertNotNull(AnalysisApp.find(row.itemView, lines.getJSONObject(i).getString("description")));
            assertNotNull(AnalysisApp.find(row.itemView, lines.getJSONObject(i).getString("value")));
        }
    }

    /** The list the term dialog offers. */
    private static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = list(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
