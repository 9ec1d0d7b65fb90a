/*
 * Drives an order entry screen: it hands out the editable order ticket, answers type lookups and
 * lists, and sends buy, sell, check and validate actions through the request queue. Results come
 * back through three listeners wired in the constructor, one each for validation feedback, order
 * outcomes and session events, and each passes them to the current view through notifyOnUi.
 * Choosing an empty symbol resets the session and stores a code that the session callback uses to
 * show the symbol after a contract error.
 */
package trade.order.di;

import com.mirovel.android.core.configuration.model.ContractLoadError;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.TradeContract;
import com.mirovel.android.core.configuration.trademodel.TradeModelSettings;
import com.mirovel.android.core.configuration.trademodel.feature.ViopConditionType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopPriceType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopValidityType;
import com.mirovel.android.core.modulestrade.model.OrderSide;
import com.mirovel.android.core.modulestrade.model.TradeSide;
import com.mirovel.android.core.modulestrade.model.data.ModelEvent;
import com.mirovel.android.core.modulestrade.model.data.order.TradeOrder;
import com.mirovel.android.core.modulestrade.model.element.ModifyElement;
import com.mirovel.android.core.modulestrade.model.validation.OrderValidationModel;
import com.mirovel.android.core.modulestrade.model.validation.ValidationListener;

