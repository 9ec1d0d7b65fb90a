package stubserver;

import java.io.StringReader;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Stand-in for the app's servers: the broker's trade server (ServerType.TRADE_SERVER_POST). A call
 * is "/FX_Trade&1234&" plus the URL-encoded FxTrade XML (trader, login section, request type and
 * parameters), in the path or as the posted text. Answers are XML whose root carries code,
 * errorCode (only on failure), message and, after sign-in, the session cookie, as BaseParser reads
 * them. Sign-in: LoginStep1 (user and e-password, LoginStep1Request) gives the SMS keys,
 * LoginStep2 (SMS password as extraInfo, LoginStep2Request) or App2AppLogin (one-time code,
 * App2AppLoginRequest) opens the session and lists the accounts; a customer without an
 * investment account gets code CustomerNotExist and can apply with OpenInvestmentAccount.
 * With a session (login cookie): AccountsList and InvestmentMoneyTransfer (app/trade/account),
 * StockPortfolio and ViopPortfolio (PortfolioParser, ViopPortfolioParser) and the orders of
 * {@link OrderBook}. A missing or idle session answers errorCode InvalidSessionID. After a sign-in
 * the app opens the session link: the trade address with username, account and branchKey.
 */
final class TradeServer implements StubServer.Route {

    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Data data;
    private final Market market;
    private final OrderBook orders;
    private final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Set<String> usedTokens = new HashSet<>();

    TradeServer(Data data, Market market) {
        this.data = data;
        this.market = market;
        for (Map<String, String> row : data.table("users.txt")) {
            users.put(row.get("user"), row);
        }
        for (Map<String, String> row : data.table("accounts.txt")) {
            Account account = new Account(row.get("user"), "INV".equals(row.get("kind")), row.get("accountNo"), row.get("name"),
                    row.get("type").isEmpty() ? 0 : Integer.parseInt(row.get("type")), row.get("branchId"));
            account.cash = Double.parseDouble(row.get("balance"));
            accounts.put(account.no, account);
        }
        for (Map<String, String> row : data.table("positions.txt")) {
            OrderBook.Position position = new OrderBook.Position();
            position.net = Double.parseDouble(row.get("net"));
            position.settled = position.net;
            position.cost = Double.parseDouble(row.get("cost"));
            accounts.get(row.get("accountNo")).positions.put(row.get("code"), position);
        }
        orders = new OrderBook(market);
    }

    /** A request refused with an error code and the message the app shows. */
    static final class Refusal extends Exception {
        private static final long serialVersionUID = 1L;
        final String errorCode;
        final String code;

        Refusal(String errorCode, String message) {
            this(errorCode, errorCode, message);
        }

        Refusal(String code, String errorCode, String message) {
            super(message);
            this.code = code;
            this.errorCode = errorCode;
        }
    }

    /** One FxTrade call: trader name, login section and the request's type and parameters. */
    static final class Request {
        String trader = "";
        final Map<String, String> login = new LinkedHashMap<>();
        final Map<String, String> params = new LinkedHashMap<>();

        String login(String name) {
            return login.getOrDefault(name, "");
        }

        String param(String name) {
            return params.getOrDefault(name, "");
        }
    }

    @Override
    public void handle(Call call) throws Exception {
        String raw = call.exchange.getRequestURI().getRawPath();
        String text = raw.contains("FX_Trade&") ? raw : call.body;
        int start = text.indexOf("FX_Trade&");
        if (start < 0 && call.param("username") != null) {
            sessionLink(call);
            return;
        }
        if (start < 0 || text.indexOf('&', start + 9) < 0) {
            call.reply(400, "text/plain; charset=UTF-8", "Expected /FX_Trade&1234& and the FxTrade XML");
            return;
        }
        Request request = parse(Call.decode(text.substring(text.indexOf('&', start + 9) + 1)));
        StringBuilder body = new StringBuilder();
        String reply;
        try {
            String[] answer = answer(request, body);
            reply = root("0", "", answer[0], answer[1]);
        } catch (Refusal refusal) {
            body.setLength(0);
            reply = root(refusal.code, refusal.errorCode, refusal.getMessage(), null);
        }
        call.reply(200, "text/xml; charset=UTF-8", reply + body + "</FxTrade>");
    }

