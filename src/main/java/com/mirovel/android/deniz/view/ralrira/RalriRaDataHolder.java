/*
 * Shows a RalriRa's data sections as a vertical list through RalriRaDataAdapter. Data reaches the
 * adapter in three ways: from saved args in initialize, from setRalriRa while the page is not
 * paused, and from onResume, which pushes again whatever setRalriRa stored during a pause.
 */
package com.mirovel.android.deniz.view.ralrira;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mirovel.android.core.modulesportal.ralrira.model.RalriRa;

import app.view.pager.BasePage;
import app.view.pager.PageArgsBuilder;

import denizbank.android.R;

import shared.app.android.core.log.Logger;

import org.parceler.Parcels;

/**
 * Page listing a symbol's detail sections. It keeps the latest RalriRa so it can redraw on
 * resume and write it to saved state.
 */
public class RalriRaDataHolder extends BasePage {
    private final static String EXTRAS_SYMBOL_DETAIL = "RalriRaDataHolder_EXTRAS_SYMBOL_DETAIL";

    @BindView(R.id.holderRalriRaData_recyclerView)
    RecyclerView recyclerView;

    private RalriRaDataAdapter adapter;
    private RalriRa ralriRa;
    /**
     * True between onPause and onResume; while it is set, setRalriRa only stores the new value.
     */
    private boolean paused = false;

    @Override
    public void initialize(final Context context, Bundle args) {
        super.initialize(context, args);
        setContentView(R.layout.holder_symbol_detail_data);

        adapter = new RalriRaDataAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Restores the detail written by saveState. Without the key, the list stays empty until
        // setRalriRa is called.
        if (args != null && args.containsKey(EXTRAS_SYMBOL_DETAIL)) {
            this.ralriRa = Parcels.unwrap(args.getParcelable(EXTRAS_SYMBOL_DETAIL));
            if (this.ralriRa != null) {
                adapter.setData(this.ralriRa.getRalriRaDataList());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("RalriRaDataHolder", "onPageResume: " + ralriRa);
        paused = false;
        if (this.ralriRa != null) {
            // Draws a value that arrived while the page was paused, or rebinds the current value
            // otherwise.
            adapter.setData(this.ralriRa.getRalriRaDataList());
        }
    }

    @Override
    public Bundle saveState() {
        // Written under the key that initialize checks, so a restored page shows the same
        // sections.
        return PageArgsBuilder.create().withExtraParcelable(EXTRAS_SYMBOL_DETAIL, Parcels.wrap(RalriRa.class, ralriRa)).toBundle();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log("RalriRaDataHolder", "onPagePause");
        paused = true;
    }

    @Override
    public void onDisplay() {
        super.onDisplay();
    }

    public void setRalriRa(RalriRa ralriRa) {
        this.ralriRa = ralriRa;
        if (!paused) {
            // Skipped while paused; onResume draws the stored value instead.
            adapter.setData(ralriRa.getRalriRaDataList());
        }
    }
}
