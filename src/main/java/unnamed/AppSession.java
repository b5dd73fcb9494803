/*
 * Process-wide singleton that builds the user data store and the Room database lazily. It builds
 * each one again when AppContext returns a different context object than the one it was built for.
 * All the store getters return the same object from store(), so data written through one getter is
 * seen through every other. Both builders are synchronized, so two threads cannot make two objects
 * for one context.
 */
package unnamed;

import android.content.Context;

import androidx.room.Room;

import com.huawei.ar.remoteassistance.database.AppDatabase;

/**
 * The app's session: one per-user store (UserDataStore) behind every getter the screens use, and the local
 * database. Both are made for the application context in use and made again if it changes.
 */
public final class AppSession {
    private static final String DATABASE_NAME = "remote_assistance.db";

    private static final AppSession INSTANCE = new AppSession();

    private UserDataStore store;

    private Context storeContext;

    private AppDatabase database;

    private Context databaseContext;

    private AppSession() {
    }

    public static AppSession getInstance() {
        return INSTANCE;
    }

    /**
     * Compares contexts by identity, so any other context object, even for the same app, leads to
     * a new UserDataStore replacing the old one.
     */
    private synchronized UserDataStore store() {
        Context context = AppContext.getContext();
        if (store == null || storeContext != context) {
            store = new UserDataStore();
            storeContext = context;
        }
        return store;
    }

    /**
     * Every getter from here on is another name for store(); they differ only in name.
     */
    public UserDataStore getPreferences() {
        return store();
    }

    public UserDataStore getUserPrefs() {
        return store();
    }

    public UserDataStore getUserData() {
        return store();
    }

    public UserDataStore getUserStore() {
        return store();
    }

    public UserDataStore getUserSetting() {
        return store();
    }

    public UserDataStore getUserCache() {
        return store();
    }

    public UserDataStore getDataStore() {
        return store();
    }

    public UserDataStore getAccountStore() {
        return store();
    }

    public UserDataStore getCache() {
        return store();
    }

    public UserDataStore getService() {
        return store();
    }

    public UserDataStore getAccount() {
        return store();
    }

    public UserDataStore getSession() {
        return store();
    }

    public UserDataStore getViewStore() {
        return store();
    }

    public UserDataStore getDataManager() {
        return store();
    }

    public UserDataStore getContactRepository() {
        return store();
    }

    /**
     * The local Room database (agreements and matched phone contacts). Queries run on the caller's thread.
     */
    public synchronized AppDatabase getDatabase() {
        Context context = AppContext.getContext();
        // allowMainThreadQueries lets callers run queries on the UI thread; without it Room throws
        // when a query runs there.
        if (database == null || databaseContext != context) {
            database = Room.databaseBuilder(context, AppDatabase.class, DATABASE_NAME).allowMainThreadQueries()
                .build();
            databaseContext = context;
        }
        return database;
    }

    /**
     * Returns the session itself, so database access through the manager goes to getDatabase.
     */
    public AppSession getDatabaseManager() {
        return this;
    }
}
