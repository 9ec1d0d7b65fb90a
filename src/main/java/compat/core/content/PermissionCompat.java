package compat.core.content;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Runtime permission state of the app.
 */
public final class PermissionCompat {

    private PermissionCompat() {
    }

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
