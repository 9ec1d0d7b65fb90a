package com.mirovel.android.core.view.dialog;

import android.app.Dialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands out the dialog builders of one context and keeps the dialogs it showed, so the host can
 * close those still open when it goes away.
 */
public class DialogManager {

    private final Context context;
    private final List<Dialog> dialogs = new ArrayList<>();

    public DialogManager(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public MirovelDialogBuilder.Alert alert() {
        return new MirovelDialogBuilder.Alert(this);
    }

    public MirovelDialogBuilder.DInput input() {
        return new MirovelDialogBuilder.DInput(this);
    }

    public <ITEM> MirovelDialogBuilder.DList<ITEM> list(Class<ITEM> itemClass) {
        return new MirovelDialogBuilder.DList<>(this);
    }

    public MirovelDialogBuilder.DMap map() {
        return new MirovelDialogBuilder.DMap(this);
    }

    public MirovelDialogBuilder.Navigate navigate() {
        return new MirovelDialogBuilder.Navigate(this);
    }

    public void show(Dialog dialog) {
        dialogs.removeIf(shown -> !shown.isShowing());
        dialogs.add(dialog);
        dialog.show();
    }

    /**
     * Closes every dialog of this manager that is still showing.
     */
    public void dismissAll() {
        for (Dialog dialog : new ArrayList<>(dialogs)) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        dialogs.clear();
    }
}
