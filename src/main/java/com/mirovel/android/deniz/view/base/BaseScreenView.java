/*
 * Base screen that adds shared helpers on top of ScreenView: translated strings, keyboard hiding,
 * view binding, tab bar visibility on resume, and the route into the BIST and VIOP buy/sell
 * screens. When the quote service reports a login, openBuySellScreen goes straight to the matching
 * buy/sell screen. Otherwise it opens TradeInitScreen as a fullscreen dialog, and that dialog's
 * callback hands its result bundle to handleRedirectResult, which checks the account again and
 * navigates. Several helpers reach the hosting activity through casts to provider interfaces, so
 * the host must implement DialogHelperProvider for getDialogHelper to work.
 */
package com.mirovel.android.deniz.view.base;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.mirovel.android.core.configuration.model.MarketBase;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.trademodel.TraderDefinitionBasic;
import com.mirovel.android.core.modulesportal.checkstatus.service.CheckStatusService;
import com.mirovel.android.core.modulestrade.model.TradePrice;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.core.view.screenview.ScreenView;
import com.mirovel.android.deniz.util.view.dialog.DialogFacade;
import com.mirovel.android.deniz.view.dialog.DenizAlert;
import com.mirovel.android.deniz.view.login.DenizLoginStep1Screen;
import com.mirovel.android.deniz.view.main.MainActivity;
import com.mirovel.android.deniz.view.trademenu.TradeInitScreen;
import com.mirovel.android.deniz.view.trademenu.TradeMenuScreen;
import com.mirovel.android.deniz.view.tradestockbuysell.StockBuySellScreen;
import com.mirovel.android.deniz.view.tradeviopbuysell.ViopBuySellScreen;

import denizbank.android.R;

import mirovel.core.MirovelCore;
import shared.app.android.core.log.Logger;

import org.parceler.Parcels;

public class BaseScreenView extends ScreenView {

    public BaseScreenView(ScreenProperties properties, Bundle extras) {
        super(properties, extras);
    }

    /**
     * Reads the raw resource text first and passes it through the network manager's translator, so
     * the resource string is the translator's input, not the final text.
     */
    public String getTranslatedString(int resourceId) {
        return MirovelCore.getNetworkManager().getTranslator().translate(getContext().getString(resourceId));
    }

    /**
     * Defaults to true, which makes onScreenResume show the tab bar; screens that must hide the
     * tabs override this to return false.
     */
    public boolean isHomeScreen() {
        return true;
    }

    @Override
    public void onScreenResume() {
        super.onScreenResume();
        //Diyalog olarak açılmayan ekranlarda alt menü durumunu günceller.
        if (getDialog() == null && getActivity() instanceof MainActivity) {
            // Runs on every resume, not only on creation, so going back from a screen that hid the
            // tabs to one that shows them brings the bar back.
            if (isHomeScreen()) {
                ((MainActivity) getActivity()).showTabs();
            } else {
                ((MainActivity) getActivity()).hideTabs();
            }
        }
    }

    public DialogFacade getDialogHelper() {
        // The cast throws ClassCastException if the hosting activity does not implement
        // DialogHelperProvider; the screen activity base in this package implements it.
        return ((DialogHelperProvider) getActivity()).getDialogHelper();
    }

