/*
 * Builds, checks and sends an order ticket for a derivatives contract, on top of TicketBase. Each
 * setter writes a string into a named element and keeps a typed copy in a field where one exists.
 * Rules registered once in the constructor connect the elements. Element rules tie a target
 * element to conditions on others. Field rules clear, default or resolve a value. Validation rules
 * attach a message key. The default getters fall back from the stored element to the configured
 * default, then the configured fallback, then a fixed constant, and toRequest and toDisplayMap
 * turn the filled elements into an OrderRequest or a labelled summary.
 */
package app.trade.stockform;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.TradeContract;
import com.mirovel.android.core.configuration.model.TradeContractDetail;
import com.mirovel.android.core.configuration.model.TradeStockDetail;
import com.mirovel.android.core.configuration.model.ViopType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopConditionType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopPriceType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopValidityType;
import com.mirovel.android.core.configuration.trademodel.feature.ValidityTypeText;
import com.mirovel.android.core.configuration.trademodel.feature.TypeCatalog;
import com.mirovel.android.core.modulestrade.model.TradePrice;
import com.mirovel.android.core.modulestrade.model.PriceType;
import com.mirovel.android.core.modulestrade.model.ConditionContract;
import com.mirovel.android.core.modulestrade.model.TradeSide;
import com.mirovel.android.core.modulestrade.model.form.TicketBase;
import com.mirovel.android.core.modulestrade.model.form.RuleValues;
import com.mirovel.android.core.modulestrade.model.form.ElementSet;
import com.mirovel.android.core.modulestrade.model.element.ModifyElement;
import com.mirovel.android.core.modulestrade.model.form.RequiredFields;
import com.mirovel.android.core.modulestrade.model.form.ValidationRules;
import com.mirovel.android.core.modulestrade.model.form.FieldRules;
import com.mirovel.android.core.modulestrade.model.form.ElementRules;
import com.mirovel.android.core.modulestrade.model.request.base.RequestBuilder;
import com.mirovel.android.core.modulestrade.model.request.OrderRequest;

import app.util.date.DateFormatter;
import market.data.android.core.util.date.DateValue;
import app.mobile.core.lib.util.number.NumberParser;
import app.mobile.trade.core.service.ConfigurationContext;
import core.sdk.shared.base.store.ModuleArgs;

import java.util.LinkedHashMap;
import java.util.Map;

public class ViopOrderTicket extends TicketBase {

	/**
	 * Typed end date. setEndDate keeps it in step with ELEMENT_END_DATE, and the end-date field
	 * rule nulls it through clearEndDate whenever validity is not TAR.
	 */
	protected DateValue endDate;
	/**
	 * Typed price behind ELEMENT_PRICE. setPrice and resolvePrice fill it, and the PYS, EIF and
	 * PYL clear rules null it. matchesPrice prefers it over the contract price.
	 */
	protected TradePrice price;
	/**
	 * Set by setConditionContract and nulled by the non-SAR clear rule or by either SAR reset
	 * resolver. findConditionContractPrice reads its prices.
	 */
	protected ConditionContract conditionContract;
	/**
	 * Typed condition price, set by setConditionPrice or resolveConditionPrice and nulled by
	 * clearConditionPrice. toDisplayMap shows the condition section only when it is non-null.
	 */
	protected TradePrice conditionPrice;
	/**
	 * Read once from the module options in the constructor. It only decides whether
	 * registerAfterHoursRule adds anything.
	 */
	private boolean afterHoursSession;
	/**
	 * Changed only through setContractDetail. findContractPrice reads its buy, sell and last
	 * prices, and toDisplayMap reads its code.
	 */
	protected TradeContractDetail contract;

	/**
	 * The order of these calls matters. The after-hours flag is read before registerAfterHoursRule
	 * branches on it, and every element is added before any rule that names it is registered.
	 */
	protected ViopOrderTicket(ConfigurationContext context, ModuleArgs symbol) {
		super(context, symbol);
		// A module with no options object counts as after-hours disabled.
		afterHoursSession = symbol.getOptions() != null && symbol.getOptions().isAfterHoursEnabled();
		registerRequiredElements();
		registerAfterHoursRule();
		registerPriceRules();
		registerFieldRules();
		registerValidationRules();
	}

	/**
	 * Callbacks for the clear rules in registerFieldRules. Each callback nulls only its typed
	 * field, while the rule's setDefault handles the element string, so the field and the element
	 * end up empty together.
	 */
	private void clearConditionPrice() {
		conditionPrice = null;
	}

	private void clearConditionContract() {
		conditionContract = null;
	}

	private void clearEndDate() {
		endDate = null;
	}

	private void clearPrice() {
		price = null;
	}

	/**
	 * Has the same effect as clearPrice. It is registered on the EIF clear rule, and clearPylPrice
	 * does the same for the PYL rule.
	 */
	private void clearEifPrice() {
		price = null;
	}

	private void clearPylPrice() {
		price = null;
	}

	/**
	 * Resolver for the LMT price rule. It takes the price chosen by findContractPrice, caches it
	 * in the price field and returns its value as the new ELEMENT_PRICE text. When that price is
	 * the EMPTY sentinel, it returns null and leaves the price field as it was.
	 */
	private String resolvePrice() {
		TradePrice cp = findContractPrice();
		if (cp != TradePrice.EMPTY) {
			price = cp;
			return String.valueOf(cp.getValue());
		}
		return null;
	}

	/**
	 * Resolver for the condition price rule. It works like resolvePrice but uses
	 * findConditionContractPrice and the conditionPrice field, and returns null when only EMPTY is
	 * found.
	 */
	private String resolveConditionPrice() {
		TradePrice cp = findConditionContractPrice();
		if (cp != TradePrice.EMPTY) {
			conditionPrice = cp;
			return String.valueOf(cp.getValue());
		}
		return null;
	}

	/**
	 * Resolver for a SAR order whose main contract type is VADELI and whose condition contract
	 * type is OPSIYON. It drops the typed condition contract and gives null as the new
	 * ELEMENT_CONDITION_CONTRACT value.
	 */
	private String resetConditionContract() {
		conditionContract = null;
		return null;
	}

	/**
	 * Mirror of resetConditionContract, used for an OPSIYON main contract with a VADELI condition
	 * contract. The result is the same: a null field and a null element.
	 */
	private String resetConditionContractOnMismatch() {
		conditionContract = null;
		return null;
	}

	/**
	 * The constructor is protected, so this is the public way to get a ticket with all its
	 * elements and rules registered.
	 */
	public static ViopOrderTicket create(ConfigurationContext context, ModuleArgs symbol) {
		return new ViopOrderTicket(context, symbol);
	}

