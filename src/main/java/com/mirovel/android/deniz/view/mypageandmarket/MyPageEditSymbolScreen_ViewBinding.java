/*
 * Connects MyPageEditSymbolScreen to its layout: it assigns the toolbar and recycler view fields
 * and routes clicks on the add-symbol frame and the OK text to onClickAddSymbol and onClickOk.
 * Every lookup is required, so a layout without one of the four ids fails in the constructor.
 * unbind removes both click listeners and nulls the screen's view fields along with this object's
 * own references, and it throws if called twice.
 */
package com.mirovel.android.deniz.view.mypageandmarket;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.deniz.util.view.DenizToolbar;

import denizbank.android.R;

public class MyPageEditSymbolScreen_ViewBinding implements Unbinder {
    private MyPageEditSymbolScreen target;

    private View addSymbolView;

    private View okView;

    public MyPageEditSymbolScreen_ViewBinding(MyPageEditSymbolScreen target, View source) {
        this.target = target;

        View view;
        target.denizToolbar = Utils.findRequiredViewAsType(source, R.id.screenMyPageEditSymbol_denizToolbar, "field 'denizToolbar'", DenizToolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.screenMyPageEditSymbol_recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.screenMyPageEditSymbol_frameLayout_addSymbol, "method 'onClickAddSymbol'");
        addSymbolView = view;
        // Debouncing keeps a quick double tap from opening the add screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickAddSymbol();
            }
        });
        view = Utils.findRequiredView(source, R.id.screenMyPageEditSymbol_textView_ok, "method 'onClickOk'");
        okView = view;
        // The same debouncing keeps a double tap on OK from calling onBackPressed twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickOk();
            }
        });
    }

    @Override
    public void unbind() {
        MyPageEditSymbolScreen target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the screen's view fields are null, so screen code that touches them
        // must not run once it is unbound.
        target.denizToolbar = null;
        target.recyclerView = null;

        addSymbolView.setOnClickListener(null);
        addSymbolView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
