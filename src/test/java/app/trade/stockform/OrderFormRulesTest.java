/*
 * Exercises the rules of the stock order form, the VIOP order ticket, the VIOP modify form and the
 * stock modify form against a hand-built trade model. setUp gives the core a session and builds a
 * configuration whose stock and VIOP type catalogs each list their allowed codes and a default.
 * The helpers return forms that pass validation, and the tests change single values on them.
 * Calling check() applies the removal, fill and change rules and sets each element's state.
 * errors(side) returns error codes, which MessageResolver turns into string resources. Requests
 * are built only from forms whose error list is empty.
 */
package app.trade.stockform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mirovel.android.core.configuration.model.TradeContractDetail;
import com.mirovel.android.core.configuration.model.TradeStockDetail;
import com.mirovel.android.core.configuration.trademodel.TradeModel;
import com.mirovel.android.core.configuration.trademodel.TradeModelSettings;
import com.mirovel.android.core.configuration.trademodel.feature.StockFeature;
import com.mirovel.android.core.configuration.trademodel.feature.StockOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.StockValidityType;
import com.mirovel.android.core.configuration.trademodel.feature.TypeCatalog;
import com.mirovel.android.core.configuration.trademodel.feature.ViopConditionType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopPriceType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopValidityType;
import com.mirovel.android.core.modulestrade.model.ElementState;
import com.mirovel.android.core.modulestrade.model.TradePrice;
import com.mirovel.android.core.modulestrade.model.TradeSide;
import com.mirovel.android.core.modulestrade.model.request.stock.ModifyType;
import com.mirovel.android.core.modulestrade.model.request.stock.StockOrderRequestType;
import com.mirovel.android.core.modulestrade.model.request.viop.OrderModifyType;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.DailyOrder;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrder;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import app.core.common.data.Storage;
import app.core.settings.CoreConfiguration;
import app.mobile.trade.core.service.ConfigurationContext;
import app.news.home.TradeSession;
import app.order.validation.MessageResolver;
import core.common.util.response.ResponseReader;
import core.sdk.shared.base.store.ModuleArgs;
import denizbank.android.R;
import mirovel.core.MirovelCore;
import shared.app.android.core.log.Logger;