	/**
	 * Each later step runs only while ValidityTypeText.isEmpty still holds for the result. The
	 * steps are: parse the stored ELEMENT_PRICE_TYPE text, then the configuration default, then
	 * the configuration fallback, then LMT. Example: a blank element, an empty configured default
	 * and a fallback of PYS give PYS.
	 */
	public ViopPriceType getDefaultPriceType() {
		ViopPriceType pt = ViopPriceType.EMPTY;
		String t = getElementMap().get("ELEMENT_PRICE_TYPE");
		if (t != null && t.length() > 0) pt = context().getConfig().getPriceTypes().parse(t);
		if (ValidityTypeText.isEmpty(pt) && context().getConfig() != null)
			pt = context().getConfig().getPriceTypes().getDefault();
		if (ValidityTypeText.isEmpty(pt) && context().getConfig() != null)
			pt = context().getConfig().getPriceTypes().getFallback();
		if (ValidityTypeText.isEmpty(pt)) pt = ViopPriceType.LMT;
		return pt;
	}

	/**
	 * A null date writes a null element. The end-date field rule can null both the element and the
	 * field again whenever validity is not TAR.
	 */
	public ViopOrderTicket setEndDate(DateValue endDate) {
		this.endDate = endDate;
		setElementValue("ELEMENT_END_DATE", endDate == null ? null : DateFormatter.toApiString(endDate));
		return this;
	}

	/**
	 * ELEMENT_PRICE is read as a PriceType code. BUY_PRICE selects the contract's buy price,
	 * SELL_PRICE selects its sell price, and anything else selects the last trade price. A missing
	 * buy or sell price also falls through to the last price. The result is TradePrice.EMPTY,
	 * never null, when there is no contract or no usable price.
	 */
	public TradePrice findContractPrice() {
		TradePrice jobPrice = TradePrice.EMPTY;
		if (getContract() != null) {
			PriceType pt = PriceType.fromCode(getElementMap().get("ELEMENT_PRICE"));
			if (pt == PriceType.BUY_PRICE && getContract().getBuyTradePrice() != null) {
				jobPrice = getContract().getBuyTradePrice();
			} else if (pt == PriceType.SELL_PRICE && getContract().getSellTradePrice() != null) {
				jobPrice = getContract().getSellTradePrice();
			} else if (getContract().getLastTradePrice() != null) {
				jobPrice = getContract().getLastTradePrice();
			}
		}
		return jobPrice;
	}

	/**
	 * A null order type writes a null element. Changing this element switches which SAR and
	 * GIE/KIE rules in the register methods apply.
	 */
	public ViopOrderTicket setOrderType(ViopOrderType orderType) {
		setElementValue("ELEMENT_ORDER_TYPE", orderType == null ? null : orderType.getKey());
		return this;
	}

	/**
	 * Same order as getDefaultPriceType, ending in GUN.
	 */
	public ViopValidityType getDefaultValidityType() {
		ViopValidityType pt = ViopValidityType.EMPTY;
		String t = getElementMap().get("ELEMENT_VALIDITY_TYPE");
		// Unlike the price and order type defaults, this parse step also checks that a
		// configuration exists before using it.
		if (t != null && t.length() > 0 && context().getConfig() != null) pt = context().getConfig().getValidityTypes().parse(t);
		if (ValidityTypeText.isEmpty(pt) && context().getConfig() != null)
			pt = context().getConfig().getValidityTypes().getDefault();
		if (ValidityTypeText.isEmpty(pt) && context().getConfig() != null)
			pt = context().getConfig().getValidityTypes().getFallback();
		if (ValidityTypeText.isEmpty(pt)) pt = ViopValidityType.GUN;
		return pt;
	}

	/**
	 * The typed field and the element change together, and a null price empties both. The PYS, EIF
	 * and PYL clear rules can null them again afterwards.
	 */
	public ViopOrderTicket setPrice(TradePrice price) {
		this.price = price;
		setElementValue("ELEMENT_PRICE", price == null ? null : String.valueOf(price.getValue()));
		return this;
	}

	/**
	 * Returns the context's shared ElementSet. The default getters read raw strings from it
	 * directly, while the stored getters go through the base class's elementValue.
	 */
	public ElementSet getElementMap() {
		return context().getElements();
	}

	public ViopOrderTicket setPriceType(ViopPriceType priceType) {
		setElementValue("ELEMENT_PRICE_TYPE", priceType == null ? null : priceType.getKey());
		return this;
	}

	/**
	 * The parse helpers use the base class's catalog(), whereas the getDefault methods read the
	 * catalogs from context().getConfig().
	 */
	protected ViopOrderType parseOrderType(String s) {
		return this.catalog().orderTypes().parse(s);
	}

	public ViopOrderTicket setValidityType(ViopValidityType validityType) {
		setElementValue("ELEMENT_VALIDITY_TYPE", validityType == null ? null : validityType.getKey());
		return this;
	}

	protected ViopPriceType parsePriceType(String s) {
		return this.catalog().priceTypes().parse(s);
	}

	protected ViopValidityType parseValidityType(String s) {
		return this.catalog().validityTypes().parse(s);
	}

	/**
	 * setAmount writes the Integer with toString, so an amount set there parses back to the same
	 * value. Other text depends on NumberParser.
	 */
	public Integer getAmount() {
		return NumberParser.parseInt(elementValue("ELEMENT_AMOUNT"));
	}

	public ConditionContract getConditionContract() {
		return conditionContract;
	}

	public TradePrice getConditionPrice() {
		return conditionPrice;
	}

	/**
	 * Parses the raw element with no default. setConditionType stores an empty string, not null,
	 * when it is cleared.
	 */
	public ViopConditionType getConditionType() {
		return parseConditionType(elementValue("ELEMENT_CONDITION_TYPE"));
	}

	public TradeContractDetail getContract() {
		return contract;
	}

	public DateValue getEndDate() {
		return endDate;
	}

	public ViopOrderType getOrderType() {
		return parseOrderType(elementValue("ELEMENT_ORDER_TYPE"));
	}

	public TradePrice getPrice() {
		return price;
	}

	/**
	 * Parses the raw element only, with none of the defaults that getDefaultPriceType applies.
	 */
	public ViopPriceType getStoredPriceType() {
		return parsePriceType(elementValue("ELEMENT_PRICE_TYPE"));
	}

	/**
	 * Parses the raw element only. toDisplayMap uses it both for the validity label and for the
	 * TAR check on the end date.
	 */
	public ViopValidityType getStoredValidityType() {
		return parseValidityType(elementValue("ELEMENT_VALIDITY_TYPE"));
	}

