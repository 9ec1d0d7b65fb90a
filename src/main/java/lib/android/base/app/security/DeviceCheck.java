package lib.android.base.app.security;

import android.content.Context;
import android.os.Build;

import com.scottyab.rootbeer.RootBeer;

/**
 * Device checks run before the app starts: emulators are not supported, and rooted devices are
 * reported through RootBeer.
 */
public final class DeviceCheck {

    private DeviceCheck() {
    }

    /** True on an emulator image, judged by its build properties. */
    public static boolean isUnsupported() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu")
                || Build.HARDWARE.equals("vbox86")
                || Build.PRODUCT.contains("sdk")
                || Build.PRODUCT.equals("vbox86p")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion");
    }

    public static boolean isRooted(Context context) {
        return new RootBeer(context).isRooted();
    }
}
