/*
 * Makes a bare CountRequest with no injected dependencies. CountRequestFactory fills them in
 * afterwards.
 */
package fcm.firedalarm.count;

public final class CountRequestInstanceFactory {
    public CountRequestInstanceFactory() {
    }

    public static CountRequest provideCountRequest() {
        return new CountRequest();
    }
}
