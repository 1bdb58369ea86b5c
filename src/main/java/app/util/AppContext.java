/*
 * Process-wide holder of a Context: the nested Holder creates the single instance on first use,
 * and context stays null until something assigns it.
 */
package app.util;

import android.content.Context;

/**
 * Holds the application context, set when the process starts.
 */
public final class AppContext {

    public Context context;

    public static final class Holder {
        public static final AppContext INSTANCE = new AppContext();
    }
}
