/*
 * Shows the given items in a ListView whose adapter builds or reuses a row per item, taking its
 * text from the TextProvider or String.valueOf and its check state from the SelectedProvider. A
 * tap calls the item listener with this dialog, the item and its position, then either dismisses
 * the dialog or redraws the rows so the check marks show whatever the listener changed. The dialog
 * keeps no selection of its own.
 */
package com.mirovel.android.core.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mirovel.android.core.view.dialog.listener.OnDialogItemClick;

import java.util.List;

/**
 * A dialog listing items. A row's check mark comes from the SelectedProvider, so it follows the
 * caller's own selection; in multi choice the list is redrawn after every tap.
 */
public class MirovelListDialog<ITEM> extends MirovelDialog {

    public enum ChoiceMode {
        SINGLE_CHOICE, MULTI_CHOICE
    }

    /**
     * The text of a row.
     */
    public interface TextProvider<ITEM> {
        CharSequence getString(ITEM item);
    }

    /**
     * Whether a row is checked.
     */
    public interface SelectedProvider<ITEM> {
        boolean isSelected(ITEM item);
    }

    private final List<ITEM> items;
    private final TextProvider<ITEM> textProvider;
    private final SelectedProvider<ITEM> selectedProvider;
    private final boolean showCheckBox;
    private final ItemAdapter adapter = new ItemAdapter();

    MirovelListDialog(Context context, List<ITEM> items, TextProvider<ITEM> textProvider, SelectedProvider<ITEM> selectedProvider,
                      boolean showCheckBox, OnDialogItemClick<ITEM> itemClick, boolean dismissOnItemClick) {
        super(context);
        // Held by reference, not copied; the adapter reads it on every bind.
        this.items = items;
        this.textProvider = textProvider;
        this.selectedProvider = selectedProvider;
        this.showCheckBox = showCheckBox;

        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        // position indexes items directly, since no header rows are added and getItem is position
        // based.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (itemClick != null) {
                itemClick.onItemClick(this, items.get(position), position);
            }
            if (dismissOnItemClick) {
                dismiss();
            } else {
                // The redraw runs getView again for visible rows, which asks the SelectedProvider
                // anew.
                notifyDataSetChanged();
            }
        });
        setBody(listView);
    }

    /**
     * Redraws the rows, for instance after the selection changed.
     */
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ITEM getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A reused row has the shape built below, with child 0 the text and child 1 the check
            // box; the casts further down rely on that order.
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(parent.getContext());
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(dp(16), dp(12), dp(16), dp(12));
                row.addView(new TextView(parent.getContext()), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                CheckBox checkBox = new CheckBox(parent.getContext());
                // Neither clickable nor focusable, so the tap reaches the ListView's item click
                // and the box's state comes only from setChecked below.
                checkBox.setClickable(false);
                checkBox.setFocusable(false);
                row.addView(checkBox);
            }
            ITEM item = items.get(position);
            ((TextView) row.getChildAt(0)).setText(textProvider != null ? textProvider.getString(item) : String.valueOf(item));
            CheckBox checkBox = (CheckBox) row.getChildAt(1);
            checkBox.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
            // Set on every bind because a reused row still shows the previous item's state; with
            // no SelectedProvider every box is unchecked.
            checkBox.setChecked(selectedProvider != null && selectedProvider.isSelected(item));
            return row;
        }
    }
}
