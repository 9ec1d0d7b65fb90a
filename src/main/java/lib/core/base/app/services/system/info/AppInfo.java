/*
 * Reads the installed package's info through the context MirovelCore gives. getBuildInfo looks the
 * app's own package up afresh on each call, with no extra flags, and wraps the result so callers
 * read its version name.
 */
package lib.core.base.app.services.system.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import mirovel.core.MirovelCore;

/**
 * Facts about the installed app, read from the package manager.
 */
public class AppInfo {

    private final Context context;

    AppInfo(Context context) {
        this.context = context;
    }

    public static AppInfo getInstance() {
        return new AppInfo(MirovelCore.getContext());
    }

    public BuildInfo getBuildInfo() {
        try {
            return new BuildInfo(context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed while it runs, so the checked exception is
            // turned into an unchecked one instead of being passed to callers.
            throw new IllegalStateException("The app's own package is not installed", e);
        }
    }

    public static class BuildInfo {

        private final PackageInfo packageInfo;

        BuildInfo(PackageInfo packageInfo) {
            this.packageInfo = packageInfo;
        }

        public String getVersionName() {
            // Holds the package's versionName field, which is null when the manifest sets no
            // version name.
            return packageInfo.versionName;
        }
    }
}
