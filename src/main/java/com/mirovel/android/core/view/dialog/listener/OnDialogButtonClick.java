package com.mirovel.android.core.view.dialog.listener;

import com.mirovel.android.core.view.dialog.MirovelDialog;

/**
 * A dialog button or navigation item was tapped; the dialog closes after this returns.
 */
public interface OnDialogButtonClick {
    void onButtonClick(MirovelDialog dialog);
}
