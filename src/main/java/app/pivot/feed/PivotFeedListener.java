/*
 * Receives the presenter's outcomes: a parsed result, an error type, or a clear signal for an
 * empty response. Those three are abstract, while symbol selection is optional and does nothing
 * unless overridden.
 */
package app.pivot.feed;

import com.mirovel.android.core.modulesportal.marketandmypage.model.SymbolDataItem;

import core.client.sdk.base.model.error.ErrorType;
import app.pivot.model.PivotAnalysisResult;

public abstract class PivotFeedListener {

    public void onSymbolSelected(SymbolDataItem symbol) {

    }

    public abstract void onResult(ErrorType errorType);

    public abstract void onClear();

    public abstract void onPivotLoaded(PivotAnalysisResult result);

}
