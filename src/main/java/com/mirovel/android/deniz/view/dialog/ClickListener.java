/*
 * Callback that receives the dialog whose button was clicked.
 */
package com.mirovel.android.deniz.view.dialog;

import android.app.Dialog;

public interface ClickListener {
    void onClick(Dialog dialog);
}
