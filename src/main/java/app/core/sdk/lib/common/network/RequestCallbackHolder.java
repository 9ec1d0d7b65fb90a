package app.core.sdk.lib.common.network;

/**
 * Work the request queue can run: perform() does the blocking part on a queue thread and returns
 * what is to run on the main thread afterwards, or null when there is nothing to report.
 */
public interface RequestCallbackHolder {

    Runnable perform();
}
