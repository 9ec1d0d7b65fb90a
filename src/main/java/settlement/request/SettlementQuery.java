/*
 * Holds settlement query parameters, set through chained setters, and turns them into an HTTP
 * request. The query type picks the service path and the date parameters that are sent. The
 * delayed flag only changes the path for LAST queries.
 */
package settlement.request;

import com.mirovel.android.core.configuration.model.Symbol;

import app.util.date.DateFormatter;
import market.data.android.core.util.date.DateValue;
import mobile.platform.client.sdk.util.network.HttpRequest;

public class SettlementQuery {

  private DateValue atDate;

  private DateValue fromDate;

  private DateValue toDate;

  private Symbol symbol;

  private QueryType type;

  private boolean delayed;

  public SettlementQuery setAtDate(DateValue date) {
    this.atDate = date;
    return this;
  }

  public SettlementQuery setFromDate(DateValue date) {
    this.fromDate = date;
    return this;
  }

  public SettlementQuery setToDate(DateValue date) {
    this.toDate = date;
    return this;
  }

  public SettlementQuery setDelayed(boolean delayed) {
    this.delayed = delayed;
    return this;
  }

  public HttpRequest buildRequest(String baseUrl) {
    // Without a symbol no request is built, so callers must handle a null result.
    if (Symbol.isEmpty(symbol)) {
      return null;
    }
    // FROM_TO uses the consolidate path, and LAST with delayed uses the delayed path. AT, LAST
    // without delay and a null type all use the base path.
    String usePath = QueryType.FROM_TO.equals(type) ? "historical-service/settlement/consolidate/" :
      QueryType.LAST.equals(type) && delayed ? "historical-service/settlement/delayed/" :
        "historical-service/settlement/";

    HttpRequest.Builder builder = HttpRequest.newBuilder(baseUrl, usePath);
    builder.addParameter("code", symbol == null ? "" : symbol.getCloudCode());

    // An AT query with no atDate, like a null type, sends only the code parameter.
    if (QueryType.AT.equals(type) && atDate != null) {
      builder.addParameter("at", DateFormatter.format(atDate));
    } else if (QueryType.LAST.equals(type)) {
      // LAST asks for a single entry.
      builder.addParameter("last", 1);
    } else if (QueryType.FROM_TO.equals(type)) {
      builder.addParameter("from", DateFormatter.format(fromDate));
      builder.addParameter("to", DateFormatter.format(toDate));
    }

    return builder.build();
  }

  public QueryType getType() {
    return type;
  }

  public SettlementQuery setSymbol(Symbol symbol) {
    this.symbol = symbol;
    return this;
  }

  public SettlementQuery setType(QueryType type) {
    this.type = type;
    return this;
  }

  public enum QueryType {
    AT, LAST, FROM_TO
  }
}
