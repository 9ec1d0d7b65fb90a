/*
 * Checks that a trade-symbol JSON answer, read into a TradeStockDetail and wrapped in
 * SymbolPriceInfo, gives display texts, numeric values, a price list, a trend and the first depth
 * row.
 */
package app.trade.di;

import static org.junit.Assert.assertEquals;

import com.mirovel.android.core.configuration.model.TradeStockDetail;

import core.common.model.ChangeSign;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SymbolPriceInfoTest {

    @Test
    public void tradeSymbolAnswerGivesPriceTextsAndTrend() throws Exception {
        String answer = "{\"s\":{\"code\":\"THYAO\",\"cloudCode\":\"THYAO.E\",\"serialCode\":\"E\",\"digitCount\":2,"
                + "\"last\":\"285,25\",\"buy\":\"285,00\",\"sell\":\"285,50\",\"ceil\":\"313,75\",\"diff\":\"1,75\","
                + "\"time\":\"153012\",\"prices\":[\"285,00\",\"285,25\",\"285,50\"],\"bist30\":true,"
                + "\"depth\":[{\"bid\":\"285,00\",\"bidLots\":\"1200\",\"ask\":\"285,50\",\"askLots\":\"900\"}]}}";

        TradeStockDetail detail = TradeStockDetail.createFromJSON(new JSONObject(answer).getJSONObject("s"));
        SymbolPriceInfo info = new SymbolPriceInfo(detail);

        // The answer carries a diff of 1,75, and the expected trend is POSITIVE.
        assertEquals(ChangeSign.POSITIVE, info.getTrend());
        assertEquals(3, info.getPriceList().size());
        // Display texts keep the answer's comma-decimal form.
        assertEquals("285,50", info.getSellTradePrice().getDisplay());
        // Numeric values are parsed from the comma-decimal text, so the buy price "285,00" becomes
        // 285.0.
        assertEquals(285.0, info.getBuyTradePrice().getValue(), 0.0001);
        assertEquals(313.75, detail.getCeilPrice(), 0.0001);
        assertEquals("THYAO", info.getCode());
        // The first depth row's bidLots value of 1200 is expected as the buy amount.
        assertEquals("1200", detail.getFirstDepth().getAmountBuy());
    }
}