    private static String root(String code, String errorCode, String message, String cookie) {
        List<Object> attributes = new ArrayList<>(Arrays.asList("code", code, "message", message));
        if (!errorCode.isEmpty()) {
            attributes.addAll(Arrays.asList("errorCode", errorCode));
        }
        if (cookie != null) {
            attributes.addAll(Arrays.asList("cookie", cookie));
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + tag("FxTrade", attributes.toArray()) + ">";
    }

    /** An empty XML element with the given name, value attribute pairs. */
    static String element(String name, Object... attributes) {
        return tag(name, attributes) + "/>";
    }

    private static String tag(String name, Object... attributes) {
        StringBuilder sb = new StringBuilder("<").append(name);
        for (int i = 0; i + 1 < attributes.length; i += 2) {
            String value = String.valueOf(attributes[i + 1] == null ? "" : attributes[i + 1]);
            sb.append(' ').append(attributes[i]).append("=\"").append(value.replace("&", "&amp;").replace("<", "&lt;")
                    .replace(">", "&gt;").replace("\"", "&quot;")).append('"');
        }
        return sb.toString();
    }

    private static Request parse(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Element root = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
        Request request = new Request();
        NodeList traders = root.getElementsByTagName("traderName");
        request.trader = traders.getLength() == 0 ? "" : traders.item(0).getTextContent();
        children(root, "login", request.login);
        children(root, "request", request.params);
        return request;
    }

    private static void children(Element root, String section, Map<String, String> into) {
        NodeList sections = root.getElementsByTagName(section);
        if (sections.getLength() == 0) {
            return;
        }
        NodeList nodes = sections.item(0).getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node instanceof Element) {
                into.put(node.getNodeName(), node.getTextContent());
            }
        }
    }

    /** Writes the answer's body and returns its message and session cookie (null for none). */
    private String[] answer(Request request, StringBuilder body) throws Refusal {
        if (!data.setting("trader.name").equals(request.trader)) {
            throw new Refusal("TraderNotFound", "Aracı kurum tanımı bulunamadı.");
        }
        String type = request.param("type");
        switch (type) {
            case "LoginStep1":
                return loginStep1(request, body);
            case "LoginStep2":
                return loginStep2(request, body);
            case "App2AppLogin":
                return app2AppLogin(request, body);
            case "OpenInvestmentAccount":
                return new String[] {openInvestmentAccount(request), null};
            default:
                break;
        }
        Session session = session(request.login("cookie"));
        String message;
        switch (type) {
            case "AccountsList":
                message = accountsList(session, body);
                break;
            case "InvestmentMoneyTransfer":
                message = transfer(session, request);
                break;
            case "StockPortfolio":
                message = stockPortfolio(account(session, request, 2), body);
                break;
            case "ViopPortfolio":
                message = viopPortfolio(account(session, request, 3), body);
                break;
            case "StockDailyOrders":
                message = orders.dailyOrders(accounts(session, request, 2), false, body);
                break;
            case "ViopDailyOrders":
                message = orders.dailyOrders(accounts(session, request, 3), true, body);
                break;
            case "StockOrder":
            case "ChainStockOrder":
                message = orders.stockOrder(account(session, request, 2), request, "ChainStockOrder".equals(type), body);
                break;
            case "StockOrderModify":
                message = orders.stockModify(accounts(session, request, 2), request);
                break;
            case "ViopOrder":
                message = orders.viopOrder(account(session, request, 3), request, body);
                break;
            case "ViopOrderModify":
                message = orders.viopModify(accounts(session, request, 3), request);
                break;
            default:
                throw new Refusal("UnknownRequest", "Tanımsız işlem: " + type);
        }
        return new String[] {message, session.cookie};
    }

    private String[] loginStep1(Request request, StringBuilder body) throws Refusal {
        Map<String, String> user = users.get(request.login("username"));
        if (user == null || !user.get("password").equals(request.login("password"))) {
            throw new Refusal("InvalidLogin", "Kullanıcı adı veya e-parola hatalı.");
        }
        Session session = new Session(user.get("user"));
        session.smsGuid = UUID.randomUUID().toString();
        session.smsKey = String.valueOf(100000 + RANDOM.nextInt(900000));
        sessions.put(session.cookie, session);
        List<Account> investment = investmentAccounts(user.get("user"));
        String lastLogon = user.get("lastLogon");
        body.append(element("ExtraParams", "smsKey", session.smsKey, "smsGuid", session.smsGuid, "userName", user.get("user"),
                "accountNo", investment.isEmpty() ? user.get("customerNo") : investment.get(0).no,
                "branchKey", user.get("branchKey"), "securityImageId", user.get("securityImage"),
                "lastLogonTime", lastLogon.isEmpty() ? "" : LocalDateTime.parse(lastLogon, STAMP).atZone(Market.ZONE)
                        .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
                "displayName", user.get("displayName"), "validityDuration", data.setting("sms.validity")));
        return new String[] {"", session.cookie};
    }

    private String[] loginStep2(Request request, StringBuilder body) throws Refusal {
        Session session = sessions.get(request.login("cookie"));
        Map<String, String> user = session == null ? null : users.get(session.user);
        if (session == null || session.active || !session.user.equals(request.login("username"))
                || !user.get("password").equals(request.login("password"))
                || !session.smsGuid.equals(request.login("smsGuid")) || !session.smsKey.equals(request.login("smsKey"))) {
            throw new Refusal("InvalidLoginSession", "Giriş bilgileri geçersiz, lütfen tekrar giriş yapınız.");
        }
        if (Market.now() - session.created > Long.parseLong(data.setting("sms.validity")) * 1000) {
            sessions.remove(session.cookie);
            throw new Refusal("SmsTimeout", "SMS şifresinin geçerlilik süresi doldu, lütfen tekrar giriş yapınız.");
        }
        if (!user.get("sms").equals(request.login("extraInfo"))) {
            if (++session.smsFailures >= 3) {
                sessions.remove(session.cookie);
                throw new Refusal("InvalidSmsPassword", "SMS şifresi üç kez hatalı girildi, lütfen tekrar giriş yapınız.");
            }
            throw new Refusal("InvalidSmsPassword", "SMS şifresi hatalı.");
        }
        return open(session, body);
    }

    private String[] app2AppLogin(Request request, StringBuilder body) throws Refusal {
        String token = request.login("token");
        for (Map<String, String> user : users.values()) {
            if (!token.isEmpty() && !usedTokens.contains(token) && Arrays.asList(user.get("tokens").split(";")).contains(token)) {
                usedTokens.add(token);
                Session session = new Session(user.get("user"));
                sessions.put(session.cookie, session);
                return open(session, body);
            }
        }
        throw new Refusal("InvalidToken", "Giriş kodu geçersiz veya daha önce kullanılmış.");
    }

    /** Opens a signed-in session, or answers CustomerNotExist to a user without investment account. */
    private String[] open(Session session, StringBuilder body) throws Refusal {
        Map<String, String> user = users.get(session.user);
        List<Account> investment = investmentAccounts(session.user);
        if (investment.isEmpty()) {
            sessions.remove(session.cookie);
            throw new Refusal("CustomerNotExist", "CustomerNotExist", "Aracı kurumumuzda yatırım hesabınız bulunmamaktadır.");
        }
        session.active = true;
        session.used = Market.now();
        user.put("lastLogon", Market.zoned(Market.now()).format(STAMP));
        body.append(element("ExtraParams", "userName", session.user, "accountNo", investment.get(0).no,
                "branchKey", user.get("branchKey"))).append("<SubAccounts>");
        for (Account account : investment) {
            body.append(element("SubAccount", "type", account.type, "accountNo", account.no, "accountName", account.name,
                    "branchId", account.branch));
        }
        body.append("</SubAccounts>");
        return new String[] {"Hoş geldiniz, " + user.get("displayName") + ".", session.cookie};
    }

    /**
     * Confirms the session link while the user has a signed-in session and the account and branch
     * are the user's investment account and branch; refuses it (403) otherwise.
     */
    private void sessionLink(Call call) throws Exception {
        String user = call.param("username");
        Account account = accounts.get(call.param("account"));
        Session signedIn = null;
        long timeout = Long.parseLong(data.setting("session.timeout")) * 60_000;
        for (Session session : sessions.values()) {
            if (session.active && session.user.equals(user) && Market.now() - session.used <= timeout) {
                signedIn = session;
            }
        }
        if (signedIn == null || account == null || !account.investment || !account.user.equals(user)
                || !users.get(user).get("branchKey").equals(call.param("branchKey"))) {
            call.reply(403, "text/xml; charset=UTF-8", root("InvalidSessionID", "InvalidSessionID",
                    "Oturumunuz sona erdi, lütfen tekrar giriş yapınız.", null) + "</FxTrade>");
            return;
        }
        signedIn.used = Market.now();
        call.reply(200, "text/xml; charset=UTF-8", root("0", "", "", null) + "</FxTrade>");
    }

    private String openInvestmentAccount(Request request) throws Refusal {
        for (Map<String, String> user : users.values()) {
            if (user.get("customerNo").equals(request.login("account"))) {
                if (!investmentAccounts(user.get("user")).isEmpty()) {
                    throw new Refusal("AccountExists", "Yatırım hesabınız zaten bulunmaktadır.");
                }
                Account account = new Account(user.get("user"), true, "10" + user.get("customerNo"), "Yatırım Hesabı", 1,
                        user.get("branchKey"));
                accounts.put(account.no, account);
                return "Yatırım hesabınız açıldı. Hesap numaranız: " + account.no;
            }
        }
        throw new Refusal("CustomerNotFound", "Müşteri kaydı bulunamadı.");
    }

    private Session session(String cookie) throws Refusal {
        Session session = sessions.get(cookie);
        long timeout = Long.parseLong(data.setting("session.timeout")) * 60_000;
        if (session == null || !session.active || Market.now() - session.used > timeout) {
            sessions.remove(cookie);
            throw new Refusal("InvalidSessionID", "Oturumunuz sona erdi, lütfen tekrar giriş yapınız.");
        }
        session.used = Market.now();
        return session;
    }

    private List<Account> investmentAccounts(String user) {
        List<Account> list = new ArrayList<>();
        for (Account account : accounts.values()) {
            if (account.user.equals(user) && account.investment) {
                list.add(account);
            }
        }
        return list;
    }

    /** The login section's account, or every investment account of the user for the trade type. */
    private List<Account> accounts(Session session, Request request, int tradeType) throws Refusal {
        List<Account> list = new ArrayList<>();
        for (Account account : investmentAccounts(session.user)) {
            if ((account.type == 1 || account.type == tradeType)
                    && (request.login("account").isEmpty() || request.login("account").equals(account.no))) {
                list.add(account);
            }
        }
        if (list.isEmpty()) {
            throw new Refusal("InvalidAccount", "Bu işlem için uygun hesabınız bulunmamaktadır.");
        }
        return list;
    }

    private Account account(Session session, Request request, int tradeType) throws Refusal {
        return accounts(session, request, tradeType).get(0);
    }

    private String accountsList(Session session, StringBuilder body) {
        Account investment = investmentAccounts(session.user).get(0);
        body.append("<AccountsList>").append(element("InvestmentAccount", "accountno", investment.no,
                "availablebalance", money(orders.availableCash(investment))));
        for (Account account : accounts.values()) {
            if (account.user.equals(session.user) && !account.investment) {
                body.append(element("Account", "accountno", account.no, "availablebalance", money(account.cash)));
            }
        }
        body.append("</AccountsList>");
        return "";
    }

    /** Moves price3 between the deposit account fromAccount and the user's investment account. */
    private String transfer(Session session, Request request) throws Refusal {
        Account deposit = accounts.get(request.param("fromAccount"));
        if (deposit == null || deposit.investment || !deposit.user.equals(session.user)) {
            throw new Refusal("InvalidAccount", "Mevduat hesabı bulunamadı.");
        }
        double amount;
        try {
            amount = Math.round(Double.parseDouble(request.param("price3")) * 100) / 100.0;
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (!(amount > 0)) {
            throw new Refusal("InvalidAmount", "Lütfen geçerli bir tutar giriniz.");
        }
        Account investment = investmentAccounts(session.user).get(0);
        boolean toInvestment = "1".equals(request.param("toInvestmentAccount"));
        Account from = toInvestment ? deposit : investment;
        Account to = toInvestment ? investment : deposit;
        if ((toInvestment ? from.cash : orders.availableCash(from)) + 1e-9 < amount) {
            throw new Refusal("InsufficientBalance", "Hesabınızın kullanılabilir bakiyesi yetersiz.");
        }
        from.cash = Math.round((from.cash - amount) * 100) / 100.0;
        to.cash = Math.round((to.cash + amount) * 100) / 100.0;
        return String.format(Locale.ROOT, "%.2f TL %s hesabından %s hesabına aktarıldı.", amount, from.no, to.no);
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private String subItem(String name, double value, int type) {
        return element("SubItem", "subName", name, "value", money(value),
                "valueUSD", money(value / Double.parseDouble(data.setting("fx.USD"))),
                "valueEUR", money(value / Double.parseDouble(data.setting("fx.EUR"))), "type", type);
    }

    private String stockPortfolio(Account account, StringBuilder body) {
        double total = 0;
        body.append("<PORTFOLIOITEMS>");
        for (Map.Entry<String, OrderBook.Position> entry : account.positions.entrySet()) {
            Market.Sym sym = market.find(entry.getKey());
            OrderBook.Position p = entry.getValue();
            if (sym.viop() || p.net == 0) {
                continue;
            }
            Market.Quote q = market.quote(sym, Market.now());
            long blocked = orders.lotsInSellOrders(account, sym);
            total += p.net * q.last;
            body.append(element("PortfolioItem", "name", sym.code, "code", sym.code, "secType", "HS", "vade", "T+2",
                    "amount", (long) p.net, "amountT0", (long) Math.min(p.settled, p.net), "amountT1", (long) Math.min(p.settled, p.net),
                    "amountT2", (long) p.net, "amountB", blocked, "amountToSell", (long) p.net - blocked,
                    "price", sym.price(q.last), "cost", sym.price(p.cost), "volume", money(p.net * q.last),
                    "gainLoss", money(p.net * q.change()), "totalGainLoss", money(p.net * (q.last - p.cost)),
                    "stockShortName", sym.code, "serialCode", sym.get("serialCode")));
        }
        body.append("</PORTFOLIOITEMS><PORTFOLIOSUBITEMS>");
        body.append(subItem("Nakit", account.cash, 1)).append(subItem("Bloke Nakit", account.cash - orders.availableCash(account), 2))
                .append(subItem("Hisse Değeri", total, 3)).append(subItem("Toplam Varlık", account.cash + total, 4));
        body.append("</PORTFOLIOSUBITEMS>");
        return "";
    }

    private String viopPortfolio(Account account, StringBuilder body) {
        double profit = 0;
        body.append("<PORTFOLIOITEMS>");
        for (Map.Entry<String, OrderBook.Position> entry : account.positions.entrySet()) {
            Market.Sym sym = market.find(entry.getKey());
            OrderBook.Position p = entry.getValue();
            if (!sym.viop() || p.net == 0) {
                continue;
            }
            double last = market.quote(sym, Market.now()).last;
            double multiplier = sym.number("multiplier");
            double gain = (last - p.cost) * p.net * multiplier;
            profit += gain;
            body.append(element("ViopPortfolioItem", "name", sym.code, "price", sym.price(last), "cost", sym.price(p.cost),
                    "uzunPoz", (long) Math.max(p.net, 0), "kisaPoz", (long) Math.max(-p.net, 0), "acikPozTop", (long) Math.abs(p.net),
                    "netPoz", (long) p.net, "acikPozDeg", money(Math.abs(p.net) * last * multiplier), "gainLoss", money(gain),
                    "karZararYuzde", money(gain / (p.cost * Math.abs(p.net) * multiplier) * 100), "durum", "Açık"));
        }
        body.append("</PORTFOLIOITEMS><PORTFOLIOSUBITEMS>");
        double available = orders.availableCash(account);
        body.append(subItem("Teminat", account.cash, 1)).append(subItem("Kullanılan Teminat", account.cash - available, 2))
                .append(subItem("Çekilebilir Teminat", available, 3)).append(subItem("Açık Pozisyon K/Z", profit, 4));
        body.append("</PORTFOLIOSUBITEMS>");
        return "";
    }

    /** An investment account (type 1 stock and VIOP, 2 stock, 3 VIOP) or a deposit account. */
    static final class Account {
        final String user;
        final boolean investment;
        final String no;
        final String name;
        final int type;
        final String branch;
        final Map<String, OrderBook.Position> positions = new LinkedHashMap<>();
        double cash;

        Account(String user, boolean investment, String no, String name, int type, String branch) {
            this.user = user;
            this.investment = investment;
            this.no = no;
            this.name = name;
            this.type = type;
            this.branch = branch;
        }
    }

    /** A sign-in: pending until its SMS password (or one-time code) is accepted. */
    private static final class Session {
        final String cookie = UUID.randomUUID().toString();
        final String user;
        final long created = Market.now();
        String smsGuid = "";
        String smsKey = "";
        int smsFailures;
        boolean active;
        long used;

        Session(String user) {
            this.user = user;
        }
    }
}
