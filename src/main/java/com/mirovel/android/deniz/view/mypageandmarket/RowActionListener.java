/*
 * Callback for row events: subclasses must handle a selected symbol, while the indexed more action
 * does nothing unless overridden.
 */
package com.mirovel.android.deniz.view.mypageandmarket;

import com.mirovel.android.core.configuration.model.Symbol;

public abstract class RowActionListener {
    public abstract void onRowSelected(Symbol symbol);

    public void onMoreAction(int index, Symbol symbol) {

    }
}
