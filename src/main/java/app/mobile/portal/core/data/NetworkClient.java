package app.mobile.portal.core.data;

import android.content.Context;

import com.mirovel.android.core.configuration.model.Group;
import com.mirovel.android.core.configuration.model.ModuleId;
import com.mirovel.android.core.configuration.model.ModulePermission;

import app.core.common.data.Storage;
import app.core.feature.session.TradeSession;
import app.trade.client.core.text.label.LabelSource;
import mirovel.core.MirovelCore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import shared.app.android.core.log.Logger;

/**
 * The settings the portal server sends at start-up, kept in storage so the last ones are known
 * before the next download: plain values ("cdnURL", "aboutUrl", "maxSymbolCount"), the texts
 * under "labels", the module permissions under "modules" by module id, the symbol groups under
 * "groups" and whether data needs an authorization first ("authorization").
 */
public class NetworkClient {

    private static final String SETTINGS = "SP_PORTAL_SETTINGS";

    protected final Storage storage;
    protected final Logger logger;
    private final int screenWidth;
    private final int screenHeight;
    private final Labels labels = new Labels();
    private final Permissions permissions = new Permissions();
    private final Groups groups = new Groups();
    private JSONObject settings;

    public NetworkClient(Storage storage, Logger logger, int screenWidth, int screenHeight) {
        this.storage = storage;
        this.logger = logger;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    /**
     * The version of the settings this app understands; sent with the settings download.
     */
    public int getVersion() {
        return 1;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public synchronized JSONObject getSettingsJson() {
        if (settings == null) {
            settings = new JSONObject();
            String json = storage.get(String.class, SETTINGS);
            if (json != null) {
                try {
                    settings = new JSONObject(json);
                    readGroups(settings);
                } catch (JSONException e) {
                    Logger.error("NetworkClient", "Stored settings are not JSON", e);
                }
            }
        }
        return settings;
    }

    public synchronized void setSettingsJson(JSONObject settings) {
        this.settings = settings;
        storage.put(String.class, SETTINGS, settings.toString());
        readGroups(settings);
    }

    private static void readGroups(JSONObject settings) {
        JSONArray groups = settings.optJSONArray("groups");
        for (int i = 0; groups != null && i < groups.length(); i++) {
            JSONObject group = groups.optJSONObject(i);
            if (group != null) {
                Group.parse(group);
            }
        }
    }

    public String getValue(String key) {
        return getSettingsJson().optString(key, null);
    }

    public String getAboutUrl() {
        return getValue("aboutUrl");
    }

    public int getMaxSymbolCount() {
        return getSettingsJson().optInt("maxSymbolCount");
    }

    /**
     * Whether requests for cloud data must first load an authorization.
     */
    public boolean isAllowed() {
        return getSettingsJson().optBoolean("authorization");
    }

    /**
     * Whether the settings name the feature under "features".
     */
    public boolean isFeatureEnabled(String name) {
        JSONArray features = getSettingsJson().optJSONArray("features");
        for (int i = 0; features != null && i < features.length(); i++) {
            if (name.equals(features.optString(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the settings switch trading on, by naming "trade" under "features".
     */
    public Feature tradeConfig() {
        return new Feature("trade");
    }

    public Permissions getModulePermissions() {
        return permissions;
    }

    public Permissions getPreferences() {
        return permissions;
    }

    public Groups getGroupRepository() {
        return groups;
    }

    public Groups getGroups() {
        return groups;
    }

    public Groups getGroupsInfo() {
        return groups;
    }

    public Labels getLocalization() {
        return labels;
    }

    public Labels getTranslator() {
        return labels;
    }

    public Labels getDictionary() {
        return labels;
    }

    public Labels getTextProvider() {
        return labels;
    }

    public Labels getMessageProvider() {
        return labels;
    }

    public Labels getConfig() {
        return labels;
    }

    public Labels getClient() {
        return labels;
    }

    /**
     * The texts of the trade screens, with their defaults.
     */
    public TradeSession getSession() {
        return new TradeSession(labels);
    }

    /**
     * The server's texts by key. A key without one takes the app's own text of that name, else
     * stands for itself.
     */
    public final class Labels implements LabelSource {

        public Labels getDefault() {
            return this;
        }

        public String getText(String key) {
            JSONObject texts = getSettingsJson().optJSONObject("labels");
            if (texts != null && !texts.isNull(key)) {
                return texts.optString(key);
            }
            Context context = MirovelCore.getContext();
            int own = context.getResources().getIdentifier("string/" + key, null, context.getPackageName());
            return own == 0 ? key : context.getString(own);
        }

        public String translate(String key) {
            return getText(key);
        }

        @Override
        public String getLabel(String key) {
            return getText(key);
        }

        public String getMessage(int code) {
            return getText(String.valueOf(code));
        }
    }

    /**
     * What the licence gives for each module. A module the settings do not name is neither shown
     * nor permitted.
     */
    public final class Permissions {

        public ModulePermission get(ModuleId module) {
            JSONObject modules = getSettingsJson().optJSONObject("modules");
            JSONObject permission = modules == null ? null : modules.optJSONObject(module.name());
            return permission == null ? new ModulePermission() : ModulePermission.parse(permission);
        }
    }

    /**
     * The symbol groups of the settings, by id.
     */
    public final class Groups {

        public Group getGroup(int id) {
            getSettingsJson();
            return Group.getById(id);
        }
    }

    /**
     * One feature the settings may switch on.
     */
    public final class Feature {

        private final String name;

        Feature(String name) {
            this.name = name;
        }

        public boolean isEnabled() {
            return isFeatureEnabled(name);
        }
    }
}
