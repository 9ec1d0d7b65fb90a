package com.mirovel.android.core.view.screenview;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.mirovel.android.core.view.dialog.DialogManager;

import app.view.pager.ScreenPage;

/**
 * A screen is a view that a history puts into its container. The history builds it with its
 * properties and arguments and drives the onScreen* hooks; a screen navigates through history()
 * and opens other screens as dialogs through dialog(Class). A screen may bind a page
 * (getBindedPage): the page is initialized with the screen's arguments before the subclass
 * constructor runs and then follows the screen's resume, pause and destroy. The screen is a
 * LifecycleOwner whose lifecycle follows the same create, resume, pause and destroy.
 */
public class ScreenView extends FrameLayout implements LifecycleOwner {

    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final ScreenProperties properties;
    private final ScreenPage boundPage;
    private ScreenLifecycleCallback lifecycleCallback;
    private boolean resumed;
    private boolean pageDisplayed;

    public ScreenView(ScreenProperties properties, Bundle extras) {
        super(properties.getActivity());
        this.properties = properties;
        boundPage = getBindedPage();
        if (boundPage != null) {
            boundPage.initialize(getContext(), extras);
        }
    }

    /**
     * The page this screen shows and drives; none by default. Called from the constructor.
     */
    public ScreenPage getBindedPage() {
        return null;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public Activity getActivity() {
        return properties.getActivity();
    }

    /**
     * The dialog this screen is shown in, or null for a screen in an activity.
     */
    public ScreenDialog getDialog() {
        return properties.getDialog();
    }

    public boolean isDialog() {
        return properties.getDialog() != null;
    }

    /**
     * The history this screen belongs to: its tab's history, or the dialog's own history.
     */
    public ScreenHistory history() {
        return properties.getHistory();
    }

    /**
     * The activity's history with this id; a null id, or this screen's own history id, gives this
     * screen's own history.
     */
    public ScreenHistory history(String id) {
        if (id == null || id.equals(history().getId())) {
            return history();
        }
        return ((ScreenActivity) getActivity()).getHistoryManager().get(id);
    }

    public DialogManager dialog() {
        if (getActivity() instanceof ScreenActivity) {
            return ((ScreenActivity) getActivity()).getDialogManager();
        }
        return new DialogManager(getActivity());
    }

    public ScreenDialog.Builder dialog(Class<? extends ScreenView> screen) {
        return new ScreenDialog.Builder(getActivity(), screen);
    }

    public String getString(int resId) {
        return getContext().getString(resId);
    }

    /**
     * Replaces this screen's content with the inflated layout.
     */
    protected void setContentView(int layoutResId) {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, this, true);
    }

    /**
     * Runs the action on the main thread: at once when already there, otherwise posted.
     */
    protected void ui(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }

    public void setScreenLifecycleCallback(ScreenLifecycleCallback lifecycleCallback) {
        this.lifecycleCallback = lifecycleCallback;
    }

    public void onScreenResume() {
        if (boundPage != null) {
            if (!pageDisplayed) {
                pageDisplayed = true;
                boundPage.onDisplay();
            }
            boundPage.onResume();
        }
        if (lifecycleCallback != null) {
            lifecycleCallback.onResume(this);
        }
    }

    public void onScreenPause() {
        if (boundPage != null) {
            boundPage.onPause();
        }
        if (lifecycleCallback != null) {
            lifecycleCallback.onPause(this);
        }
    }

    /**
     * Receives the arguments of a navigation that returned to this screen from the stack.
     */
    public void onScreenResult(Bundle result) {
    }

    public void onScreenDestroy() {
        if (boundPage != null) {
            boundPage.onDestroy();
        }
        if (lifecycleCallback != null) {
            lifecycleCallback.onDestroy(this);
        }
    }

    /**
     * Returns true when the screen handled the back press itself.
     */
    public boolean onBackPressed() {
        return false;
    }

    protected void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    void performCreate() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        if (lifecycleCallback != null) {
            lifecycleCallback.onCreate(this);
        }
    }

    void performResume() {
        if (!resumed) {
            resumed = true;
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            onScreenResume();
        }
    }

    void performPause() {
        if (resumed) {
            resumed = false;
            onScreenPause();
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
    }

    void performDestroy() {
        performPause();
        onScreenDestroy();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    void performRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        onRequestPermissionResult(requestCode, permissions, grantResults);
    }
}
