/*
 * Exposes the host activity's HistoryManager; SingleScreenActivity returns the one it builds in
 * onCreate.
 */
package com.mirovel.android.deniz.view.base;

import com.mirovel.android.core.view.screenview.HistoryManager;

public interface HistoryManagerProvider {
    HistoryManager getHistoryManager();
}
