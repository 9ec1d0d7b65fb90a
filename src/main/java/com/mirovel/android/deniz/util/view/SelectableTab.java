/*
 * Horizontal row of up to four text tabs, whose tab count, labels and initial selection come from
 * XML attributes. The constructor inflates and binds the layout, then applyAttributes sets texts,
 * visibility and a starting selection. Clicks arrive through the generated binding at the onClick
 * methods. Each one selects exactly one tab and notifies the registered SelectionListener with the
 * tab's position and text. SideSelectionAdapter narrows that callback to the left and right tabs.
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
import butterknife.OnClick;

import denizbank.android.R;

import core.sdk.shared.base.infra.text.StringUtils;

/**
 * Tab component with 1 to 4 tabs.
 * The initially selected tab can be set through attributes.
 */
public class SelectableTab extends LinearLayout {

    /**
     * The four tabs are filled in by SelectableTab_ViewBinding during ButterKnife.bind and nulled
     * again on unbind.
     */
    @BindView(R.id.holderHeatmap_textView_left)
    TextView textView_left;
    @BindView(R.id.holderHeatmap_textView_middleLeft)
    TextView textView_middleLeft;
    @BindView(R.id.holderHeatmap_textView_middleRight)
    TextView textView_middleRight;
    @BindView(R.id.holderHeatmap_textView_right)
    TextView textView_right;

    /**
     * May be null; clicks still change the selection, just without notification.
     */
    private SelectionListener callback;

    public SelectableTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // Inflation must come before ButterKnife.bind, because binding looks up the four tab ids
        // among the children just added.
        inflate(context, R.layout.layout_selectable_tab, this);
        ButterKnife.bind(this);
        setOrientation(HORIZONTAL);

