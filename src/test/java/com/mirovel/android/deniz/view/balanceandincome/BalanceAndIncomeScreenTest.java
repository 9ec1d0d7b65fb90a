/*
 * Opens BalanceAndIncomeScreen without a symbol, picks KRTBN through the symbol search, and checks
 * both statement lists against the stub's cloud answers for the term on screen. The list from
 * statement/terms supplies the default term (index 0) and a second one (index 1), picked from a
 * dialog; the "Konsolide" toggle then reloads that same term. Tapping the shown symbol code opens
 * the search again, first to switch to DMRCL and then to MAVHY. assertStatement builds the same
 * request the test expects the screen to show, from the code, term, statement type and
 * consolidated flag.
 */
package com.mirovel.android.deniz.view.balanceandincome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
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
 * The balance sheet and the income statement of the symbol picked on the screen, for the
 * newest term, another term picked from the list, and the consolidated figures; a symbol with one
 * term shows that term's statements, one with none says so.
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
        SingleScreenActivity activity = AnalysisApp.open(BalanceAndIncomeScreen.class, null, null);
        AnalysisApp.tap(AnalysisApp.screen(activity), "Sembol seçiniz");
        AnalysisApp.pickSymbol(activity, "KRTBN");
        View screen = AnalysisApp.screen(activity);
        assertTrue(screen instanceof BalanceAndIncomeScreen);

        JSONArray terms = new JSONArray(AnalysisApp.cloud("statement/terms?code=KRTBN.E"));
        // The server's first term is the one shown without any choice.
        assertEquals(terms.getString(0), ((TextView) screen.findViewById(R.id.screenBalanceAndrIncome_textView_term)).getText().toString());
        assertStatements(screen, "KRTBN.E", terms.getString(0), false);

        AnalysisApp.tap(screen, terms.getString(0));
        // The term list opens in a dialog, outside the screen's view tree, so the tap searches the
        // latest dialog's decor view.
        AnalysisApp.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), terms.getString(1));
        assertEquals(terms.getString(1), ((TextView) screen.findViewById(R.id.screenBalanceAndrIncome_textView_term)).getText().toString());
        assertStatements(screen, "KRTBN.E", terms.getString(1), false);

        AnalysisApp.tap(screen, "Konsolide");
        // Only the flag changes here: the term stays terms[1], and the request ends
        // "&consolidated=true".
        assertStatements(screen, "KRTBN.E", terms.getString(1), true);

        // Tapping the symbol code on the screen is the way back into the symbol search.
        AnalysisApp.tap(screen, "KRTBN");
        AnalysisApp.pickSymbol(activity, "DMRCL");
        screen = AnalysisApp.screen(activity);
        // DMRCL's own term list is fetched, and only its first entry is needed.
        String term = new JSONArray(AnalysisApp.cloud("statement/terms?code=DMRCL.E")).getString(0);
        assertEquals(term, ((TextView) screen.findViewById(R.id.screenBalanceAndrIncome_textView_term)).getText().toString());
        assertStatements(screen, "DMRCL.E", term, false);
        AnalysisApp.tap(screen, "DMRCL");
        AnalysisApp.pickSymbol(activity, "MAVHY");
        // For MAVHY only the message is checked, and neither list.
        assertNotNull(AnalysisApp.find(AnalysisApp.screen(activity), "Bu sembole ait mali tablo bulunmamaktadır"));
    }

    private static void assertStatements(View screen, String code, String term, boolean consolidated) throws Exception {
        assertStatement(screen.findViewById(R.id.screenBalanceAndIncome_balanceAndIncomeRecyclerView_balanceSheet), code, term, "balance", consolidated);
        assertStatement(screen.findViewById(R.id.screenBalanceAndIncome_balanceAndIncomeRecyclerView_incomeStatement), code, term, "income", consolidated);
    }

    private static void assertStatement(RecyclerView list, String code, String term, String type, boolean consolidated) throws Exception {
        // Concatenating a boolean writes "true" or "false", so solo figures are requested with
        // "&consolidated=false".
        JSONArray lines = new JSONArray(AnalysisApp.cloud("statement?code=" + code + "&term=" + term + "&type=" + type + "&consolidated=" + consolidated));
        // One row for each line the server returns.
        assertEquals(lines.length(), list.getAdapter().getItemCount());
        for (int i = 0; i < lines.length(); i++) {
            // Creating and binding a holder per position straight on the adapter checks every
            // line, including those the RecyclerView has not laid out.
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(row, i);
            // Both the description and the value must appear as texts in the bound row.
            assertNotNull(AnalysisApp.find(row.itemView, lines.getJSONObject(i).getString("description")));
            assertNotNull(AnalysisApp.find(row.itemView, lines.getJSONObject(i).getString("value")));
        }
    }
}
