/*
 * Keeps a back stack of ScreenHistoryElement entries and keeps only the top entry's view in the
 * container, in the field shown. The public goTo, resume and back return builders, and navigation
 * happens through the package-private goTo, resume, stepBack, clear and destroyAll. Changes run
 * through the static run(), which queues a change started while another one is running, across all
 * histories. hideShown and showTop move the single view in and out of the container and pause or
 * resume it according to the active flag. With a manager, each navigation selects this history and
 * trims the stack; a dialog's history has no manager and no limits.
 */
package com.mirovel.android.core.view.screenview;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The back stack of one tab, or of a screen dialog. Only its top screen is in the container; the
 * screens below keep their views up to the manager's strong size and are built again beyond it.
 */
public class ScreenHistory {

    private static final String TAG = "ScreenHistory";

    /**
     * Static, so the queue and flag are shared by every history: a change started inside any other
     * history's change also waits.
     */
    private static final ArrayDeque<Runnable> pending = new ArrayDeque<>();
    private static boolean committing;

    private final String id;
    private final Activity activity;
    private final ViewGroup container;
    private final HistoryManager manager;
    private final ScreenDialog dialog;
    private final List<ScreenHistoryElement> stack = new ArrayList<>();
    private ScreenView shown;
    private boolean active;

    ScreenHistory(String id, Activity activity, ViewGroup container, HistoryManager manager, ScreenDialog dialog) {
        this.id = id;
        this.activity = activity;
        this.container = container;
        this.manager = manager;
        this.dialog = dialog;
    }

    /**
     * Runs a history change at once, or after the change that is running now has finished.
     */
    static void run(Runnable change) {
        if (committing) {
            pending.add(change);
            // The change has not run yet when this returns; it runs in the outer call's loop.
            return;
        }
        committing = true;
        try {
            change.run();
            // Runs queued changes in FIFO order, including changes queued by changes that are
            // already running.
            while (!pending.isEmpty()) {
                pending.poll().run();
            }
        } finally {
            // If a change throws, the queued changes are dropped and the flag is reset, so later
            // changes run at once instead of queuing forever.
            pending.clear();
            committing = false;
        }
    }

    public String getId() {
        return id;
    }

    public HistoryBuilders.GoToBuilder goTo(Class<? extends ScreenView> screen) {
        return new HistoryBuilders.GoToBuilder(this, screen);
    }

    public HistoryBuilders.ResumeBuilder resume() {
        return new HistoryBuilders.ResumeBuilder(this);
    }

    public HistoryBuilders.BackBuilder back() {
        return new HistoryBuilders.BackBuilder(this);
    }

    /**
     * The top screen handles the press first; otherwise the history goes one screen back. False
     * when neither happened.
     */
    public boolean onBackPressed() {
        ScreenHistoryElement top = top();
        // A released entry has no view, so it cannot take the press and the history steps back
        // instead.
        if (top != null && top.getView() != null && top.getView().onBackPressed()) {
            return true;
        }
        // The bottom entry is never popped here; with one entry this returns false so the host
        // handles the press.
        if (stack.size() > 1) {
            back().commit();
            return true;
        }
        return false;
    }

    /**
     * With fromStack, the topmost entry of the same class is reused. Example: with the stack [A,
     * B, C], goTo(B, fromStack) releases C, shows B and passes the arguments to B.onScreenResult;
     * B's stored arguments stay as they were. Otherwise clearAll empties the stack, or remove
     * replaces the top, and a new entry is pushed.
     */
    void goTo(Class<? extends ScreenView> screen, Bundle arguments, boolean fromStack, boolean remove, boolean clearAll) {
        log("goTo " + screen.getSimpleName());
        select();
        int index = fromStack ? indexOf(screen) : -1;
        // The current screen is paused and detached even when it stays on top. goTo on the class
        // already on top then puts the same view back through showTop.
        hideShown();
        if (index >= 0) {
            while (stack.size() > index + 1) {
                release(stack.remove(stack.size() - 1));
            }
            // showTop(false) defers the resume, so the screen receives the result before it
            // resumes. It is rebuilt first if its view had been released.
            ScreenView view = showTop(false);
            view.onScreenResult(arguments);
            resumeShown();
            return;
        }
        if (clearAll) {
            destroyAll();
        } else if (remove && !stack.isEmpty()) {
            release(stack.remove(stack.size() - 1));
        }
        stack.add(new ScreenHistoryElement(screen, arguments));
        // Trimming happens before the new top is built, so released entries are destroyed first.
        applyLimits();
        showTop(true);
    }

    void resume(Class<? extends ScreenView> initScreen, Bundle initArguments, boolean forceRefresh) {
        log("resume");
        select();
        // An empty stack is seeded with the initial screen; with no initial screen nothing is
        // shown.
        if (stack.isEmpty()) {
            if (initScreen == null) {
                return;
            }
            stack.add(new ScreenHistoryElement(initScreen, initArguments));
        } else if (forceRefresh) {
            // forceRefresh destroys the top view, so showTop builds it again from the entry's
            // class and arguments.
            hideShown();
            release(top());
        }
        showTop(true);
    }

    void stepBack() {
        log("back");
        select();
        // With fewer than two entries there is nothing to go back to.
        if (stack.size() < 2) {
            return;
        }
        hideShown();
        release(stack.remove(stack.size() - 1));
        showTop(true);
    }