import mirovel.core.MirovelCore;
import common.mobile.android.core.base.BasePresenter;
import app.mobile.trade.core.feature.common.listener.OrderSubjectListener;
import app.core.trade.order.viop.contract.controller.OrderController;
import app.mobile.trade.core.feature.session.controller.ViopContractListener;
import app.trade.stockform.ViopOrderTicket;
import app.mobile.trade.core.feature.viop.request.ModelSubject;
import app.core.request.RequestQueue;
import mobile.platform.client.sdk.util.network.event.RequestEvent;
import lib.client.android.core.util.event.model.LoadingEvent;
import app.mobile.trade.core.service.ConfigurationContext;
import core.sdk.shared.base.store.ModuleArgs;
import app.core.config.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class TradeOrderPresenter extends BasePresenter {
  /**
   * Answers single lookups by code; the list getters read tradeSettings instead.
   */
  protected ConfigurationContext tradeModel;
  protected ModuleArgs tradeSettings;
  protected PreferenceStore symbolRepository;

  /**
   * The editable ticket, attached to the validation model and turned into buy or sell requests.
   */
  protected ViopOrderTicket orderRouter;
  protected OrderValidationModel orderView;
  /**
   * One subject shared by buy and sell; each request replaces its order before submitting.
   */
  protected ModelSubject<TradeOrder> orderRequestHandler;
  protected RequestQueue requestCommand;

  protected OrderEventListener view;
  protected OrderController sessionInfo;
  protected SessionCallback sessionCallback;

  /**
   * The listener fields are initialised before this body runs, so the listeners registered here
   * are not null.
   */
  protected TradeOrderPresenter(ConfigurationContext tradeModel,
      ModuleArgs tradeSettings,
      PreferenceStore symbolRepository,
      ViopOrderTicket orderRouter,
      OrderValidationModel orderView,
      ModelSubject<TradeOrder> orderRequestHandler,
      RequestQueue requestCommand,
      OrderEventListener view,
      OrderController sessionInfo) {
    this.tradeModel = tradeModel;
    this.tradeSettings = tradeSettings;

    this.symbolRepository = symbolRepository;
    this.orderRouter = orderRouter;
    this.orderView = orderView;
    this.orderView.addListener(orderListener);
    this.orderView.setTicket(orderRouter);

    this.orderRequestHandler = orderRequestHandler;
    this.orderRequestHandler.addListener(stockListener);

    this.requestCommand = requestCommand;
    this.view = view;

    this.sessionInfo = sessionInfo;
    // Kept in a field as well as registered, so onSymbolSelected can hand it a symbol code.
    this.sessionInfo.setSessionCallback(sessionCallback = new SessionCallback());
  }

  /**
   * Builds a presenter for the view through ContractSummaryComponent, with a TradeModule wrapping
   * that view.
   */
  public static TradeOrderPresenter create(OrderEventListener view) {
    return ContractSummaryComponent.builder().appComponent(MirovelCore.getConfig()).module(new TradeModule(view)).build().get();
  }

  /**
   * Passes validation warnings, per-element enabled and visible state, and message lists to the
   * matching view methods, each through notifyOnUi.
   */
  private ValidationListener orderListener = new ValidationListener() {
    @Override
    public void onWarnings(OrderSide side, List<String> messages) {
      notifyOnUi(() -> notifyWarnings(side, messages));
    }

    @Override
    public void onValidationResult(ModifyElement modifyElement, boolean isEnabled, boolean isVisible) {
      notifyOnUi(() -> notifyValidationResult(modifyElement, isEnabled, isVisible));
    }

    @Override
    public void onMessages(OrderSide side, List<String> warnings, List<String> messages) {
      notifyOnUi(() -> notifyMessages(side, warnings, messages));
    }

    private void notifyValidationResult(ModifyElement modifyElement, boolean isEnabled, boolean isVisible) {
      view.showValidationResult(modifyElement, isEnabled, isVisible);
    }

    private void notifyMessages(OrderSide side, List<String> warnings, List<String> messages) {
      view.showMessages(side, warnings, messages);
    }

    private void notifyWarnings(OrderSide side, List<String> messages) {
      view.showWarnings(side, messages);
    }
  };

  /**
   * Later notifications use the new view, except that the method-reference callbacks below take
   * whichever view is current when the event fires.
   */
  public void setView(OrderEventListener view) {
    this.view = view;
  }

  /**
   * The lookup uses the incoming code; a non-empty symbol is shown as the repository entry, not
   * the argument.
   */
  public void onSymbolSelected(Symbol symbol) {
    Symbol selected = symbolRepository.getSymbol(symbol.getCode());

    // An empty symbol resets the session; the session callback shows the symbol afterwards
    if(Symbol.isEmpty(symbol)) {
      // Set before resetSession so that a contract error reported during or after the reset finds
      // this code.
      sessionCallback.symbolCode = symbol.getCode();
      sessionInfo.resetSession();
    }
    else {
      view.showSymbol(selected);
    }
  }

  /**
   * Returns the live ticket, so the caller's edits are what the next buy or sell request converts.
   */
  public ViopOrderTicket modify() {
    return orderRouter;
  }

  /**
   * Falls back to a new empty list when the settings or their condition types are absent.
   */
  public List<ViopConditionType> getConditionTypes() {
    TradeModelSettings settings = tradeSettings.getSettings();
    if(settings != null && settings.getConditionTypes() != null) {
      return settings.getConditionTypes().getValues();
    }
    return new ArrayList<>();
  }

  /**
   * Searches the configuration context, not the module settings that the matching list getter
   * reads.
   */
  public ViopOrderType findOrderType(String code) {
    return tradeModel.getOrderTypes().find(code);
  }

  public List<ViopOrderType> getOrderTypes() {
    TradeModelSettings settings = tradeSettings.getSettings();
    if(settings != null) {
      return settings.getOrderTypes().getValues();
    }
    return new ArrayList<>();
  }

  public ViopPriceType findPriceType(String code) {
    return tradeModel.getPriceTypes().find(code);
  }

  public List<ViopPriceType> getPriceTypes() {
    TradeModelSettings settings = tradeSettings.getSettings();
    if(settings != null) {
      return settings.getPriceTypes().getValues();
    }
    return new ArrayList<>();
  }

  public ViopValidityType findValidityType(String code) {
    return tradeModel.getValidityTypes().find(code);
  }

  public List<ViopValidityType> getValidityTypes() {
    TradeModelSettings settings = tradeSettings.getSettings();
    if(settings != null) {
      return settings.getValidityTypes().getValues();
    }
    return new ArrayList<>();
  }

  /**
   * Converts the current ticket into a buy-side request, wraps it as a BUY order and submits the
   * shared subject; the outcome arrives through stockListener.
   */
  public void requestBuy() {
    orderRequestHandler.setOrder(new TradeOrder(OrderSide.BUY, orderRouter.toRequest(TradeSide.BUY)));
    requestCommand.submit(orderRequestHandler);
  }

  /**
   * Runs the validation model in CHECK mode without setting a side; results arrive through
   * orderListener.
   */
  public void update() {
    orderView.setAction(OrderValidationModel.ValidationAction.CHECK);
    requestCommand.execute(orderView);
  }

  /**
   * Action and side are written to the shared model before execute, overwriting what the previous
   * check or validation left.
   */
  public void requestValidate(OrderSide side) {
    orderView.setAction(OrderValidationModel.ValidationAction.VALIDATE);
    orderView.setSide(side);
    requestCommand.execute(orderView);
  }

  public void requestSell() {
    orderRequestHandler.setOrder(new TradeOrder(OrderSide.SELL, orderRouter.toRequest(TradeSide.SELL)));
    requestCommand.submit(orderRequestHandler);
  }

  /**
   * Session expiry shows progress, loading start shows success and loading finish clears the
   * symbol. Errors show the request result, and model events show success or refusal.
   */
  private OrderSubjectListener<TradeOrder> stockListener = new OrderSubjectListener<TradeOrder>() {
    @Override
    public void onSessionExpired(LoadingEvent event) {
      notifyOnUi(view::showProgress);
    }

    @Override
    public void onError(RequestEvent event) {
      notifyOnUi(() -> notifyError(event));
    }

    @Override
    public void onEvent(RequestEvent event, ModelEvent<TradeOrder> modelEvent) {
      notifyOnUi(() -> notifyEvent(modelEvent));
    }

    @Override
    public void onLoadingStarted() {
      notifyOnUi(view::showSuccess);
    }

    @Override
    public void onLoadingFinished() {
      notifyOnUi(view::clearSymbol);
    }

    // A refusal passes the order, then the detail, then the message; the raw event's order is cast
    // to TradeOrder.
    private void notifyEvent(ModelEvent modelEvent) {
      if(!modelEvent.isError()) {
        view.showOrderSucceeded((TradeOrder) modelEvent.getOrder(), modelEvent.getMessage());
      }
      else {
        view.showOrderRefused((TradeOrder) modelEvent.getOrder(), modelEvent.getDetail(), modelEvent.getMessage());
      }
    }

    private void notifyError(RequestEvent event) {
      view.showOrderResult(event.getResult());
    }
  };

  /**
   * Session end hides progress, a contract load error shows the symbol for the stored code, and
   * loaded contracts are ignored.
   */
  private class SessionCallback implements ViopContractListener {
    private String symbolCode;

    @Override
    public void onSessionEnded() {
      notifyOnUi(() -> notifySessionEnded());
    }

    @Override
    public void onContractError(ContractLoadError error) {
      // The lookup runs when the error arrives; only showSymbol waits for notifyOnUi.
      Symbol symbol = symbolRepository.getSymbol(symbolCode);
      notifyOnUi(() -> notifySymbolSelected(symbol));
    }

    @Override
    public void onContractsLoaded(List<TradeContract> list) {
    }

    private void notifySessionEnded() {
      view.hideProgress();
    }

    private void notifySymbolSelected(Symbol symbol) {
      view.showSymbol(symbol);
    }
  }
}
