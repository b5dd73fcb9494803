package com.huawei.ar.remoteassistance;

import com.huawei.ar.remoteassistance.common.utils.AppConfig;
import com.huawei.ar.remoteassistance.foundation.http.HttpClient2;
import com.huawei.ar.remoteassistance.login.entity.AccountEntity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import stubs.backend.BackendServer;
import stubs.backend.BackendState;
import unnamed.AppContext;
import unnamed.AppSession;
import unnamed.ClickGuard;

/** Test setup of the contact screens: a backend replacement with accounts, one of them signed in on the device. */
public final class ContactsTestSupport {
    private ContactsTestSupport() {
    }

    /** Starts the backend replacement, points the app (backend and SNS addresses) at it and runs requests on the calling thread. */
    public static BackendServer startBackend() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        // The click guard's last tap is static: one from an earlier test (on its own clock) must not drop this one's.
        Field lastClick = ClickGuard.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        BackendServer backend = BackendServer.launch(0);
        HttpClient2.getInstance().getClient().setBaseUrl(backend.baseUrl());
        AppConfig.setSnsHttpBase(backend.snsBaseUrl());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        return backend;
    }

    public static void stopBackend(BackendServer backend) {
        RxJavaPlugins.reset();
        signOut();
        backend.stop();
    }

    /** Signs the HUAWEI ID in on this device: its account, with a fresh access token, becomes the store's. */
    public static BackendState.Account signIn(BackendServer backend, String hwUid, String nickName) {
        BackendState.Account account = backend.state.syncAccount(hwUid, nickName, "");
        AccountEntity entity = new AccountEntity();
        entity.setHwUid(hwUid);
        entity.setAcctCd(account.acctCd);
        entity.setDisplayName(nickName);
        entity.setAccessToken(backend.state.issueTokens(account)[0]);
        AppSession.getInstance().getUserStore().setAccount(entity);
        return account;
    }

    public static void signOut() {
        AppSession.getInstance().getUserStore().setAccount(null);
    }
}