	/**
	 * Copies each element string into a new OrderRequest as it stands, with no parsing or
	 * defaults. Only the side comes from the argument, which must be non-null because getCode is
	 * called on it. The order date is the current time in API format, taken when this method runs.
	 */
	public OrderRequest toRequest(TradeSide tradeSide) {
		// The variable is declared as RequestBuilder, so every setter below needs the cast to
		// OrderRequest, and so does the return.
		RequestBuilder<OrderRequest> builder = new OrderRequest();
		((OrderRequest) builder).setContract(element("ELEMENT_CONTRACT").getValue());
		((OrderRequest) builder).setSide(tradeSide.getCode());
		((OrderRequest) builder).setAmount(element("ELEMENT_AMOUNT").getValue());
		((OrderRequest) builder).setPrice(element("ELEMENT_PRICE").getValue());
		((OrderRequest) builder).setConditionPrice(element("ELEMENT_CONDITION_PRICE").getValue());
		((OrderRequest) builder).setConditionContract(element("ELEMENT_CONDITION_CONTRACT").getValue());
		((OrderRequest) builder).setConditionType(element("ELEMENT_CONDITION_TYPE").getValue());
		((OrderRequest) builder).setConditionSerialCode(element("ELEMENT_CONDITION_SERIAL_CODE").getValue());
		((OrderRequest) builder).setPriceType(element("ELEMENT_PRICE_TYPE").getValue());
		((OrderRequest) builder).setOrderType(element("ELEMENT_ORDER_TYPE").getValue());
		((OrderRequest) builder).setValidityType(element("ELEMENT_VALIDITY_TYPE").getValue());
		((OrderRequest) builder).setDate(DateFormatter.toApiString(DateFormatter.now()));
		((OrderRequest) builder).setEndDate(element("ELEMENT_END_DATE").getValue());
		((OrderRequest) builder).setAfterHoursSession(element("ELEMENT_AFTER_HOURS_SESSION").getValue());
		return (OrderRequest) builder;
	}

	protected void registerPriceRules() {
		// Each block adds its conditions with addRule, names a target element and registers. The
		// first three blocks target ELEMENT_PRICE for the PYS, EIF and PYL price types, the same
		// three types whose price the field rules clear.
		ElementRules.ElementRuleBuilder passPriceRule = elementRules();
		passPriceRule.addRule("ELEMENT_PRICE_TYPE", RuleValues.equalTo(ViopPriceType.PYS.getKey()));
		passPriceRule.setTarget("ELEMENT_PRICE");
		passPriceRule.register();

		ElementRules.ElementRuleBuilder eifPriceRule = elementRules();
		eifPriceRule.addRule("ELEMENT_PRICE_TYPE", RuleValues.equalTo(ViopPriceType.EIF.getKey()));
		eifPriceRule.setTarget("ELEMENT_PRICE");
		eifPriceRule.register();

		ElementRules.ElementRuleBuilder pylPriceRule = elementRules();
		pylPriceRule.addRule("ELEMENT_PRICE_TYPE", RuleValues.equalTo(ViopPriceType.PYL.getKey()));
		pylPriceRule.setTarget("ELEMENT_PRICE");
		pylPriceRule.register();

		// These four blocks cover every pairing of EIF or PYS with GIE or KIE, targeting the
		// validity element. They match the GUN defaults in registerFieldRules and the GUN checks
		// in registerValidationRules.
		ElementRules.ElementRuleBuilder eifGieTypeRule = elementRules();
		eifGieTypeRule.addRule("ELEMENT_PRICE_TYPE", RuleValues.equalTo(ViopPriceType.EIF.getKey()));
		eifGieTypeRule.addRule("ELEMENT_ORDER_TYPE", RuleValues.equalTo(ViopOrderType.GIE.getKey()));
		eifGieTypeRule.setTarget("ELEMENT_VALIDITY_TYPE");
		eifGieTypeRule.register();

		ElementRules.ElementRuleBuilder pysGieTypeRule = elementRules();
		pysGieTypeRule.addRule("ELEMENT_PRICE_TYPE", RuleValues.equalTo(ViopPriceType.PYS.getKey()));
		pysGieTypeRule.addRule("ELEMENT_ORDER_TYPE", RuleValues.equalTo(ViopOrderType.GIE.getKey()));
		pysGieTypeRule.setTarget("ELEMENT_VALIDITY_TYPE");
		pysGieTypeRule.register();

		ElementRules.ElementRuleBuilder eifKieTypeRule = elementRules();
		eifKieTypeRule.addRule("ELEMENT_PRICE_TYPE", RuleValues.equalTo(ViopPriceType.EIF.getKey()));
		eifKieTypeRule.addRule("ELEMENT_ORDER_TYPE", RuleValues.equalTo(ViopOrderType.KIE.getKey()));
		eifKieTypeRule.setTarget("ELEMENT_VALIDITY_TYPE");
		eifKieTypeRule.register();

		ElementRules.ElementRuleBuilder passKieTypeRule = elementRules();
		passKieTypeRule.addRule("ELEMENT_PRICE_TYPE", RuleValues.equalTo(ViopPriceType.PYS.getKey()));
		passKieTypeRule.addRule("ELEMENT_ORDER_TYPE", RuleValues.equalTo(ViopOrderType.KIE.getKey()));
		passKieTypeRule.setTarget("ELEMENT_VALIDITY_TYPE");
		passKieTypeRule.register();

		// The end date is tied to a validity other than TAR, the same condition under which
		// endDateClearRule nulls it.
		ElementRules.ElementRuleBuilder endDateRule = elementRules();
		endDateRule.addRule("ELEMENT_VALIDITY_TYPE", RuleValues.notEqualTo(ViopValidityType.TAR.getKey()));
		endDateRule.setTarget("ELEMENT_END_DATE");
		endDateRule.register();

		// The condition price, contract and type elements are each tied to an order type other
		// than SAR. These match the non-SAR clear rules for the condition price and contract.
		ElementRules.ElementRuleBuilder conditionPriceRule = elementRules();
		conditionPriceRule.addRule("ELEMENT_ORDER_TYPE", RuleValues.notEqualTo(ViopOrderType.SAR.getKey()));
		conditionPriceRule.setTarget("ELEMENT_CONDITION_PRICE");
		conditionPriceRule.register();

		ElementRules.ElementRuleBuilder conditionContractRule = elementRules();
		conditionContractRule.addRule("ELEMENT_ORDER_TYPE", RuleValues.notEqualTo(ViopOrderType.SAR.getKey()));
		conditionContractRule.setTarget("ELEMENT_CONDITION_CONTRACT");
		conditionContractRule.register();

		ElementRules.ElementRuleBuilder conditionTypeRule = elementRules();
		conditionTypeRule.addRule("ELEMENT_ORDER_TYPE", RuleValues.notEqualTo(ViopOrderType.SAR.getKey()));
		conditionTypeRule.setTarget("ELEMENT_CONDITION_TYPE");
		conditionTypeRule.register();
	}

