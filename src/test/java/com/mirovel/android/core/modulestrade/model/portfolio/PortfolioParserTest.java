/*
 * Builds a portfolio answer with two items and one summary row, then parses it with a comparator
 * on volume. Checks that the items come out in comparator order and that the summary row carries
 * its name.
 */
package com.mirovel.android.core.modulestrade.model.portfolio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.config.PreferenceStore;
import core.common.util.response.ResponseReader;

@RunWith(RobolectricTestRunner.class)
public class PortfolioParserTest {

    /**
     * Builds one PortfolioItem element in which only name, code, short name and volume vary. All
     * other attributes are fixed, so ordering can depend only on volume.
     */
    private static String item(String name, double volume) {
        return "<PortfolioItem name=\"" + name + "\" code=\"" + name + "\" secType=\"E\" vade=\"\" amount=\"10\""
                + " amountT0=\"10\" amountT1=\"0\" amountT2=\"0\" amountB=\"0\" amountToSell=\"10\" price=\"5\""
                + " cost=\"4\" volume=\"" + volume + "\" gainLoss=\"1\" totalGainLoss=\"10\""
                + " stockShortName=\"" + name + "\" serialCode=\"E\"/>";
    }

    @Test
    public void portfolioAnswerIsShownInComparatorOrderWithItsSummary() throws Exception {
        // Items are given as 300 then 100, so the ascending order asserted below can only come
        // from the comparator.
        String answer = "<FxTrade><response><PORTFOLIOITEMS>" + item("BBB", 300) + item("AAA", 100)
                + "</PORTFOLIOITEMS><PORTFOLIOSUBITEMS>"
                + "<SubItem subName=\"Nakit\" value=\"1500\" valueUSD=\"50\" valueEUR=\"45\" type=\"1\"/>"
                + "</PORTFOLIOSUBITEMS></response></FxTrade>";
        // The parser takes a preference store, here one named "test" on the Robolectric
        // application.
        PortfolioParser parser = new PortfolioParser(new PreferenceStore(RuntimeEnvironment.getApplication(), "test"));
        // Ascending by volume: BBB (300) and AAA (100) are expected as 100 then 300.
        parser.setComparator((a, b) -> Double.compare(a.getVolume(), b.getVolume()));

        PortfolioData data = parser.parse(ResponseReader.parse(answer));

        assertEquals(2, data.getItems().size());
        assertEquals(100, data.getItems().get(0).getVolume(), 0);
        assertEquals(300, data.getItems().get(1).getVolume(), 0);
        // The single SubItem under PORTFOLIOSUBITEMS is expected as one summary row whose name is
        // its subName.
        assertEquals(1, data.getSummary().size());
        assertEquals("Nakit", data.getSummary().get(0).getName());
    }
}