        // With null attrs, the tabs keep the texts, visibility and selection of the inflated
        // layout.
        if (attrs != null) {
            final TypedArray typedArray = getContext().
                    getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.SelectableTab,
                    0, 0);
            try {
                // Attributes are read by styleable index: 0 is tab count (default 2), 1 the
                // selected position (default -1), 2 the left text, 3 a text shared by the middle
                // tabs, 4 and 5 the middle-left and middle-right texts, and 6 the right text.
                int tabCount = typedArray.getInteger(0, 2);
                String secondFourthMutualText = typedArray.getString(3);
                textView_left.setText(typedArray.getString(2));
                textView_right.setText(typedArray.getString(6));
                // Each middle tab's text comes from StringUtils.resolveText, given its own
                // attribute and the shared one from index 3.
                textView_middleLeft.setText(StringUtils.resolveText(typedArray.getString(4), secondFourthMutualText));
                textView_middleRight.setText(StringUtils.resolveText(typedArray.getString(5), secondFourthMutualText));

                // The default -1 or any value outside 0..4 leaves every tab unselected, and this
                // initial selection never calls the callback.
                int selectedPos = typedArray.getInt(1, -1);
                switch (selectedPos) {
                    case 0:
                        textView_left.setSelected(true);
                        break;
                    case 1:
                        textView_middleLeft.setSelected(true);
                        break;
                    case 2:
                        textView_middleLeft.setSelected(true);
                        break;
                    case 3:
                        textView_middleRight.setSelected(true);
                        break;
                    case 4:
                        textView_right.setSelected(true);
                        break;
                }

                // Example: a count of 3 shows left, middle-left and right and hides middle-right,
                // while a count of 1 shows only middle-left; counts outside 1..4 leave visibility
                // as inflated.
                switch (tabCount) {
                    case 1:
                        textView_left.setVisibility(GONE);
                        textView_middleLeft.setVisibility(VISIBLE);
                        textView_middleRight.setVisibility(GONE);
                        textView_right.setVisibility(GONE);
                        break;
                    case 2:
                        textView_left.setVisibility(VISIBLE);
                        textView_middleLeft.setVisibility(GONE);
                        textView_middleRight.setVisibility(GONE);
                        textView_right.setVisibility(VISIBLE);
                        break;
                    case 3:
                        textView_left.setVisibility(VISIBLE);
                        textView_middleLeft.setVisibility(VISIBLE);
                        textView_middleRight.setVisibility(GONE);
                        textView_right.setVisibility(VISIBLE);
                        break;
                    case 4:
                        textView_left.setVisibility(VISIBLE);
                        textView_middleLeft.setVisibility(VISIBLE);
                        textView_middleRight.setVisibility(VISIBLE);
                        textView_right.setVisibility(VISIBLE);
                        break;
                }
            } finally {
                // Recycling in finally returns the TypedArray even if one of the setters above
                // throws.
                typedArray.recycle();
            }
        }

    }

    /**
     * Each apply method writes all four selected flags, so exactly one tab ends up selected
     * whatever the previous state was.
     */
    private void applyLeftSelection() {
        textView_left.setSelected(true);
        textView_right.setSelected(false);
        textView_middleLeft.setSelected(false);
        textView_middleRight.setSelected(false);
    }

    private void applyMiddleLeftSelection() {
        textView_left.setSelected(false);
        textView_right.setSelected(false);
        textView_middleLeft.setSelected(true);
        textView_middleRight.setSelected(false);
    }

    private void applyMiddleRightSelection() {
        textView_left.setSelected(false);
        textView_right.setSelected(false);
        textView_middleLeft.setSelected(false);
        textView_middleRight.setSelected(true);
    }

    private void applyRightSelection() {
        textView_left.setSelected(false);
        textView_right.setSelected(true);
        textView_middleLeft.setSelected(false);
        textView_middleRight.setSelected(false);
    }

    // PUBLIC

    public void selectLeft() {
        // Unlike onClickLeft, this changes the selection without notifying the callback;
        // selectRight behaves the same way.
        applyLeftSelection();
    }

    public void selectRight() {
        applyRightSelection();
    }

    /**
     * Not private, because the generated binding in this package calls it from its click listener;
     * it selects first and then reports LEFT with the tab's current text.
     */
    @SuppressWarnings("WeakerAccess")
    @OnClick(R.id.holderHeatmap_textView_left)
    protected void onClickLeft() {
        applyLeftSelection();
        if (callback != null) callback.onTabSelected(TabPosition.LEFT, textView_left.getText());
    }

    /**
     * Same pattern for the middle-left tab, reported as MIDDLE_LEFT.
     */
    @SuppressWarnings("WeakerAccess")
    @OnClick(R.id.holderHeatmap_textView_middleLeft)
    protected void onClickMiddleLeft() {
        applyMiddleLeftSelection();
        if (callback != null) callback.onTabSelected(TabPosition.MIDDLE_LEFT, textView_middleLeft.getText());
    }

    /**
     * Same pattern for the middle-right tab, reported as MIDDLE_RIGHT.
     */
    @SuppressWarnings("WeakerAccess")
    @OnClick(R.id.holderHeatmap_textView_middleRight)
    protected void onClickMiddleRight() {
        applyMiddleRightSelection();
        if (callback != null) callback.onTabSelected(TabPosition.MIDDLE_RIGHT, textView_middleRight.getText());
    }

    /**
     * Same pattern for the right tab, reported as RIGHT.
     */
    @SuppressWarnings("WeakerAccess")
    @OnClick(R.id.holderHeatmap_textView_right)
    protected void onClickRight() {
        applyRightSelection();
        if (callback != null) callback.onTabSelected(TabPosition.RIGHT, textView_right.getText());
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setCallback(SelectionListener callback) {
        this.callback = callback;
    }

    public enum TabPosition {
        LEFT, MIDDLE_LEFT, MIDDLE_RIGHT, RIGHT
    }

    public interface SelectionListener {
        void onTabSelected(TabPosition position, CharSequence text);
    }

    /**
     * Only LEFT and RIGHT reach a hook; MIDDLE_LEFT and MIDDLE_RIGHT are dropped, and the text is
     * not passed on. onTabSelected is final, so subclasses implement just the two hooks.
     */
    public static abstract class SideSelectionAdapter implements SelectionListener {
        @Override
        public final void onTabSelected(TabPosition position, CharSequence text) {
            if (position == TabPosition.LEFT) {
                onLeftSelected();
            } else if (position == TabPosition.RIGHT) {
                onRightSelected();
            }
        }

        protected abstract void onLeftSelected();

        protected abstract void onRightSelected();
    }
}
