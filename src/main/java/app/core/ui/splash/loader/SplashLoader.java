package app.core.ui.splash.loader;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import app.core.request.NetworkRequest;
import app.core.ui.splash.provider.SplashCallbacks;
import app.mobile.portal.core.data.NetworkClient;
import app.trade.client.core.service.PortfolioService;
import core.client.sdk.base.model.error.ErrorType;
import lib.client.android.core.util.event.model.LoadingEvent;
import mirovel.core.MirovelCore;
import mobile.platform.client.sdk.util.network.HttpRequest;
import mobile.platform.client.sdk.util.network.RequestParams;
import mobile.platform.client.sdk.util.network.ServerType;
import mobile.platform.client.sdk.util.network.event.RequestEvent;

/**
 * Loads the start-up settings from the mobile server (getSettings.jsp, with the settings version
 * the app reads and its own version code) and keeps them in the network client. The reply is one
 * settings object, or an array of settings parts that are read as one object. Subclasses read
 * their own parts of the settings by overriding parseSettings.
 */
public class SplashLoader extends NetworkRequest {

    static final String PATH = "getSettings.jsp";

    private SplashCallbacks callbacks;

    public void setCallbacks(SplashCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    protected NetworkClient getNetworkClient() {
        return (NetworkClient) networkClient;
    }

    protected PortfolioService getPortfolioService() {
        return (PortfolioService) portfolioService;
    }

    @Override
    protected Call createCall() {
        RequestParams params = RequestParams.builder()
                .put("version", getNetworkClient().getVersion())
                .put("appVersion", appVersion())
                .put("platform", "android")
                .build();
        return call(ServerType.MOBILE_SERVER, HttpRequest.of(getServerAddress(ServerType.MOBILE_SERVER).getBaseUrl(), PATH),
                params, null, null, null);
    }

    private static long appVersion() {
        Context context = MirovelCore.getContext();
        try {
            return PackageInfoCompat.getLongVersionCode(context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    @Override
    protected void deliverSuccess(RequestEvent event, String body) {
        try {
            String text = body.trim();
            if (text.startsWith("[")) {
                parseSettingsArray(new JSONArray(text));
            } else {
                parseSettings(new JSONObject(text));
            }
        } catch (JSONException e) {
            fail(ErrorType.FAIL_PARSE, event.getCode(), String.valueOf(e.getMessage()), "", event.getLastModified());
            return;
        }
        callbacks.onSettingsLoaded(getNetworkClient().getSettingsJson());
    }

    @Override
    protected void deliverFailure(RequestEvent event, String message) {
        callbacks.onSettingsFailed(event);
    }

    @Override
    protected void deliverEmpty(LoadingEvent event) {
        callbacks.onSettingsFailed(new RequestEvent(ErrorType.FAIL_RESPONSE_EMPTY, 200, "", "", ""));
    }

    /**
     * Keeps the settings as the app's settings.
     */
    protected void parseSettings(JSONObject settings) throws JSONException {
        getNetworkClient().setSettingsJson(settings);
    }

    /**
     * Reads settings sent in parts as one settings object; a later part's value wins.
     */
    protected void parseSettingsArray(JSONArray parts) throws JSONException {
        JSONObject settings = new JSONObject();
        for (int i = 0; i < parts.length(); i++) {
            JSONObject part = parts.getJSONObject(i);
            for (Iterator<String> keys = part.keys(); keys.hasNext(); ) {
                String key = keys.next();
                settings.put(key, part.get(key));
            }
        }
        parseSettings(settings);
    }
}
