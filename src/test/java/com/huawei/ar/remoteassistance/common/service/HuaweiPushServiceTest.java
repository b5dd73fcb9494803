/*
 * Follows a friend-request push end to end against the stub backend. An account is signed in with
 * a token the backend issued, and the app receives a push token and uploads it. The backend then
 * pushes a type 1 request to that account. The message sent to the uploaded token is fed into the
 * push service, which must post a PushEntity with the sender's nickname. The event recorder and
 * the backend are closed even when an assertion fails.
 */
package com.huawei.ar.remoteassistance.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.huawei.ar.remoteassistance.AppTestSupport;
import com.huawei.ar.remoteassistance.common.receiver.HuaweiPushMessageManager;
import com.huawei.ar.remoteassistance.home.entity.PushEntity;
import com.huawei.ar.remoteassistance.login.entity.AccountEntity;
import com.huawei.hms.push.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.backend.BackendServer;
import stubs.backend.BackendState;
import unnamed.AppSession;

@RunWith(RobolectricTestRunner.class)
public class HuaweiPushServiceTest {
    @Test
    public void uploadedTokenBringsAFriendRequestPushToTheApp() throws Exception {
        BackendServer backend = AppTestSupport.backend();
        AppTestSupport.Events events = new AppTestSupport.Events();
        try {
            BackendState.Account me = backend.state.syncAccount("uid-me", "Me", "");
            AccountEntity account = new AccountEntity();
            account.setHwUid(me.hwUid);
            account.setAcctCd(me.acctCd);
            // The first token the backend issues for this account is stored as the access token
            // the upload is made with.
            account.setAccessToken(backend.state.issueTokens(me)[0]);
            AppSession.getInstance().getUserPrefs().setAccount(account);

            HuaweiPushMessageManager.onTokenReceived("push-token-1");
            // The upload runs in the background, so the test waits for the sync flag before
            // reading the backend's stored token.
            AppTestSupport.until("token uploaded", HuaweiPushMessageManager::isTokenSynced);
            assertEquals("push-token-1", backend.state.pushTokens.get(me.acctCd));

            JsonObject request = new JsonObject();
            request.addProperty("acctCd", "10000099");
            request.addProperty("friendCd", me.acctCd);
            request.addProperty("nickName", "Alice");
            // The backend must accept the push; takePushes then returns the payloads it sent to
            // the uploaded token.
            assertTrue(backend.state.push(me.acctCd, 1, request));
            List<String> sent = backend.state.takePushes("push-token-1");
            Bundle bundle = new Bundle();
            // The backend's payload is wrapped in a bundle under "data", the form the
            // RemoteMessage is built from here.
            bundle.putString("data", sent.get(0));
            // The service is created by Robolectric and handed the message directly, in place of a
            // delivery over the push channel.
            Robolectric.buildService(HuaweiPushService.class).create().get().onMessageReceived(new RemoteMessage(bundle));

            // Other events may be posted too, so only the first PushEntity is taken; orElseThrow
            // fails the test when none arrived.
            PushEntity received = (PushEntity) events.posted.stream().filter(e -> e instanceof PushEntity).findFirst()
                .orElseThrow();
            assertEquals(1, received.getType());
            assertEquals("Alice", received.getData().getNickName());
        } finally {
            events.close();
            backend.stop();
        }
    }
}
