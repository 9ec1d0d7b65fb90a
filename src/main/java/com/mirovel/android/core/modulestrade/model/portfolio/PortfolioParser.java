/*
 * Turns a portfolio response into PortfolioData. Each PORTFOLIOITEMS entry becomes a
 * PortfolioItem, whose Symbol is looked up in the PreferenceStore and whose attributes are
 * formatted to that symbol's digit count. Each PORTFOLIOSUBITEMS entry becomes a PortfolioSubItem.
 * parse also sums total gain/loss and volume over the items, then copies the items into
 * sortedItems. It sorts that list only if a comparator is already set, so setComparator must come
 * before parse. create builds the parser through PortfolioParserFactory and swaps in a supplied
 * OrderFormatter.
 */
package com.mirovel.android.core.modulestrade.model.portfolio;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.SymbolType;
import com.mirovel.android.core.modulestrade.model.OrderFormatter;

import mirovel.core.MirovelCore;
import core.common.model.ChangeSign;
import app.core.config.PreferenceStore;
import core.common.util.response.ResponseArray;
import app.core.data.parser.ResponseParseException;
import core.common.util.response.ResponseReader;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class PortfolioParser {

  private PreferenceStore provider;
  private OrderFormatter valueFormatter;
  private Comparator<PortfolioItem> comparator;

  public PortfolioParser(PreferenceStore provider) {
    this.provider = provider;
    this.valueFormatter = new OrderFormatter();
  }

  /**
   * The parser gets its PreferenceStore from the app config via the factory. A null comparator
   * leaves sortedItems in response order. The given formatter replaces the default one the
   * constructor created.
   */
  public static PortfolioParser create(Comparator<PortfolioItem> comparator, OrderFormatter orderFormatter)
  {
	  PortfolioParser parser = PortfolioParserFactory.builder()
			  .setComponent(MirovelCore.getConfig())
			  .build().get();

	  parser.setComparator(comparator);
	  parser.valueFormatter = orderFormatter;

	  return parser;
  }

  public PortfolioData parse(ResponseReader responseReader)
          throws ResponseParseException {

    // All three lists and both totals are initialised before reading, so callers get empty lists
    // and zero totals when both sections are missing.
    PortfolioData pfData = new PortfolioData();

    pfData.items = new ArrayList<>();
    pfData.sortedItems = new ArrayList<>();
    pfData.subItems = new ArrayList<>();

    pfData.totalGainLoss = 0;
    pfData.totalVolume = 0;

    // The first argument names the container and the second the element. A null result means the
    // section is absent, and the items stay empty.
    ResponseArray array = responseReader.getArray("PORTFOLIOITEMS", "PortfolioItem");

    if (array != null)
    {
      int count = array.size();

      for (int i = 0; i < count; i++)
      {
        ResponseReader innerReader = array.getReader(i);
        PortfolioItem bItem = parseItem(innerReader);

        if (bItem != null)
        {
          pfData.items.add(bItem);
          // Totals add up only items that were added; for example, items with totalGainLoss 5 and
          // -2 give pfData.totalGainLoss 3.
          pfData.totalGainLoss += bItem.getTotalGainLoss();
          pfData.totalVolume += bItem.getVolume();
        }
      }
    }

    // Sub-items are parsed independently of items and are not part of the totals or the sorting.
    ResponseArray subItemArray = responseReader.getArray("PORTFOLIOSUBITEMS", "SubItem");

    if (subItemArray != null)
    {
      int subCount = subItemArray.size();

      for (int i = 0; i < subCount; i++)
      {
        ResponseReader innerReader = subItemArray.getReader(i);
        PortfolioSubItem nItem = parseSubItem(innerReader);
        pfData.subItems.add(nItem);
      }
    }

    // Initialise the sortedItems list
    pfData.sortedItems.addAll(pfData.items);

//  Sort if the comparator is set already
    if (comparator != null) {
      // Uses the comparator held at this moment; setting one after parse returns does not reorder
      // this result.
      pfData.sort(comparator);
    }

    return pfData;
  }

  /**
   * Copies every raw attribute first, so the data map holds all columns, including those read into
   * fields below.
   */
  public PortfolioItem parseItem(ResponseReader reader)
    throws ResponseParseException {

    PortfolioItem item = new PortfolioItem();

    Map<String, String> attributeMap = new HashMap<>();

//  Add each attribute to the attributes map
    for (String attrName:reader.getAttributeNames()) {
      attributeMap.put(attrName, reader.getString(attrName));
    }

    item.name = reader.getString("name");
    item.code = reader.getString("code");

    String secType = reader.getString("secType");

    String vade = reader.getString("vade");

    item.amount = reader.getDouble("amount");
    double amountT0 = reader.getDouble("amountT0");
    double amountT1 = reader.getDouble("amountT1");
    double amountT2 = reader.getDouble("amountT2");
    double amountB = reader.getDouble("amountB");
    item.amountToSell = reader.getInt("amountToSell");

    double price = reader.getDouble("price");
    double cost = reader.getDouble("cost");

    item.volume = reader.getDouble("volume");
    item.gainLoss = reader.getDouble("gainLoss");
    item.totalGainLoss = reader.getDouble("totalGainLoss");

    if (item.totalGainLoss > 0) {
      ChangeSign gainLossSign = ChangeSign.POSITIVE;
    } else if (item.totalGainLoss < 0) {
      ChangeSign gainLossSign = ChangeSign.NEGATIVE;
    }

    item.stockShortName = reader.getString("stockShortName");
    // serialType comes from the response's serialCode and feeds each symbol lookup below.
    item.serialType = SymbolType.fromSerialCode(reader.getString("serialCode"));

    // Lookup tries name, then stockShortName, then code, each with the same serial code, and stops
    // at the first result that Symbol.isEmpty does not reject. If all three miss, the last
    // lookup's empty symbol is kept.
    Symbol newSymbol = provider.findSymbol(item.name, item.serialType.getSerialCode());
    if (Symbol.isEmpty(newSymbol))
    {
      newSymbol = provider.findSymbol(item.stockShortName, item.serialType.getSerialCode());
      if (Symbol.isEmpty(newSymbol))
      {
        newSymbol = provider.findSymbol(item.code, item.serialType.getSerialCode());
      }
    }

    item.symbol = newSymbol;

    // The digit count is passed only when a symbol was resolved; otherwise null goes to
    // formatMapScaled.
    item.data = valueFormatter.formatMapScaled(
            attributeMap,
            Symbol.isEmpty(newSymbol) ? null : item.symbol.getDigitCount());

    return item;
  }

  /**
   * Only value goes through formatValue, keyed by the sub-item name; the USD and EUR values are
   * kept as the raw response strings.
   */
  public PortfolioSubItem parseSubItem(ResponseReader reader)
          throws ResponseParseException {

    PortfolioSubItem subItem = new PortfolioSubItem();

    subItem.name = reader.getString("subName");
    subItem.value = valueFormatter.formatValue(subItem.name, reader.getString("value"));
    subItem.valueUsd = reader.getString("valueUSD");
    subItem.valueEur = reader.getString("valueEUR");

    subItem.type = reader.getInt("type");

    return subItem;
  }

  /**
   * Affects only parse calls made after it.
   */
  public void setComparator(Comparator<PortfolioItem> comparator)
  {
    this.comparator = comparator;
  }
}
