package com.mirovel.android.core.view.dialog.listener;

import com.mirovel.android.core.view.dialog.MirovelDialog;

/**
 * A row of a list dialog was tapped.
 */
public interface OnDialogItemClick<ITEM> {
    void onItemClick(MirovelDialog dialog, ITEM item, int position);
}
