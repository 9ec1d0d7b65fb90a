/*
 * Exposes the host activity's DialogFacade; screens and pages cast their host to this interface to
 * show dialogs.
 */
package com.mirovel.android.deniz.view.base;

import com.mirovel.android.deniz.util.view.dialog.DialogFacade;

public interface DialogHelperProvider {

    DialogFacade getDialogHelper();
}