	/**
	 * Adds the fourteen elements that the setters, rules and toRequest address by name.
	 * ELEMENT_CONTRACT_TYPE and ELEMENT_CONDITION_CONTRACT_TYPE are used only by the setters and
	 * rules and are not copied by toRequest.
	 */
	protected void registerRequiredElements() {
		addElement(ModifyElement.of("ELEMENT_CONTRACT"));
		addElement(ModifyElement.of("ELEMENT_CONTRACT_TYPE"));
		addElement(ModifyElement.of("ELEMENT_PRICE"));
		addElement(ModifyElement.of("ELEMENT_AMOUNT"));
		addElement(ModifyElement.of("ELEMENT_ORDER_TYPE"));
		addElement(ModifyElement.of("ELEMENT_VALIDITY_TYPE"));
		addElement(ModifyElement.of("ELEMENT_END_DATE"));
		addElement(ModifyElement.of("ELEMENT_PRICE_TYPE"));
		addElement(ModifyElement.of("ELEMENT_CONDITION_PRICE"));
		addElement(ModifyElement.of("ELEMENT_CONDITION_TYPE"));
		addElement(ModifyElement.of("ELEMENT_CONDITION_CONTRACT"));
		addElement(ModifyElement.of("ELEMENT_CONDITION_CONTRACT_TYPE"));
		addElement(ModifyElement.of("ELEMENT_CONDITION_SERIAL_CODE"));
		addElement(ModifyElement.of("ELEMENT_AFTER_HOURS_SESSION"));
	}

	/**
	 * Only when the module options do not enable after-hours trading is
	 * ELEMENT_AFTER_HOURS_SESSION put in a required-fields group. Otherwise nothing is registered
	 * here.
	 */
	protected void registerAfterHoursRule() {
		if (!afterHoursSession) {
			RequiredFields.RequiredFieldBuilder builder = requiredFields();
			builder.addElement("ELEMENT_AFTER_HOURS_SESSION");
			builder.register();
		}
	}

