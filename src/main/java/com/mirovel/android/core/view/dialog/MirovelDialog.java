/*
 * Builds its whole view tree in code at construction: a vertical root holding a header row with
 * icon and title, a body frame and a right-aligned button row. The header and the button row stay
 * hidden until something is put in them. Builders fill the dialog through the package-private
 * setters, and each button passes its listener to onChoice, which runs the listener and then
 * dismisses. show applies an optional width, given as a fraction of the screen width.
 */
package com.mirovel.android.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirovel.android.core.view.dialog.listener.OnDialogButtonClick;

import core.base.common.shared.display.DimensionUnit;

/**
 * The dialog every MirovelDialogBuilder shows: an optional title with icon, a body and a row of
 * buttons. A button runs its listener and then closes the dialog.
 */
public class MirovelDialog extends Dialog {

    private final LinearLayout header;
    private final ImageView titleIcon;
    private final TextView title;
    private final FrameLayout body;
    private final LinearLayout buttons;
    /**
     * A fraction of the screen width; zero, the default, leaves the window's width unchanged.
     */
    private float widthPercentage;

    protected MirovelDialog(Context context) {
        super(context);
        // This must come before setContentView, because Android needs window features requested
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp converted to pixels for this context's display; half of it pads the sides of the
        // title and the button row.
        int padding = dp(16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(0, padding, 0, dp(8));

        header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(padding, 0, padding, dp(8));
        header.setVisibility(View.GONE);
        titleIcon = new ImageView(context);
        titleIcon.setVisibility(View.GONE);
        header.addView(titleIcon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setPadding(padding / 2, 0, 0, 0);
        header.addView(title);
        root.addView(header);

        body = new FrameLayout(context);
        // Height 0 with weight 1 makes the body take whatever height the header and buttons leave.
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(padding / 2, 0, padding / 2, 0);
        buttons.setVisibility(View.GONE);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    /**
     * The icon is shown only for a non-zero resource id, and the header is shown when either a
     * title or an icon is given.
     */
    void setHeader(CharSequence text, int iconRes) {
        title.setText(text);
        if (iconRes != 0) {
            titleIcon.setImageResource(iconRes);
            titleIcon.setVisibility(View.VISIBLE);
        }
        header.setVisibility(text != null || iconRes != 0 ? View.VISIBLE : View.GONE);
    }

    void setBody(View view) {
        // Earlier views are removed, so only the view passed last stays in the body.
        body.removeAllViews();
        body.addView(view);
    }

    void addButton(CharSequence text, OnDialogButtonClick listener) {
        // The borderless style makes each button a flat text button.
        Button button = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        button.setText(text);
        // Every button goes through onChoice, so a click closes the dialog even when its listener
        // is null.
        button.setOnClickListener(v -> onChoice(listener));
        buttons.addView(button);
        buttons.setVisibility(View.VISIBLE);
    }

    /**
     * Runs the listener of a button or item, then closes the dialog.
     */
    void onChoice(OnDialogButtonClick listener) {
        if (listener != null) {
            listener.onButtonClick(this);
        }
        // dismiss comes after the listener, so the listener runs while the dialog is still open.
        dismiss();
    }

    void setWidthPercentage(float widthPercentage) {
        this.widthPercentage = widthPercentage;
    }

    int dp(float value) {
        return (int) DimensionUnit.DP.toPixels(getContext(), value);
    }

    @Override
    public void show() {
        super.show();
        if (widthPercentage > 0) {
            // For example, a screen 1080 pixels wide with 0.9 gives a window 972 pixels wide, with
            // its height wrapped to the content.
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthPercentage);
            getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
