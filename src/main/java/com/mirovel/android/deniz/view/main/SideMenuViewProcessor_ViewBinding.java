/*
 * Connects SideMenuViewProcessor to its layout: ButterKnife.bind finds this class by the target's
 * name and runs the constructor with the root view. The constructor looks up the badge TextView
 * and eleven menu rows, keeps each row and gives it a debouncing click listener that calls the
 * matching handler on the target. unbind undoes all of it once: it clears the target and badge
 * field, removes every row listener and drops the stored rows, and a second call throws.
 */
package com.mirovel.android.deniz.view.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import denizbank.android.R;

public class SideMenuViewProcessor_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private SideMenuViewProcessor target;

    /**
     * Rows are kept only so unbind can detach their listeners later.
     */
    private View viewMessages;
    private View viewBuySell;
    private View viewAlerts;
    private View viewMyPage;
    private View viewAgenda;
    private View viewMarkets;
    private View viewNews;
    private View viewAnalysis;
    private View viewProducts;
    private View viewAbout;
    private View viewSettings;

    public SideMenuViewProcessor_ViewBinding(SideMenuViewProcessor target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a TextView; the quoted text names the
        // field in that error message.
        target.textView_inboxBadge = Utils.findRequiredViewAsType(source, R.id.layoutSideMenu_textView_inboxBadge, "field 'textView_inboxBadge'", TextView.class);
        // One local reused for every row; the field copy below is what unbind uses.
        View view;
        view = Utils.findRequiredView(source, R.id.layoutSideMenu_linearLayout_messages, "method 'onNavigationMessagesClick'");
        viewMessages = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // debounced, so a quick double tap does not navigate twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is ignored because the handler takes no arguments.
                target.onNavigationMessagesClick();
            }
        });
        // Each block below repeats the same lookup, store and listener steps for another row; the
        // quoted method name only appears in the error raised when the row is missing.
        view = Utils.findRequiredView(source, R.id.layoutSideMenu_linearLayout_buySell, "method 'onNavigationTradeMenuClick'");
        viewBuySell = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavigationTradeMenuClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutSideMenu_linearLayout_alerts, "method 'onNavigationAlertsClick'");
        viewAlerts = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavigationAlertsClick();
            }
        });
        // My Page row, routed to onNavigationMyPageClick.
        view = Utils.findRequiredView(source, R.id.layoutSideMenu_linearLayout_myPage, "method 'onNavigationMyPageClick'");
        viewMyPage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavigationMyPageClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutSideMenu_linearLayout_agenda, "method 'onNavigationAgendaClick'");
        viewAgenda = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavigationAgendaClick();
            }
        });
        // Markets row, routed to onNavigationMarketsClick.
        view = Utils.findRequiredView(source, R.id.layoutSideMenu_linearLayout_markets, "method 'onNavigationMarketsClick'");
        viewMarkets = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavigationMarketsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutSideMenu_linearLayout_news, "method 'onNavigationNewsClick'");
        viewNews = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavigationNewsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutSideMenu_linearLayout_analysis, "method 'onNavigationAnalysisClick'");
        viewAnalysis = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavigationAnalysisClick();
            }
        });
        // Products row; its handler only closes the drawer.
        view = Utils.findRequiredView(source, R.id.layoutSideMenu_linearLayout_products, "method 'onNavigationProductsClick'");
        viewProducts = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavigationProductsClick();
            }
        });
        // About row, routed to onNavigationAboutClick.
        view = Utils.findRequiredView(source, R.id.layoutSideMenu_linearLayout_about, "method 'onNavigationAboutClick'");
        viewAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavigationAboutClick();
            }
        });
        // Settings row, the last of the eleven; its listener calls onNavigationSettingsClick.
        view = Utils.findRequiredView(source, R.id.layoutSideMenu_linearLayout_settings, "method 'onNavigationSettingsClick'");
        viewSettings = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavigationSettingsClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared so its badge field can still
        // be reset below.
        SideMenuViewProcessor target = this.target;
        // A second unbind call fails here instead of touching the already dropped rows.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the badge reference held by the target once the bindings are cleared.
        target.textView_inboxBadge = null;

        // Removing each listener drops the anonymous listener's reference to the target, and
        // nulling the row drops the binding's reference to the view.
        viewMessages.setOnClickListener(null);
        viewMessages = null;
        viewBuySell.setOnClickListener(null);
        viewBuySell = null;
        viewAlerts.setOnClickListener(null);
        viewAlerts = null;
        viewMyPage.setOnClickListener(null);
        viewMyPage = null;
        viewAgenda.setOnClickListener(null);
        viewAgenda = null;
        viewMarkets.setOnClickListener(null);
        viewMarkets = null;
        viewNews.setOnClickListener(null);
        viewNews = null;
        viewAnalysis.setOnClickListener(null);
        viewAnalysis = null;
        viewProducts.setOnClickListener(null);
        viewProducts = null;
        viewAbout.setOnClickListener(null);
        viewAbout = null;
        // Settings is the last row handled, matching the order the constructor bound them in.
        viewSettings.setOnClickListener(null);
        viewSettings = null;
    }
}
