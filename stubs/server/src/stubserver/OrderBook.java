package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's servers: the trade server's stock and VIOP orders of the day. An order
 * is checked as the broker would (symbol, side, amount, order, price and validity types, price
 * within the day's limits and on a price step, cash, sellable lots, VIOP collateral), then fills
 * at once when marketable (market orders, or a limit at or past the best price of the other
 * side), is cancelled when it may not wait (KIE, GIE) and otherwise stays open, blocking cash,
 * lots or collateral. Fills change positions and cash. Requests: StockOrder, ChainStockOrder,
 * StockOrderModify (modifyType 1 amount, 2 price, 3 validity, 4 all, 9 cancel), ViopOrder,
 * ViopOrderModify (1 change, 9 cancel), StockDailyOrders and ViopDailyOrders (DAILYORDERS of
 * DailyOrder or ViopDailyOrder elements, as StockDailyOrder and ViopDailyOrder read them). A
 * cancelled order leaves the day's list.
 */
final class OrderBook {

    private static final String OPEN = "1";
    private static final String FILLED = "2";
    private static final String CANCELLED = "3";
    private static final String WAITING = "4";
    private static final List<String> STOCK_ORDER_TYPES = List.of("LMT", "PYS", "PYL", "DGS", "OLM", "ONP");
    private static final List<String> STOCK_MARKET_TYPES = List.of("PYS", "PYL", "ONP");
    private static final List<String> STOCK_VALIDITIES = List.of("GUN", "KIE", "IKG");
    private static final List<String> VIOP_PRICE_TYPES = List.of("LMT", "PYS", "EIF", "PYL");
    private static final List<String> VIOP_ORDER_TYPES = List.of("KPY", "KIE", "GIE", "SAR");
    private static final List<String> VIOP_VALIDITIES = List.of("GUN", "KIE", "GIE", "TAR", "IKG");

    private final Market market;
    private final List<Order> orders = new ArrayList<>();
    private int nextRef = 100001;

    OrderBook(Market market) {
        this.market = market;
    }

    /** Lots held (negative when short) or VIOP net contracts, with their average cost. */
    static final class Position {
        double net;
        double settled;
        double cost;
    }

    private static final class Order implements Cloneable {
        String ref;
        TradeServer.Account account;
        Market.Sym sym;
        String side;
        long amount;
        long visible;
        double price;
        String orderType;
        String validity;
        String priceType = "";
        String status = OPEN;
        long time = Market.now();
        double fillPrice;
        String startDate = "";
        String endDate = "";
        boolean periodic;
        boolean afterHours;
        boolean openSale;
        String chainRef = "";
        String chainOrgRef = "";
        String conditionContract = "";
        String conditionType = "";
        String conditionSerial = "";
        double conditionPrice;

        boolean buy() {
            return "A".equals(side);
        }

        boolean open() {
            return OPEN.equals(status) || WAITING.equals(status);
        }

        long remaining() {
            return open() ? amount : 0;
        }

        Order copy() {
            try {
                return (Order) clone();
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Cash less what open buy orders block; for VIOP, collateral less margin of positions and orders. */
    double availableCash(TradeServer.Account account) {
        return availableCash(account, null);
    }

    private double availableCash(TradeServer.Account account, Order except) {
        double blocked = 0;
        for (Order o : orders) {
            if (o.account == account && o != except && o.open()) {
                blocked += o.sym.viop() ? o.remaining() * o.sym.number("margin")
                        : o.buy() ? o.remaining() * (o.price > 0 ? o.price : market.quote(o.sym, Market.now()).ceil) : 0;
            }
        }
        for (Map.Entry<String, Position> entry : account.positions.entrySet()) {
            Market.Sym sym = market.find(entry.getKey());
            if (sym.viop()) {
                blocked += Math.abs(entry.getValue().net) * sym.number("margin");
            }
        }
        return Math.round((account.cash - blocked) * 100) / 100.0;
    }

    long lotsInSellOrders(TradeServer.Account account, Market.Sym sym) {
        return lotsInSellOrders(account, sym, null);
    }

    private long lotsInSellOrders(TradeServer.Account account, Market.Sym sym, Order except) {
        long lots = 0;
        for (Order o : orders) {
            if (o.account == account && o.sym == sym && o != except && !o.buy() && !o.openSale) {
                lots += o.remaining();
            }
        }
        return lots;
    }

    String dailyOrders(List<TradeServer.Account> accounts, boolean viop, StringBuilder body) {
        body.append("<DAILYORDERS>");
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (accounts.contains(o.account) && o.sym.viop() == viop) {
                body.append(viop ? viopElement(o) : stockElement(o));
            }
        }
        body.append("</DAILYORDERS>");
        return "";
    }

    private static String flag(boolean value) {
        return value ? "1" : "0";
    }

    private static String statusName(String status) {
        switch (status) {
            case OPEN: return "İletildi";
            case FILLED: return "Gerçekleşti";
            case WAITING: return "Şart Bekliyor";
            default: return "İptal Edildi";
        }
    }

    private static String stamp(long time) {
        return Market.zoned(time).format(TradeServer.STAMP);
    }

    private String stockElement(Order o) {
        boolean limit = !STOCK_MARKET_TYPES.contains(o.orderType);
        return TradeServer.element("DailyOrder", "stockShortName", o.sym.code, "Description", o.sym.get("description"),
                "SerialType", o.sym.get("serialCode"), "BuySell", o.side, "StatusCode", o.status, "Status", statusName(o.status),
                "OrderType", o.orderType, "TimeInForce", o.validity, "Price", o.sym.price(o.price), "Amount", o.amount,
                "RemainingAmount", o.remaining(), "VisibleAmount", o.visible, "ExecutedPrice", o.sym.price(o.fillPrice),
                "Periodic", flag(o.periodic), "StartDate", o.startDate, "EndDate", o.endDate, "RefNo", o.ref, "OrgRefNo", o.ref,
                "ImkbRefNo", "I" + o.ref, "ChainRefNo", o.chainRef, "ChainOrgRefNo", o.chainOrgRef,
                "OrderSellShort", flag(o.openSale), "SellShortType", o.openSale ? "1" : "", "SellShortCover", "",
                "CanModifyPrice", flag(o.open() && limit), "CanModifyAmount", flag(o.open()), "CanValidityMod", flag(o.open()),
                "CanDelete", flag(o.open()), "CanChain", flag(o.open()), "OrderDate", stamp(o.time), "AccountNo", o.account.no);
    }

    private String viopElement(Order o) {
        Market.Sym condition = market.find(o.conditionContract);
        return TradeServer.element("ViopDailyOrder", "sozlesme", o.sym.code, "aciklama", o.sym.get("description"),
                "alisSatis", o.side, "durumKodu", o.status, "durum", statusName(o.status), "refNo", o.ref, "emirNo", "V" + o.ref,
                "adet", o.amount, "kalanAdet", o.remaining(), "executedAmount", FILLED.equals(o.status) ? o.amount : 0,
                "executedPrice", o.sym.price(o.fillPrice), "fiyat", o.sym.price(o.price), "fiyatTipi", o.priceType,
                "emirTipi", o.orderType, "seans", o.validity, "kosulTipi", o.conditionType, "kosulSozlesme", o.conditionContract,
                "kosulSeriKodu", o.conditionSerial, "kosulFiyat", condition == null ? "" : condition.price(o.conditionPrice),
                "tarihSaat", stamp(o.time), "vadeSonu", o.endDate, "aksamSeansi", flag(o.afterHours),
                "duzeltilebilir", flag(o.open()), "iptalEdilebilir", flag(o.open()), "orderAccountNo", o.account.no);
    }

    private static double number(String text) {
        try {
            return text.isEmpty() ? 0 : Double.parseDouble(text.replace(',', '.'));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static long lots(String text) throws TradeServer.Refusal {
        double value = number(text);
        if (!(value > 0) || value != Math.rint(value)) {
            throw new TradeServer.Refusal("InvalidAmount", "Adet sıfırdan büyük bir tam sayı olmalıdır.");
        }
        return (long) value;
    }

    /** A limit price: positive, within the day's limits and on a price step. */
    private double limitPrice(Market.Sym sym, String text) throws TradeServer.Refusal {
        double price = number(text);
        Market.Quote q = market.quote(sym, Market.now());
        if (!(price > 0)) {
            throw new TradeServer.Refusal("InvalidPrice", "Lütfen fiyat giriniz.");
        }
        if (price > q.ceil + 1e-9 || price < q.floor - 1e-9) {
            throw new TradeServer.Refusal("PriceOutOfLimits",
                    "Fiyat " + sym.price(q.floor) + " - " + sym.price(q.ceil) + " aralığında olmalıdır.");
        }
        if (!sym.onTick(price)) {
            throw new TradeServer.Refusal("InvalidPriceStep", "Fiyat, " + sym.price(sym.tick) + " fiyat adımına uygun olmalıdır.");
        }
        return price;
    }

    private static void require(boolean condition, String errorCode, String message) throws TradeServer.Refusal {
        if (!condition) {
            throw new TradeServer.Refusal(errorCode, message);
        }
    }

    String stockOrder(TradeServer.Account account, TradeServer.Request r, boolean chain, StringBuilder body)
            throws TradeServer.Refusal {
        Order o = new Order();
        o.account = account;
        o.sym = market.find(r.param("symbol"));
        require(o.sym != null && !o.sym.viop(), "SymbolNotFound", "Hisse bulunamadı.");
        o.side = r.param("side");
        require("A".equals(o.side) || "S".equals(o.side), "InvalidSide", "Alış/satış yönü geçersiz.");
        o.amount = lots(r.param("amount"));
        o.orderType = r.param("orderType");
        o.validity = r.param("validity");
        o.price = STOCK_MARKET_TYPES.contains(o.orderType) || "DGS".equals(o.orderType) ? checkNoPrice(r.param("price"))
                : limitPrice(o.sym, r.param("price"));
        o.visible = r.param("visibleAmount").isEmpty() ? 0 : lots(r.param("visibleAmount"));
        o.periodic = "1".equals(r.param("periodic"));
        o.startDate = o.periodic ? r.param("startDate") : "";
        o.endDate = o.periodic ? r.param("endDate") : "";
        o.openSale = "1".equals(r.param("openSale"));
        if (chain) {
            Order parent = find(List.of(account), r.param("refNo"), false);
            o.chainRef = parent.ref;
            o.chainOrgRef = parent.ref;
        }
        checkStock(o, null);
        o.ref = String.valueOf(nextRef++);
        orders.add(o);
        execute(o);
        body.append(TradeServer.element("Order", "RefNo", o.ref, "StatusCode", o.status, "Status", statusName(o.status)));
        return outcome(o);
    }

    private static double checkNoPrice(String text) throws TradeServer.Refusal {
        require(!(number(text) > 0), "PriceNotAllowed", "Bu emir tipinde fiyat girilmez.");
        return 0;
    }

    private void checkStock(Order o, Order replacing) throws TradeServer.Refusal {
        require(STOCK_ORDER_TYPES.contains(o.orderType), "InvalidOrderType", "Emir tipi geçersiz.");
        require(STOCK_VALIDITIES.contains(o.validity), "InvalidValidity", "Geçerlilik tipi geçersiz.");
        require(o.visible <= o.amount, "InvalidVisibleAmount", "Görünen adet, emir adedinden büyük olamaz.");
        require(!o.openSale || "1".equals(o.sym.get("bist30")), "OpenSaleNotAllowed", "Bu hissede açığa satış yapılamaz.");
        if (o.buy()) {
            double cost = o.amount * (o.price > 0 ? o.price : market.quote(o.sym, Market.now()).ceil);
            require(cost <= availableCash(o.account, replacing) + 1e-6, "InsufficientBalance", "İşlem limitiniz yetersiz.");
        } else if (!o.openSale) {
            Position p = o.account.positions.get(o.sym.code);
            long sellable = (p == null ? 0 : (long) p.net) - lotsInSellOrders(o.account, o.sym, replacing);
            require(o.amount <= sellable, "InsufficientPosition", "Satılabilir lot yetersiz (" + Math.max(sellable, 0) + ").");
        }
    }

    String viopOrder(TradeServer.Account account, TradeServer.Request r, StringBuilder body) throws TradeServer.Refusal {
        Order o = new Order();
        o.account = account;
        o.sym = market.find(r.param("contract"));
        require(o.sym != null && o.sym.viop(), "ContractNotFound", "Sözleşme bulunamadı.");
        o.side = r.param("side");
        require("A".equals(o.side) || "S".equals(o.side), "InvalidSide", "Alış/satış yönü geçersiz.");
        o.amount = lots(r.param("amount"));
        applyViop(o, r);
        checkViop(o, null);
        o.ref = String.valueOf(nextRef++);
        orders.add(o);
        execute(o);
        body.append(TradeServer.element("Order", "RefNo", o.ref, "OrderNo", "V" + o.ref, "StatusCode", o.status,
                "Status", statusName(o.status)));
        return outcome(o);
    }

    /** Takes the VIOP order values the request gives (a change keeps the others). */
    private void applyViop(Order o, TradeServer.Request r) throws TradeServer.Refusal {
        o.priceType = r.param("priceType").isEmpty() ? o.priceType : r.param("priceType");
        o.orderType = r.param("orderType").isEmpty() ? o.orderType : r.param("orderType");
        o.validity = r.param("validityType").isEmpty() ? o.validity : r.param("validityType");
        o.endDate = r.params.containsKey("endDate") ? r.param("endDate") : o.endDate;
        o.afterHours = r.params.containsKey("afterHoursSession") ? "1".equals(r.param("afterHoursSession")) : o.afterHours;
        require(VIOP_PRICE_TYPES.contains(o.priceType), "InvalidPriceType", "Fiyat tipi geçersiz.");
        if ("PYS".equals(o.priceType) || "EIF".equals(o.priceType)) {
            o.price = checkNoPrice(r.param("price"));
        } else if (!r.param("price").isEmpty() || o.price == 0) {
            o.price = limitPrice(o.sym, r.param("price"));
        }
        if ("SAR".equals(o.orderType) && r.params.containsKey("conditionContract")) {
            Market.Sym condition = market.find(r.param("conditionContract"));
            require(condition != null && condition.viop(), "InvalidCondition", "Şart sözleşmesi bulunamadı.");
            o.conditionContract = condition.code;
            o.conditionType = r.param("conditionType");
            o.conditionSerial = r.param("conditionSerialCode");
            o.conditionPrice = number(r.param("conditionPrice"));
            require("N".equals(o.conditionType) && o.conditionPrice > 0, "InvalidCondition", "Şart tipi ve fiyatı giriniz.");
        }
    }

    private void checkViop(Order o, Order replacing) throws TradeServer.Refusal {
        require(VIOP_ORDER_TYPES.contains(o.orderType), "InvalidOrderType", "Emir tipi geçersiz.");
        require(VIOP_VALIDITIES.contains(o.validity), "InvalidValidity", "Geçerlilik tipi geçersiz.");
        require(!"SAR".equals(o.orderType) || !o.conditionContract.isEmpty(), "InvalidCondition", "Şartlı emirde şart sözleşmesi gereklidir.");
        if ("TAR".equals(o.validity)) {
            LocalDate end;
            try {
                end = LocalDate.parse(o.endDate, CloudServer.API_DATE);
            } catch (RuntimeException e) {
                end = null;
            }
            require(end != null && !end.isBefore(LocalDate.now(Market.ZONE)), "InvalidEndDate", "Geçerli bir bitiş tarihi giriniz.");
        } else {
            o.endDate = "";
        }
        require(o.amount * o.sym.number("margin") <= availableCash(o.account, replacing) + 1e-6,
                "InsufficientCollateral", "Teminatınız yetersiz.");
    }

    /** Fills a marketable order at the best price of the other side, or cancels one that may not wait. */
    private void execute(Order o) {
        if ("SAR".equals(o.orderType)) {
            o.status = WAITING;
            return;
        }
        Market.Quote q = market.quote(o.sym, Market.now());
        double bid = q.last;
        double ask = q.last + o.sym.tick;
        boolean atMarket = o.sym.viop() ? !"LMT".equals(o.priceType) : STOCK_MARKET_TYPES.contains(o.orderType);
        boolean marketable = !"DGS".equals(o.orderType)
                && (atMarket || (o.buy() ? o.price >= ask - 1e-9 : o.price <= bid + 1e-9));
        if (marketable) {
            o.fillPrice = o.buy() ? ask : bid;
            o.status = FILLED;
            Position p = o.account.positions.computeIfAbsent(o.sym.code, k -> new Position());
            double quantity = o.buy() ? o.amount : -o.amount;
            double multiplier = o.sym.viop() ? o.sym.number("multiplier") : 1;
            double realized = 0;
            if (p.net == 0 || Math.signum(p.net) == Math.signum(quantity)) {
                p.cost = (Math.abs(p.net) * p.cost + Math.abs(quantity) * o.fillPrice) / (Math.abs(p.net) + Math.abs(quantity));
            } else {
                realized = (o.fillPrice - p.cost) * Math.min(Math.abs(quantity), Math.abs(p.net)) * Math.signum(p.net) * multiplier;
                if (Math.abs(quantity) > Math.abs(p.net)) {
                    p.cost = o.fillPrice;
                }
            }
            p.net += quantity;
            double cash = o.sym.viop() ? realized : -quantity * o.fillPrice;
            o.account.cash = Math.round((o.account.cash + cash) * 100) / 100.0;
        } else if ("KIE".equals(o.validity) || "GIE".equals(o.validity) || "KIE".equals(o.orderType) || "GIE".equals(o.orderType)) {
            o.status = CANCELLED;
        }
    }

    private static String outcome(Order o) {
        switch (o.status) {
            case FILLED:
                return String.format(Locale.ROOT, "Emriniz %s referans numarası ile %s fiyattan gerçekleşti.", o.ref,
                        o.sym.price(o.fillPrice));
            case CANCELLED:
                return "Emriniz " + o.ref + " referans numarası ile iletildi; gerçekleşmediği için iptal edildi.";
            default:
                return "Emriniz " + o.ref + " referans numarası ile iletildi.";
        }
    }

    private Order find(List<TradeServer.Account> accounts, String ref, boolean viop) throws TradeServer.Refusal {
        for (Order o : orders) {
            if (accounts.contains(o.account) && o.sym.viop() == viop && (o.ref.equals(ref) || ("V" + o.ref).equals(ref))) {
                return o;
            }
        }
        throw new TradeServer.Refusal("OrderNotFound", "Emir bulunamadı.");
    }

    String stockModify(List<TradeServer.Account> accounts, TradeServer.Request r) throws TradeServer.Refusal {
        Order o = find(accounts, r.param("refNo").isEmpty() ? r.param("orgRefNo") : r.param("refNo"), false);
        require(o.open(), "OrderNotModifiable", "Emrin durumu değişikliğe uygun değil.");
        String type = r.param("modifyType");
        if ("9".equals(type)) {
            orders.remove(o);
            return "Emriniz iptal edildi.";
        }
        require(List.of("1", "2", "3", "4").contains(type), "InvalidModifyType", "Değişiklik tipi geçersiz.");
        Order changed = o.copy();
        if (("1".equals(type) || "4".equals(type)) && !r.param("amount").isEmpty()) {
            changed.amount = lots(r.param("amount"));
        }
        if (("2".equals(type) || "4".equals(type)) && !r.param("price").isEmpty()) {
            require(!STOCK_MARKET_TYPES.contains(o.orderType) && !"DGS".equals(o.orderType), "PriceNotAllowed",
                    "Bu emir tipinde fiyat değiştirilemez.");
            changed.price = limitPrice(o.sym, r.param("price"));
        }
        if (("3".equals(type) || "4".equals(type)) && !r.param("validity").isEmpty()) {
            changed.validity = r.param("validity");
        }
        require(changed.amount != o.amount || changed.price != o.price || !changed.validity.equals(o.validity),
                "NothingChanged", "Yeni değerler emrin mevcut değerleri ile aynı olamaz.");
        checkStock(changed, o);
        orders.set(orders.indexOf(o), changed);
        execute(changed);
        return FILLED.equals(changed.status) ? "Emriniz değiştirildi ve gerçekleşti." : "Emriniz değiştirildi.";
    }

    String viopModify(List<TradeServer.Account> accounts, TradeServer.Request r) throws TradeServer.Refusal {
        Order o = find(accounts, r.param("refNo").isEmpty() ? r.param("orderNo") : r.param("refNo"), true);
        require(o.open(), "OrderNotModifiable", "Emrin durumu değişikliğe uygun değil.");
        if ("9".equals(r.param("modifyType"))) {
            orders.remove(o);
            return "Emriniz iptal edildi.";
        }
        require("1".equals(r.param("modifyType")), "InvalidModifyType", "Değişiklik tipi geçersiz.");
        Order changed = o.copy();
        if (!r.param("amount").isEmpty()) {
            changed.amount = lots(r.param("amount"));
        }
        applyViop(changed, r);
        checkViop(changed, o);
        orders.set(orders.indexOf(o), changed);
        execute(changed);
        return FILLED.equals(changed.status) ? "Emriniz değiştirildi ve gerçekleşti." : "Emriniz değiştirildi.";
    }
}
