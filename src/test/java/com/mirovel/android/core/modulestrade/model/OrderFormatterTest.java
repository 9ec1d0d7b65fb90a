/*
 * Checks that OrderFormatter turns server numbers with dot decimals into text with dot grouping
 * and comma decimals at each field's scale. Checks that halves round to even unless another
 * RoundingMode is passed to the constructor.
 */
package com.mirovel.android.core.modulestrade.model;

import static org.junit.Assert.assertEquals;

import java.math.RoundingMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderFormatterTest {

    @Test
    public void serverNumbersAreShownTurkishStyleAtTheFieldScale() {
        OrderFormatter formatter = new OrderFormatter();

        assertEquals("1.500", formatter.formatValue("amountToSell", "1500"));
        // cost is shown with two decimals: 1234567.891 becomes 1.234.567,89.
        assertEquals("1.234.567,89", formatter.formatValue("cost", "1234567.891"));
        assertEquals("-0,50", formatter.formatValue("gainLoss", "-0.5"));
        // The scale of 4 passed to formatNumber is what counts, not the -100 stored for price, so
        // 12.34567 gives 12,3457.
        assertEquals("12,3457", formatter.putScale("price", -100).formatNumber("price", "12.34567", 4));
        // Text that is not a number is returned unchanged, while empty text becomes a dash.
        assertEquals("abc", formatter.formatValue("cost", "abc"));
        assertEquals("-", formatter.formatValue("cost", ""));
    }

    @Test
    public void halvesRoundToEvenByDefaultAndUpWhenAsked() {
        // HALF_EVEN by default: 2.345 goes down to the even 2,34 and 2.355 up to 2,36; HALF_UP
        // turns 2.345 into 2,35.
        assertEquals("2,34", new OrderFormatter().formatValue("price", "2.345"));
        assertEquals("2,36", new OrderFormatter().formatValue("price", "2.355"));
        assertEquals("2,35", new OrderFormatter(RoundingMode.HALF_UP).formatValue("price", "2.345"));
    }
}
