/*
 * Wires a column row holder to its views: the constructor finds the name text view and the handle
 * image inside the given row view and stores them on the holder, and unbind later drops both
 * references. Each binding serves one holder, and a second unbind throws because the target has
 * already been set to null.
 */
package com.mirovel.android.deniz.util.view.column;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import denizbank.android.R;

public class ColumnAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ColumnAdapter$ViewHolder target;

    public ColumnAdapter$ViewHolder_ViewBinding(ColumnAdapter$ViewHolder target, View source) {
        this.target = target;

        target.textView_name = Utils.findRequiredViewAsType(source, R.id.rowSpinnerColumn_textView_name, "field 'textView_name'", TextView.class);
        target.imageView_handle = Utils.findRequiredViewAsType(source, R.id.rowSpinnerColumn_imageView_handle, "field 'imageView_handle'", ImageView.class);
    }

    @Override
    public void unbind() {
        ColumnAdapter$ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView_name = null;
        target.imageView_handle = null;
    }
}
