package app.trade.order.presenter;

import app.mobile.trade.core.model.stock.rule.StockRule;
import app.mobile.trade.core.service.ConfigurationContext;
import app.mobile.trade.core.service.ModuleArgs;
import app.mobile.trade.core.service.PortfolioService;

import h.a.a;

import java.util.Map;

public final class ProvideStockRuleMapFactory implements a {
  public static Map<String, StockRule> provideStockRuleMap(StockDailyOrderModule instance,
      PortfolioService portfolioService,
      ConfigurationContext applicationConfiguration, ModuleArgs args) {
    Map<String, StockRule> map = instance.buildStreams(portfolioService, applicationConfiguration, args);
    f.a.a.c(map, "Cannot return null from a non-@Nullable @Provides method");
    return map;
  }
}
