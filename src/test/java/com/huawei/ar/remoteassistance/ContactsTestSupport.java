package com.huawei.ar.remoteassistance;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.ar.remoteassistance.common.utils.AppConfig;
import com.huawei.ar.remoteassistance.home.entity.CallRecordsCacheEntity;
import com.huawei.ar.remoteassistance.home.entity.CallRecordsItemEntity;
import com.huawei.ar.remoteassistance.login.entity.AccountEntity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
        BackendServer backend = AppTestSupport.backend();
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

    /** Runs the main looper a second on: the screens' requests (on the calling thread) and their answers. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The store's call records: an outgoing connected help call, just now, with each of the aliases. */
    public static void saveCallRecords(String... aliases) {
        CallRecordsCacheEntity cache = new CallRecordsCacheEntity();
        List<CallRecordsItemEntity> records = new ArrayList<>();
        for (String name : aliases) {
            CallRecordsItemEntity record = new CallRecordsItemEntity();
            record.setFriendCd(name);
            record.setAlias(name);
            record.setCallType(CallRecordsItemEntity.OUT_HELP_CONNECTED);
            record.setLastCallTime(String.valueOf(System.currentTimeMillis()));
            records.add(record);
        }
        cache.setData(records);
        AppSession.getInstance().getUserStore().saveCallRecords(cache);
    }

    /** The text of the view textId in each row of the list, laid out whole (null for a row without it). */
    public static List<String> rowTexts(RecyclerView list, int textId) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView text = list.findViewHolderForAdapterPosition(i).itemView.findViewById(textId);
            texts.add(text == null ? null : text.getText().toString());
        }
        return texts;
    }
}
