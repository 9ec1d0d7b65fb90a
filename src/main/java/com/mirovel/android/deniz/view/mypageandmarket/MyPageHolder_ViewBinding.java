/*
 * Connects MyPageHolder to its inflated view: it fills the state layout, recycler view and column
 * selector fields and routes clicks on the add-symbol and edit texts to the holder's handlers. All
 * five views are required, so a layout missing any one of them fails at construction. unbind
 * clears the three fields, detaches both listeners and refuses a second call.
 */
package com.mirovel.android.deniz.view.mypageandmarket;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.column.ColumnSelectView;

import cv.StateLayout;

import denizbank.android.R;

public class MyPageHolder_ViewBinding implements Unbinder {
    private MyPageHolder target;

    private View addSymbolView;

    private View editView;

    public MyPageHolder_ViewBinding(MyPageHolder target, View source) {
        this.target = target;

        View view;
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.holderMyPage_stateLayout, "field 'stateLayout'", StateLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.holderMyPage_recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.columnSelectView = Utils.findRequiredViewAsType(source, R.id.holderMyPage_columnSelectView, "field 'columnSelectView'", ColumnSelectView.class);
        view = Utils.findRequiredView(source, R.id.holderMyPage_textView_addSymbol, "method 'onClickAddSymbol'");
        addSymbolView = view;
        // Debouncing keeps a quick double tap from opening the add screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickAddSymbol();
            }
        });
        view = Utils.findRequiredView(source, R.id.holderMyPage_textView_edit, "method 'onClickEdit'");
        editView = view;
        // The edit text is debounced the same way, so a double tap opens MyPageEditSymbolScreen
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickEdit();
            }
        });
    }

    @Override
    public void unbind() {
        MyPageHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The holder's data callbacks, such as onDataLoaded and onColumnsLoaded, use these fields,
        // so they must not run after unbind.
        target.stateLayout = null;
        target.recyclerView = null;
        target.columnSelectView = null;

        addSymbolView.setOnClickListener(null);
        addSymbolView = null;
        editView.setOnClickListener(null);
        editView = null;
    }
}
