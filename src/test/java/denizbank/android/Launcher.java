package denizbank.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Starts the app on this host for people to look at (stubs/launch/run.sh): the stand-in servers in
 * this process, then the manifest's launcher activity under Robolectric and each activity it opens
 * in turn, twice (a first run, then a later one). Prints the texts each run ends on and saves that
 * screen as PNG-1.png and PNG-2.png (PNG: the first argument).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    private static final long SETTLE_MILLIS = 5000;

    /** The answers a person who wants to go on gives to the app's startup questions. */
    private static final List<String> GO_ON = List.of("devam et", "daha sonra");

    public static void main(String[] args) throws IOException {
        startServers();
        System.setProperty("launcher.png", args.length > 0 ? args[0] : "start");
        Result result = new JUnitCore().run(Launcher.class);
        stopServers();
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Starts the stand-in servers and gives their addresses to the app as system properties. */
    public static void startServers() throws IOException {
        StubServer.start(0);
        for (String setting : StubServer.appSettings().split("\n")) {
            String[] pair = setting.split("=", 2);
            System.setProperty(pair[0], pair[1]);
        }
    }

    public static void stopServers() {
        for (String setting : StubServer.appSettings().split("\n")) {
            System.clearProperty(setting.split("=", 2)[0]);
        }
        StubServer.stop();
    }

    /**
     * Opens the launcher activity and follows the activities it hands over to; returns the last.
     * Startup questions are answered as a person who wants to go on would: this host counts as a
     * rooted device ("Devam et") and the stand-in offers an optional update ("Daha sonra").
     */
    public static Activity launch() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        while (intent != null) {
            activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
            long end = System.currentTimeMillis() + SETTLE_MILLIS;
            while (!activity.isFinishing() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    texts(dialog.getWindow().getDecorView()).stream()
                            .filter(text -> GO_ON.contains(text.getText().toString().toLowerCase(Locale.ROOT)))
                            .forEach(View::performClick);
                }
                Thread.sleep(20);
            }
            intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
        }
        return activity;
    }

    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("No activity " + intent.getComponent(), e);
        }
    }

    /** Starts the app twice, as on a first run and on a later one, and shows each last screen. */
    @Test
    public void launchAndShow() throws Exception {
        show(launch(), System.getProperty("launcher.png") + "-1.png");
        show(launch(), System.getProperty("launcher.png") + "-2.png");
    }

    private static void show(Activity activity, String png) throws IOException {
        System.out.println("Screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        texts(root).forEach(text -> System.out.println("  " + text.getText()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            texts(dialog.getWindow().getDecorView()).forEach(text -> System.out.println("  " + text.getText()));
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }

    /** The visible, non-empty texts under the view, in layout order. */
    private static List<TextView> texts(View view) {
        List<TextView> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
