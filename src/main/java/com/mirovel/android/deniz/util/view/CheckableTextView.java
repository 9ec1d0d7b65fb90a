/*
 * Inflates a label beside a selector drawable and makes the row behave as a checkbox whose checked
 * state is the inner view's selected flag. Clicking anywhere on the row flips that flag through
 * setChecked, which notifies every registered listener and paints a green background while
 * checked. resetChecked clears the state without notifying anyone. The label comes from the first
 * styleable attribute in XML or from setText, and the selector drawable is resolved from the
 * theme.
 */
package com.mirovel.android.deniz.util.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovel.android.deniz.view.base.ThemeAttributeResolver;

import denizbank.android.R;

import java.util.ArrayList;
import java.util.List;

public class CheckableTextView extends LinearLayout {

    /*--------------------------------------------------------------------------------------------*/
    /* FIELDS */
    /*--------------------------------------------------------------------------------------------*/

    @BindView(R.id.layoutCheckableTextView_view)
    View view;

    @BindView(R.id.layoutCheckableTextView_textView)
    TextView textView;

    /**
     * Both add methods append here and nothing removes entries, so a listener added twice is
     * notified twice per change.
     */
    private List<OnCheckedChangeListener> listeners = new ArrayList<>();

    /*--------------------------------------------------------------------------------------------*/
    /* CONSTRUCTOR */
    /*--------------------------------------------------------------------------------------------*/

    public CheckableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /*--------------------------------------------------------------------------------------------*/
    /* METHODS */
    /*--------------------------------------------------------------------------------------------*/

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.layout_chekable_text_view, this);
        ButterKnife.bind(this);
        // The selector must be set before any state change so that setSelected switches it between
        // its checked and unchecked images.
        view.setBackgroundResource(getViewResource());
        if (attrs != null) {
            // The label comes from the first entry of R.styleable.CheckableTextView; the TypedArray
            // must be recycled after reading.
            TypedArray themeAttrs = getContext().getTheme().obtainStyledAttributes(attrs,
                R.styleable.CheckableTextView, 0, 0);
            textView.setText(themeAttrs.getString(0));
            themeAttrs.recycle();
        }
        // The click target is the whole row, not just the inner selector view.
        setOnClickListener(this::toggleChecked);
    }

    private void toggleChecked(View celllView) {
        // The inner view's selected flag is the only stored state; toggling reads it and passes
        // its opposite through the notifying path.
        setChecked(!view.isSelected());
    }

    private void updateChecked(boolean checked, boolean notify) {
        // The flag is set before listeners run, so each listener reads the new state; with notify
        // false the loop is skipped but the background still updates.
        view.setSelected(checked);
        if (notify) {
            for (OnCheckedChangeListener listener : listeners) {
                listener.onCheckedChanged(this, view.isSelected());
            }
        }
        // A resource id of 0 removes the background, so an unchecked row shows whatever is behind
        // it.
        setBackgroundResource(view.isSelected() ? R.color.green_20 : 0);
    }

    public void addOnCheckedChangeListener(OnCheckedChangeListener listener) {
        listeners.add(listener);
    }

    void resetChecked() {
        // Package-level silent reset: the row ends up unchecked with no background, and no
        // listener hears about it.
        updateChecked(false, false);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    /*--------------------------------------------------------------------------------------------*/
    /* AUXILIARY METHODS */
    /*--------------------------------------------------------------------------------------------*/

    protected int getViewResource() {
        ThemeAttributeResolver.Builder builder = new ThemeAttributeResolver.Builder();
        builder.addAttribute(R.attr.SelectorCheckbox2, R.drawable.selector_dt_checkbox_2);
        // The resolver is built with SelectorCheckbox2 registered alongside
        // selector_dt_checkbox_2, then asked for that attribute's drawable.
        return builder.build(getContext()).resolveAttribute(R.attr.SelectorCheckbox2);
    }

    public void setChecked(boolean checked) {
        updateChecked(checked, true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // Despite its name, this appends like addOnCheckedChangeListener and does not replace
        // earlier listeners.
        listeners.add(listener);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CheckableTextView view, boolean isChecked);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setText(int resourceId) {
        textView.setText(resourceId);
    }
}
