/*
 * Entry screen for the trade area that decides where the user goes next. With an active trade
 * session it sends the user on to the trade menu. Otherwise it collects optional redirect data
 * from the extras and hands it to the login flow for the first trader definition. The redirect
 * fields are filled only in the logged-out path and are read once, when handleDefinition passes
 * them on.
 */
package com.mirovel.android.deniz.view.trademenu;

import android.os.Bundle;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.trademodel.TraderDefinitionBasic;
import com.mirovel.android.core.modulestrade.model.TradePrice;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.view.base.BaseScreenView;

import mirovel.core.MirovelCore;

import org.parceler.Parcels;

public class TradeInitScreen extends BaseScreenView {

    /**
     * Redirect data carried through login; each field stays null when its extra key is absent.
     */
    private String redirectPage;
    private Symbol redirectSymbol;
    private TradePrice tradePrice;
    private String tabInfo;

    public TradeInitScreen(final ScreenProperties screenProperties,
                           final Bundle extras) {
        super(screenProperties, extras);

        if (MirovelCore.tradeSession().isLoggedIn()) {

            redirectToTradeMenu();

        } else {
            if (extras != null) {
                if (extras.containsKey("EXTRA_REDIRECT_PAGE")) {
                    this.redirectPage = extras.getString("EXTRA_REDIRECT_PAGE");
                }
                if (extras.containsKey("EXTRA_REDIRECT_SYMBOL")) {
                    // Symbol and price arrive as Parceler-wrapped parcelables and are unwrapped
                    // back to their model types.
                    this.redirectSymbol = (Symbol) Parcels.unwrap(extras.getParcelable("EXTRA_REDIRECT_SYMBOL"));
                }
                if (extras.containsKey("EXTRAS_SYMBOL_TRADE_PRICE")) {
                    this.tradePrice = (TradePrice) Parcels.unwrap(extras.getParcelable("EXTRAS_SYMBOL_TRADE_PRICE"));
                }
                if (extras.containsKey("EXTRA_TAB_INFO")) {
                    this.tabInfo = extras.getString("EXTRA_TAB_INFO");
                }
            }

            // Only the definition at index 0 is used; any further definitions in the configuration
            // are not consulted here.
            handleDefinition(MirovelCore.configuration().traderDefinitions().getDefinition(0));
        }
    }

    private void handleDefinition(TraderDefinitionBasic traderDefinition) {

        // Forwards all three redirect values together, so whatever screen login leads to receives
        // the same target the caller asked for.
        redirectToLogin(traderDefinition, redirectPage, redirectSymbol, tradePrice);
    }

    private void redirectToTradeMenu() {
        history(tabInfo)
                .goTo(TradeMenuScreen.class).remove().commit();
    }

    @Override
    public boolean isHomeScreen() {
        return false;
    }

}
