/*
 * Shows the market depth of one symbol as a list of price levels and, when transactions are
 * allowed, trading parties. The constructor reads the symbol from the extras and creates a
 * DepthSession. The session runs between onScreenResume and onScreenPause and sends each update to
 * depthDataListener, which turns the data into adapter items or an error state. Tapping the symbol
 * header opens a search screen, and onScreenResult swaps in a new session for the symbol picked
 * there. Tapping a row offers buy or sell at that row's prices.
 */
package com.mirovel.android.deniz.view.symboldepth;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirovel.android.core.configuration.model.ModuleId;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulesportal.symboldepth.model.SymbolDepthData;
import com.mirovel.android.core.modulestrade.model.TradePrice;
import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.dialog.MirovelDialogBuilder;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.base.BaseScreenView;
import com.mirovel.android.deniz.view.base.ThemeAttributeResolver;
import com.mirovel.android.deniz.view.dialog.DenizAlert;

import cv.StateLayout;

import denizbank.android.R;

import mirovel.core.MirovelCore;
import core.client.sdk.base.model.error.ErrorType;
import core.base.common.shared.display.DimensionUnit;
import marketdata.core.client.api.portal.depth.session.DepthDataListener;
import marketdata.core.client.api.portal.depth.session.DepthSession;

import java.util.ArrayList;
import java.util.List;

import util.parcel.ParcelHelper;

public class SymbolDepthScreen extends BaseScreenView {

	@BindView(R.id.screenSymbolDepth_denizToolbar)
	DenizToolbar denizToolbar;
	@BindView(R.id.screenSymbolDepth_stateLayout)
	StateLayout stateLayout;
	@BindView(R.id.screenSymbolDepth_recyclerView)
	RecyclerView recyclerView;

	@BindView(R.id.screenSymbolDepth_textView_symbolCode)
	TextView textView_symbolCode;
	@BindView(R.id.screenSymbolDepth_textView_symbolDescription)
	TextView textView_symbolDescription;

	/**
	 * Null when the screen opened without an EXTRAS_SYMBOL extra, so every lifecycle method checks
	 * it first.
	 */
	private DepthSession depthSession;
	private Symbol symbol;
	private SymbolDepthAdapter adapter;
	private ThemeAttributeResolver dialogStyle;
	/**
	 * Stays false if extras is null, because the default of true is applied only when a Bundle is
	 * present.
	 */
	private boolean showTransaction;

	/**
	 * Each dialog option opens the buy/sell screen for the session's symbol, priced with that
	 * option's own value, so the sell item carries sellPrice and not buyPrice.
	 */
	private SymbolDepthAdapter.OnRowClickListener orderClickListener = new SymbolDepthAdapter.OnRowClickListener() {

		private void onBuyPicked(String price, MirovelDialog dialog) {
			openBuySellScreen(depthSession.getSymbol(), TradePrice.create(price));

		}

		private void onSellPicked(String price, MirovelDialog dialog) {
			openBuySellScreen(depthSession.getSymbol(), TradePrice.create(price));
		}

		@Override
		public void onRowClick(String buyPrice, String sellPrice) {
			// Without showTransaction, a row tap does nothing.
			if (showTransaction) {
				getDialogHelper()
						.navigate()
						.title(R.string.Islem_Merkezi)
						.addItem(getString(R.string.Alis) + " (" + buyPrice + ")", dialog -> onBuyPicked(buyPrice, dialog))
						.addItem(getString(R.string.Satis) + " (" + sellPrice + ")", dialog -> onSellPicked(sellPrice, dialog))
						.positive(R.string.Vazgec)
						.show();
			}
		}
	};

	private DepthDataListener depthDataListener = new DepthDataListener() {
		@Override
		public void onDepthDataReceived(ErrorType errorType, final SymbolDepthData symbolDepthData) {
			List<SymbolDepthAdapter.Item> items;
			// Clearing the party list in place before the loops below means no party header or
			// rows get built.
			if (!showTransaction) {
				symbolDepthData.getParties().clear();
			}
			// A missing licence replaces the whole list with an info-icon error state, while other
			// errors keep the list and show an alert.
			if (errorType == ErrorType.NOT_AUTHORIZED) {
				String message = getTranslatedString(R.string.depth_not_permitted);
				// Fall back to the built-in text when no translated message is available
				if (message.equals(getString(R.string.depth_not_permitted))) {
					message = "Derinlik hizmeti alabileceğiniz bir lisansınız bulunmamaktadır.";
				}
				StateLayout.StateBuilder errorState = stateLayout.showError();
				errorState.setMessage(message);
				errorState.setIcon(dialogStyle.resolveAttribute(R.attr.iconDenizAlertInfo));
			} else if (errorType != ErrorType.SUCCESS) {
				// showContent drops the loading spinner but keeps any rows already in the adapter.
				stateLayout.showContent();
				DenizAlert.Builder builder = DenizAlert.createBuilder(getContext());
				builder.setMessage(errorType);
				builder.setIcon(DenizAlert.IconType.ERROR);
				builder.setPositiveText(R.string.Tamam);
				builder.show();
			} else {
				// Item types: 0 = level header, 2 = level row, 1 = party header, 3 = party row
				items = new ArrayList<>();
				// A header item is added only before the first element of each list. For example,
				// 3 levels and 2 parties give the types 0,2,2,2,1,3,3, which is 7 items. An empty
				// list adds neither a header nor rows.
				for (int i = 0; i < symbolDepthData.getLevels().size(); i++) {
					if (i == 0) {
						items.add(new SymbolDepthAdapter.Item(0, null, null));
					}
					items.add(new SymbolDepthAdapter.Item(2, symbolDepthData.getLevels().get(i), null));
				}
				for (int i = 0; i < symbolDepthData.getParties().size(); i++) {
					if (i == 0) {
						items.add(new SymbolDepthAdapter.Item(1, null, null));
					}
					items.add(new SymbolDepthAdapter.Item(3, null, symbolDepthData.getParties().get(i)));
				}
				// The second argument is the negation of isViop() on the session's symbol.
				adapter.updateData(items, !depthSession.getSymbol().isViop());
				stateLayout.showContent();
			}
		}

		@Override
		public void onClear() {

		}
	};

