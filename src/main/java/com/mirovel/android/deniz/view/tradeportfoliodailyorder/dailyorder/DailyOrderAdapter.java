/*
 * Adapts daily orders for the shared portfolio order list. The symbol row shows the order's
 * display code and description. Column 3 is fixed to the buy/sell label, coloured by direction,
 * and the other columns read the order's data by the chosen key. The line below the row combines
 * status with validity type for stock and VIOP orders.
 */
package com.mirovel.android.deniz.view.tradeportfoliodailyorder.dailyorder;

import android.content.Context;

import com.mirovel.android.core.modulestrade.model.BuySellType;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.DailyOrder;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrder;
import com.mirovel.android.core.modulestrade.model.viopdailyorder.ViopDailyOrder;
import com.mirovel.android.deniz.view.tradeportfoliodailyorder.commons.PortfolioDailyOrderAdapter;

import core.common.model.ChangeSign;

public class DailyOrderAdapter extends PortfolioDailyOrderAdapter<DailyOrder> {

  public DailyOrderAdapter(Context context) {
    super(context);
  }

  @Override
  protected String getSymbolCode(DailyOrder item) {
    return item.getDisplayCode();
  }

  @Override
  protected String getColumnText(int index, DailyOrder item, String key) {
    // Column 3 ignores the key and always shows the buy/sell label.
    if(index == 3) {
      return item.getBuySellType().getLabel();
    }

    return item.getData(key);
  }

  @Override
  protected ChangeSign getColumnTrend(int index, DailyOrder item, String key) {
    // BUY is drawn as positive and any other type as negative; other columns return null, so they
    // get no trend.
    if(index == 3) {
      return item.getBuySellType() == BuySellType.BUY ? ChangeSign.POSITIVE : ChangeSign.NEGATIVE;
    }
    return null;
  }

  @Override
  protected String getSymbolDescription(DailyOrder item) {
    return item.getDisplayDescription();
  }

  @Override
  protected String getSubContent(DailyOrder item) {

    // Gives "status - validity name" for the two known subtypes; any other DailyOrder gets an
    // empty string.
    if(item instanceof StockDailyOrder) {
      StockDailyOrder stockDailyOrder = (StockDailyOrder) item;
      return stockDailyOrder.getStatus() + " - " + stockDailyOrder.getValidityType().getName();
    } else if(item instanceof ViopDailyOrder) {
      ViopDailyOrder viopDailyOrder = (ViopDailyOrder) item;
      return viopDailyOrder.getStatus() + " - " + viopDailyOrder.getValidityType().getName();
    }

    return "";
  }
}
