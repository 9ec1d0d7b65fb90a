/*
 * Binds the name and value TextViews of a company profile item row when constructed and nulls both
 * on unbind. Only one unbind is allowed per binding instance.
 */
package com.mirovel.android.deniz.view.ralrira;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import denizbank.android.R;

public class CompanyProfileAdapter$CompanyProfileItemViewHolder_ViewBinding implements Unbinder {
    private CompanyProfileAdapter.CompanyProfileItemViewHolder target;

    public CompanyProfileAdapter$CompanyProfileItemViewHolder_ViewBinding(CompanyProfileAdapter.CompanyProfileItemViewHolder target, View source) {
        this.target = target;

        // Both lookups throw if the item row layout lacks either id or the view is not a TextView.
        target.textView_name = Utils.findRequiredViewAsType(source, R.id.rowCompanyProfileItem_textView_name, "field 'textView_name'", TextView.class);
        target.textView_value = Utils.findRequiredViewAsType(source, R.id.rowCompanyProfileItem_textView_value, "field 'textView_value'", TextView.class);
    }

    @Override
    public void unbind() {
        CompanyProfileAdapter.CompanyProfileItemViewHolder target = this.target;
        // The target is nulled next, so any later unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView_name = null;
        target.textView_value = null;
    }
}
