/*
 * Binds a SymbolSettlementScreen's view fields to the views under a source view, looked up by id,
 * and attaches debounced click listeners that call the screen's click handlers. The constructor
 * does all the lookups and listener setup against an already inflated layout. unbind undoes the
 * work: it nulls every screen field and detaches each listener. The binding can be used for one
 * bind and one unbind, since a second unbind throws IllegalStateException. The five View fields
 * hold the clickable views only so that unbind can reach them again.
 */
package com.mirovel.android.deniz.view.symbolsettlement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.symbolsettlement.view.SymbolSettlementBottomView;
import com.mirovel.android.deniz.view.symbolsettlement.view.SymbolSettlementTopView;

import cv.StateLayout;

import denizbank.android.R;

public class SymbolSettlementScreen_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled first in unbind; a null value marks the bindings as
     * already cleared.
     */
    private SymbolSettlementScreen target;

    /**
     * Kept so unbind can remove the click listeners. The period container has no screen field, so
     * this is the only reference to it.
     */
    private View viewSymbolContainer;
    private View viewPeriodContainer;
    private View viewDateFrom;
    private View viewDateTo;
    private View viewDateApprove;

    public SymbolSettlementScreen_ViewBinding(final SymbolSettlementScreen target, View source) {
        this.target = target;

        View view;
        // Fails with an exception when the id is absent from the layout or the view has another
        // type; the quoted description names the field in that message.
        target.mirovelToolbar = Utils.findRequiredViewAsType(source, R.id.screenSymbolSettlement_mirovelToolbar, "field 'mirovelToolbar'", DenizToolbar.class);
        target.symbolSettlementTopView = Utils.findRequiredViewAsType(source, R.id.screenSymbolSettlement_symbolSettlementTopView, "field 'symbolSettlementTopView'", SymbolSettlementTopView.class);
        target.settlementBottomView_buy = Utils.findRequiredViewAsType(source, R.id.screenSymbolSettlement_symbolSettlementBottomViewBuy, "field 'settlementBottomView_buy'", SymbolSettlementBottomView.class);
        target.settlementBottomView_sell = Utils.findRequiredViewAsType(source, R.id.screenSymbolSettlement_symbolSettlementBottomViewSell, "field 'settlementBottomView_sell'", SymbolSettlementBottomView.class);
        target.settlementBottomView_settlement = Utils.findRequiredViewAsType(source, R.id.screenSymbolSettlement_symbolSettlementBottomViewSettlement, "field 'settlementBottomView_settlement'", SymbolSettlementBottomView.class);
        target.textView_periodText = Utils.findRequiredViewAsType(source, R.id.screenSymbolSettlement_textView_periodText, "field 'textView_periodText'", TextView.class);
        target.textView_symbolCode = Utils.findRequiredViewAsType(source, R.id.screenSymbolSettlement_textView_symbolCode, "field 'textView_symbolCode'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.screenSymbolSettlement_scrollView, "field 'scrollView'", ScrollView.class);
        target.mirovelStateLayout = Utils.findRequiredViewAsType(source, R.id.screenSymbolSettlement_mirovelStateLayout, "field 'mirovelStateLayout'", StateLayout.class);
        // Looked up once as a plain View because the same view backs both the screen field and the
        // click binding; castView then checks its type for the field.
        view = Utils.findRequiredView(source, R.id.screenSymbolSettlement_linearLayout_symbolContainer, "field 'linearLayout_symbolContainer' and method 'onClickSymbolContainer'");
        target.linearLayout_symbolContainer = Utils.castView(view, R.id.screenSymbolSettlement_linearLayout_symbolContainer, "field 'linearLayout_symbolContainer'", LinearLayout.class);
        viewSymbolContainer = view;
        // The debouncing listener drops a click that arrives while an earlier debounced click is
        // still being handled, so a quick double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSymbolContainer();
            }
        });
        // The two date fields and the approve field follow the same pattern: look up once, cast
        // for the field, keep the view for unbind, forward clicks.
        view = Utils.findRequiredView(source, R.id.screenSymbolSettlement_textView_dateFrom, "field 'textView_dateFrom' and method 'onClickDateFrom'");
        target.textView_dateFrom = Utils.castView(view, R.id.screenSymbolSettlement_textView_dateFrom, "field 'textView_dateFrom'", TextView.class);
        viewDateFrom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDateFrom();
            }
        });
        view = Utils.findRequiredView(source, R.id.screenSymbolSettlement_textView_dateTo, "field 'textView_dateTo' and method 'onClickDateTo'");
        target.textView_dateTo = Utils.castView(view, R.id.screenSymbolSettlement_textView_dateTo, "field 'textView_dateTo'", TextView.class);
        viewDateTo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDateTo();
            }
        });
        view = Utils.findRequiredView(source, R.id.screenSymbolSettlement_textView_dateApprove, "field 'textView_dateApprove' and method 'onClickDateApprove'");
        target.textView_dateApprove = Utils.castView(view, R.id.screenSymbolSettlement_textView_dateApprove, "field 'textView_dateApprove'", TextView.class);
        viewDateApprove = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDateApprove();
            }
        });
        // The period container is bound only to a click method. It gets no screen field and no
        // castView, just the listener.
        view = Utils.findRequiredView(source, R.id.screenSymbolSettlement_linearLayout_periodContainer, "method 'onClickPeriod'");
        viewPeriodContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPeriod();
            }
        });
    }

    @Override
    public void unbind() {
        SymbolSettlementScreen target = this.target;
        // Guards against a second unbind, and against unbind after a failed bind left target
        // unset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are touched, so any later unbind call hits the guard above.
        this.target = null;

        target.mirovelToolbar = null;
        target.symbolSettlementTopView = null;
        target.settlementBottomView_buy = null;
        target.settlementBottomView_sell = null;
        target.settlementBottomView_settlement = null;
        target.textView_periodText = null;
        target.textView_symbolCode = null;
        target.scrollView = null;
        target.mirovelStateLayout = null;
        target.linearLayout_symbolContainer = null;
        target.textView_dateFrom = null;
        target.textView_dateTo = null;
        target.textView_dateApprove = null;

        // Detaching the listeners stops the views from keeping the anonymous listeners alive, and
        // those listeners capture the screen.
        viewSymbolContainer.setOnClickListener(null);
        viewSymbolContainer = null;
        viewDateFrom.setOnClickListener(null);
        viewDateFrom = null;
        viewDateTo.setOnClickListener(null);
        viewDateTo = null;
        viewDateApprove.setOnClickListener(null);
        viewDateApprove = null;
        viewPeriodContainer.setOnClickListener(null);
        viewPeriodContainer = null;
    }
}
