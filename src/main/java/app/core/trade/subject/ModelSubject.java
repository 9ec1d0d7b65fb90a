package app.core.trade.subject;

/**
 * The order subject of the VIOP order forms.
 */
public class ModelSubject<T> extends OrderSubject<T> {

    protected ModelSubject() {
    }

    public static <T> ModelSubject<T> create() {
        return new ModelSubject<>();
    }
}
