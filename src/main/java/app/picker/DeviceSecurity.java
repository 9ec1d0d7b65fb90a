/*
 * Two static checks on the running device. isEmulator compares Build fields with values from
 * emulator images, and isRooted hands the context to RootBeer.
 */
package app.picker;

import android.content.Context;
import android.os.Build;

import com.scottyab.rootbeer.RootBeer;

public class DeviceSecurity {
    // matches build properties of known emulator images
    public static boolean isEmulator() {
        // The tests are joined with ||, so evaluation stops at the first hit. Most fields are
        // compared with exact, case-sensitive equals, while FINGERPRINT is matched by substring.
        return Build.PRODUCT.equals("sdk") ||
                Build.PRODUCT.equals("google_sdk") ||
                Build.PRODUCT.equals("sdk_x86") ||
                Build.PRODUCT.equals("vbox86p") ||
                Build.MANUFACTURER.equals("unknown") ||
                Build.MANUFACTURER.equals("Genymotion") ||
                Build.BRAND.equals("generic") ||
                Build.BRAND.equals("generic_x86") ||
                Build.DEVICE.equals("generic") ||
                Build.DEVICE.equals("generic_x86") ||
                Build.DEVICE.equals("vbox86p") ||
                Build.MODEL.equals("sdk") ||
                Build.MODEL.equals("google_sdk") ||
                Build.MODEL.equals("Android SDK built for x86") ||
                Build.HARDWARE.equals("goldfish") ||
                Build.HARDWARE.equals("vbox86") ||
                Build.FINGERPRINT.contains("generic/sdk/generic") ||
                Build.FINGERPRINT.contains("generic_x86/sdk_x86/generic_x86") ||
                Build.FINGERPRINT.contains("generic/google_sdk/generic") ||
                Build.FINGERPRINT.contains("generic/vbox86p/vbox86p");
    }

    /**
     * A new RootBeer detector is built on every call, and its verdict is returned unchanged.
     */
    public static boolean isRooted(Context context) {
        RootBeer detector = new RootBeer(context);
        return detector.isRooted();
    }
}
