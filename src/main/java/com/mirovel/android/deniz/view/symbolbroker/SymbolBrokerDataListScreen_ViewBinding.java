/*
 * Binds SymbolBrokerDataListScreen's fields to views found under a source view, and routes view
 * clicks to the screen's handler methods. The constructor looks up each view by id and casts it to
 * the field type. For clickable views it keeps the view in a field and attaches a
 * DebouncingOnClickListener that calls the matching screen method. unbind reverses this: it nulls
 * the screen's fields, removes every listener and drops its own references. It may be called only
 * once, and a second call throws.
 */
package com.mirovel.android.deniz.view.symbolbroker;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.util.view.SelectableTab;
import com.mirovel.android.deniz.view.symbolbroker.view.SymbolBrokerDataListView;

import cv.StateLayout;

import denizbank.android.R;

public class SymbolBrokerDataListScreen_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind. The check at the top of unbind relies on this to detect a second
     * call.
     */
    private SymbolBrokerDataListScreen target;

    /**
     * These views are kept only so that unbind can remove their click listeners. Field-only views
     * need no entry.
     */
    private View viewSort;
    private View viewSymbolContainer;
    private View viewDateFrom;
    private View viewDateTo;
    private View viewDateApprove;
    private View viewDateTypeSelect;
    private View viewColumn;

    public SymbolBrokerDataListScreen_ViewBinding(SymbolBrokerDataListScreen target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.denizToolbar = Utils.findRequiredViewAsType(source, R.id.screenSymbolBrokerDataList_denizToolbar, "field 'denizToolbar'", DenizToolbar.class);
        target.mirovelStateLayout = Utils.findRequiredViewAsType(source, R.id.screenSymbolBrokerDataList_stateLayout, "field 'mirovelStateLayout'", StateLayout.class);
        target.selectableTab = Utils.findRequiredViewAsType(source, R.id.screenSymbolBrokerDataList_selectableTab, "field 'selectableTab'", SelectableTab.class);
        target.symbolBrokerDataListView = Utils.findRequiredViewAsType(source, R.id.screenSymbolBrokerDataList_symbolBrokerDataListView, "field 'symbolBrokerDataListView'", SymbolBrokerDataListView.class);
        target.textView_generalValue = Utils.findRequiredViewAsType(source, R.id.screenSymbolBrokerDataList_textView_generalValue, "field 'textView_generalValue'", TextView.class);
        target.textView_generalCost = Utils.findRequiredViewAsType(source, R.id.screenSymbolBrokerDataList_textView_generalCost, "field 'textView_generalCost'", TextView.class);
        target.textView_column = Utils.findRequiredViewAsType(source, R.id.screenSymbolBrokerDataList_textView_column, "field 'textView_column'", TextView.class);

        View view;
        // For a view that is both a field and a click target, the same found view is cast into the
        // field and also receives the listener.
        view = Utils.findRequiredView(source, R.id.screenSymbolBrokerDataList_imageButton_sort, "field 'imageButton_sort' and method 'onClickSort'");
        target.imageButton_sort = Utils.castView(view, R.id.screenSymbolBrokerDataList_imageButton_sort, "field 'imageButton_sort'", ImageButton.class);
        viewSort = view;
        // A DebouncingOnClickListener ignores a click that arrives right after another has been
        // handled, so a quick double tap runs onClickSort once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSort();
            }
        });

        target.textView_symbolCode = Utils.findRequiredViewAsType(source, R.id.screenSymbolBrokerDataList_textView_symbolCode, "field 'textView_symbolCode'", TextView.class);
        target.textView_symbolDescription = Utils.findRequiredViewAsType(source, R.id.screenSymbolBrokerDataList_textView_symbolDescription, "field 'textView_symbolDescription'", TextView.class);

        // Tapping the from label opens the start-date picker in the screen.
        view = Utils.findRequiredView(source, R.id.screenSymbolBrokerDataList_textView_dateFrom, "field 'textView_dateFrom' and method 'onClickDateFrom'");
        target.textView_dateFrom = Utils.castView(view, R.id.screenSymbolBrokerDataList_textView_dateFrom, "field 'textView_dateFrom'", TextView.class);
        viewDateFrom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDateFrom();
            }
        });

        view = Utils.findRequiredView(source, R.id.screenSymbolBrokerDataList_textView_dateTo, "field 'textView_dateTo' and method 'onClickDateTo'");
        target.textView_dateTo = Utils.castView(view, R.id.screenSymbolBrokerDataList_textView_dateTo, "field 'textView_dateTo'", TextView.class);
        viewDateTo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDateTo();
            }
        });

        view = Utils.findRequiredView(source, R.id.screenSymbolBrokerDataList_textView_dateApprove, "field 'textView_dateApprove' and method 'onClickDateApprove'");
        target.textView_dateApprove = Utils.castView(view, R.id.screenSymbolBrokerDataList_textView_dateApprove, "field 'textView_dateApprove'", TextView.class);
        viewDateApprove = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDateApprove();
            }
        });

        // The field is named imageButton_dateSelect while the id says dateTypeSelect. The binding
        // follows the field name as declared in the screen.
        view = Utils.findRequiredView(source, R.id.screenSymbolBrokerDataList_imageButton_dateTypeSelect, "field 'imageButton_dateSelect' and method 'onClickDateTypeSelect'");
        target.imageButton_dateSelect = Utils.castView(view, R.id.screenSymbolBrokerDataList_imageButton_dateTypeSelect, "field 'imageButton_dateSelect'", ImageButton.class);
        viewDateTypeSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDateTypeSelect();
            }
        });

        // The symbol container and the column row have no field, so only their view is stored, for
        // listener removal.
        view = Utils.findRequiredView(source, R.id.screenSymbolBrokerDataList_linearLayout_symbolContainer, "method 'onClickSymbolContainer'");
        viewSymbolContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSymbolContainer();
            }
        });

        view = Utils.findRequiredView(source, R.id.screenSymbolBrokerDataList_relativeLayout_column, "method 'onClickColumn'");
        viewColumn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickColumn();
            }
        });
    }

    /**
     * Clears the bindings so that the screen no longer refers to views after its layout is
     * discarded.
     */
    @Override
    public void unbind() {
        SymbolBrokerDataListScreen target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before any other work, so even a call that fails partway is still
        // seen as already cleared.
        this.target = null;

        target.denizToolbar = null;
        target.mirovelStateLayout = null;
        target.selectableTab = null;
        target.symbolBrokerDataListView = null;
        target.textView_generalValue = null;
        target.textView_generalCost = null;
        target.textView_column = null;
        target.imageButton_sort = null;
        target.textView_symbolCode = null;
        target.textView_symbolDescription = null;
        target.textView_dateFrom = null;
        target.textView_dateTo = null;
        target.textView_dateApprove = null;
        target.imageButton_dateSelect = null;

        // The listeners capture the screen, so removing them drops the views' reference to it.
        // Each view field is then nulled.
        viewSort.setOnClickListener(null);
        viewSort = null;
        viewSymbolContainer.setOnClickListener(null);
        viewSymbolContainer = null;
        viewDateFrom.setOnClickListener(null);
        viewDateFrom = null;
        viewDateTo.setOnClickListener(null);
        viewDateTo = null;
        viewDateApprove.setOnClickListener(null);
        viewDateApprove = null;
        viewDateTypeSelect.setOnClickListener(null);
        viewDateTypeSelect = null;
        viewColumn.setOnClickListener(null);
        viewColumn = null;
    }
}