	protected void registerValidationRules() {
		// Each validation block pairs conditions from addRule with one checked element from
		// addOptionalRule and a message key, then calls build(). The first five cover contract,
		// amount, validity, order type and price type on their own.
		ValidationRules.ValidationRuleBuilder contractRequiredRule = validationRules();
		contractRequiredRule.addRule("ELEMENT_CONTRACT", RuleValues.required());
		contractRequiredRule.withMessage("SYMBOL_CANNOT_BE_NULL");
		contractRequiredRule.build();

		ValidationRules.ValidationRuleBuilder amountNotNullRule = validationRules();
		amountNotNullRule.addRule("ELEMENT_AMOUNT", RuleValues.notNull());
		amountNotNullRule.withMessage("AMOUNT_CANNOT_BE_NULL");
		amountNotNullRule.build();

		ValidationRules.ValidationRuleBuilder validityRequiredRule = validationRules();
		validityRequiredRule.addRule("ELEMENT_VALIDITY_TYPE", RuleValues.required());
		validityRequiredRule.withMessage("VALIDITY_CANNOT_BE_NULL");
		validityRequiredRule.build();

		ValidationRules.ValidationRuleBuilder orderTypeRequiredRule = validationRules();
		orderTypeRequiredRule.addRule("ELEMENT_ORDER_TYPE", RuleValues.required());
		orderTypeRequiredRule.withMessage("ORDER_TYPE_CANNOT_BE_NULL");
		orderTypeRequiredRule.build();

		ValidationRules.ValidationRuleBuilder priceTypeRequiredRule = validationRules();
		priceTypeRequiredRule.addRule("ELEMENT_PRICE_TYPE", RuleValues.required());
		priceTypeRequiredRule.withMessage("PRICE_TYPE_CANNOT_BE_NULL");
		priceTypeRequiredRule.build();

		// The next three blocks share the price-type exclusions PYS, EIF and PYL and differ only
		// by validity. One covers neither TAR nor IKG, one covers TAR and one covers IKG, so each
		// case reports its own message key.
		ValidationRules.ValidationRuleBuilder nonPysNonEifPriceRule = validationRules();
		nonPysNonEifPriceRule.addRule("ELEMENT_PRICE_TYPE", RuleValues.notEqualTo(ViopPriceType.PYS.getKey()));
		nonPysNonEifPriceRule.addRule("ELEMENT_PRICE_TYPE", RuleValues.notEqualTo(ViopPriceType.EIF.getKey()));
		nonPysNonEifPriceRule.addRule("ELEMENT_PRICE_TYPE", RuleValues.notEqualTo(ViopPriceType.PYL.getKey()));
		nonPysNonEifPriceRule.addRule("ELEMENT_VALIDITY_TYPE", RuleValues.notEqualTo(ViopValidityType.TAR.getKey()));
		nonPysNonEifPriceRule.addRule("ELEMENT_VALIDITY_TYPE", RuleValues.notEqualTo(ViopValidityType.IKG.getKey()));
		nonPysNonEifPriceRule.addOptionalRule("ELEMENT_PRICE", RuleValues.empty());
		nonPysNonEifPriceRule.withMessage("PRICE_TYPE_NOT_PYS_AND_PRICE_TYPE_EIF_PRICE_MUST_NOT_NULL");
		nonPysNonEifPriceRule.build();

		ValidationRules.ValidationRuleBuilder tarPriceRequiredRule = validationRules();
		tarPriceRequiredRule.addRule("ELEMENT_PRICE_TYPE", RuleValues.notEqualTo(ViopPriceType.PYS.getKey()));
		tarPriceRequiredRule.addRule("ELEMENT_PRICE_TYPE", RuleValues.notEqualTo(ViopPriceType.EIF.getKey()));
		tarPriceRequiredRule.addRule("ELEMENT_PRICE_TYPE", RuleValues.notEqualTo(ViopPriceType.PYL.getKey()));
		tarPriceRequiredRule.addRule("ELEMENT_VALIDITY_TYPE", RuleValues.equalTo(ViopValidityType.TAR.getKey()));
		tarPriceRequiredRule.addOptionalRule("ELEMENT_PRICE", RuleValues.empty());
		tarPriceRequiredRule.withMessage("VALIDITY_TAR_PRICE_CANNOT_BE_NULL");
		tarPriceRequiredRule.build();

		ValidationRules.ValidationRuleBuilder ikgPriceRequiredRule = validationRules();
		ikgPriceRequiredRule.addRule("ELEMENT_PRICE_TYPE", RuleValues.notEqualTo(ViopPriceType.PYS.getKey()));
		ikgPriceRequiredRule.addRule("ELEMENT_PRICE_TYPE", RuleValues.notEqualTo(ViopPriceType.EIF.getKey()));
		ikgPriceRequiredRule.addRule("ELEMENT_PRICE_TYPE", RuleValues.notEqualTo(ViopPriceType.PYL.getKey()));
		ikgPriceRequiredRule.addRule("ELEMENT_VALIDITY_TYPE", RuleValues.equalTo(ViopValidityType.IKG.getKey()));
		ikgPriceRequiredRule.addOptionalRule("ELEMENT_PRICE", RuleValues.empty());
		ikgPriceRequiredRule.withMessage("VALIDITY_IKG_PRICE_CANNOT_BE_NULL");
		ikgPriceRequiredRule.build();

		// A SAR order checks the condition price here. The condition contract and condition type
		// are checked at the end of this method.
		ValidationRules.ValidationRuleBuilder sarConditionPriceRequiredRule = validationRules();
		sarConditionPriceRequiredRule.addRule("ELEMENT_ORDER_TYPE", RuleValues.equalTo(ViopOrderType.SAR.getKey()));
		sarConditionPriceRequiredRule.addOptionalRule("ELEMENT_CONDITION_PRICE", RuleValues.empty());
		sarConditionPriceRequiredRule.withMessage("ORDER_TYPE_SAR_PRICE_CANNOT_BE_ZERO");
		sarConditionPriceRequiredRule.build();

		// Only a TAR validity checks the end date, which fits the field rule that clears the date
		// for any other validity.
		ValidationRules.ValidationRuleBuilder tarDateRequiredRule = validationRules();
		tarDateRequiredRule.addRule("ELEMENT_VALIDITY_TYPE", RuleValues.equalTo(ViopValidityType.TAR.getKey()));
		tarDateRequiredRule.addOptionalRule("ELEMENT_END_DATE", RuleValues.present());
		tarDateRequiredRule.withMessage("VALIDITY_TAR_DATE_CANNOT_BE_NULL");
		tarDateRequiredRule.build();

		// PYS and EIF each check ELEMENT_PRICE with notNull under their own message key. These
		// match the field rules that null the price for those types.
		ValidationRules.ValidationRuleBuilder pysPriceForbiddenRule = validationRules();
		pysPriceForbiddenRule.addRule("ELEMENT_PRICE_TYPE", RuleValues.equalTo(ViopPriceType.PYS.getKey()));
		pysPriceForbiddenRule.addOptionalRule("ELEMENT_PRICE", RuleValues.notNull());
		pysPriceForbiddenRule.withMessage("PRICE_TYPE_PYS_PRICE_MUST_NULL");
		pysPriceForbiddenRule.build();

		ValidationRules.ValidationRuleBuilder eifPriceForbiddenRule = validationRules();
		eifPriceForbiddenRule.addRule("ELEMENT_PRICE_TYPE", RuleValues.equalTo(ViopPriceType.EIF.getKey()));
		eifPriceForbiddenRule.addOptionalRule("ELEMENT_PRICE", RuleValues.notNull());
		eifPriceForbiddenRule.withMessage("PRICE_TYPE_EIF_PRICE_MUST_NULL");
		eifPriceForbiddenRule.build();

		// These four blocks check that validity is GUN for EIF or PYS combined with GIE or KIE.
		// They are the same four combinations that the field rules default to GUN.
		ValidationRules.ValidationRuleBuilder eifGieTypeRequiredRule = validationRules();
		eifGieTypeRequiredRule.addRule("ELEMENT_PRICE_TYPE", RuleValues.equalTo(ViopPriceType.EIF.getKey()));
		eifGieTypeRequiredRule.addRule("ELEMENT_ORDER_TYPE", RuleValues.equalTo(ViopOrderType.GIE.getKey()));
		eifGieTypeRequiredRule.addOptionalRule("ELEMENT_VALIDITY_TYPE", RuleValues.equalTo(ViopValidityType.GUN.getKey()));
		eifGieTypeRequiredRule.withMessage("PRICE_TYPE_EIF_ORDER_TYPE_GIE_VALIDITY_MUST_GUN");
		eifGieTypeRequiredRule.build();

		ValidationRules.ValidationRuleBuilder pysGieTypeRequiredRule = validationRules();
		pysGieTypeRequiredRule.addRule("ELEMENT_PRICE_TYPE", RuleValues.equalTo(ViopPriceType.PYS.getKey()));
		pysGieTypeRequiredRule.addRule("ELEMENT_ORDER_TYPE", RuleValues.equalTo(ViopOrderType.GIE.getKey()));
		pysGieTypeRequiredRule.addOptionalRule("ELEMENT_VALIDITY_TYPE", RuleValues.equalTo(ViopValidityType.GUN.getKey()));
		pysGieTypeRequiredRule.withMessage("PRICE_TYPE_PYS_ORDER_TYPE_GIE_VALIDITY_MUST_GUN");
		pysGieTypeRequiredRule.build();

		ValidationRules.ValidationRuleBuilder eifKieTypeRequiredRule = validationRules();
		eifKieTypeRequiredRule.addRule("ELEMENT_PRICE_TYPE", RuleValues.equalTo(ViopPriceType.EIF.getKey()));
		eifKieTypeRequiredRule.addRule("ELEMENT_ORDER_TYPE", RuleValues.equalTo(ViopOrderType.KIE.getKey()));
		eifKieTypeRequiredRule.addOptionalRule("ELEMENT_VALIDITY_TYPE", RuleValues.equalTo(ViopValidityType.GUN.getKey()));
		eifKieTypeRequiredRule.withMessage("PRICE_TYPE_EIF_ORDER_TYPE_KIE_VALIDITY_MUST_GUN");
		eifKieTypeRequiredRule.build();

		ValidationRules.ValidationRuleBuilder pysKieTypeRequiredRule = validationRules();
		pysKieTypeRequiredRule.addRule("ELEMENT_PRICE_TYPE", RuleValues.equalTo(ViopPriceType.PYS.getKey()));
		pysKieTypeRequiredRule.addRule("ELEMENT_ORDER_TYPE", RuleValues.equalTo(ViopOrderType.KIE.getKey()));
		pysKieTypeRequiredRule.addOptionalRule("ELEMENT_VALIDITY_TYPE", RuleValues.equalTo(ViopValidityType.GUN.getKey()));
		pysKieTypeRequiredRule.withMessage("PRICE_TYPE_PYS_ORDER_TYPE_KIE_VALIDITY_MUST_GUN");
		pysKieTypeRequiredRule.build();

		// These three PYS blocks check validity against TAR, GUN and IKG in turn, and all three
		// use one shared message key.
		ValidationRules.ValidationRuleBuilder pysTarForbiddenRule = validationRules();
		pysTarForbiddenRule.addRule("ELEMENT_PRICE_TYPE", RuleValues.equalTo(ViopPriceType.PYS.getKey()));
		pysTarForbiddenRule.addOptionalRule("ELEMENT_VALIDITY_TYPE", RuleValues.notEqualTo(ViopValidityType.TAR.getKey()));
		pysTarForbiddenRule.withMessage("PRICE_TYPE_PYS_VALIDITY_MUST_KIE_OR_GIE");
		pysTarForbiddenRule.build();

		ValidationRules.ValidationRuleBuilder pysGunForbiddenRule = validationRules();
		pysGunForbiddenRule.addRule("ELEMENT_PRICE_TYPE", RuleValues.equalTo(ViopPriceType.PYS.getKey()));
		pysGunForbiddenRule.addOptionalRule("ELEMENT_VALIDITY_TYPE", RuleValues.notEqualTo(ViopValidityType.GUN.getKey()));
		pysGunForbiddenRule.withMessage("PRICE_TYPE_PYS_VALIDITY_MUST_KIE_OR_GIE");
		pysGunForbiddenRule.build();

		ValidationRules.ValidationRuleBuilder pysIkgForbiddenRule = validationRules();
		pysIkgForbiddenRule.addRule("ELEMENT_PRICE_TYPE", RuleValues.equalTo(ViopPriceType.PYS.getKey()));
		pysIkgForbiddenRule.addOptionalRule("ELEMENT_VALIDITY_TYPE", RuleValues.notEqualTo(ViopValidityType.IKG.getKey()));
		pysIkgForbiddenRule.withMessage("PRICE_TYPE_PYS_VALIDITY_MUST_KIE_OR_GIE");
		pysIkgForbiddenRule.build();

		// Together with the SAR condition price block above, these make three checks for a SAR
		// order: condition price, condition contract and condition type.
		ValidationRules.ValidationRuleBuilder sarContractRequiredRule = validationRules();
		sarContractRequiredRule.addRule("ELEMENT_ORDER_TYPE", RuleValues.equalTo(ViopOrderType.SAR.getKey()));
		sarContractRequiredRule.addOptionalRule("ELEMENT_CONDITION_CONTRACT", RuleValues.present());
		sarContractRequiredRule.withMessage("ORDER_TYPE_SAR_CONDITION_CONTRACT_CANNOT_BE_NULL");
		sarContractRequiredRule.build();

		ValidationRules.ValidationRuleBuilder sarTypeRequiredRule = validationRules();
		sarTypeRequiredRule.addRule("ELEMENT_ORDER_TYPE", RuleValues.equalTo(ViopOrderType.SAR.getKey()));
		sarTypeRequiredRule.addOptionalRule("ELEMENT_CONDITION_TYPE", RuleValues.present());
		sarTypeRequiredRule.withMessage("ORDER_TYPE_SAR_CONDITION_TYPE_CANNOT_BE_NULL");
		sarTypeRequiredRule.build();
	}

