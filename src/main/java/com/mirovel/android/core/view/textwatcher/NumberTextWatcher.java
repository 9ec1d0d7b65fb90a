package com.mirovel.android.core.view.textwatcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an amount field a plain number as it is typed: digits with at most one decimal separator
 * ('.' or ',', whichever comes first), no other characters and no needless leading zeros.
 */
public class NumberTextWatcher implements TextWatcher {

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
     * Receives the cleaned text and puts it into the field when it differs, the cursor at its end.
     */
    protected void onTextChanged(String text) {
        if (!text.equals(editText.getText().toString())) {
            editText.setText(text);
            editText.setSelection(text.length());
        }
    }

    private static String format(String input) {
        StringBuilder integer = new StringBuilder();
        StringBuilder fraction = null;
        char separator = 0;
        for (char c : input.toCharArray()) {
            if ((c == '.' || c == ',') && fraction == null) {
                separator = c;
                fraction = new StringBuilder();
            } else if (c >= '0' && c <= '9') {
                (fraction != null ? fraction : integer).append(c);
            }
        }
        while (integer.length() > 1 && integer.charAt(0) == '0') {
            integer.deleteCharAt(0);
        }
        if (fraction == null) {
            return integer.toString();
        }
        if (integer.length() == 0) {
            integer.append('0');
        }
        return integer.toString() + separator + fraction;
    }
}
