/*
 * Assigns the dropdown holder's text view from a row view and clears it again on unbind. The row
 * must contain a TextView with the framework id text1, or the constructor throws.
 */
package com.mirovel.android.deniz.util.view.column;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ColumnAdapter$ViewHolderDropdown_ViewBinding implements Unbinder {
    private ColumnAdapter$ViewHolderDropdown target;

    public ColumnAdapter$ViewHolderDropdown_ViewBinding(ColumnAdapter$ViewHolderDropdown target, View source) {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        ColumnAdapter$ViewHolderDropdown target = this.target;
        // Setting target to null before clearing the field makes a second unbind throw instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
    }
}