	protected void registerFieldRules() {
		// Each field block names conditions and then a default value, a clear callback or a
		// resolver for one element. For a non-SAR order, the condition price and contract elements
		// default to null, and the callbacks null the matching typed fields so the getters return
		// nothing stale.
		FieldRules.FieldRuleBuilder conditionPriceClearRule = fieldRules();
		conditionPriceClearRule.addRule("ELEMENT_ORDER_TYPE", RuleValues.notEqualTo(ViopOrderType.SAR.getKey()));
		conditionPriceClearRule.setDefault("ELEMENT_CONDITION_PRICE", null);
		conditionPriceClearRule.onClear(this::clearConditionPrice);
		conditionPriceClearRule.register();

		FieldRules.FieldRuleBuilder conditionContractClearRule = fieldRules();
		conditionContractClearRule.addRule("ELEMENT_ORDER_TYPE", RuleValues.notEqualTo(ViopOrderType.SAR.getKey()));
		conditionContractClearRule.setDefault("ELEMENT_CONDITION_CONTRACT", null);
		conditionContractClearRule.onClear(this::clearConditionContract);
		conditionContractClearRule.register();

		// Clears the end date unless validity is TAR, so a date set under TAR goes away when
		// validity changes.
		FieldRules.FieldRuleBuilder endDateClearRule = fieldRules();
		endDateClearRule.addRule("ELEMENT_VALIDITY_TYPE", RuleValues.notEqualTo(ViopValidityType.TAR.getKey()));
		endDateClearRule.setDefault("ELEMENT_END_DATE", null);
		endDateClearRule.onClear(this::clearEndDate);
		endDateClearRule.register();

		// For each of PYS, EIF and PYL, ELEMENT_PRICE defaults to null and the typed price is
		// nulled through its own callback.
		FieldRules.FieldRuleBuilder pysPriceClearRule = fieldRules();
		pysPriceClearRule.addRule("ELEMENT_PRICE_TYPE", RuleValues.equalTo(ViopPriceType.PYS.getKey()));
		pysPriceClearRule.setDefault("ELEMENT_PRICE", null);
		pysPriceClearRule.onClear(this::clearPrice);
		pysPriceClearRule.register();

		FieldRules.FieldRuleBuilder eifPriceClearRule = fieldRules();
		eifPriceClearRule.addRule("ELEMENT_PRICE_TYPE", RuleValues.equalTo(ViopPriceType.EIF.getKey()));
		eifPriceClearRule.setDefault("ELEMENT_PRICE", null);
		eifPriceClearRule.onClear(this::clearEifPrice);
		eifPriceClearRule.register();

		FieldRules.FieldRuleBuilder pylPriceClearRule = fieldRules();
		pylPriceClearRule.addRule("ELEMENT_PRICE_TYPE", RuleValues.equalTo(ViopPriceType.PYL.getKey()));
		pylPriceClearRule.setDefault("ELEMENT_PRICE", null);
		pylPriceClearRule.onClear(this::clearPylPrice);
		pylPriceClearRule.register();

		// Defaults validity to GUN for the four EIF or PYS with GIE or KIE combinations that the
		// validation rules check.
		FieldRules.FieldRuleBuilder eifGieValidityDefaultRule = fieldRules();
		eifGieValidityDefaultRule.addRule("ELEMENT_PRICE_TYPE", RuleValues.equalTo(ViopPriceType.EIF.getKey()));
		eifGieValidityDefaultRule.addRule("ELEMENT_ORDER_TYPE", RuleValues.equalTo(ViopOrderType.GIE.getKey()));
		eifGieValidityDefaultRule.setDefault("ELEMENT_VALIDITY_TYPE", ViopValidityType.GUN.getKey());
		eifGieValidityDefaultRule.register();

		FieldRules.FieldRuleBuilder pysGieValidityDefaultRule = fieldRules();
		pysGieValidityDefaultRule.addRule("ELEMENT_PRICE_TYPE", RuleValues.equalTo(ViopPriceType.PYS.getKey()));
		pysGieValidityDefaultRule.addRule("ELEMENT_ORDER_TYPE", RuleValues.equalTo(ViopOrderType.GIE.getKey()));
		pysGieValidityDefaultRule.setDefault("ELEMENT_VALIDITY_TYPE", ViopValidityType.GUN.getKey());
		pysGieValidityDefaultRule.register();

		FieldRules.FieldRuleBuilder eifKieValidityDefaultRule = fieldRules();
		eifKieValidityDefaultRule.addRule("ELEMENT_PRICE_TYPE", RuleValues.equalTo(ViopPriceType.EIF.getKey()));
		eifKieValidityDefaultRule.addRule("ELEMENT_ORDER_TYPE", RuleValues.equalTo(ViopOrderType.KIE.getKey()));
		eifKieValidityDefaultRule.setDefault("ELEMENT_VALIDITY_TYPE", ViopValidityType.GUN.getKey());
		eifKieValidityDefaultRule.register();

		FieldRules.FieldRuleBuilder pysKieValidityDefaultRule = fieldRules();
		pysKieValidityDefaultRule.addRule("ELEMENT_PRICE_TYPE", RuleValues.equalTo(ViopPriceType.PYS.getKey()));
		pysKieValidityDefaultRule.addRule("ELEMENT_ORDER_TYPE", RuleValues.equalTo(ViopOrderType.KIE.getKey()));
		pysKieValidityDefaultRule.setDefault("ELEMENT_VALIDITY_TYPE", ViopValidityType.GUN.getKey());
		pysKieValidityDefaultRule.register();

		// For an LMT order whose validity is neither TAR nor IKG and whose price condition holds,
		// resolvePrice fills ELEMENT_PRICE from the contract. Example: with no price-kind code and
		// a last trade price of 10.25, both the element and the price field take 10.25. With no
		// contract price, the resolver returns null.
		FieldRules.FieldRuleBuilder lmtPriceResolverRule = fieldRules();
		lmtPriceResolverRule.addRule("ELEMENT_PRICE_TYPE", RuleValues.equalTo(ViopPriceType.LMT.getKey()));
		lmtPriceResolverRule.addRule("ELEMENT_PRICE", RuleValues.notNull());
		lmtPriceResolverRule.addRule("ELEMENT_VALIDITY_TYPE", RuleValues.notEqualTo(ViopValidityType.TAR.getKey()));
		lmtPriceResolverRule.addRule("ELEMENT_VALIDITY_TYPE", RuleValues.notEqualTo(ViopValidityType.IKG.getKey()));
		lmtPriceResolverRule.setResolver("ELEMENT_PRICE", this::resolvePrice);
		lmtPriceResolverRule.register();

		// Applies the same idea to the condition price, using the condition contract's prices
		// through resolveConditionPrice.
		FieldRules.FieldRuleBuilder conditionPriceResolverRule = fieldRules();
		conditionPriceResolverRule.addRule("ELEMENT_CONDITION_CONTRACT", RuleValues.present());
		conditionPriceResolverRule.addRule("ELEMENT_CONDITION_PRICE", RuleValues.notNull());
		conditionPriceResolverRule.setResolver("ELEMENT_CONDITION_PRICE", this::resolveConditionPrice);
		conditionPriceResolverRule.register();

		// Under SAR, a VADELI main contract with an OPSIYON condition contract resets the
		// condition contract. The next block handles the reverse pairing. Both compare
		// ELEMENT_CONTRACT_TYPE with ELEMENT_CONDITION_CONTRACT_TYPE, which the contract setters
		// fill.
		FieldRules.FieldRuleBuilder sarFutureConditionResetRule = fieldRules();
		sarFutureConditionResetRule.addRule("ELEMENT_ORDER_TYPE", RuleValues.equalTo(ViopOrderType.SAR.getKey()));
		sarFutureConditionResetRule.addRule("ELEMENT_CONTRACT_TYPE", RuleValues.equalTo(ViopType.VADELI.getKey()));
		sarFutureConditionResetRule.addRule("ELEMENT_CONDITION_CONTRACT_TYPE", RuleValues.equalTo(ViopType.OPSIYON.getKey()));
		sarFutureConditionResetRule.setResolver("ELEMENT_CONDITION_CONTRACT", this::resetConditionContract);
		sarFutureConditionResetRule.register();

		FieldRules.FieldRuleBuilder sarOptionConditionResetRule = fieldRules();
		sarOptionConditionResetRule.addRule("ELEMENT_ORDER_TYPE", RuleValues.equalTo(ViopOrderType.SAR.getKey()));
		sarOptionConditionResetRule.addRule("ELEMENT_CONTRACT_TYPE", RuleValues.equalTo(ViopType.OPSIYON.getKey()));
		sarOptionConditionResetRule.addRule("ELEMENT_CONDITION_CONTRACT_TYPE", RuleValues.equalTo(ViopType.VADELI.getKey()));
		sarOptionConditionResetRule.setResolver("ELEMENT_CONDITION_CONTRACT", this::resetConditionContractOnMismatch);
		sarOptionConditionResetRule.register();

		// These two blocks give each contract-type element a null default, conditioned on
		// required() for its contract element.
		FieldRules.FieldRuleBuilder conditionTypeDefaultRule = fieldRules();
		conditionTypeDefaultRule.addRule("ELEMENT_CONDITION_CONTRACT", RuleValues.required());
		conditionTypeDefaultRule.setDefault("ELEMENT_CONDITION_CONTRACT_TYPE", null);
		conditionTypeDefaultRule.register();

		FieldRules.FieldRuleBuilder contractTypeDefaultRule = fieldRules();
		contractTypeDefaultRule.addRule("ELEMENT_CONTRACT", RuleValues.required());
		contractTypeDefaultRule.setDefault("ELEMENT_CONTRACT_TYPE", null);
		contractTypeDefaultRule.register();
	}

