/*
 * Creates LoggerFactory instances from a Context, which the constructor does not keep.
 */
package app.tracking;

import android.content.Context;

public class LoggerFactory {

    public static LoggerFactory create(Context context) {
        return new LoggerFactory(context);
    }

    protected LoggerFactory(Context context) {

    }
}
