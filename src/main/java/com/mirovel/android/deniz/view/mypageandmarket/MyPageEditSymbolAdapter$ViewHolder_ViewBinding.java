/*
 * Connects a row view to MyPageEditSymbolAdapter.ViewHolder by looking up its text view and wiring
 * the remove icon's click and the move icon's touch to the holder's methods. The constructor does
 * every lookup up front, so a layout missing any of the three ids fails there. unbind detaches
 * both listeners and clears the references, and it may run only once.
 */
package com.mirovel.android.deniz.view.mypageandmarket;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import denizbank.android.R;

public class MyPageEditSymbolAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyPageEditSymbolAdapter.ViewHolder target;

    private View removeView;

    private View moveView;

    @SuppressLint("ClickableViewAccessibility")
    public MyPageEditSymbolAdapter$ViewHolder_ViewBinding(final MyPageEditSymbolAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        target.textView = Utils.findRequiredViewAsType(source, R.id.rowWithRemoveMove_textView, "field 'textView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rowWithRemoveMove_imageView_remove, "method 'onClickRemove'");
        removeView = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a rapid
        // double tap on remove does not call onClickRemove twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickRemove();
            }
        });
        view = Utils.findRequiredView(source, R.id.rowWithRemoveMove_imageView_move, "method 'onTouchMove'");
        moveView = view;
        // The holder's return value is passed straight back, so a consumed ACTION_DOWN (true)
        // keeps the rest of that gesture coming to this view.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touchedView, MotionEvent event) {
                return target.onTouchMove(event);
            }
        });
    }

    @Override
    public void unbind() {
        MyPageEditSymbolAdapter.ViewHolder target = this.target;
        // A second unbind throws instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;

        removeView.setOnClickListener(null);
        removeView = null;
        moveView.setOnTouchListener(null);
        moveView = null;
    }
}