/**
 * The order-form rules as the stock and VIOP forms declare them: removal, fill, change and
 * validation rules, and the payload of a valid order.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderFormRulesTest {

    /**
     * Application context from Robolectric, used by the core, the storage and the message lookups.
     */
    private Context context;
    /**
     * Holds the trade model that decides which order, validity, price and condition types the
     * forms offer.
     */
    private ConfigurationContext configuration;
    /**
     * Shared by every form the tests build: the configuration, a storage named "test", the logger,
     * and a number passed through unchanged.
     */
    private ModuleArgs args;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The core is initialised before any form is created, since the forms and their rules may
        // reach it.
        MirovelCore.init(context, new TradeSession(context, new CoreConfiguration(context)));
        configuration = new ConfigurationContext(new CoreConfiguration(context));
        // Stock catalog: three order types with LMT as default, and two validity types with GUN as
        // default.
        StockFeature stock = new StockFeature(
                TypeCatalog.of(StockOrderType.EMPTY, Arrays.asList("LMT", "PYS", "OLM"), "LMT"),
                TypeCatalog.of(StockValidityType.EMPTY, Arrays.asList("GUN", "KIE"), "GUN"));
        // VIOP catalogs for order, price, validity and condition types, each with a default that
        // the fill rules can fall back on.
        TradeModelSettings viop = new TradeModelSettings(
                TypeCatalog.of(ViopOrderType.EMPTY, Arrays.asList("KPY", "SAR"), "KPY"),
                TypeCatalog.of(ViopPriceType.EMPTY, Arrays.asList("LMT", "PYS"), "LMT"),
                TypeCatalog.of(ViopValidityType.EMPTY, Arrays.asList("GUN", "TAR"), "GUN"),
                TypeCatalog.of(ViopConditionType.EMPTY, Collections.singletonList("N"), "N"));
        configuration.setTradeModel(new TradeModel("trader", "", stock, viop));
        args = new ModuleArgs(configuration, new Storage(context, "test"), Logger.getInstance(), 5);
    }

    /**
     * Builds a normal stock order that passes validation: a symbol with two digits, order type
     * NORMAL, validity GUN, amount 100 and a price of 12,50.
     */
    private StockOrderRequest validStockOrder() {
        StockOrderRequest order = StockOrderRequest.create(StockOrderRequestType.NORMAL, configuration, args);
        order.setStockDetail(TradeStockDetail.create("GARAN", "", "Garanti", 2, "E", "", "", "GARAN.E"));
        order.setOrderType(StockOrderType.NORMAL);
        order.setValidityType(StockValidityType.GUN);
        order.setAmount(100);
        order.setTradePrice(TradePrice.create("12,50"));
        return order;
    }

    /**
     * Builds a VIOP ticket for a contract whose last price is 9.500,25, with order type KPY, price
     * type LMT, validity GUN and amount 3. check() is called before returning so that the fill
     * rules copy the contract's price into the price element.
     */
    private ViopOrderTicket validTicket() throws Exception {
        ViopOrderTicket ticket = ViopOrderTicket.create(configuration, args);
        ticket.setContractDetail(TradeContractDetail.createFromJSON(
                new JSONObject("{\"code\":\"F_XU0300624\",\"type\":\"F\",\"last\":\"9.500,25\"}")));
        ticket.setOrderType(ViopOrderType.KPY);
        ticket.setValidityType(ViopValidityType.GUN);
        ticket.setPriceType(ViopPriceType.LMT);
        ticket.setAmount(3);
        ticket.check();
        return ticket;
    }

    /**
     * Builds a price-change form from an existing daily order with price 12.5, amount 100 and
     * reference R1; that order is the baseline that the new values are compared with.
     */
    private StockModifyForm priceChange() throws Exception {
        StockModifyForm form = StockModifyForm.create(configuration, args, ModifyType.MOD_PRICE, null);
        ResponseReader order = ResponseReader.parse("<Order stockShortName=\"GARAN\" SerialType=\"E\" BuySell=\"A\""
                + " OrderType=\"LMT\" TimeInForce=\"GUN\" Price=\"12.5\" Amount=\"100\" RefNo=\"R1\"/>");
        form.setDailyOrder(StockDailyOrder.read(order, DailyOrder.attributes(order)));
        return form;
    }

    @Test
    public void validOrdersBuildTheirPayload() throws Exception {
        StockOrderRequest order = validStockOrder();
        assertEquals(Collections.emptyList(), order.errors("BUY"));
        // The payload uses dot decimals, so 12,50 is sent as 12.5, and a BUY order is sent with
        // side A.
        String stock = order.buildRequest(TradeSide.BUY).getRequestString();
        assertTrue(stock, stock.contains("<symbol>GARAN</symbol>") && stock.contains("<side>A</side>")
                && stock.contains("<amount>100</amount>") && stock.contains("<price>12.5</price>")
                && stock.contains("<orderType>LMT</orderType>") && stock.contains("<validity>GUN</validity>"));

        ViopOrderTicket ticket = validTicket();
        // The contract's 9.500,25 is stored as the text 9500.25, with grouping removed and a dot
        // as decimal separator.
        assertEquals("the limit price is filled from the contract", "9500.25", ticket.getValue("ELEMENT_PRICE"));
        assertEquals(9500.25, ticket.getPrice().getValue(), 0);
        assertEquals(Collections.emptyList(), ticket.errors("SELL"));
        // A SELL order is sent with side S.
        String viop = ticket.toRequest(TradeSide.SELL).getRequestString();
        assertTrue(viop, viop.contains("<contract>F_XU0300624</contract>") && viop.contains("<side>S</side>")
                && viop.contains("<amount>3</amount>") && viop.contains("<price>9500.25</price>"));

        StockModifyForm change = priceChange();
        change.setTradePrice(TradePrice.create("13,00"));
        assertEquals(Collections.emptyList(), change.errors("BUY"));
        // The new price 13,00 is sent as 13.0 next to the daily order's 12.5 and its reference;
        // MOD_PRICE is sent as modifyType 2.
        String modify = change.buildModifyRequest().getRequestString();
        assertTrue(modify, modify.contains("<price>13.0</price>") && modify.contains("<oldPrice>12.5</oldPrice>")
                && modify.contains("<refNo>R1</refNo>") && modify.contains("<modifyType>2</modifyType>"));
    }

    @Test
    public void removalRulesLeaveElementsOut() throws Exception {
        StockOrderRequest order = validStockOrder();
        // check() computes the element states; before it runs, the states are not asserted.
        order.check();
        assertEquals("open sale is off in the trader's settings", ElementState.GONE,
                order.element("ELEMENT_OPEN_SALE").getState());
        assertEquals(ElementState.GONE, order.element("ELEMENT_START_DATE").getState());
        assertEquals(ElementState.ENABLED, order.element("ELEMENT_ORDER_TYPE").getState());

        // Turning the periodic flag on swaps the layout: the order type is removed and the start
        // date appears.
        order.setValue("ELEMENT_IS_PERIODIC", "1");
        assertEquals("only the changed elements are reported again", 5, order.check().size());
        assertEquals(ElementState.GONE, order.element("ELEMENT_ORDER_TYPE").getState());
        assertEquals(ElementState.ENABLED, order.element("ELEMENT_START_DATE").getState());

        StockModifyForm change = priceChange();
        // The modify form takes its visibility from the daily order it was built on.
        change.check();
        assertEquals(ElementState.ENABLED, change.element("ELEMENT_PRICE").getState());
        assertEquals("only the price may change", ElementState.DISABLED, change.element("ELEMENT_AMOUNT").getState());
        assertEquals(ElementState.GONE, change.element("ELEMENT_START_DATE").getState());
        assertEquals("the order has no visible amount", ElementState.GONE, change.element("ELEMENT_VISIBLE_AMOUNT").getState());
    }

    @Test
    public void changeAndFieldRulesActAtTheCheck() throws Exception {
        StockOrderRequest order = validStockOrder();
        // Switching to order type PIYASA and checking clears the price, disables its element and
        // switches validity to KIE; the missing price then yields no error.
        order.setOrderType(StockOrderType.PIYASA);
        order.check();
        assertNull(order.getValue("ELEMENT_PRICE"));
        assertNull(order.getPrice());
        assertEquals(StockValidityType.KIE, order.getValidity());
        assertEquals(ElementState.DISABLED, order.element("ELEMENT_PRICE").getState());
        assertEquals(Collections.emptyList(), order.errors("BUY"));

        ViopOrderTicket ticket = validTicket();
        // Price type PYS clears and disables the price on the ticket. While the order type stays
        // KPY, the condition contract stays disabled.
        ticket.setPriceType(ViopPriceType.PYS);
        ticket.check();
        assertNull(ticket.getValue("ELEMENT_PRICE"));
        assertNull(ticket.getPrice());
        assertEquals(ElementState.DISABLED, ticket.element("ELEMENT_PRICE").getState());
        assertEquals(ElementState.DISABLED, ticket.element("ELEMENT_CONDITION_CONTRACT").getState());
        // Order type SAR enables the condition contract, and leaving it empty yields its error
        // code.
        ticket.setOrderType(ViopOrderType.SAR);
        ticket.check();
        assertEquals(ElementState.ENABLED, ticket.element("ELEMENT_CONDITION_CONTRACT").getState());
        assertTrue(ticket.errors("BUY").contains("ORDER_TYPE_SAR_CONDITION_CONTRACT_CANNOT_BE_NULL"));

        // On the modify form, the price set under LMT is cleared once PYS is chosen. Here the
        // price element is GONE instead of DISABLED, and the contract cannot be edited.
        ViopOrderForm form = ViopOrderForm.create(configuration, args, OrderModifyType.MOD_MODIFY);
        form.setPriceType(ViopPriceType.LMT);
        form.setPrice(TradePrice.create("10,5"));
        form.setPriceType(ViopPriceType.PYS);
        form.check();
        assertNull(form.getPrice());
        assertEquals(ElementState.GONE, form.element("ELEMENT_PRICE").getState());
        assertEquals(ElementState.DISABLED, form.element("ELEMENT_CONTRACT").getState());
    }

    @Test
    public void conditionalModifyFillsTheConditionTypeAndKeepsTheConditionPrice() {
        ViopOrderForm form = ViopOrderForm.create(configuration, args, OrderModifyType.MOD_MODIFY);
        form.setOrderType(ViopOrderType.SAR);
        // The condition price is given as text, and check keeps it exactly as given.
        form.setValue("ELEMENT_CONDITION_PRICE", "9500.0");
        form.check();
        assertEquals("9500.0", form.getValue("ELEMENT_CONDITION_PRICE"));
        // The test never sets the condition type; check fills it with NORMAL.
        assertEquals(ViopConditionType.NORMAL, form.getConditionType());
    }

    @Test
    public void badAmountOrPriceIsRefusedWithItsMessage() throws Exception {
        StockOrderRequest order = validStockOrder();
        order.setAmount(0);
        order.setTradePrice(TradePrice.create("0"));
        // Both errors are reported, amount first and price second, so the order of the list is
        // part of the contract.
        assertEquals(Arrays.asList("AMOUNT_CANNOT_BE_ZERO", "PRICE_CANNOT_BE_ZERO"), order.errors("BUY"));
        assertEquals(context.getString(R.string.Lutfen_gecerli_bir_miktar_giriniz),
                MessageResolver.getMessage(context, "AMOUNT_CANNOT_BE_ZERO"));

        ViopOrderForm form = ViopOrderForm.create(configuration, args, OrderModifyType.MOD_MODIFY);
        // Validity TAR requires a date. A new modify form also has no amount, so both errors are
        // expected, while a delete form does not ask for an amount.
        form.setValidityType(ViopValidityType.TAR);
        assertTrue(form.errors("BUY").contains("AMOUNT_CANNOT_BE_NULL"));
        assertTrue(form.errors("BUY").contains("VALIDITY_TAR_DATE_CANNOT_BE_NULL"));
        assertFalse(ViopOrderForm.create(configuration, args, OrderModifyType.MOD_DELETE).errors("BUY")
                .contains("AMOUNT_CANNOT_BE_NULL"));

        StockModifyForm change = priceChange();
        // The price 12,50 equals the original 12.5 in value though not in text, so the comparison
        // is by value and yields PRICE_CANNOT_BE_SAME.
        change.setTradePrice(TradePrice.create("12,50"));
        assertEquals(Collections.singletonList("PRICE_CANNOT_BE_SAME"), change.errors("BUY"));
        assertEquals(context.getString(R.string.Lutfen_farkli_bir_fiyat_seciniz_),
                MessageResolver.getMessage(context, "PRICE_CANNOT_BE_SAME"));
    }
}
