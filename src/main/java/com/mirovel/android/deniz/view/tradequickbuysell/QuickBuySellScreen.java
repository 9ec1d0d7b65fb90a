package com.mirovel.android.deniz.view.tradequickbuysell;

import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.view.base.BaseScreenView;
import com.mirovel.android.deniz.view.dialog.DenizAlert;

import app.news.home.TradeOptions;
import app.news.home.TradeOptionsSettings;

import denizbank.android.R;

import mirovel.core.MirovelCore;

/**
 * Quick order from the main screen's floating button: the user gives a symbol code (the last one
 * used is filled in) and the stock or VIOP order screen opens on it, through sign-in when needed.
 */
public class QuickBuySellScreen extends BaseScreenView {

    private final EditText editText_symbol;

    public QuickBuySellScreen(ScreenProperties properties, Bundle extras) {
        super(properties, extras);

        TradeOptions tradeOptions = ((TradeOptionsSettings) MirovelCore.getOrderService()).getTradeOptions();

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);

        editText_symbol = new EditText(getContext());
        editText_symbol.setHint(R.string.sembol_kodu_veya_ad_se_iniz);
        editText_symbol.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        editText_symbol.setText(tradeOptions.getQuickBuySellSymbol());
        layout.addView(editText_symbol);

        Button button_order = new Button(getContext());
        button_order.setText("Al / Sat");
        button_order.setOnClickListener(view -> startOrder(tradeOptions));
        layout.addView(button_order);

        addView(layout);
    }

    private void startOrder(TradeOptions tradeOptions) {
        String code = editText_symbol.getText().toString().trim().toUpperCase(new java.util.Locale("tr", "TR"));
        Symbol symbol = MirovelCore.getStorage().findSymbol(code);
        if (Symbol.isEmpty(symbol)) {
            DenizAlert.Builder alert = DenizAlert.createBuilder(getContext());
            alert.setMessage(R.string.label_error_symbol_data);
            alert.setIcon(DenizAlert.IconType.WARNING);
            alert.setPositiveText(R.string.Tamam);
            alert.show();
            return;
        }
        tradeOptions.setQuickBuySellSymbol(code);
        ((TradeOptionsSettings) MirovelCore.getOrderService()).persistTradeOptions();
        openBuySellScreen(symbol, null);
    }
}
