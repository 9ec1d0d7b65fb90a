/*
 * Main trade menu screen. It inflates and binds its layout, shows the session's login message at
 * most once, fills a three-column grid with the menu adapter, and may then jump straight to a
 * buy/sell screen named in the extras. Taps on grid items come back through menuItemListener into
 * openMenuItem, which maps each MenuItem to a screen opened through history. The logout button
 * only asks for confirmation. Opening the VIOP screen is guarded by an account check, whether it
 * comes from the grid or from the extras.
 */
package com.mirovel.android.deniz.view.trademenu;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mirovel.core.MirovelCore;
import app.trade.menu.MenuItem;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirovel.android.core.configuration.trademodel.TradeLoginMessage;
import com.mirovel.android.core.view.dialog.MirovelDialogBuilder;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.base.BaseTradeScreenView;
import com.mirovel.android.deniz.view.trademoneytransfer.TradeMoneyTransferScreen;
import com.mirovel.android.deniz.view.tradeportfoliodailyorder.dailyorder.DailyOrdersScreen;
import com.mirovel.android.deniz.view.tradeportfoliodailyorder.portfolio.TradePortfolioScreen;
import com.mirovel.android.deniz.view.tradestockbuysell.StockBuySellScreen;
import com.mirovel.android.deniz.view.tradeviopbuysell.ViopBuySellScreen;

import denizbank.android.R;

public class TradeMenuScreen extends BaseTradeScreenView {

    @BindView(R.id.screenTradeMenu_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.screenTradeMenu_denizToolbar)
    DenizToolbar denizToolbar;

    /**
     * Forwards adapter selections to openMenuItem; it is created with the field, so it already
     * exists when the constructor builds the adapter.
     */
    private TradeMenuAdapter.MenuItemListener menuItemListener = menuItem ->
            openMenuItem(menuItem);
    private TradeMenuAdapter adapter;

    public TradeMenuScreen(final ScreenProperties screenProperties,
                           final Bundle extras) {
        super(screenProperties, extras);

        // Binding must come before any use of denizToolbar or recyclerView, since those fields are
        // null until then.
        setContentAndBind(R.layout.screen_trade_menu);
        denizToolbar.showMenuNavigation();
        denizToolbar.showLogo();

        // With no login message the whole block is skipped; an empty message text is also skipped
        // by the length check below.
        if (MirovelCore.tradeSession().getLoginMessage() != null) {

            TradeLoginMessage loginMessage = MirovelCore.tradeSession().getLoginMessage();
            // the login message is shown only once
            if (loginMessage.getMessage().length() > 0 &&
                    !MirovelCore.cache().get(Boolean.class, "TD_SHOW_LOGIN_MESSAGE").booleanValue()
                    && MirovelCore.settings().tradeConfig().isEnabled()) {

                ((MirovelDialogBuilder.Alert) getDialogHelper().alert()
                        .title(R.string.Islem_Merkezi)
                        .content(loginMessage.getMessage())
                        .positive(loginMessage.getPositiveText()))
                        .show();

                // Setting the flag right after show() makes the cache check fail on later visits,
                // so re-entering the menu while the cached value lasts shows nothing.
                MirovelCore.cache().put(Boolean.class, "TD_SHOW_LOGIN_MESSAGE", Boolean.TRUE);
            }

        }

        adapter = new TradeMenuAdapter(getContext(), menuItemListener);

        // Three items per row; for example, six menu items would fill two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);

        // Only "STOCK" and "VIOP" trigger a jump; any other value or a missing key leaves the user
        // on the menu.
        if (extras != null && extras.containsKey("EXTRAS_NEXT_PAGE")) {

            String nextPage = extras.getString("EXTRAS_NEXT_PAGE");
            if ("STOCK".equals(nextPage)) {
                openStockBuySell();
            } else if ("VIOP".equals(nextPage)) {
                openViopBuySell();
            }
        }
    }

    /**
     * A MenuItem value with no branch here does nothing when tapped.
     */
    private void openMenuItem(MenuItem menuItem) {

        if (MenuItem.PORTFOLIO == menuItem) {
            openPortfolio();
        } else if (MenuItem.DAILY_ORDERS == menuItem) {
            openDailyOrders();
        } else if (MenuItem.STOCK_BUY_SELL == menuItem) {
            openStockBuySell();
        } else if (MenuItem.VIOP_BUY_SELL == menuItem) {
            openViopBuySell();
        } else if (MenuItem.MONEY_TRANSFER == menuItem) {
            openMoneyTransfer();
        }

    }

    /**
     * The clicked view is passed by the binding but not used; logout itself is left to the
     * confirmation flow.
     */
    @OnClick({R.id.screenTradeMenu_imageButton_logout})
    protected void onLogoutClicked(View view) {
        showLogoutConfirmation();
    }

    /**
     * The open methods are protected, so a subclass can change where each menu entry leads.
     */
    protected void openDailyOrders() {
        history().goTo(DailyOrdersScreen.class).commit();
    }

    protected void openMoneyTransfer() {
        history().goTo(TradeMoneyTransferScreen.class).commit();
    }

    protected void openPortfolio() {
        history().goTo(TradePortfolioScreen.class).commit();
    }

    protected void openStockBuySell() {
        history().goTo(StockBuySellScreen.class).commit();
    }

    /**
     * With an inactive VIOP account an alert is shown and no navigation happens, for grid taps and
     * for the "VIOP" extra alike.
     */
    protected void openViopBuySell() {

        if (isViopAccountActive()) {
            history().goTo(ViopBuySellScreen.class).commit();
        } else {
            showViopNotActiveAlert();
        }
    }

}
