/*
 * Covers two background paths of the signed-in app. Removing the signed-in Huawei ID by broadcast
 * must post exactly one log-out event and clear the stored account code. A task that throws on the
 * app's thread pool must show up in the log.
 */
package com.huawei.ar.remoteassistance.common.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.huawei.ar.remoteassistance.AppTestSupport;
import com.huawei.ar.remoteassistance.common.entity.EventBusEvent;
import com.huawei.ar.remoteassistance.common.utils.ThreadPoolHelper;
import com.huawei.ar.remoteassistance.login.entity.AccountEntity;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import unnamed.AppSession;

@RunWith(RobolectricTestRunner.class)
public class HmsBroadcastReceiverTest {
    @Test
    public void removingTheSignedInHuaweiIdSignsOut() throws Exception {
        AccountEntity account = new AccountEntity();
        account.setHwUid(HuaweiIdAuthService.TEST_UID);
        account.setAcctCd("10000001");
        AppSession.getInstance().getUserPrefs().setAccount(account);
        AppTestSupport.Events events = new AppTestSupport.Events();
        // The auth service's account flag is switched off so the removal matches its state; the
        // finally block switches it back for later tests.
        HuaweiIdAuthService.setAccountPresent(false);
        try {
            // Advances the main looper's clock two seconds, so work queued or delayed up to then
            // runs before the broadcast arrives.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.huawei.hwid.ACTION_REMOVE_ACCOUNT")
                .putExtra("userId", HuaweiIdAuthService.TEST_UID));

            AppTestSupport.until("signed out", () -> events.has(EventBusEvent.EVENT_LOG_OUT));
            // A cleared account may hold either a null or an empty code, so both are accepted.
            assertTrue(AppSession.getInstance().getUserPrefs().getAccount().getAcctCd() == null
                || AppSession.getInstance().getUserPrefs().getAccount().getAcctCd().isEmpty());
        } finally {
            HuaweiIdAuthService.setAccountPresent(true);
            events.close();
        }
        // Checked after the events are closed: the removal must have led to one event only, not
        // repeated sign-outs.
        assertEquals(1, events.posted.size());
    }

    /** The account check runs on the app's pool: a task there that fails is logged, not lost. */
    @Test
    public void failingBackgroundTaskIsLogged() throws Exception {
        ThreadPoolHelper.getInstance().execute(() -> {
            throw new IllegalStateException("task failed");
        });
        // The pool runs the task on another thread, so the test polls until a log line under tag
        // "u" carries the exception's message.
        AppTestSupport.until("logged", () -> ShadowLog.getLogsForTag("u").stream()
            .anyMatch(item -> item.msg.contains("task failed")));
    }
}
