/*
 * Runs each request's perform() on a pool thread and posts the Runnable it returns to the main
 * thread. A map keyed by request identity holds the current Run for each request. execute puts a
 * new Run and cancels the one it replaces, and cancel removes a Run and interrupts it. A finished
 * Run reports only if finish still finds it mapped. Many entry methods simply forward to execute.
 */
package app.core.request;

import android.os.Handler;
import android.os.Looper;

import app.core.net.request.RequestSender;
import app.core.sdk.lib.common.network.RequestCallbackHolder;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The request queue. Runs each request's blocking work on a worker thread and posts its result
 * to the main looper. A request queued again while it still runs replaces the earlier run, and a
 * cancelled or replaced run reports nothing.
 */
public class RequestQueue implements RequestSender {

    /**
     * Pool size for the default constructor: at most four requests block at once and the rest wait
     * in the pool's queue.
     */
    private static final int THREADS = 4;
    private static RequestQueue instance;

    private final ExecutorService executor;
    private final Handler mainHandler;
    /**
     * IdentityHashMap, so two request objects that are equals() still get separate runs; every
     * access synchronizes on the map itself.
     */
    private final Map<RequestCallbackHolder, Run> runs = new IdentityHashMap<>();

    public RequestQueue(ExecutorService executor, Handler mainHandler) {
        this.executor = executor;
        this.mainHandler = mainHandler;
    }

    public RequestQueue() {
        // Daemon threads keep the pool from holding the process open.
        this(Executors.newFixedThreadPool(THREADS, runnable -> {
            Thread thread = new Thread(runnable, "request-queue");
            thread.setDaemon(true);
            return thread;
        }), new Handler(Looper.getMainLooper()));
    }

    /**
     * The queue shared by the whole app.
     */
    public static synchronized RequestQueue getInstance() {
        if (instance == null) {
            instance = new RequestQueue();
        }
        return instance;
    }

    public void execute(RequestCallbackHolder request) {
        if (request instanceof NetworkRequest) {
            // Queued again: a cancel of an earlier run does not stop this one.
            ((NetworkRequest) request).cancelled = false;
        }
        Run run = new Run(request);
        Run earlier;
        synchronized (runs) {
            // Submitting under the same lock as put means a Run is never in the map without its
            // future, so the cancel below and cancel() find it set.
            earlier = runs.put(request, run);
            run.future = executor.submit(run);
        }
        if (earlier != null) {
            // Interrupting stops the earlier run if it is blocked; if it still finishes, finish
            // sees the newer Run in the map and drops its report. E.g. execute(r) twice: run A is
            // replaced by B, and only B's result reaches the main thread.
            earlier.future.cancel(true);
        }
    }

    public void cancel(RequestCallbackHolder request) {
        Run run;
        synchronized (runs) {
            run = runs.remove(request);
        }
        if (run != null) {
            // A run cancelled before it starts never calls perform; one already running posts its
            // finish, which finds nothing mapped and reports nothing.
            run.future.cancel(true);
        }
    }

    public void submit(RequestCallbackHolder request) {
        execute(request);
    }

    @Override
    public void send(RequestCallbackHolder request) {
        execute(request);
    }

    public void enqueue(RequestCallbackHolder request) {
        execute(request);
    }

    public void dispatch(RequestCallbackHolder request) {
        execute(request);
    }

    public void sendRequest(RequestCallbackHolder request) {
        execute(request);
    }

    public void startRequest(RequestCallbackHolder request) {
        execute(request);
    }

    public void dispatchRequest(RequestCallbackHolder request) {
        execute(request);
    }

    public void dispatchValidation(RequestCallbackHolder request) {
        execute(request);
    }

    public void addRequest(RequestCallbackHolder request) {
        execute(request);
    }

    public void addStream(RequestCallbackHolder request) {
        execute(request);
    }

    public void navigate(RequestCallbackHolder request) {
        execute(request);
    }

    /**
     * True only for the Run currently mapped to its request, which it then removes; it runs on the
     * main thread inside the posted callback.
     */
    private boolean finish(Run run) {
        synchronized (runs) {
            if (runs.get(run.request) != run) {
                return false;
            }
            runs.remove(run.request);
            return true;
        }
    }

    private final class Run implements Runnable {
        private final RequestCallbackHolder request;
        private Future<?> future;

        Run(RequestCallbackHolder request) {
            this.request = request;
        }

        @Override
        public void run() {
            Runnable result = null;
            try {
                result = request.perform();
            } finally {
                Runnable report = result;
                mainHandler.post(() -> {
                    // finish is called first so the entry is removed even when there is no report
                    // to run.
                    if (finish(this) && report != null) {
                        report.run();
                    }
                });
            }
        }
    }
}
