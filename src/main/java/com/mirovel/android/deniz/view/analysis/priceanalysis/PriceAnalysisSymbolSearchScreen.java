/*
 * Symbol search for price analysis: the permission comes from the core network manager, and
 * picking a symbol returns it to PriceAnalysisScreen. The add and remove actions are hidden.
 */
package com.mirovel.android.deniz.view.analysis.priceanalysis;

import android.os.Bundle;

import com.mirovel.android.core.configuration.model.ModuleId;
import com.mirovel.android.core.configuration.model.ModulePermission;
import com.mirovel.android.core.modulesportal.symbolsearch.SymbolSearchItem;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.view.symbolsearch.BaseSymbolSearchScreen;
import com.mirovel.android.deniz.view.symbolsearch.SymbolSearchAdapter;

import mirovel.core.MirovelCore;

import org.parceler.Parcels;

public class PriceAnalysisSymbolSearchScreen extends BaseSymbolSearchScreen {

  public PriceAnalysisSymbolSearchScreen(ScreenProperties properties, Bundle extras) {
    super(properties, extras);
  }

  @Override
  protected ModulePermission getModulePermission() {
    return MirovelCore.getNetworkManager().getModulePermissions().get(ModuleId.PRICE_ANALYSIS);
  }

  @Override
  protected void onSymbolSelected(SymbolSearchItem symbolSearchItem) {
    // The item is wrapped under BUNDLE_RESULT, the key that PriceAnalysisScreen.onScreenResult
    // reads to load the new symbol.
    history().goTo(PriceAnalysisScreen.class).fromStack().remove().withExtraParcelable("BUNDLE_RESULT", Parcels.wrap(symbolSearchItem)).commit();
  }

  @Override
  protected void onSymbolAddRemove(SymbolSearchItem symbolSearchItem) {

  }

  @Override
  public SymbolSearchAdapter.ContainsChecker getContainsProvider() {
    // Returns null, since add and remove are hidden on this screen.
    return null;
  }

  @Override
  public boolean getIsHideAddRemoveButton() {
    return true;
  }
}
