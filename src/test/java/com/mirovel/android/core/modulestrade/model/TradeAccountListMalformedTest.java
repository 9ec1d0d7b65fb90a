/*
 * Checks that reading a login answer whose SubAccount element is never closed, through
 * ResponseReader and TradeAccountList, ends in ResponseParseException.
 */
package com.mirovel.android.core.modulestrade.model;

import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.data.parser.ResponseParseException;
import core.common.util.response.ResponseReader;

@RunWith(RobolectricTestRunner.class)
public class TradeAccountListMalformedTest {

    @Test
    public void malformedLoginAnswerIsAParseError() {
        // SubAccount is opened but not closed before FxTrade ends, so the markup is not well
        // formed.
        String answer = "<FxTrade><SubAccounts><SubAccount type=\"2\" accountNo=\"100-1\"></FxTrade>";

        assertThrows(ResponseParseException.class, () -> TradeAccountList.read(ResponseReader.parse(answer)));
    }
}
