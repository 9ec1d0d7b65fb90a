package fcm.firedalarm.delete;

public final class DeleteRequestInstanceFactory implements h.a.a {
    public DeleteRequestInstanceFactory() {
    }

    /**
     * Returns an uninjected request. DeleteRequestFactory fills its fields afterwards.
     */
    public static DeleteRequest provideDeleteRequestInstance() {
        return new DeleteRequest();
    }
}
