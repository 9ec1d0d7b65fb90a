/*
 * Builds a body of an optional label above a single-line EditText. The field is kept so
 * getInputValue() can read it at any time, for instance from a button listener.
 */
package com.mirovel.android.core.view.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a label and one text field.
 */
public class MirovelInputDialog extends MirovelDialog {

    private final EditText input;

    MirovelInputDialog(Context context, CharSequence label) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(dp(16), 0, dp(16), 0);
        if (label != null) {
            TextView labelView = new TextView(context);
            labelView.setText(label);
            content.addView(labelView);
        }
        input = new EditText(context);
        input.setSingleLine(true);
        content.addView(input);
        setBody(content);
    }

    /**
     * The entered text without leading and trailing spaces.
     */
    public String getInputValue() {
        // E.g. "  abc " gives "abc"; an empty or all-space field gives an empty string.
        return input.getText().toString().trim();
    }
}