	@OnClick(R.id.screenSymbolDepth_linearLayout_symbolContainer)
	protected void onClickSymbolContainer() {
		// The search screen gets this class as EXTRAS_FROM_CLASS, so it returns the chosen symbol
		// here through onScreenResult. It also gets the wrapped DEPTH permission.
		history()
				.goTo(SymbolDepthSymbolSearchScreen.class)
				.withExtraSerializable("EXTRAS_FROM_CLASS", getClass())
				.withExtraParcelable("BUNDLE_MODULE_PERMISSION", ParcelHelper.wrap(MirovelCore.getNetworkManager().getModulePermissions().get(ModuleId.DEPTH)))
				.commit();

	}

	public SymbolDepthScreen(ScreenProperties properties, Bundle extras) {
		super(properties, extras);
		// The view fields are bound here and must exist before any of the setup below uses them.
		setContentAndBind(R.layout.screen_symbol_depth);
		denizToolbar.showBackNavigation();
		denizToolbar.setTitle(R.string.DERINLIK);

		ThemeAttributeResolver.Builder builder = new ThemeAttributeResolver.Builder();
		builder.addAttribute(R.attr.iconDenizAlertInfo, R.drawable.icon_info_big_blue);
		dialogStyle = builder.build(getContext());
		stateLayout.showLoading();

		if (extras != null) {
			if (extras.containsKey("EXTRAS_SYMBOL")) {
				symbol = ParcelHelper.unwrap(extras.getParcelable("EXTRAS_SYMBOL"));
				// The session is only created here. It does not receive data until onScreenResume
				// calls resume.
				depthSession = DepthSession.create(symbol, this, depthDataListener);
				textView_symbolCode.setText(symbol.getDisplayCode());
				textView_symbolDescription.setText(" - " + symbol.getDisplayDesc());
			}

			showTransaction = extras.getBoolean("EXTRAS_SHOW_TRANSACTION", true);
		}

		adapter = new SymbolDepthAdapter(getContext());
		adapter.setListener(orderClickListener);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setAdapter(adapter);
		// In dialog mode the toolbar loses its subtitle, and both its layout height and minimum
		// height are forced to 40dp converted to pixels.
		if (isDialog()) {
			denizToolbar.setSubtitle(null);
			ViewGroup.LayoutParams layoutParams = denizToolbar.getLayoutParams();
			layoutParams.height = (int) DimensionUnit.DP.convertToPixels(getContext(), 40);
			denizToolbar.setMinimumHeight((int) DimensionUnit.DP.convertToPixels(getContext(), 40));
			denizToolbar.setLayoutParams(layoutParams);

		}
		stateLayout.showLoading();
	}

	@Override
	public void onScreenResume() {
		super.onScreenResume();
		if (depthSession != null) {
			// Resume passes the current DEPTH module permission every time, so a change in
			// permission takes effect on the next resume.
			depthSession.resume(MirovelCore.getNetworkManager().getModulePermissions().get(ModuleId.DEPTH));
		}
	}

	@Override
	public void onScreenPause() {
		super.onScreenPause();
		if (depthSession != null) {
			// Stopping on pause halts depth updates while the screen is not visible.
			depthSession.stop();
		}
	}

	@Override
	public void onScreenResult(Bundle result) {
		super.onScreenResult(result);
		if (result != null) {
			if (result.containsKey("EXTRAS_SYMBOL")) {
				// Loading is shown until the new session's first callback replaces it with content
				// or an error.
				stateLayout.showLoading();
				symbol = ParcelHelper.unwrap(result.getParcelable("EXTRAS_SYMBOL"));

				// The old session is stopped before it is replaced, so it cannot keep updating the
				// shared adapter.
				if (depthSession != null) {
					depthSession.stop();
				}
				depthSession = null;

				depthSession = DepthSession.create(symbol, this, depthDataListener);
				// The new session is resumed at once with the DEPTH permission, in the same way
				// onScreenResume does.
				depthSession.resume(MirovelCore.getNetworkManager().getModulePermissions().get(ModuleId.DEPTH));

				textView_symbolCode.setText(symbol.getDisplayCode());
				textView_symbolDescription.setText(" - " + symbol.getDisplayDesc());
			}
		}
	}


}
