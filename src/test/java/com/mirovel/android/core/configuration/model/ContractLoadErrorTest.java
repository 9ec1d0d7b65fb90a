/*
 * Checks that parsing a contract-list answer orders the contracts by their base, finds a contract
 * by its code and its future/option type, and throws JSONException when the list key is absent.
 */
package com.mirovel.android.core.configuration.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContractLoadErrorTest {

    @Test
    public void contractListIsSortedByBaseAndAListWithoutContractsIsAParseError() throws Exception {
        // The input lists the future before the option, but the option's base sorts first
        // alphabetically, so the first place shows the sorting.
        JSONObject answer = new JSONObject("{\"sortType\":2,\"list\":["
                + "{\"code\":\"F_XU0300225\",\"displayCode\":\"XU030-0225\",\"base\":\"XU030\",\"board\":\"Endeks\",\"type\":\"F\"},"
                + "{\"code\":\"O_AKBNKE0225C\",\"displayCode\":\"AKBNK-C\",\"base\":\"AKBNK\",\"board\":\"Pay\",\"type\":\"O\"}]}");

        ContractLoadError contracts = ContractLoadError.parse(answer,
                ContractLoadError.SortType.fromValue(answer.optInt("sortType", 2)), null, null);

        assertEquals("AKBNK", contracts.getContracts().get(0).getBase());
        assertEquals("F", contracts.findContract("F_XU0300225").getFutureOpsiyonType());
        // An answer without a "list" key is refused with JSONException and does not parse as an
        // empty list.
        assertThrows(JSONException.class, () -> ContractLoadError.parse(new JSONObject("{\"sortType\":2}"),
                ContractLoadError.SortType.BASE, null, null));
    }
}
