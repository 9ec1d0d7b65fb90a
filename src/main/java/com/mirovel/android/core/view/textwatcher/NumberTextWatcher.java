package com.mirovel.android.core.view.textwatcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats an amount field as it is typed: digits grouped by thousands and one decimal separator,
 * in Turkish notation (12.345,67). Anything else typed is dropped.
 */
public class NumberTextWatcher implements TextWatcher {

    private static final DecimalFormatSymbols SYMBOLS = DecimalFormatSymbols.getInstance(new Locale("tr", "TR"));

    private final EditText editText;
    private boolean formatting;

    public NumberTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        formatting = true;
        try {
            onTextChanged(format(s.toString()));
        } finally {
            formatting = false;
        }
    }

    /**
     * Receives the formatted text and puts it into the field, the cursor at its end.
     */
    protected void onTextChanged(String text) {
        if (!text.equals(editText.getText().toString())) {
            editText.setText(text);
            editText.setSelection(text.length());
        }
    }

    static String format(String input) {
        char decimal = SYMBOLS.getDecimalSeparator();
        StringBuilder integer = new StringBuilder();
        StringBuilder fraction = null;
        for (char c : input.toCharArray()) {
            if (c == decimal && fraction == null) {
                fraction = new StringBuilder();
            } else if (Character.isDigit(c)) {
                (fraction != null ? fraction : integer).append(c);
            }
        }
        while (integer.length() > 1 && integer.charAt(0) == '0') {
            integer.deleteCharAt(0);
        }
        if (integer.length() == 0 && fraction != null) {
            integer.append('0');
        }
        for (int i = integer.length() - 3; i > 0; i -= 3) {
            integer.insert(i, SYMBOLS.getGroupingSeparator());
        }
        return fraction != null ? integer + String.valueOf(decimal) + fraction : integer.toString();
    }
}
