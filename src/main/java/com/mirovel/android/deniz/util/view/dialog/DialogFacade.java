/*
 * Wraps a DialogManager so that every dialog builder it hands out already has a width percentage
 * of 1.0. It also adds alert builders whose body text is the localized message for an error type.
 * Callers get a builder back and finish configuring and showing it themselves.
 */
package com.mirovel.android.deniz.util.view.dialog;

import com.mirovel.android.core.view.dialog.DialogManager;
import com.mirovel.android.core.view.dialog.MirovelDialogBuilder;

import mirovel.core.MirovelCore;
import core.client.sdk.base.model.error.ErrorType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

public class DialogFacade {

    private DialogManager dialogManager;

    public DialogFacade(DialogManager dialogManager) {
        this.dialogManager = dialogManager;
    }

    /**
     * Resolves the key at call time through the localization held by the MirovelCore singleton.
     */
    private String translate(String key) {
        return MirovelCore.getInstance().getLocalization().translate(key);
    }

    public MirovelDialogBuilder.Alert alert() {
        return dialogManager.alert().widthPercentage(1.0f);
    }

    /**
     * The error's message key is translated first, so the alert body is already localized text
     * rather than the key.
     */
    public MirovelDialogBuilder.Alert alertWithContent(ErrorType error) {
        return dialogManager.alert().widthPercentage(1.0f).content(translate(error.getMessageKey()));
    }

    /**
     * Shortcut for a failed request: the event's error type picks the message key, through
     * alertWithContent.
     */
    public MirovelDialogBuilder.Alert alertFor(RequestEvent event) {
        return alertWithContent(event.getErrorType());
    }

    public DialogManager getDialogManager() {
        return dialogManager;
    }

    public MirovelDialogBuilder.DInput input() {
        return dialogManager.input().widthPercentage(1.0f);
    }

    /**
     * The builder returned by widthPercentage is cast back to the typed list builder, so callers
     * keep the ITEM type for items and click callbacks.
     */
    public <ITEM> MirovelDialogBuilder.DList<ITEM> list(Class<ITEM> itemClass) {
        return (MirovelDialogBuilder.DList<ITEM>) dialogManager.list(itemClass).widthPercentage(1.0f);
    }

    public MirovelDialogBuilder.DMap map() {
        return dialogManager.map().widthPercentage(1.0f);
    }

    public MirovelDialogBuilder.Navigate navigate() {
        return dialogManager.navigate().widthPercentage(1.0f);
    }

}
