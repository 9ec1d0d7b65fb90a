/*
 * Builds an alert dialog with a message, an icon and up to two buttons, all inflated from one
 * layout when the dialog object is created. The private constructor binds the views and hides each
 * of them. The fluent Builder then reveals and fills only the parts it is asked for. Button text
 * is upper-cased with DateValue.LOCALE, and each button dismisses the dialog after calling any
 * listener it was given. show sets the window to full width and content height once the dialog
 * appears.
 */
package com.mirovel.android.deniz.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovel.android.deniz.view.base.ThemeAttributeResolver;

import denizbank.android.R;

import mirovel.core.MirovelCore;
import market.data.android.core.util.date.DateValue;
import core.client.sdk.base.model.error.ErrorType;

public class DenizAlert extends Dialog {

    /**
     * Inflated in the field initializer, which runs before the constructor body, so
     * ButterKnife.bind there can already find the views. The same view becomes the content in
     * onCreate.
     */
    private View contentView = View.inflate(getContext(), R.layout.dialog_deniz_alert, null);

    @BindView(R.id.dialogDenizAlert_textView_content)
    TextView textView_content;

    @BindView(R.id.dialogDenizAlert_textView_buttonNegative)
    TextView textView_buttonNegative;

    @BindView(R.id.dialogDenizAlert_textView_buttonPositive)
    TextView textView_buttonPositive;

    @BindView(R.id.dialogDenizAlert_imageView_icon)
    ImageView imageView_icon;

    /**
     * Static, so it is shared by all instances and replaced each time one is constructed; the INFO
     * case in setIcon reads it.
     */
    private static ThemeAttributeResolver themeResolver;

    /**
     * The Builder constructor creates the dialog at once, so each setter changes live views.
     */
    public static Builder createBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Looks up a display label by language key in the MirovelCore configuration.
     */
    private static String translate(String languageKey) {
        return MirovelCore.getInstance().getConfig().getLabel(languageKey);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because window features must be set before content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
    }

