package market.core.client.api.modules.heatmap.presenter;

import com.mirovel.android.core.modulesportal.heatmap.model.HeatmapEntry;

import java.util.List;

import core.client.sdk.base.model.error.ErrorType;

/**
 * Results of the heat map: the colour scale, loading, the map's root, or why it failed.
 */
public interface HeatmapCallback {

    void onLoading();

    void onError(ErrorType errorType);

    void onLoaded(HeatmapEntry item);

    void onColorsLoaded(List<Integer> colors);
}
