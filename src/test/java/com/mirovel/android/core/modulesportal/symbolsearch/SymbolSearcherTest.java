/*
 * Indexes three stocks and searches through a listener that keeps only the latest result list and
 * mode. Checks ranking of the exact code, matching on description text, and the minimum query
 * length. The listener clears and refills results on every callback, so each assertion sees only
 * the search just made.
 */
package com.mirovel.android.core.modulesportal.symbolsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mirovel.android.core.configuration.model.SearchMarket;
import com.mirovel.android.core.configuration.model.TradeStock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SymbolSearcherTest {

    private final List<SymbolSearchItem> results = new ArrayList<>();
    private SymbolSearchMode mode;

    @Test
    public void exactCodeComesFirstAndShortTextFindsNothing() throws Exception {
        // Two stocks share the GAR prefix and the exact code is listed second, so the first-place
        // assertion tests ranking rather than input order.
        SymbolSearcher.index(Arrays.asList(
                stock("{\"code\":\"GARFA\",\"displayCode\":\"GARFA\",\"displayDesc\":\"GARANTI FAKTORING\"}"),
                stock("{\"code\":\"GARAN\",\"displayCode\":\"GARAN\",\"displayDesc\":\"GARANTI BANKZ\"}"),
                stock("{\"code\":\"SAHOL\",\"displayCode\":\"SAHOL\",\"displayDesc\":\"SABANCI HOLDING\"}")));
        SymbolSearcher searcher = SymbolSearcher.newInstance(new SymbolSearcher.Listener() {
            @Override
            public void onMarketsLoaded(List<SearchMarket> markets) {
            }

            @Override
            public void onSearchResult(List<SymbolSearchItem> items, SymbolSearchMode searchMode) {
                results.clear();
                results.addAll(items);
                mode = searchMode;
            }
        });
        // With a minimum length of 2, the one-letter query "G" is expected to give an empty list
        // rather than every code starting with G.
        searcher.getOptions().setSearchType(1);
        searcher.getOptions().setMinimumLength(2);

        // The lowercase "garan" occurs in both GAR descriptions, so two results are expected, with
        // the code equal to the query first.
        searcher.search("garan");
        assertEquals("GARAN", results.get(0).getCode());
        assertEquals(2, results.size());
        assertFalse(mode.hasHeaders());

        // Only one description contains BANKZ and no code does, so this shows matching on
        // description text.
        searcher.search("bankz");
        assertEquals(1, results.size());

        searcher.search("G");
        assertTrue(results.isEmpty());
    }

    private static TradeStock stock(String json) throws Exception {
        return TradeStock.parse(new JSONObject(json));
    }
}
