package common.mobile.android.core.base;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Base of the presenters: moves work onto the main looper for the view, or onto a shared
 * background executor. The differently named helpers are the spellings the presenters use.
 */
public abstract class BasePresenter {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "presenter-background");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Queues the task on the main looper, even when called from it.
     */
    protected void post(Runnable task) {
        MAIN.post(task);
    }

    /**
     * Runs the task at once on the main thread, or queues it there from any other thread.
     */
    protected void runOnUi(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    protected void background(Runnable task) {
        BACKGROUND.execute(task);
    }

    /**
     * Work for the background executor whose result goes to the step given to then, on the main
     * looper; it starts when then is called.
     */
    protected <T> Background<T> background(Supplier<T> work) {
        return new Background<>(work);
    }

    protected void runOnUiThread(Runnable task) {
        runOnUi(task);
    }

    protected void runOnMain(Runnable task) {
        runOnUi(task);
    }

    protected void runOnMainThread(Runnable task) {
        runOnUi(task);
    }

    protected void runOnView(Runnable task) {
        runOnUi(task);
    }

    protected void notifyOnUi(Runnable task) {
        runOnUi(task);
    }

    protected void runInBackground(Runnable task) {
        background(task);
    }

    protected final class Background<T> {

        private final Supplier<T> work;

        Background(Supplier<T> work) {
            this.work = work;
        }

        public void then(Consumer<T> next) {
            background(() -> {
                T result = work.get();
                post(() -> next.accept(result));
            });
        }
    }
}