	/**
	 * Only the exact text "1" gives true. Null, "0" or anything else gives false, so the Boolean
	 * is never null.
	 */
	public Boolean isAfterHoursSession() {
		String value = element("ELEMENT_AFTER_HOURS_SESSION").getValue();
		return value != null && value.equals("1");
	}

	/**
	 * Compares against the typed price if one is set, otherwise against findContractPrice, which
	 * can be EMPTY. Example: with no typed price and a last trade price of 12.5, an argument of
	 * 12.5 matches. The argument must be non-null.
	 */
	public boolean matchesPrice(TradePrice price) {
		TradePrice currentPrice = getPrice();
		if (currentPrice != null) {
			return currentPrice.getValue() == price.getValue();
		}
		TradePrice contractPrice = findContractPrice();
		return price.getValue() == contractPrice.getValue();
	}

	/**
	 * Writes "1" or "0", the exact values that isAfterHoursSession reads back.
	 */
	public ViopOrderTicket setAfterHoursSession(boolean value) {
		if (value) {
			setElementValue("ELEMENT_AFTER_HOURS_SESSION", "1");
		} else {
			setElementValue("ELEMENT_AFTER_HOURS_SESSION", "0");
		}
		return this;
	}

	/**
	 * A LinkedHashMap keeps the entries in insertion order, so the summary lists them in the order
	 * they are put. A contract must be set because its code is read first.
	 */
	public Map<String, String> toDisplayMap(TradeSide tradeSide) {
		Map<String, String> d = new LinkedHashMap<>();
		d.put("Sözleşme", getContract().getCode());
		// Any side other than BUY gets the second label.
		d.put("Emir", tradeSide == TradeSide.BUY ? "AL" : "SAT");
		if (getPrice() != null) {
			d.put("Fiyat", getPrice().getDisplay());
		}
		// If getAmount returns null, String.valueOf writes the text "null".
		d.put("Adet", String.valueOf(getAmount()));
		d.put("Emir Tipi", getOrderType().getName());

		// The condition section appears only for a SAR order that has a typed condition price.
		// Within it, the condition contract line also needs a typed condition contract.
		if (getOrderType() == ViopOrderType.SAR && getConditionPrice() != null) {
			if (getConditionContract() != null) {
				d.put("Akt. Sözleşmesi", getConditionContract().getCode());
			}
			d.put("Akt. Şartı", getConditionType().getName());
			d.put("Akt. Fiyatı", getConditionPrice().getDisplay());
		}

		d.put("Geçerlilik", getStoredValidityType().getName());
		d.put("Fiyat Tipi", getStoredPriceType().getName());
		// The date line needs both a stored TAR validity and a typed end date.
		if (getStoredValidityType() == ViopValidityType.TAR && getEndDate() != null) {
			d.put("Tarih", DateFormatter.format(getEndDate(), "DD.MM.YYYY"));
		}
		if (isAfterHoursSession()) {
			d.put("Akşam Seansı", "Evet");
		}
		return d;
	}

