/*
 * Turns a response into ViopPortfolioData, with the same flow as PortfolioParser. Each
 * PORTFOLIOITEMS entry becomes a ViopPortfolioItem, each PORTFOLIOSUBITEMS entry becomes a
 * PortfolioSubItem, and sortedItems is sorted only if a comparator was set before parse. Unlike
 * PortfolioParser, it keeps no totals and looks up the symbol by trimmed name alone. It also
 * stores sub-item values unformatted. create builds it through ViopPortfolioParserFactory with the
 * app config and swaps in the supplied formatter.
 */
package com.mirovel.android.core.modulestrade.model.portfolio;

import com.mirovel.android.core.configuration.model.Symbol;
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

public class ViopPortfolioParser {

  private PreferenceStore provider;
  private OrderFormatter valueFormatter;
  private Comparator<ViopPortfolioItem> comparator;

  public ViopPortfolioParser(PreferenceStore provider) {
    this.provider = provider;
    this.valueFormatter = new OrderFormatter();
  }

  /**
   * A null comparator leaves sortedItems in response order; the given formatter replaces the
   * constructor's default.
   */
  public static ViopPortfolioParser create(Comparator<ViopPortfolioItem> comparator, OrderFormatter orderFormatter)
  {
    ViopPortfolioParser parser = ViopPortfolioParserFactory.builder()
        .setComponent(MirovelCore.getConfig())
        .build().get();

    parser.setComparator(comparator);
    parser.valueFormatter = orderFormatter;

    return parser;
  }

  public ViopPortfolioData parse(ResponseReader responseReader)
          throws ResponseParseException {

    // Lists are initialised up front, so missing sections yield empty lists rather than null.
    ViopPortfolioData pfData = new ViopPortfolioData();

    pfData.items = new ArrayList<>();
    pfData.sortedItems = new ArrayList<>();
    pfData.subItems = new ArrayList<>();

    // Same container name as the other parser, but the element name ViopPortfolioItem.
    ResponseArray array = responseReader.getArray("PORTFOLIOITEMS", "ViopPortfolioItem");

    // A missing section and an empty array both leave items empty.
    if (array != null && array.size() > 0)
    {
      int count = array.size();

      for (int i = 0; i < count; i++)
      {
        ResponseReader innerReader = array.getReader(i);
        ViopPortfolioItem bItem = parseItem(innerReader);
        // Every parsed row is added; there is no null check here.
        pfData.items.add(bItem);
      }
    }

    ResponseArray subItemArray = responseReader.getArray("PORTFOLIOSUBITEMS", "SubItem");

    if (subItemArray != null && subItemArray.size() > 0)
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
      // Uses the comparator held when parse runs.
      pfData.sort(comparator);
    }

    return pfData;
  }

  public ViopPortfolioItem parseItem(ResponseReader reader)
          throws ResponseParseException {

    ViopPortfolioItem item = new ViopPortfolioItem();

    // Every raw attribute is copied so the data map keeps all columns, including those only read
    // into locals below.
    Map<String, String> attributeMap = new HashMap<>();

//    Add each attribute to the attributes map
    for (String attrName:reader.getAttributeNames()) {
      attributeMap.put(attrName, reader.getString(attrName));
    }

    double lastPrice = reader.getDouble("price");
    // Defaults to "" and trims, so a missing name becomes "" and surrounding spaces do not affect
    // the lookup by name.
    item.name = reader.getStringOrDefault("name", "").trim();
    item.gainLoss = reader.getDouble("gainLoss");

    if (item.gainLoss > 0) {
      ChangeSign gainLossSign = ChangeSign.POSITIVE;
    } else if (item.gainLoss < 0) {
      ChangeSign gainLossSign = ChangeSign.NEGATIVE;
    }

			double karZararYuzde = reader.getDoubleOrDefault("karZararYuzde", 0d);

			double uzunPoz = reader.getDouble("uzunPoz");
			double kisaPoz = reader.getDouble("kisaPoz");
			double acikPozTop = reader.getDouble("acikPozTop");

			// Among the position attributes, only netPoz is stored in a field; all of them stay in
			// the data map.
			item.netPosition = reader.getDouble("netPoz");

			double acikPozDeg = reader.getDouble("acikPozDeg");
			String durum = reader.getString("durum");
			double cost = reader.getDouble("cost");

    // One lookup by name, with no serial code and no fallback to other fields.
    Symbol newSymbol = provider.findSymbolByName(item.name);
    item.symbol = newSymbol;

    // The digit count is passed only for a resolved symbol, otherwise null.
    item.data = valueFormatter.formatMapScaled(
            attributeMap,
            Symbol.isEmpty(newSymbol) ? null : item.symbol.getDigitCount());

    return item;
  }

  /**
   * Fields are stored as raw response strings; value is not passed through formatValue here.
   */
  public PortfolioSubItem parseSubItem(ResponseReader reader)
          throws ResponseParseException {

    PortfolioSubItem subItem = new PortfolioSubItem();

    subItem.name = reader.getString("subName");
    subItem.value = reader.getString("value");
    subItem.valueUsd = reader.getString("valueUSD");
    subItem.valueEur = reader.getString("valueEUR");

    subItem.type = reader.getInt("type");

    return subItem;
  }

  /**
   * Affects only later parse calls.
   */
  public void setComparator(Comparator<ViopPortfolioItem> comparator)
  {
    this.comparator = comparator;
  }
}
