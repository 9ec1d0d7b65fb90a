/*
 * Callback for AccountPresenter that also serves as its ListEditCallback and receives change
 * codes.
 */
package app.trade.account.presenter;

import lib.client.modules.core.domain.lists.edit.ListEditCallback;

public abstract class ResultListener implements ListEditCallback {
    public abstract void onResult(int changedIndex);
}
