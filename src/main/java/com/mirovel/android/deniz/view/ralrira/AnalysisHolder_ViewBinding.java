/*
 * Fills AnalysisHolder's recyclerView from the source view when constructed and clears that field
 * on unbind.
 */
package com.mirovel.android.deniz.view.ralrira;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import denizbank.android.R;

public class AnalysisHolder_ViewBinding implements Unbinder {
    private AnalysisHolder target;

    public AnalysisHolder_ViewBinding(AnalysisHolder target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.holderRalriRaAnalysis_recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AnalysisHolder target = this.target;
        // Unbinding a second time throws, because the target reference is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
