/*
 * Symbol search limited to the DEPTH module that sends the chosen symbol back to a caller screen.
 * The caller is read from EXTRAS_FROM_CLASS, with SymbolBrokerChartScreen as the default.
 * Add/remove controls are hidden, and no contains checker is supplied.
 */
package com.mirovel.android.deniz.view.symboldepth;

import android.os.Bundle;

import com.mirovel.android.core.configuration.model.ModuleId;
import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.view.base.BaseScreenView;
import com.mirovel.android.deniz.view.symbolbroker.SymbolBrokerChartScreen;
import com.mirovel.android.deniz.view.symbolsearch.BaseSymbolSearchScreen;
import com.mirovel.android.deniz.view.symbolsearch.SymbolSearchAdapter;

import mirovel.core.MirovelCore;

import util.parcel.ParcelHelper;

public class SymbolDepthSymbolSearchScreen extends BaseSymbolSearchScreen {

	private Class<? extends BaseScreenView> returnScreen;

	public SymbolDepthSymbolSearchScreen(ScreenProperties properties, Bundle extras) {
		super(properties, extras);
		if (extras != null && extras.containsKey("EXTRAS_FROM_CLASS")) {
			// This is an unchecked cast of whatever Serializable the caller stored under
			// EXTRAS_FROM_CLASS.
			returnScreen = (Class<? extends BaseScreenView>) extras.getSerializable("EXTRAS_FROM_CLASS");
		} else {
			returnScreen = SymbolBrokerChartScreen.class;
		}
	}

	@Override
	protected ModulePermission getModulePermission() {
		return MirovelCore.getNetworkManager().getModulePermissions().get(ModuleId.DEPTH);
	}

	@Override
	protected void onSymbolSelected(SymbolSearchItem searchItem) {
		// The item is wrapped under EXTRAS_SYMBOL, the key that SymbolDepthScreen.onScreenResult
		// reads. The chain includes fromStack().remove() before the commit.
		history().goTo(returnScreen)
				.withExtraParcelable("EXTRAS_SYMBOL", ParcelHelper.wrap(searchItem))
				.fromStack().remove()
				.commit();
	}

	@Override
	protected void onSymbolAddRemove(SymbolSearchItem searchItem) {

	}

	@Override
	public boolean getIsHideAddRemoveButton() {
		// Returning true hides the add/remove button, so onSymbolAddRemove above has no visible
		// trigger.
		return true;
	}

	@Override
	public SymbolSearchAdapter.ContainsChecker getContainsProvider() {
		return null;
	}
}
