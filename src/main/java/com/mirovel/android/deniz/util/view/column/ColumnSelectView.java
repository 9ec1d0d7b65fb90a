/*
 * Shows a fixed symbol label and two tappable column labels. Tapping a label opens a single-choice
 * list dialog of the configured columns, and picking an item writes its name into that label and
 * reports it through the listener. bindConfiguration supplies the list and fills both labels from
 * its first two entries, so setCallback must be called before it. The dialog opens only after a
 * configuration is bound and only when the hosting context provides a dialog helper.
 */
package com.mirovel.android.deniz.util.view.column;

import android.content.Context;
import android.util.AttributeSet;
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

public class ColumnSelectView extends ContainerLayout {

    private ColumnConfig columns;
    private ColumnSelectListener callback;

    @BindView(R.id.layoutColumnSelect_textView_symbolText)
    TextView textView_symbolText;

    @BindView(R.id.layoutColumnSelect_textView_firstColumn)
    TextView textView_firstColumn;

    @BindView(R.id.layoutColumnSelect_textView_secondColumn)
    TextView textView_secondColumn;

    public ColumnSelectView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_column_select, this);
        ButterKnife.bind(this);
        // The label text is set after ButterKnife.bind, because the view fields stay null until
        // the binding runs, and bind in turn needs the views that inflate has just added.
        textView_symbolText.setText("Sembol");
    }

    private boolean matchesFirstColumn(ColumnItem column) {
        // A column counts as selected when its name equals the label's current text, so the dialog
        // pre-checks every item that has the shown name.
        return column.getName().equals(textView_firstColumn.getText().toString());
    }

    private void onFirstColumnDialogItemClick(MirovelDialog dialog, ColumnItem item, int position) {
        setFirstColumn(item);
    }

    private boolean matchesSecondColumn(ColumnItem column) {
        return column.getName().equals(textView_secondColumn.getText().toString());
    }

    private void onSecondColumnDialogItemClick(MirovelDialog dialog, ColumnItem item, int position) {
        setSecondColumn(item);
    }

    protected void setFirstColumn(ColumnItem column) {
        textView_firstColumn.setText(column.getName());
        // callback is used without a null check, so setCallback must run before the first
        // selection, which includes the two selections that bindConfiguration makes.
        callback.onFirstColumnSelected(column);
    }

    protected void setSecondColumn(ColumnItem column) {
        textView_secondColumn.setText(column.getName());
        callback.onSecondColumnSelected(column);
    }

    protected void showColumnDialog(MirovelListDialog.SelectedProvider<ColumnItem> selectedProvider, OnDialogItemClick<ColumnItem> onDialogItemClick) {
        // If the context is not a DialogHelperProvider, or no configuration has been bound yet,
        // the tap is ignored and no dialog is shown.
        if (getContext() instanceof DialogHelperProvider && columns != null) {
            ((DialogHelperProvider) getContext()).getDialogHelper()
                    .list(ColumnItem.class)
                    .title(R.string.Seciniz)
                    .items(columns.getColumns(), ColumnItem::getName, selectedProvider)
                    .onItemClick(onDialogItemClick)
                    .positive(R.string.Kapat)
                    .showCheckBox(false)
                    .show();
        }
    }

    public void bindConfiguration(ColumnConfig columnItems) {
        this.columns = columnItems;

        // Entries 0 and 1 become the first and second selections, and each one is also reported to
        // the callback.
        setFirstColumn(this.columns.getColumn(0));
        setSecondColumn(this.columns.getColumn(1));
    }

    @OnClick(R.id.layoutColumnSelect_textView_firstColumn)
    protected void onClickFirstColunm() {
        // Both labels use the same dialog builder. They differ only in which label's text marks
        // the checked item and which setter receives the chosen column.
        showColumnDialog(this::matchesFirstColumn, this::onFirstColumnDialogItemClick);
    }

    @OnClick(R.id.layoutColumnSelect_textView_secondColumn)
    protected void onClickSecondColunm() {
        showColumnDialog(this::matchesSecondColumn, this::onSecondColumnDialogItemClick);
    }

    public void setCallback(ColumnSelectListener callback) {
        this.callback = callback;
    }

    public interface ColumnSelectListener {

        void onSecondColumnSelected(ColumnItem item);

        void onFirstColumnSelected(ColumnItem item);
    }
}
