package market.core.client.api.modules.heatmap.presenter;

import android.graphics.Color;

import com.mirovel.android.core.modulesportal.heatmap.model.HeatmapEntry;
import com.mirovel.android.core.modulesportal.request.PortalRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mobile.platform.client.sdk.util.network.RequestParams;
import mobile.platform.client.sdk.util.network.ServerType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * The heat map of the market by sector from the mobile server (getHeatmap.jsp), coloured on a
 * scale running from the falling colour through the neutral one to the rising colour. subscribe
 * hands the scale to the callback; refresh reads the map.
 */
public class HeatmapPresenter {

    static final String PATH = "getHeatmap.jsp";

    private final HeatmapCallback callback;
    private final Configuration configuration = new Configuration();

    protected HeatmapPresenter(HeatmapCallback callback) {
        this.callback = callback;
    }

    public static HeatmapPresenter create(HeatmapCallback callback) {
        return new HeatmapPresenter(callback);
    }

    public Configuration configure() {
        return configuration;
    }

    public void subscribe() {
        callback.onColorsLoaded(configuration.getColors());
    }

    public void refresh() {
        callback.onLoading();
        PortalRequest.create(ServerType.MOBILE_SERVER, PATH, RequestParams.builder().build(), new PortalRequest.Listener() {
            @Override
            public void onReply(RequestEvent event, String body) throws JSONException {
                HeatmapEntry root = HeatmapEntry.fromJson(new JSONObject(body), null);
                root.applyColors(configuration.getColors(), Math.abs(root.getChangePercentage()));
                callback.onLoaded(root);
            }

            @Override
            public void onFailure(RequestEvent event) {
                callback.onError(event.getErrorType());
            }
        }).send();
    }

    /**
     * The colour scale of the map; by default red to green through grey in five steps.
     */
    public static class Configuration {

        private List<Integer> colors = scale(5, Color.RED, Color.GREEN, Color.GRAY);

        /**
         * A scale of the given number of colours (at least 3), falling colour first.
         */
        public Configuration setColorScale(int steps, int negativeColor, int positiveColor, int neutralColor) {
            colors = scale(steps, negativeColor, positiveColor, neutralColor);
            return this;
        }

        List<Integer> getColors() {
            return colors;
        }

        private static List<Integer> scale(int steps, int negative, int positive, int neutral) {
            int count = Math.max(3, steps);
            List<Integer> scale = new ArrayList<>();
            int middle = (count - 1) / 2;
            for (int i = 0; i < count; i++) {
                if (i < middle) {
                    scale.add(blend(negative, neutral, i / (double) middle));
                } else if (i > count - 1 - middle) {
                    scale.add(blend(neutral, positive, (i - (count - 1 - middle)) / (double) middle));
                } else {
                    scale.add(neutral);
                }
            }
            return Collections.unmodifiableList(scale);
        }

        private static int blend(int from, int to, double share) {
            return Color.rgb((int) Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * share),
                    (int) Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * share),
                    (int) Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * share));
        }
    }
}
