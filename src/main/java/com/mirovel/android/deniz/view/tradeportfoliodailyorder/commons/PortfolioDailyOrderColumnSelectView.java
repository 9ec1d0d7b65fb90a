/*
 * A header view with a symbol label and three column labels. Tapping a column opens a list dialog
 * of the configured ColumnItems, and choosing one writes its title into that label and reports the
 * position and item to the listener. setConfiguration seeds the three columns from items 0, 1 and
 * 2 and reports each through the callback, so setCallback must come first. The dialog marks as
 * selected the item whose title equals the label's text, so titles act as the match key. Dialogs
 * appear only when the context is a DialogHelperProvider and a configuration is set.
 */
package com.mirovel.android.deniz.view.tradeportfoliodailyorder.commons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovel.android.core.configuration.model.ColumnConfig;
import com.mirovel.android.core.configuration.model.ColumnItem;
import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.dialog.MirovelListDialog;
import com.mirovel.android.core.view.dialog.listener.OnDialogItemClick;
import com.mirovel.android.deniz.view.base.DialogHelperProvider;

import cv.ContainerLayout;

import denizbank.android.R;

public class PortfolioDailyOrderColumnSelectView extends ContainerLayout {

    @BindView(R.id.layoutPortfolioColumnSelect_textView_symbolText)
    TextView textView_symbolText;

    @BindView(R.id.layoutPortfolioColumnSelect_textView_firstColumn)
    TextView textView_firstColumn;

    @BindView(R.id.layoutPortfolioColumnSelect_textView_secondColumn)
    TextView textView_secondColumn;

    @BindView(R.id.layoutPortfolioColumnSelect_textView_thirdColumn)
    TextView textView_thirdColumn;

    /**
     * Used without a null check by every set*Column method, so it must be set before
     * setConfiguration or any column selection.
     */
    private ColumnSelectListener callback;

    private ColumnConfig configuration;

    public PortfolioDailyOrderColumnSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.layout_portfolio_column_select, this);
        // Bind runs after inflation because the views must already be children of this layout; the
        // binding throws if any id is missing.
        ButterKnife.bind(this);
    }

    /**
     * Matching is by title text. For example, if the label reads "Price", the item titled "Price"
     * is shown checked, and so is any other item with the same title.
     */
    private boolean isFirstColumnItem(ColumnItem item) {
        return item.getTitle().equals(textView_firstColumn.getText().toString());
    }

    /**
     * The dialog and position arguments are ignored; only the chosen item matters.
     */
    private void onFirstItemSelected(MirovelDialog dialog, ColumnItem item, int position) {
        setFirstColumn(item);
    }

    private boolean isSecondColumnItem(ColumnItem item) {
        return item.getTitle().equals(textView_secondColumn.getText().toString());
    }

    private void onSecondItemSelected(MirovelDialog dialog, ColumnItem item, int position) {
        setSecondColumn(item);
    }

    private boolean isThirdColumnItem(ColumnItem item) {
        return item.getTitle().equals(textView_thirdColumn.getText().toString());
    }

    private void onThirdItemSelected(MirovelDialog dialog, ColumnItem item, int position) {
        setThirdColumn(item);
    }

    /**
     * The listener is told even when the chosen item is the one already shown.
     */
    protected void setFirstColumn(ColumnItem columnItem) {
        textView_firstColumn.setText(columnItem.getTitle());
        callback.onColumnSelected(ColumnPosition.FIRST, columnItem);
    }

    protected void setSecondColumn(ColumnItem columnItem) {
        textView_secondColumn.setText(columnItem.getTitle());
        callback.onColumnSelected(ColumnPosition.SECOND, columnItem);
    }

    @OnClick(R.id.layoutPortfolioColumnSelect_textView_firstColumn)
    protected void onClickFirstColunm() {
        showColumnDialog(
                item -> isFirstColumnItem(item),
                (dialog, item, position) -> onFirstItemSelected(dialog, item, position)
        );
    }

    @OnClick(R.id.layoutPortfolioColumnSelect_textView_secondColumn)
    protected void onClickSecondColunm() {
        showColumnDialog(
                item -> isSecondColumnItem(item),
                (dialog, item, position) -> onSecondItemSelected(dialog, item, position)
        );
    }

    @OnClick(R.id.layoutPortfolioColumnSelect_textView_thirdColumn)
    protected void onClickThirdColunm() {
        showColumnDialog(
                item -> isThirdColumnItem(item),
                (dialog, item, position) -> onThirdItemSelected(dialog, item, position)
        );
    }

    protected void setThirdColumn(ColumnItem columnItem) {
        textView_thirdColumn.setText(columnItem.getTitle());
        callback.onColumnSelected(ColumnPosition.THIRD, columnItem);
    }

    /**
     * setClickable(false) works because the click listener was attached at bind time; a later
     * setOnClickListener would make the label clickable again. The label text is still set by
     * setConfiguration.
     */
    public void disableThirdColumn() {
        textView_thirdColumn.setClickable(false);
        textView_thirdColumn.setCompoundDrawables(null, null, null, null);
    }

    protected void showColumnDialog(MirovelListDialog.SelectedProvider<ColumnItem> provider, OnDialogItemClick<ColumnItem> clickEvent) {
        // Without a DialogHelperProvider context or a configuration, the tap does nothing.
        // Otherwise items are listed by title, the provider decides which one is checked, and no
        // checkboxes are shown.
        if (getContext() instanceof DialogHelperProvider && configuration != null) {
            ((DialogHelperProvider) getContext()).
                    getDialogHelper().
                    list(ColumnItem.class).
                    title(R.string.Seciniz).
                    items(configuration.getItems(), item -> item.getTitle(), provider).
                    onItemClick(clickEvent).
                    positive(R.string.Kapat).
                    showCheckBox(false).
                    show();
        }
    }

    /**
     * configuration must be non-null. Items 0, 1 and 2 fill the first, second and third column,
     * giving three onColumnSelected calls in that order.
     */
    public void setConfiguration(ColumnConfig configuration) {
        this.configuration = configuration;
        setFirstColumn(configuration.getItem(0));
        setSecondColumn(configuration.getItem(1));
        setThirdColumn(configuration.getItem(2));
    }

    public void setCallback(ColumnSelectListener callback) {
        this.callback = callback;
    }

    public void setSymbolHeaderText(String dynamicText) {
        this.textView_symbolText.setText(dynamicText);
    }

    public interface ColumnSelectListener {
        void onColumnSelected(ColumnPosition position, ColumnItem item);
    }

    /**
     * Tells the listener which of the three labels changed.
     */
    public enum ColumnPosition {
        FIRST, SECOND, THIRD;
    }
}
