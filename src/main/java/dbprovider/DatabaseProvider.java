/*
 * Hands out one shared Room database built lazily with double-checked locking: the volatile field
 * lets readers skip the lock once it is set, and the second null check inside the lock stops two
 * threads from both building it.
 */
package dbprovider;

import android.content.Context;

import androidx.room.Room;

import com.dralarix.aier.beidou.db.AppDatabase;

/**
 * Opens the app's one database on first use. Queries may run on the main thread, as the deep-clean
 * page and the junk result page read and write it from their click and result handlers.
 */
public final class DatabaseProvider {
    private static final DatabaseProvider INSTANCE = new DatabaseProvider();

    private volatile AppDatabase database;

    public static DatabaseProvider getInstance() {
        return INSTANCE;
    }

    public AppDatabase getDatabase(Context context) {
        if (database == null) {
            synchronized (this) {
                if (database == null) {
                    // Uses the application context so the database does not keep the caller's
                    // activity alive; only the first caller's context is used.
                    database = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "beidou.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return database;
    }
}
