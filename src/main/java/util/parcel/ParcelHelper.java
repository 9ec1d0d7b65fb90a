package util.parcel;

import android.os.Parcelable;

import org.parceler.Parcels;

/**
 * Wraps objects into Parcelables and back through Parceler's generated wrappers.
 */
public final class ParcelHelper {

    private ParcelHelper() {
    }

    public static Parcelable wrap(Object value) {
        return Parcels.wrap(value);
    }

    /** Wraps the value with the wrapper generated for the given type. */
    public static <T> Parcelable wrap(Class<? extends T> type, T value) {
        return Parcels.wrap(type, value);
    }

    public static Parcelable toParcelable(Object value) {
        return wrap(value);
    }

    public static <T> T unwrap(Parcelable parcelable) {
        return Parcels.unwrap(parcelable);
    }
}
