package unnamed;

/**
 * The session store under the name the contacts tab uses.
 */
public final class LocalDataManager {
    private static final LocalDataManager INSTANCE = new LocalDataManager();

    private LocalDataManager() {
    }

    public static LocalDataManager getInstance() {
        return INSTANCE;
    }

    public UserDataStore getUserCache() {
        return AppSession.getInstance().getUserCache();
    }
}