    /**
     * Klavyeyi varsa diyalog penceresinden, yoksa aktivite penceresinden gizler.
     */
    protected void hideKeyboard() {
        // The dialog's window comes first because the keyboard is hidden by window token and a
        // dialog screen has its own window; if neither window is reachable the method does
        // nothing.
        if (getActivity() != null && getDialog() != null && getDialog().getWindow() != null && getDialog().getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getDialog().getWindow().getDecorView().getWindowToken(), 0);
        } else if (getActivity() != null && getActivity().getWindow() != null && getActivity().getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    protected void setContentAndBind(int layoutResId) {
        // ButterKnife.bind must come after setContentView because it looks up the annotated views
        // in the hierarchy that setContentView has just inflated; in the other order the views are
        // not there yet.
        setContentView(layoutResId);

        //BindView işlemini yapıyor.
        ButterKnife.bind(this);
    }

    protected void refreshCheckStatus() {
        // Does nothing when the host activity does not implement CheckStatusServiceProvider.
        if (getActivity() instanceof CheckStatusServiceProvider) {
            CheckStatusService checkStatusService = ((CheckStatusServiceProvider) getActivity()).getCheckStatusService();
            checkStatusService.refresh();
        }
    }

    //Sadece hisse viop işlemi için.
    protected void openBuySellScreen(Symbol symbol, TradePrice tradePrice) {

        // The start time is used only by the debug log in the logged-out branch, which reports how
        // many milliseconds it took to get there.
        long start = System.currentTimeMillis();

        // A null symbol makes the whole method a no-op.
        if (symbol != null) {
            if (MirovelCore.getQuoteService().isLoggedIn()) {

                // The group's market base picks the target: BIST leads to StockBuySellScreen, VIOP
                // to ViopBuySellScreen, and any other base does nothing. The group is looked up
                // again in the else-if rather than kept in a variable.
                if (MirovelCore.getNetworkManager().getGroupRepository().getGroup(symbol.getGroupId()).getGroupBase() == MarketBase.BIST) {
                    if (MirovelCore.getQuoteService().getComponent().hasStockAccount()) {
                        Bundle extras = new Bundle();
                        // The symbol goes under EXTRAS_SYMBOL and the trade price, only when
                        // present, under EXTRAS_SYMBOL_TRADE_PRICE.
                        extras.putParcelable("EXTRAS_SYMBOL", Parcels.wrap(symbol));
                        if (tradePrice != null) {
                            extras.putParcelable("EXTRAS_SYMBOL_TRADE_PRICE", Parcels.wrap(tradePrice));
                        }
                        history().goTo(StockBuySellScreen.class).withExtras(extras).commit();
                    } else {
                        // Without a stock account the user only gets an info alert and stays on
                        // the current screen.
                        DenizAlert.Builder alert = DenizAlert.createBuilder(getContext());
                        alert.setMessage(R.string.Hisse_hesabiniz_bulunmamaktadir);
                        alert.setIcon(DenizAlert.IconType.INFO);
                        alert.setPositiveText(R.string.Tamam);
                        alert.show();
                    }
                } else if (MirovelCore.getNetworkManager().getGroupRepository().getGroup(symbol.getGroupId()).getGroupBase() == MarketBase.VIOP) {
                    if (MirovelCore.getQuoteService().getComponent().hasViopAccount()) {
                        Bundle extras = new Bundle();
                        extras.putParcelable("EXTRAS_SYMBOL", Parcels.wrap(symbol));
                        if (tradePrice != null) {
                            extras.putParcelable("EXTRAS_SYMBOL_TRADE_PRICE", Parcels.wrap(tradePrice));
                        }
                        history().goTo(ViopBuySellScreen.class).withExtras(extras).commit();
                    } else {
                        DenizAlert.Builder alert = DenizAlert.createBuilder(getContext());
                        alert.setMessage(R.string.Viop_hesabiniz_bulunmamaktadir);
                        alert.setIcon(DenizAlert.IconType.INFO);
                        alert.setPositiveText(R.string.Tamam);
                        alert.show();
                    }
                }

            } else {

                Logger.debug("BaseScreenView", "IF: END: " + Long.toString((System.currentTimeMillis() - start)));

                //Henüz user giriş yapmamış.
                //Kullanıcıyı önce giriş ekranına yönlendiriyoruz.
                if (MirovelCore.getNetworkManager().getGroupRepository().getGroup(symbol.getGroupId()).getGroupBase() == MarketBase.BIST) {
                    openTradeInitScreen("STOCK", symbol, tradePrice);
                } else if (MirovelCore.getNetworkManager().getGroupRepository().getGroup(symbol.getGroupId()).getGroupBase() == MarketBase.VIOP) {
                    openTradeInitScreen("VIOP", symbol, tradePrice);
                }
            }
        }
    }

    /**
     * Opens the first login screen with the follow-up target: the symbol under
     * EXTRA_REDIRECT_SYMBOL, the page under EXTRA_REDIRECT_PAGE and the price under
     * EXTRAS_SYMBOL_TRADE_PRICE. Each extra is added only when it is non-null, and the navigation
     * is committed with remove().
     */
    protected void redirectToLogin(TraderDefinitionBasic traderDefinitionBasic, String redirectPage, Symbol symbol, TradePrice tradePrice) {
        Bundle extras = new Bundle();
        if (symbol != null) {
            extras.putParcelable("EXTRA_REDIRECT_SYMBOL", Parcels.wrap(Symbol.class, symbol));
        }
        if (redirectPage != null) {
            extras.putString("EXTRA_REDIRECT_PAGE", redirectPage);
        }
        if (tradePrice != null) {
            extras.putParcelable("EXTRAS_SYMBOL_TRADE_PRICE", Parcels.wrap(tradePrice));
        }
        history().goTo(DenizLoginStep1Screen.class).withExtras(extras).remove().commit();
    }

    public void openTradeInitScreen(String tabKey, Symbol symbol, TradePrice tradePrice) {
        //Trade ekranına yönlendirilecek parametre 'EXTRA_REDIRECT_PAGE' ve değeri ise "STOCK" ya da "VIOP" gönderilmelidir.
        Bundle extras = new Bundle();
        extras.putString("EXTRA_REDIRECT_PAGE", tabKey);//STOCK-VIOP
        // Passes the id of the current history, so the dialog receives which history launched it.
        extras.putString("EXTRA_TAB_INFO", history().getId());
        // The symbol is wrapped with the explicit Symbol class, the same key and wrapping that
        // redirectToLogin uses.
        extras.putParcelable("EXTRA_REDIRECT_SYMBOL", Parcels.wrap(Symbol.class, symbol));

        if (tradePrice != null) {
            extras.putParcelable("EXTRAS_SYMBOL_TRADE_PRICE", Parcels.wrap(tradePrice));
        }

        // Shown as a fullscreen dialog rather than pushed onto history, so the callback can return
        // the login result bundle to this screen, and this screen then does the navigation.
        dialog(TradeInitScreen.class).withExtras(extras).fullscreen(true)
                .callback(bundle -> { //callback metodu, login sonucu, parametre olarak dönecek.

                    //Dönen bundle bilgisine göre gerekli yönlendirmeleri yapıyoruz.
                    handleRedirectResult(bundle);

                })
                .show();
    }

    /**
     * Acts only on a non-null bundle whose EXTRAS_LOGIN_STATUS is true; a missing flag counts as
     * false, so without a successful login the screen stays as it is.
     */
    private void handleRedirectResult(Bundle bundle) {
        if (bundle != null) {
            boolean loginStatus = bundle.getBoolean("EXTRAS_LOGIN_STATUS", false);

            if (loginStatus) { //login işlemi başarılı ise giriş yapıldı anlamına geliyor.

                // Refreshes the status service right after login, so it does not wait for the next
                // touch-based refresh.
                refreshCheckStatus();

                // Both the page and the symbol must be present, while the trade price is optional.
                // Example: EXTRAS_LOGIN_STATUS true, EXTRA_REDIRECT_PAGE "VIOP" and a symbol, for
                // a user without a VIOP account, shows the no-account alert and then moves to
                // TradeMenuScreen.
                if (bundle.containsKey("EXTRA_REDIRECT_PAGE") && bundle.containsKey("EXTRA_REDIRECT_SYMBOL")) {

                    String redirectPage = bundle.getString("EXTRA_REDIRECT_PAGE");
                    Symbol symbol = Parcels.unwrap(bundle.getParcelable("EXTRA_REDIRECT_SYMBOL"));
                    TradePrice tradePrice = null;
                    if (bundle.containsKey("EXTRAS_SYMBOL_TRADE_PRICE")) {
                        tradePrice = Parcels.unwrap(bundle.getParcelable("EXTRAS_SYMBOL_TRADE_PRICE"));
                    }

                    if ("STOCK".equals(redirectPage)) {
                        // The account is checked here because this path is reached only after a
                        // login, so the check in openBuySellScreen never ran for this user.
                        if (MirovelCore.getQuoteService().getComponent().hasStockAccount()) {
                            Bundle extras = new Bundle();
                            extras.putParcelable("EXTRAS_SYMBOL", Parcels.wrap(symbol));
                            if (tradePrice != null) {
                                extras.putParcelable("EXTRAS_SYMBOL_TRADE_PRICE", Parcels.wrap(tradePrice));
                            }

                            //Hisse Al-Sat ekranını aç
                            history().goTo(StockBuySellScreen.class).withExtras(extras).commit();
                        } else {
                            // For STOCK, a missing account only shows the alert; the VIOP case
                            // below also navigates to TradeMenuScreen.
                            DenizAlert.Builder alert = DenizAlert.createBuilder(getContext());
                            alert.setMessage(R.string.Hisse_hesabiniz_bulunmamaktadir);
                            alert.setIcon(DenizAlert.IconType.INFO);
                            alert.setPositiveText(R.string.Tamam);
                            alert.show();
                        }
                    } else if ("VIOP".equals(redirectPage)) {
                        //viop hesap durumuna bak sonra aç...
                        if (MirovelCore.getQuoteService().getComponent().hasViopAccount()) {
                            Bundle extras = new Bundle();
                            extras.putParcelable("EXTRAS_SYMBOL", Parcels.wrap(symbol));
                            if (tradePrice != null) {
                                extras.putParcelable("EXTRAS_SYMBOL_TRADE_PRICE", Parcels.wrap(tradePrice));
                            }
                            //Viop Al-Sat ekranını aç
                            history().goTo(ViopBuySellScreen.class).withExtras(extras).commit();
                        } else {
                            //hesap yok uyarısı gösterilecek..
                            DenizAlert.Builder alert = DenizAlert.createBuilder(getContext());
                            alert.setMessage(R.string.Viop_hesabiniz_bulunmamaktadir);
                            alert.setIcon(DenizAlert.IconType.INFO);
                            alert.setPositiveText(R.string.Tamam);
                            alert.show();

                            //İşlem merkezine gönderiyoruz bu yüzden navigationdaki diğer backleri de kaldırıyoruz.
                            this.history().goTo(TradeMenuScreen.class).remove().commit();
                        }
                    }
                }
            }
        }
    }

}
