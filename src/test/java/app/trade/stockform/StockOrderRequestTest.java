/*
 * Checks the date rules of periodic stock orders. The end may be at most 90 days after the start,
 * the start may not come after the end, and a date that cannot be read triggers neither rule.
 * Dates are given as yyyyMMdd text.
 */
package app.trade.stockform;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mirovel.android.core.configuration.trademodel.TradeModel;
import com.mirovel.android.core.configuration.trademodel.feature.StockFeature;
import com.mirovel.android.core.modulestrade.model.request.stock.StockOrderRequestType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.common.data.Storage;
import app.core.settings.CoreConfiguration;
import app.mobile.trade.core.service.ConfigurationContext;
import core.sdk.shared.base.store.ModuleArgs;
import shared.app.android.core.log.Logger;

@RunWith(RobolectricTestRunner.class)
public class StockOrderRequestTest {

    /**
     * Error codes that the tests look for in the result of errors.
     */
    private static final String NINETY_DAYS = "PERIODIC_STOCK_END_DATE_MUST_BE_LOWER_THAN_90_DAYS";
    private static final String START_BEFORE_END = "PERIODIC_START_DATE_MUST_BE_SMALLER_THAN_END";

    /**
     * The trade model has an empty stock feature and no VIOP settings, so only the periodic date
     * rules matter here. check() runs before returning so that the rules see the dates.
     */
    private StockOrderRequest periodicOrder(String start, String end) {
        Context context = RuntimeEnvironment.getApplication();
        ConfigurationContext configuration = new ConfigurationContext(new CoreConfiguration(context));
        configuration.setTradeModel(new TradeModel("trader", "", new StockFeature(null, null), null));
        ModuleArgs moduleArgs = new ModuleArgs(configuration, new Storage(context, "test"), Logger.getInstance(), 5);
        StockOrderRequest order = StockOrderRequest.create(StockOrderRequestType.NORMAL, configuration, moduleArgs);
        order.setValue("ELEMENT_IS_PERIODIC", "1");
        order.setValue("ELEMENT_START_DATE", start);
        order.setValue("ELEMENT_END_DATE", end);
        order.check();
        return order;
    }

    @Test
    public void periodicEndDateMayBeAtMostNinetyDaysAfterTheStart() {
        // 2024 is a leap year: 31 January to 30 April is 90 days and is accepted, while 1 May is
        // 91 days and is refused. Across the year end, 2 December to 1 March is also exactly 90
        // days.
        assertFalse(periodicOrder("20240131", "20240430").errors("BUY").contains(NINETY_DAYS));
        assertTrue(periodicOrder("20240131", "20240501").errors("BUY").contains(NINETY_DAYS));
        assertFalse(periodicOrder("20231202", "20240301").errors("BUY").contains(NINETY_DAYS));
        assertTrue(periodicOrder("20231202", "20240302").errors("BUY").contains(NINETY_DAYS));
    }

    @Test
    public void periodicStartMustNotFollowTheEndAndUnreadableDatesAreLeftToOtherRules() {
        assertTrue(periodicOrder("20240305", "20240304").errors("BUY").contains(START_BEFORE_END));
        // A start on the same day as the end is allowed.
        assertFalse(periodicOrder("20240305", "20240305").errors("BUY").contains(START_BEFORE_END));
        // 31 February cannot be read, so neither rule reports, even with an end more than a year
        // later.
        assertFalse(periodicOrder("20240231", "20240301").errors("BUY").contains(START_BEFORE_END));
        assertFalse(periodicOrder("20240231", "20250301").errors("BUY").contains(NINETY_DAYS));
    }
}
