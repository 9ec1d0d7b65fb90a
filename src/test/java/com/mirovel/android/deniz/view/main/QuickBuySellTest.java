package com.mirovel.android.deniz.view.main;

import static org.junit.Assert.assertNotNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import denizbank.android.R;
import stubserver.StubApp;

@RunWith(RobolectricTestRunner.class)
public class QuickBuySellTest {

    @After
    public void tearDown() {
        StubApp.stop();
    }

    @Test
    public void floatingButtonStartsAnOrderForTheGivenSymbol() throws Exception {
        MainActivity main = MainApp.start();
        View button = main.findViewById(R.id.activityMain_imageButton_quickBuySell);
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        MainApp.settle();

        View quick = MainApp.dialog().getWindow().getDecorView();
        EditText code = find(quick, EditText.class);
        code.setText("YOKBOYLE");
        MainApp.tap(quick, "Al / Sat");
        assertNotNull(MainApp.find(MainApp.dialog().getWindow().getDecorView(), "Sembol verisi alınamadı"));
        MainApp.dialog().dismiss();

        code.setText("KRTBN");
        MainApp.tap(quick, "Al / Sat");
        // Not signed in: the order goes through the sign-in screen first.
        assertNotNull(MainApp.find(MainApp.dialog().getWindow().getDecorView(), "Giriş"));
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