    void clear(HistoryManager.ClearFilter filter) {
        // The top is captured first, so the history can tell whether the filter removed it.
        ScreenHistoryElement top = top();
        Iterator<ScreenHistoryElement> iterator = stack.iterator();
        while (iterator.hasNext()) {
            ScreenHistoryElement element = iterator.next();
            if (filter.shouldRemove(element, element.getScreen())) {
                iterator.remove();
                release(element);
            }
        }
        // A new top is shown only in the current history; if every entry was removed, showTop does
        // nothing and the container stays empty.
        if (top != top() && isCurrent()) {
            showTop(true);
        }
    }

    void destroyAll() {
        // Top-down, so the shown view is hidden and paused before it is destroyed, then the lower
        // entries follow.
        for (int i = stack.size() - 1; i >= 0; i--) {
            release(stack.get(i));
        }
        stack.clear();
    }

    /**
     * Active while this history is the visible one and its host is resumed; only then is the top
     * screen resumed.
     */
    void setActive(boolean active) {
        this.active = active;
        if (shown != null) {
            if (active) {
                // performResume and performPause check the screen's resumed flag, so repeated
                // calls do not fire the hooks twice.
                shown.performResume();
            } else {
                shown.performPause();
            }
        }
    }

    /**
     * Takes the shown screen out of the container, as when another history becomes visible.
     */
    void detach() {
        hideShown();
        // Cleared so that a later showTop does not resume the screen until setActive(true).
        active = false;
    }

    ScreenView getTopView() {
        ScreenHistoryElement top = top();
        return top != null ? top.getView() : null;
    }

    private boolean isCurrent() {
        // A history without a manager, as in a dialog, always counts as current.
        return manager == null || manager.get() == this;
    }

    private void select() {
        if (manager != null) {
            manager.select(this);
        }
    }

    private ScreenHistoryElement top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    private int indexOf(Class<? extends ScreenView> screen) {
        // Compares class identity from the top down, so the nearest matching entry wins.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).getScreen() == screen) {
                return i;
            }
        }
        return -1;
    }

    private ScreenView showTop(boolean resume) {
        ScreenHistoryElement top = top();
        if (top == null) {
            return null;
        }
        ScreenView view = top.getView() != null ? top.getView() : create(top);
        if (shown != view) {
            hideShown();
            // The view is first removed from any previous parent, because addView throws when a
            // view already has a parent.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            shown = view;
            // The manager is told only when a different view takes the container.
            if (manager != null) {
                manager.onScreenChange(top.getScreen());
            }
        }
        if (resume) {
            resumeShown();
        }
        return view;
    }

    private void resumeShown() {
        // Screens of an inactive history stay paused even when shown.
        if (shown != null && active) {
            shown.performResume();
        }
    }

    private void hideShown() {
        if (shown != null) {
            shown.performPause();
            container.removeView(shown);
            shown = null;
        }
    }

    private ScreenView create(ScreenHistoryElement element) {
        ScreenProperties properties = new ScreenProperties(activity, this, dialog);
        ScreenView view;
        try {
            // getConstructor finds only public constructors, so each screen class needs a public
            // (ScreenProperties, Bundle) constructor.
            view = element.getScreen().getConstructor(ScreenProperties.class, Bundle.class).newInstance(properties, element.getArguments());
        } catch (ReflectiveOperationException e) {
            // Unwraps InvocationTargetException so the logged or rethrown cause is the
            // constructor's own exception.
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            Class<? extends ScreenView> errorScreen = manager != null ? manager.getErrorScreen() : null;
            // Throws when there is no error screen or the error screen itself failed, which ends
            // the recursion.
            if (errorScreen == null || errorScreen == element.getScreen()) {
                throw new IllegalStateException("Cannot create " + element.getScreen().getName(), cause);
            }
            Log.e(TAG, "Cannot create " + element.getScreen().getName() + ", showing " + errorScreen.getSimpleName(), cause);
            // The entry keeps the error screen, so later rebuilds use it with the same arguments.
            element.replaceScreen(errorScreen);
            return create(element);
        }
        element.setView(view);
        view.performCreate();
        return view;
    }

    private void applyLimits() {
        if (manager == null) {
            return;
        }
        // Example: with soft size 10, strong size 3 and 12 entries, the two oldest entries are
        // dropped. Entries 0 to 6 then lose their views, and the top three keep theirs.
        while (stack.size() > manager.getMaxSoftSize()) {
            release(stack.remove(0));
        }
        for (int i = 0; i < stack.size() - manager.getMaxStrongSize(); i++) {
            release(stack.get(i));
        }
    }

    /**
     * Destroys the entry's view; an entry still in the stack is built again when shown.
     */
    private void release(ScreenHistoryElement element) {
        // Accepts null, as top() returns on an empty stack.
        ScreenView view = element != null ? element.getView() : null;
        if (view != null) {
            // If the shown view is released, it is first paused and taken out of the container.
            if (view == shown) {
                hideShown();
            }
            view.performDestroy();
            element.setView(null);
        }
    }

    private void log(String message) {
        // Logs only when there is a manager that reports debuggable, so a dialog's history never
        // logs.
        if (manager != null && manager.isDebuggable()) {
            Log.d(TAG, id + ": " + message);
        }
    }
}
