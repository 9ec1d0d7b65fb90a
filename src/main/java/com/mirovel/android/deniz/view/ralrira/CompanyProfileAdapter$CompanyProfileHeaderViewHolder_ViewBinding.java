/*
 * Binds the header row's title TextView from the row view when constructed and nulls it on unbind.
 * A second unbind is rejected because the target reference is dropped on the first.
 */
package com.mirovel.android.deniz.view.ralrira;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import denizbank.android.R;

public class CompanyProfileAdapter$CompanyProfileHeaderViewHolder_ViewBinding implements Unbinder {
    private CompanyProfileAdapter.CompanyProfileHeaderViewHolder target;

    public CompanyProfileAdapter$CompanyProfileHeaderViewHolder_ViewBinding(CompanyProfileAdapter.CompanyProfileHeaderViewHolder target, View source) {
        this.target = target;

        // Throws unless the row layout contains this id as a TextView.
        target.textView_title = Utils.findRequiredViewAsType(source, R.id.rowCompanyProfileHeader_textView_title, "field 'textView_title'", TextView.class);
    }

    @Override
    public void unbind() {
        CompanyProfileAdapter.CompanyProfileHeaderViewHolder target = this.target;
        // Guards against a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView_title = null;
    }
}