	/**
	 * A null amount writes a null element, and getAmount reads that back as null.
	 */
	public ViopOrderTicket setAmount(Integer amount) {
		setElementValue("ELEMENT_AMOUNT", amount == null ? null : amount.toString());
		return this;
	}

	protected ViopConditionType parseConditionType(String s) {
		return this.catalog().conditionTypes().parse(s);
	}

	/**
	 * The symbol must be non-null. A symbol for which isViop is true becomes a TradeContractDetail
	 * and any other becomes a TradeStockDetail. Both paths go through setConditionContract, so the
	 * code, serial code and type elements are all updated.
	 */
	@Deprecated
	public ViopOrderTicket setConditionSymbol(Symbol symbol) {
		if (symbol.isViop()) {
			setConditionContract(TradeContractDetail.createFromSymbol(symbol));
		} else {
			setConditionContract(TradeStockDetail.createFromSymbol(symbol));
		}
		return this;
	}

	/**
	 * Reads the raw map entry rather than elementValue, with no configured or fixed fallback,
	 * unlike the other getDefault methods.
	 */
	public Integer getDefaultAmount() {
		return NumberParser.parseInt(getElementMap().get("ELEMENT_AMOUNT"));
	}

	/**
	 * Unlike setPrice, which uses String.valueOf, this writes the value with Double.toString. A
	 * null price empties both the field and the element.
	 */
	public ViopOrderTicket setConditionPrice(TradePrice conditionPrice) {
		this.conditionPrice = conditionPrice;
		setElementValue("ELEMENT_CONDITION_PRICE", conditionPrice == null ? null : Double.toString(conditionPrice.getValue()));
		return this;
	}

	/**
	 * Follows the same buy, sell and last selection as findContractPrice, but on the condition
	 * contract. The price-kind code is still read from ELEMENT_PRICE. The result is EMPTY, never
	 * null, when nothing fits.
	 */
	public TradePrice findConditionContractPrice() {
		TradePrice jobPrice = TradePrice.EMPTY;
		if (getConditionContract() != null) {
			PriceType pt = PriceType.fromCode(getElementMap().get("ELEMENT_PRICE"));
			if (pt == PriceType.BUY_PRICE && getConditionContract().getBuyTradePrice() != null) {
				jobPrice = getConditionContract().getBuyTradePrice();
			} else if (pt == PriceType.SELL_PRICE && getConditionContract().getSellTradePrice() != null) {
				jobPrice = getConditionContract().getSellTradePrice();
			} else if (getConditionContract().getLastTradePrice() != null) {
				jobPrice = getConditionContract().getLastTradePrice();
			}
		}
		return jobPrice;
	}

	/**
	 * Writes the code, serial code and contract type together, and the SAR reset rules compare the
	 * type written here with the main contract type. A TradeContract supplies its own
	 * future/option type. Otherwise a code such as F_XYZ gives "F" and any other non-null code
	 * gives "O". A null contract or a null code leaves the type null.
	 */
	public ViopOrderTicket setConditionContract(ConditionContract conditionContract) {
		this.conditionContract = conditionContract;
		setElementValue("ELEMENT_CONDITION_CONTRACT", conditionContract == null ? null : conditionContract.getCode());
		setElementValue("ELEMENT_CONDITION_SERIAL_CODE", conditionContract == null ? null : conditionContract.getSerialCode());
		if (conditionContract != null && conditionContract instanceof TradeContract) {
			setElementValue("ELEMENT_CONDITION_CONTRACT_TYPE", ((TradeContract) conditionContract).getFutureOpsiyonType());
		} else if (conditionContract != null && conditionContract.getCode() != null) {
			// Without a TradeContract the type is derived from the code prefix
			setElementValue("ELEMENT_CONDITION_CONTRACT_TYPE", conditionContract.getCode().startsWith("F_") ? "F" : "O");
		} else {
			setElementValue("ELEMENT_CONDITION_CONTRACT_TYPE", null);
		}
		return this;
	}

	/**
	 * Returns the configured default cast to ViopConditionType when the condition catalog exists,
	 * and null when it does not. context().getConfig() must be non-null here.
	 */
	public ViopConditionType getDefaultConditionType() {
		TypeCatalog typeCatalog = context().getConfig().getConditionTypes();
		if (typeCatalog != null) {
			return (ViopConditionType) typeCatalog.getDefault();
		}
		return typeCatalog == null ? null : (ViopConditionType) typeCatalog.getFallback();
	}

	/**
	 * A null condition type writes an empty string rather than null, and getConditionType then
	 * parses that empty text.
	 */
	public ViopOrderTicket setConditionType(ViopConditionType conditionType) {
		setElementValue("ELEMENT_CONDITION_TYPE", conditionType == null ? "" : conditionType.getKey());
		return this;
	}

	/**
	 * Same order as getDefaultPriceType, ending in KPY.
	 */
	public ViopOrderType getDefaultOrderType() {
		ViopOrderType pt = ViopOrderType.EMPTY;
		String t = getElementMap().get("ELEMENT_ORDER_TYPE");
		// Example: stored text that parses to an empty type falls through to the configured
		// default, and then to the configured fallback.
		if (t != null && t.length() > 0) pt = context().getConfig().getOrderTypes().parse(t);
		if (ValidityTypeText.isEmpty(pt) && context().getConfig() != null)
			pt = context().getConfig().getOrderTypes().getDefault();
		if (ValidityTypeText.isEmpty(pt) && context().getConfig() != null)
			pt = context().getConfig().getOrderTypes().getFallback();
		if (ValidityTypeText.isEmpty(pt)) pt = ViopOrderType.KPY;
		return pt;
	}

	/**
	 * Writes the code and the future/option type, or nulls for a null contract. The contract-type
	 * element feeds the SAR reset rules, and this.contract feeds findContractPrice.
	 */
	public ViopOrderTicket setContractDetail(TradeContractDetail contract) {
		this.contract = contract;
		setElementValue("ELEMENT_CONTRACT", contract == null ? null : contract.getCode());
		setElementValue("ELEMENT_CONTRACT_TYPE", contract != null ? contract.getFutureOpsiyonType() : null);
		return this;
	}

}
