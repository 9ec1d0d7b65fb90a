/*
 * Shows the detail screen for one security. It reads the wrapped security from the extras, puts
 * its display code and description in the toolbar, and lists its signals through
 * SmartSignalsDetailAdapter.
 */
package com.mirovel.android.deniz.view.analysis.smartsignals;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.mirovel.android.core.modulesportal.smartsignals.model.SmartSignalSecurity;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.base.BaseScreenView;

import denizbank.android.R;

import org.parceler.Parcels;

public class SmartSignalsDetailScreen extends BaseScreenView {

    @BindView(R.id.screenSmartSignalsDetail_denizToolbar)
    DenizToolbar denizToolbar;
    @BindView(R.id.screenSmartSignalsDetail_listView)
    ListView listView;

    public SmartSignalsDetailScreen(ScreenProperties properties, Bundle extras) {
        super(properties, extras);
        // Binding must happen here before the toolbar and list fields are used below.
        setContentAndBind(R.layout.screen_smart_signals_detail);
        denizToolbar.showBackNavigation();
        // Without this extra, the screen keeps only back navigation, with no title and an empty
        // list.
        if (extras != null && extras.containsKey("EXTRAS_SMART_SIGNAL")) {
            // The extra is expected to hold a parcel wrapped with Parcels.wrap, as the list holder
            // sends it; unwrap restores the SmartSignalSecurity.
            SmartSignalSecurity smartSignalSecurity = (SmartSignalSecurity) Parcels.unwrap(extras.getParcelable("EXTRAS_SMART_SIGNAL"));
            denizToolbar.setTitle(smartSignalSecurity.getSymbol().getDisplayCode());
            denizToolbar.setSubtitle(smartSignalSecurity.getSymbol().getDisplayDesc());
            listView.setAdapter(new SmartSignalsDetailAdapter(getActivity(), smartSignalSecurity));
        }
    }

    @Override
    public boolean isHomeScreen() {
        return false;
    }
}
