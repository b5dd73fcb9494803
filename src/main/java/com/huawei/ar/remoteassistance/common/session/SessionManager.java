package com.huawei.ar.remoteassistance.common.session;

import unnamed.AppSession;
import unnamed.UserDataStore;

/**
 * The session store under the name the call records tab uses.
 */
public final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public UserDataStore getDataStore() {
        return AppSession.getInstance().getDataStore();
    }
}
