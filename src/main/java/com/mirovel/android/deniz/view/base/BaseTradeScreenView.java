/*
 * Base for trade screens, with account checks, alert helpers and session handling that hand off to
 * the hosting screen activity. The logout confirmation and an InvalidSessionID error both end in
 * that activity, through resetToTradeMenu or showSessionExpired, and both do nothing when the
 * context is not that activity type.
 */
package com.mirovel.android.deniz.view.base;

import android.os.Bundle;

import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.view.dialog.DenizAlert;

import denizbank.android.R;

import mirovel.core.MirovelCore;

public class BaseTradeScreenView extends BaseScreenView {

    public BaseTradeScreenView(ScreenProperties properties, Bundle extras) {
        super(properties, extras);
    }

    protected void showViopNotActiveAlert() {
        DenizAlert.Builder alert = DenizAlert.createBuilder(getContext());
        alert.setMessage(R.string.Kullandiginiz_araci_kurum_VIOP_islemleri_icin_aktif_degildir_);
        alert.setIcon(DenizAlert.IconType.INFO);
        alert.setPositiveText(R.string.Tamam);
        alert.show();
    }

    /**
     * Reads the flag from the quote service component on each call instead of caching it.
     */
    public boolean isViopAccountActive() {
        return MirovelCore.getQuoteService().getComponent().hasViopAccount();
    }

    public void showLogoutConfirmation() {
        getDialogHelper().alert()
                .positive(R.string.Onayla, this::onLogoutConfirmed)
                .content(R.string.Cikis_yapmak_istediginize_emin_misiniz__)
                .negative(R.string.Vazgec)
                .title(R.string.Islem_Merkezi)
                .show();
    }

    /**
     * Runs on the positive button; resetToTradeMenu logs out of the quote service and then works
     * on the trade screens in history.
     */
    private void onLogoutConfirmed(MirovelDialog dialog) {
        if (getContext() instanceof DenizScreenActivity) {
            ((DenizScreenActivity) getContext()).resetToTradeMenu();
        }
    }

    /**
     * InvalidSessionID wins over any message. Otherwise a non-empty message is shown as it is, and
     * a null or empty one falls back to the generic error text; for example showError("X", "")
     * shows the generic text.
     */
    public void showError(String errorCode, String message) {
        if ("InvalidSessionID".equals(errorCode)) {
            //Single logout.
            onInvalidSession();
        } else if (message != null && !message.isEmpty()) {
            DenizAlert.Builder alert = DenizAlert.createBuilder(getContext());
            alert.setIcon(DenizAlert.IconType.ERROR);
            alert.setMessage(message);
            alert.setPositiveText(R.string.Kapat);
            alert.show();
        } else {
            DenizAlert.Builder alert = DenizAlert.createBuilder(getContext());
            alert.setMessage(R.string.Beklenmeyen_bir_hata_olustu__lutfen_yeniden_deneyin_);
            alert.setIcon(DenizAlert.IconType.ERROR);
            alert.setPositiveText(R.string.Kapat);
            alert.show();
        }
    }

    public void onInvalidSession() {
        if (getContext() instanceof DenizScreenActivity) {
            ((DenizScreenActivity) getContext()).showSessionExpired();
        }
    }
}
