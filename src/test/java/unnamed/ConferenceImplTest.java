/*
 * Runs a call's conference end to end through ConferenceImpl against an in-process conference
 * server, with a second member joined as a websocket peer. startCall creates the conference as
 * userA and waits for its callback. It then attaches the recorder to the conference and its
 * controller, joins, and waits until userA hears the peer join. The tests check the server's
 * record and the shared media key, leaving, app data in both directions, and video frames pushed
 * into the RTC engine for each media provider. Every step that crosses threads is awaited by
 * polling a condition.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.huawei.cloudservice.mediaservice.conference.beans.CreateConfParam;
import com.huawei.cloudservice.mediaservice.conference.beans.Participant;
import com.huawei.cloudservice.mediaservice.conference.beans.control.NotifyAppDataReq;
import com.google.gson.JsonObject;
import com.huawei.ar.remoteassistance.AppTestSupport;
import com.huawei.rtc.HwRtcEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubs.conference.ConferencePeer;
import stubs.conference.ConferenceServer;

/**
 * A call's conference through the real ConferenceImpl against the conference server replacement,
 * with another member (ConferencePeer) in it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConferenceImplTest {
    /**
     * Started before each test and stopped after it; the SDK's REST and websocket URLs point at
     * it.
     */
    private ConferenceServer server;
    /**
     * Null until the create callback runs; tearDown skips the call cleanup while it stays null.
     */
    private ConferenceImpl conference;
    private ConferencePeer peer;
    /**
     * One recorder per test instance, so its lists start empty for each case.
     */
    private final Recorder recorder = new Recorder();

    /** What the call hears of its conference. */
    static class Recorder extends MediaStateListener {
        /**
         * Written on callback threads and polled from the test thread, hence volatile; it stays
         * null until a join result arrives.
         */
        volatile Integer joinResult;
        /**
         * Copy-on-write lists let callbacks add entries while waitFor's conditions read them.
         */
        final List<String> peers = new CopyOnWriteArrayList<>();
        final List<String> messages = new CopyOnWriteArrayList<>();
        volatile boolean left;

        @Override
        public void onUserJoined(List<PeerUser> users, boolean isCreate) {
            for (PeerUser user : users) {
                peers.add(user.uid);
            }
        }

        @Override
        public void onJoinConference(int result) {
            joinResult = result;
        }

        @Override
        public void onMessage(String message) {
            messages.add(message);
        }

        @Override
        public void onLeaveChannel(int reason) {
            left = true;
        }
    }

    /**
     * Polls the condition through AppTestSupport.until under a fixed label.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        AppTestSupport.until("condition", condition);
    }

    @Before
    public void setUp() throws Exception {
        SystemContext.init(RuntimeEnvironment.getApplication());
        // Matches the "app-1" client that startCall fetches from ConferenceManager.
        SystemContext.setAppId("app-1");
        // userA is this side, named as chairman in startCall.
        AnalyticsClient.getInstance().init("userA", "token-a", null);
        server = new ConferenceServer();
        server.start();
        // Points the SDK at the local server's REST and websocket endpoints before any conference
        // request is made.
        SiteManager.getInstance().setUrls(server.baseUrl(), server.wsUrl());
    }

    /**
     * A creates the call's conference on the given media provider and joins it; B joins after.
     */
    private void startCall(int mediaProvider) throws Exception {
        // Read by the server when it creates the conference: 0 leads to the Agora engine path and
        // 1 to HwRtcEngine, as the tests below check.
        server.mediaProvider = mediaProvider;
        CreateConfParam param = new CreateConfParam();
        param.setChairmanInfo(new Participant("userA", "1", "A"));
        param.setUserInfos(Collections.singletonList(new Participant("userB", "1")));
        param.setTopic("help");
        param.setDuration(60);
        param.setStartTime(System.currentTimeMillis());
        // Creation is asynchronous; the conference is captured in the callback and awaited below.
        ConferenceManager.getInstance().getClient("app-1").createConference(param, new ConferenceListener() {
            @Override
            public void onSuccess(Conference created) {
                conference = (ConferenceImpl) created;
            }
        });
        waitFor(() -> conference != null);
        // as the call attaches its presenter: conference events and control-session events
        conference.listener = recorder;
        conference.conferenceController.listener = recorder;
        CallConfig config = new CallConfig();
        config.cameraOn = true;
        config.micOn = true;
        config.joinType = "1";
        // Joins with camera and mic on; the result arrives through onJoinConference.
        conference.join("", config);
        waitFor(() -> recorder.joinResult != null);

        // The peer connects to the same server as userB and joins this conference by its id.
        peer = new ConferencePeer(server, conference.conferenceInfo.getConferenceId(), "userB");
        peer.connectBlocking();
        peer.join();
        // userA has heard the peer once onUserJoined lists userB.
        waitFor(() -> recorder.peers.contains("userB"));
    }

    /** The AR side turns its video on and pushes one NV21 frame into the call. */
    private boolean pushFrame() {
        // Video is turned on before anything is pushed.
        conference.mediaController.enableMedia(true, false);
        VideoFrame frame = new VideoFrame();
        frame.frameType = 3;
        frame.width = 4;
        frame.height = 2;
        // A 4 by 2 NV21 frame needs 4 × 2 × 3 / 2 = 12 bytes.
        frame.data = new byte[12];
        frame.timestamp = 1L;
        return conference.mediaController.getVideoTrack().pushVideoFrame(frame);
    }

    @After
    public void tearDown() throws Exception {
        // A test that failed before creation leaves conference null, so only the peer and server
        // are cleaned up.
        if (conference != null) {
            // Leaves the RTC channel and closes the control websocket before the server stops.
            conference.rtcEngine.leaveChannel();
            ((ConferenceController) conference.wsSession).disconnect();
        }
        if (peer != null) {
            peer.closeBlocking();
        }
        server.stop();
    }

    @Test
    public void createJoinAndLeaveEndTheConference() throws Exception {
        startCall(0);
        assertEquals(Integer.valueOf(0), recorder.joinResult);
        // The server's own record of the conference, looked up by its id.
        ConferenceServer.Conf conf = server.conferences.get(conference.conferenceInfo.getConferenceId());
        assertEquals("userA", conf.chairmanId);
        // both sides hold the conference's media key; this side gave it to its RTC engine
        String mediaKey = HexUtil2.bytesToHex(conf.mediaKey);
        // The peer receives its copy of the key asynchronously.
        waitFor(() -> mediaKey.equals(peer.mediaKeyHex));
        assertEquals(mediaKey, AgoraRtcSdk.rtcEngine.encryptionSecret);
        // The engine joined a channel named after the conference id.
        assertEquals("channel-" + conf.id, AgoraRtcSdk.rtcEngine.channel);

        // userA is chairman, so this leave ends the conference: the server state becomes 2 and the
        // peer gets event 113.
        conference.leave(conference.conferenceInfo.isChairman());
        waitFor(() -> recorder.left);
        assertEquals(2, conf.state);
        waitFor(() -> peer.events.stream().anyMatch(e -> e.getEventType() == 113));
        // Leaving clears the engine's channel.
        assertEquals(null, AgoraRtcSdk.rtcEngine.channel);
    }

    @Test
    public void appDataReachesTheOtherMember() throws Exception {
        startCall(0);
        NotifyAppDataReq req = new NotifyAppDataReq();
        req.setConferenceId(conference.conferenceInfo.getConferenceId());
        req.setInConferenceId(conference.conferenceInfo.getInConferenceId());
        req.setData("null|8:1.000000,0.000000;5:1,0;");
        // Sent over the REST control API; the callback reports back to the conference's
        // controller.
        RequestExecutor.execute(conference.controlApi.notifyAppData(req),
                new NotifyAppDataCallback((ConferenceController) conference.wsSession), null);
        // The server forwards the data to the peer.
        waitFor(() -> peer.appData.contains("null|8:1.000000,0.000000;5:1,0;"));

        JsonObject data = new JsonObject();
        data.addProperty("data", "null|1:0.500000,0.250000;5:2,0;");
        // The reverse direction: the peer's notifyAppData reaches userA's onMessage.
        peer.request("notifyAppData", data);
        waitFor(() -> recorder.messages.contains("null|1:0.500000,0.250000;5:2,0;"));
    }

    @Test
    public void pushedFramesReachTheRtcEngine() throws Exception {
        startCall(0);
        // the engine is the process's one (AgoraRtcSdk keeps it): count from here
        int pushed = AgoraRtcSdk.rtcEngine.pushedFrames;
        assertTrue(pushFrame());
        assertNotNull(AgoraRtcSdk.rtcEngine.channel);
        assertEquals(pushed + 1, AgoraRtcSdk.rtcEngine.pushedFrames);
    }

    @Test
    public void huaweiProviderCarriesTheCallOnTheHwEngine() throws Exception {
        startCall(1);
        assertEquals(Integer.valueOf(0), recorder.joinResult);
        // HwRtcEngine.ROOMS maps a channel id to its engines; the first entry is this call's.
        HwRtcEngine engine = HwRtcEngine.ROOMS.get(conference.param.channelId).get(0);
        assertTrue(pushFrame());
        // This engine has counted exactly the one frame pushed above.
        assertEquals(1, engine.pushedFrames);
    }
}
