/*
 * Makes a bare DeleteRequest with no injected dependencies. DeleteRequestFactory supplies them
 * afterwards.
 */
package fcm.firedalarm.delete;

public final class DeleteRequestInstanceFactory {
    public DeleteRequestInstanceFactory() {
    }

    public static DeleteRequest provideDeleteRequestInstance() {
        return new DeleteRequest();
    }
}