    @Override
    public void show() {
        super.show();
        // Set after super.show, so the window takes the full screen width and its height follows
        // the content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public static class Builder {

        private DenizAlert dialog;
        private Context context;

        private Builder(Context context) {
            // A theme id of 0 makes Dialog use the default dialog theme of the context.
            dialog = new DenizAlert(context, 0);
            this.context = context;
        }

        /**
         * Resolves the string resource and delegates to setMessage(String).
         */
        public Builder setMessage(int resourceId) {
            setMessage(context.getResources().getString(resourceId));
            return this;
        }

        public Builder setMessage(ErrorType errorType) {
            // The three connection failures share one no-connection label. Every other type shows
            // the label translated from its language key.
            if (errorType == ErrorType.FAIL_CONNECTION || errorType == ErrorType.FAIL_NOT_CONNECTED || errorType == ErrorType.FAIL_CANNOT_REACH_SERVER) {
                setMessage(R.string.label_error_no_connection);
            } else {
                setMessage(translate(errorType.getLanguageKey()));
            }
            return this;
        }

        /**
         * Uses the same connection check, but other types show errorMessage as given instead of a
         * translated label.
         */
        public Builder setMessage(ErrorType errorType, String errorMessage) {
            if (errorType == ErrorType.FAIL_CONNECTION || errorType == ErrorType.FAIL_NOT_CONNECTED || errorType == ErrorType.FAIL_CANNOT_REACH_SERVER) {
                setMessage(R.string.label_error_no_connection);
            } else {
                setMessage(errorMessage);
            }
            return this;
        }

        public Builder setMessage(String message) {
            // Makes the message visible, since the constructor hid it.
            dialog.textView_content.setVisibility(View.VISIBLE);
            dialog.textView_content.setText(message);
            return this;
        }

        public Builder setNegativeText(int resourceId) {
            setNegativeText(context.getString(resourceId));
            return this;
        }

        public Builder setNegativeTextWithListener(int resourceId, final ClickListener listener) {
            setNegativeTextWithListener(context.getString(resourceId), listener);
            return this;
        }

        /**
         * Shows the negative button with upper-cased text, and a click only dismisses the dialog.
         * Null text throws on toUpperCase.
         */
        public Builder setNegativeText(String text) {

            dialog.textView_buttonNegative.setText(text.toUpperCase(DateValue.LOCALE));
            dialog.textView_buttonNegative.setVisibility(View.VISIBLE);
            // Replaces any listener set earlier by setNegativeTextWithListener, since a view holds
            // one click listener.
            dialog.textView_buttonNegative.setOnClickListener(view -> dialog.dismiss());
            return this;
        }

        /**
         * The listener is optional; with null, a click only dismisses. The listener runs before
         * dismiss, so the dialog is still showing when it is called.
         */
        public Builder setNegativeTextWithListener(String text, final ClickListener listener) {
            dialog.textView_buttonNegative.setText(text.toUpperCase(DateValue.LOCALE));
            dialog.textView_buttonNegative.setVisibility(View.VISIBLE);
            dialog.textView_buttonNegative.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onClick(dialog);
                }
                dialog.dismiss();

            });
            return this;
        }

        public Builder setCancelListener(DialogInterface.OnCancelListener listener) {
            dialog.setOnCancelListener(listener);
            return this;
        }

        public Builder setDismissListener(DialogInterface.OnDismissListener listener) {
            dialog.setOnDismissListener(listener);
            return this;
        }

        public Builder setPositiveText(int resourceId) {
            setPositiveText(context.getString(resourceId));
            return this;
        }

        public Builder setPositiveTextWithListener(int resourceId, final ClickListener listener) {
            setPositiveTextWithListener(context.getString(resourceId), listener);
            return this;
        }

        /**
         * Same as setNegativeText, but for the positive button.
         */
        public Builder setPositiveText(String text) {
            dialog.textView_buttonPositive.setText(text.toUpperCase(DateValue.LOCALE));
            dialog.textView_buttonPositive.setVisibility(View.VISIBLE);
            dialog.textView_buttonPositive.setOnClickListener(view -> dialog.dismiss());
            return this;
        }

        /**
         * Same as setNegativeTextWithListener for the positive button; the listener runs before
         * the dialog is dismissed.
         */
        public Builder setPositiveTextWithListener(String text, final ClickListener listener) {
            dialog.textView_buttonPositive.setText(text.toUpperCase(DateValue.LOCALE));
            dialog.textView_buttonPositive.setVisibility(View.VISIBLE);
            dialog.textView_buttonPositive.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onClick(dialog);
                }
                dialog.dismiss();
            });
            return this;
        }

        public void show() {
            dialog.show();
        }

        /**
         * ERROR, WARNING and SUCCESS use fixed drawables. INFO takes its drawable from the theme
         * attribute iconDenizAlertInfo, which the constructor registers with icon_info_big_blue in
         * themeResolver.
         */
        public Builder setIcon(IconType iconType) {
            dialog.imageView_icon.setVisibility(View.VISIBLE);
            switch (iconType) {
                case ERROR:
                    dialog.imageView_icon.setImageResource(R.drawable.icon_fail_big);
                    break;
                case WARNING:
                    dialog.imageView_icon.setImageResource(R.drawable.icon_warning_big_red);
                    break;
                case INFO:
                    dialog.imageView_icon.setImageResource(themeResolver.resolveAttribute(R.attr.iconDenizAlertInfo));
                    break;
                case SUCCESS:
                    dialog.imageView_icon.setImageResource(R.drawable.icon_check_big);
                    break;
            }
            return this;
        }
    }


    /**
     * Binds the views from contentView, hides each part so only those set through Builder appear,
     * and builds the resolver used for the INFO icon.
     */
    private DenizAlert(Context context, int themeResId) {
        super(context, themeResId);
        ButterKnife.bind(this, contentView);

        textView_content.setVisibility(View.GONE);
        textView_buttonNegative.setVisibility(View.GONE);
        textView_buttonPositive.setVisibility(View.GONE);
        imageView_icon.setVisibility(View.GONE);

        ThemeAttributeResolver.Builder builder = new ThemeAttributeResolver.Builder();
        builder.addAttribute(R.attr.iconDenizAlertInfo, R.drawable.icon_info_big_blue);

        themeResolver = builder.build(getContext());
    }

    public enum IconType {
        ERROR, WARNING, INFO, SUCCESS;
    }

}
