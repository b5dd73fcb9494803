/*
 * Runs one conference: it joins over a websocket control session, then joins the RTC media
 * channel, keeps a user cache in step with server user lists and control messages, and forwards
 * media engine callbacks to UI listeners while reporting statistics. join() either connects the
 * socket or sends the join at once. onGetRtcResource fills in RTC credentials and starts
 * doJoinRtc. handleRtcJoinResult then finishes media setup, drains pendingTasks and registers the
 * phone and screen receiver. Share checks that arrive before media can operate wait in
 * pendingTasks. Control messages go to processConfEvent first, and reach the MediaSession branch
 * of imMessageListener only when it leaves them unhandled.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.huawei.cloudservice.mediaservice.common.base.IBaseRsp;
import com.huawei.cloudservice.mediaservice.common.bean.JoinChannelRsp;
import com.huawei.cloudservice.mediaservice.common.bean.RefreshTokenReq;
import com.huawei.cloudservice.mediaservice.common.bean.RefreshTokenRsp;
import com.huawei.cloudservice.mediaservice.conference.beans.ConfControlBean;
import com.huawei.cloudservice.mediaservice.conference.beans.ConfInfo;
import com.huawei.cloudservice.mediaservice.conference.beans.ConferenceInfo;
import com.huawei.cloudservice.mediaservice.conference.beans.ConferenceParam;
import com.huawei.cloudservice.mediaservice.conference.beans.ControlUser;
import com.huawei.cloudservice.mediaservice.conference.beans.control.AttendeeInfo;
import com.huawei.cloudservice.mediaservice.conference.beans.control.BaseCtrlRsp;
import com.huawei.cloudservice.mediaservice.conference.beans.control.InConferenceInfo;
import com.huawei.cloudservice.mediaservice.conference.beans.control.JoinConferenceRsp;
import com.huawei.cloudservice.mediaservice.conference.beans.control.QueryUserListReq;
import com.huawei.cloudservice.mediaservice.conference.beans.control.QueryUserListRsp;
import com.huawei.cloudservice.mediaservice.conference.beans.control.UserStatusReq;
import com.huawei.cloudservice.mediaservice.conference.beans.global.LocalUserInfo;
import com.huawei.cloudservice.mediaservice.conference.beans.global.ReportSelfInfoRequest;
import com.huawei.cloudservice.mediaservice.conference.beans.negotiatekey.NegotiateKey;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * 会议类
 */
public class ConferenceImpl extends BaseConference implements Conference, DesktopCapture {
    private static final String TAG = "x3";

    public MediaObserver sessionEvents;
    /**
     * Set true by join() once a socket session exists. Cleared by join failures, the conference
     * exit event, an incoming call and handleLeave. handleRtcJoinResult finishes media setup only
     * while this is still true.
     */
    public boolean joined;
    /**
     * Written only through setConnecting in this class; volatile so that a write made on one
     * thread is seen by other threads.
     */
    public volatile boolean connecting;
    /**
     * Paging cursor for queryAttendees. Null starts from the first page and a server cursor
     * continues from there. The marker "cursor_end" is stored when a response carries no cursor,
     * and it makes further queries return early until a reset.
     */
    public String cursor;
    /**
     * Created on first need by handleRtcJoinResult and released by unregisterReceiver; the same
     * instance is reused for later registrations.
     */
    public PhoneStateReceiver meetingReceiver;
    /**
     * Channel, media uid, provider, role, token and encryption data for the RTC side. doJoinRtc,
     * handleRefreshToken and the statistics callbacks read it directly, so it must be set before
     * any of them runs.
     */
    public ConferenceParam param;
    public VideoConfig videoConfig;
    /**
     * Stored by join() only when the socket has to be connected first.
     */
    public String joinUrl;
    /**
     * Join choices for mic, camera, front camera, site id and join info. join() sets it on the
     * connect path, and the lock listener, doJoinRtc and uploadStatus read it.
     */
    public CallConfig joinOption;
    /**
     * Main result listener. notifyError, handleWsJoinResult and handleRtcJoinResult report codes
     * through onResult, and newly RTC-joined users reach it through onUsersJoined. Many steps do
     * nothing while it is null.
     */
    public MediaStateListener listener;
    public MediaStateListener extraListener;
    /**
     * Receives everything rtcEventListener forwards. It may be null, in which case only the
     * statistics reports still go out.
     */
    public ConferenceListener uiListener;
    /**
     * Receives everything rtcCallback forwards; it may be null.
     */
    public RtcEventListener rtcListener;
    /**
     * While true, every user id seen in onWsQueryUsers is recorded in the cache's queriedUserIds.
     * It becomes false when paging reaches the total, or when a reconnecting RTC join succeeds.
     */
    public boolean firstQuery = true;
    /**
     * Share checks deferred while canMediaOperate is false. handleRtcJoinResult posts
     * runPendingTasks, which runs them in insertion order and then empties the list.
     */
    public List<Runnable> pendingTasks = new ArrayList<>();
    /**
     * Handed to the phone-state receiver and the call monitor that handleRtcJoinResult registers.
     * It toggles only the devices the join option turned on, so a user who joined muted stays
     * muted after unlocking.
     */
    public MeetingStateListener lockListener = new MeetingStateListener() {
        @Override
        public void onIncomingCall() {
            // An incoming call only clears joined here; media devices are left as they are.
            ConferenceImpl.setJoined(ConferenceImpl.this, false);
        }

        @Override
        public void onLockScreen(boolean locked) {
            // With no engine there is nothing to toggle, so lock changes are ignored.
            if (ConferenceImpl.this.rtcEngine == null) {
                return;
            }
            // Locking turns off the mic and camera that joinOption enabled, and unlocking turns
            // the same ones back on. It reads joinOption directly, and join() sets that before
            // connecting.
            if (locked) {
                LogManager.getInstance().info(TAG, "onLockScreen, locked");
                ConferenceImpl conference = ConferenceImpl.this;
                if (conference.joinOption.micOn) {
                    conference.enableLocalAudio(false);
                }
                ConferenceImpl conference1 = ConferenceImpl.this;
                if (conference1.joinOption.cameraOn) {
                    conference1.enableLocalVideo(false);
                }
            } else {
                LogManager.getInstance().info(TAG, "onLockScreen, unlocked");
                ConferenceImpl conference = ConferenceImpl.this;
                if (conference.joinOption.micOn) {
                    conference.enableLocalAudio(true);
                }
                ConferenceImpl conference1 = ConferenceImpl.this;
                if (conference1.joinOption.cameraOn) {
                    conference1.enableLocalVideo(true);
                }
            }
        }

        @Override
        public void onCallStateChanged(boolean idle) {}

        @Override
        public void onUserPresent() {}

        @Override
        public void onCloseSystemDialogs() {}
    };
    /**
     * Listener for control messages from the conference controller. processConfEvent handles them
     * first. The rest are processed against conferenceController only when its state holds a
     * conference id equal to the message's, so messages for another or an unknown conference are
     * dropped after a log line.
     */
    public ImMessageListener imMessageListener = new ImMessageListener() {
        @Override
        public void onConfControlMessage(ConfControlBean bean) {
            ConferenceImpl conference = ConferenceImpl.this;
            if (!conference.processConfEvent(bean)) {
                MediaSession mediaSession = conference.conferenceController;
                if (mediaSession != null) {
                    ConferenceState state = mediaSession.conferenceState;
                    boolean mute = false;
                    boolean allow = true;
                    int matched;
                    // matched becomes 1 only when both conference ids are present and equal, and 0
                    // in every other case.
                    if (state != null && !TextUtils.isEmpty(state.conferenceId)) {
                        if (TextUtils.equals(mediaSession.conferenceState.conferenceId, bean.getConferenceId())) {
                            matched = 1;
                        } else {
                            LogManager.getInstance().info("k3", "im conference msg is not current conference  is empty");
                            matched = 0;
                        }
                    } else {
                        LogManager.getInstance().info("k3", "conference info is empty");
                        matched = 0;
                    }
                    if (matched != 0) {
                        int eventType = bean.getEventType();
                        LogManager.getInstance().debug("k3", "parser im msg event type:" + eventType);
                        // Events 101 to 104 only produce mute and allow flags that are logged. 101
                        // gives mute true and allow true, 102 gives false and true, 103 gives true
                        // and false, and 104 gives false and false.
                        if (eventType >= 101 && eventType <= 104) {
                            int micEventType = bean.getEventType();
                            if (micEventType == 101) {
                                mute = true;
                            } else if (micEventType != 102) {
                                if (micEventType == 103) {
                                    allow = false;
                                    mute = true;
                                } else {
                                    allow = false;
                                }
                            }
                            LogManager.getInstance().info("k3", "processMicroPhoneEvent, bMute =" + mute + ",isAllow = " + allow);
                        } else if (eventType >= 105 && eventType <= 108) {
                            // Events 105 to 108 are ignored when the local user is chairman. For
                            // other users, 105 gives allowCamera false, 106 false with mute, 107
                            // true, and 108 true with mute. The log prints the negated mute flag.
                            if (!mediaSession.userCache.isChairman()) {
                                boolean allowCamera;
                                switch (bean.getEventType()) {
                                    case 106:
                                        allowCamera = false;
                                        mute = true;
                                        break;
                                    case 107:
                                        allowCamera = true;
                                        break;
                                    case 108:
                                        allowCamera = true;
                                        mute = true;
                                        break;
                                    default:
                                        allowCamera = false;
                                        break;
                                }
                                LogManager.getInstance().info("k3", "processMicroPhoneEvent, bMute =" + !mute + ",isAllow = " + allowCamera);
                            }
                        } else if (eventType == 109) {
                            // Events 109 and 110 both go to handleControlEvent, with true and
                            // false respectively.
                            mediaSession.handleControlEvent(bean, true);
                        } else if (eventType == 110) {
                            mediaSession.handleControlEvent(bean, false);
                        } else if (eventType != 111 && eventType != 112 && eventType != 212 && eventType != 213
                                && eventType != 214 && eventType != 215) {
                            // Reaching this point means the event is none of 111, 112 or 212 to
                            // 215, which get no action. Events 208 and 219 go to the final else
                            // branch, which updates the chairman role.
                            if (eventType != 208 && eventType != 219) {
                                if (eventType == 209) {
                                    ConfInfo confInfo = bean.getConference();
                                    UserCache cache = mediaSession.userCache;
                                    if (cache != null) {
                                        // Recomputes the local role from the message's chairman
                                        // id. Equal ids give isChairman 1 and role 1^1 = 0;
                                        // otherwise the role is 0^1 = 1. This matches the
                                        // 0-for-chairman rule that onQueryUsersResult uses.
                                        int isChairman = TextUtils.equals(cache.getLocalUserId(), confInfo.getChairmanId()) ? 1 : 0;
                                        User localUser = cache.getUser(cache.localUserId);
                                        if (localUser != null) {
                                            localUser.role = isChairman ^ 1;
                                        }
                                    }
                                    if (mediaSession.listener != null) {
                                        String.valueOf(confInfo.getChairmanId());
                                    }
                                } else if (eventType == 114) {
                                    if (mediaSession.listener != null) {
                                        LogManager.getInstance().debug("k3", "processExtendConference");
                                    }
                                } else if (eventType == 115) {
                                    // Events 115 and 116 both go to handleSwitchEvent, with true
                                    // and false respectively.
                                    mediaSession.handleSwitchEvent(true);
                                } else if (eventType == 116) {
                                    mediaSession.handleSwitchEvent(false);
                                } else if (eventType != 217 && eventType != 202) {
                                    if (eventType == 220) {
                                        if (mediaSession.listener != null) {
                                            bean.getUserId();
                                        }
                                    } else if (eventType == 223) {
                                        if (mediaSession.listener != null) {
                                            bean.getUserId();
                                        }
                                    } else if (eventType == 224) {
                                        MediaStateListener target = mediaSession.listener;
                                        if (target != null) {
                                            // Event 224 hands the message data straight to the
                                            // session listener.
                                            target.onDataReceived(bean.getData());
                                        }
                                    } else if (eventType == 225) {
                                        // Event 225 adds the users the cache does not yet hold,
                                        // matched by user id. Each gets role 1, its site id, and a
                                        // head image from the "head_imd" extension when that is
                                        // non-empty. Nothing is added while the session listener
                                        // is null.
                                        if (mediaSession.listener != null) {
                                            ArrayList<User> addedUsers = new ArrayList<>();
                                            ArrayList<String> userIds = new ArrayList<>();
                                            for (User user : mediaSession.userCache.userList) {
                                                userIds.add(user.userId);
                                            }
                                            for (ControlUser controlUser : bean.getUsers()) {
                                                if (!userIds.contains(controlUser.getUserId())) {
                                                    User user = new User(controlUser.getUserId(), controlUser.getNickname(), 1);
                                                    if (controlUser.getExtensions() != null) {
                                                        String headImage = controlUser.getExtensions().get("head_imd");
                                                        if (!TextUtils.isEmpty(headImage)) {
                                                            user.headImage = headImage;
                                                        }
                                                    }
                                                    user.siteId = controlUser.getSiteId();
                                                    addedUsers.add(user);
                                                }
                                            }
                                            if (!CommonUtil.isEmpty(addedUsers)) {
                                                UserCache cache = mediaSession.userCache;
                                                if (!addedUsers.isEmpty()) {
                                                    cache.userList.addAll(addedUsers);
                                                }
                                            } else {
                                                LogManager.getInstance().debug("k3", "do not need add user list");
                                            }
                                        }
                                    } else if (eventType != 226 && eventType != 227) {
                                        // Events 226 and 227 reach no branch and are accepted
                                        // silently; every other remaining type is logged as
                                        // unsupported.
                                        LogManager.getInstance().info("k3", "unsupported event type:" + eventType);
                                    }
                                }
                            } else {
                                // For events 208 and 219 the local role is recomputed from the
                                // chairman id in the same way as for 209.
                                ConfInfo confInfo = bean.getConference();
                                UserCache cache = mediaSession.userCache;
                                if (cache != null) {
                                    int isChairman = TextUtils.equals(cache.getLocalUserId(), confInfo.getChairmanId()) ? 1 : 0;
                                    User localUser = cache.getUser(cache.localUserId);
                                    if (localUser != null) {
                                        localUser.role = isChairman ^ 1;
                                    }
                                }
                                if (mediaSession.conferenceState != null) {
                                    confInfo.getChairmanId();
                                }
                                if (mediaSession.listener != null && confInfo != null) {
                                    confInfo.getChairmanId();
                                }
                            }
                        }
                    }
                }
            }
        }
    };
    /**
     * Registered with rtcEngine.setEventListener in the constructor. Each callback forwards to
     * uiListener when one is set. The stats callbacks are also sent to ReportManager whether or
     * not uiListener exists.
     */
    public ConferenceListener rtcEventListener = new ConferenceListener() {
        @Override
        public void onUserUpdated(String userId) {
            ConferenceListener target = ConferenceImpl.this.uiListener;
            if (target != null) {
                target.onUserUpdated(userId);
            }
        }

        @Override
        public void onConnectionStateChanged(int state) {
            ConferenceListener target = ConferenceImpl.this.uiListener;
            if (target != null) {
                target.onConnectionStateChanged(state);
            }
        }

        @Override
        public void onRtcStats(RtcStats stats) {
            ConferenceListener target = ConferenceImpl.this.uiListener;
            if (target != null) {
                target.onRtcStats(stats);
            }
            ReportManager reportManager = ReportManager.getInstance();
            ConferenceImpl conference = ConferenceImpl.this;
            ConferenceInfo info = conference.conferenceInfo;
            String appId = conference.conferenceId;
            ConferenceParam conferenceParam = conference.param;
            // The report carries the conference info, the conferenceId passed in the app id
            // position, and the media provider and uid from param, so param must be set by the
            // time stats arrive.
            reportManager.reportRtcStats(stats, info, appId, conferenceParam.mediaProvider, conferenceParam.mediaUid);
        }

        @Override
        public void onRemoteVideoStats(String userId, RemoteVideoStats videoInfo) {
            ConferenceListener target = ConferenceImpl.this.uiListener;
            if (target != null) {
                target.onRemoteVideoStats(userId, videoInfo);
            }
            ReportManager reportManager = ReportManager.getInstance();
            ConferenceImpl conference = ConferenceImpl.this;
            ConferenceInfo info = conference.conferenceInfo;
            String appId = conference.conferenceId;
            ConferenceParam conferenceParam = conference.param;
            reportManager.reportRemoteVideoStats(videoInfo, info, appId, conferenceParam.mediaProvider, conferenceParam.mediaUid);
        }

        @Override
        public void onUserMuteVideo(String userId, boolean start) {
            ConferenceListener target = ConferenceImpl.this.uiListener;
            if (target != null) {
                target.onUserMuteVideo(userId, start);
            }
        }

        @Override
        public void onFirstRemoteVideoFrame(String userId, int width, int height, int elapsed) {
            ConferenceListener target = ConferenceImpl.this.uiListener;
            if (target != null) {
                target.onFirstRemoteVideoFrame(userId, width, height, elapsed);
            }
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] stats, int length) {
            ConferenceListener target = ConferenceImpl.this.uiListener;
            if (target != null) {
                target.onAudioVolumeIndication(stats, length);
            }
        }

        @Override
        public void onNetworkQuality(int mutedUid, int uid) {
            ConferenceListener target = ConferenceImpl.this.uiListener;
            if (target != null) {
                target.onNetworkQuality(mutedUid, uid);
            }
        }

        @Override
        public void onQualityChanged(int quality) {
            ConferenceListener target = ConferenceImpl.this.uiListener;
            if (target != null) {
                target.onQualityChanged(quality);
            }
        }
    };
    /**
     * Registered with rtcEngine.setRtcEventListener. It forwards to rtcListener, sends audio stats
     * to ReportManager, and builds the join delay report on the first local video frame.
     */
    public RtcEventListener rtcCallback = new RtcEventListener() {
        @Override
        public void onLocalAudioStats(LocalAudioStats info) {
            RtcEventListener target = ConferenceImpl.this.rtcListener;
            if (target != null) {
                target.onLocalAudioStats(info);
            }
            ReportManager reportManager = ReportManager.getInstance();
            ConferenceImpl conference = ConferenceImpl.this;
            ConferenceInfo conferenceInfo = conference.conferenceInfo;
            String appId = conference.conferenceId;
            ConferenceParam conferenceParam = conference.param;
            reportManager.reportLocalAudioStats(info, conferenceInfo, appId, conferenceParam.mediaProvider, conferenceParam.mediaUid);
        }

        @Override
        public void onRemoteAudioStateChanged(String userId, int state, int reason, int elapsed) {
            RtcEventListener target = ConferenceImpl.this.rtcListener;
            if (target != null) {
                target.onRemoteAudioStateChanged(userId, state, reason, elapsed);
            }
        }

        @Override
        public void onUserMuteAudio(String userId, boolean muted) {
            RtcEventListener target = ConferenceImpl.this.rtcListener;
            if (target != null) {
                target.onUserMuteAudio(userId, muted);
            }
        }

        @Override
        public void onRemoteAudioStats(String userId, RemoteAudioStats stats) {
            RtcEventListener target = ConferenceImpl.this.rtcListener;
            if (target != null) {
                target.onRemoteAudioStats(userId, stats);
            }
            ReportManager reportManager = ReportManager.getInstance();
            ConferenceImpl conference = ConferenceImpl.this;
            ConferenceInfo conferenceInfo = conference.conferenceInfo;
            String appId = conference.conferenceId;
            ConferenceParam conferenceParam = conference.param;
            reportManager.reportRemoteAudioStats(stats, conferenceInfo, appId, conferenceParam.mediaProvider, conferenceParam.mediaUid);
        }

        // Builds a delay report from timestamps stored in the conference's local extension map.
        // Example: query_conf 1000 and join_conf 1600 give a joinDelay of 600. If
        // join_camera_state is true and the clock reads 2500, allDelay is 1500; with the camera
        // off, allDelay stays 0.
        @Override
        public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
            RtcEventListener target = ConferenceImpl.this.rtcListener;
            if (target != null) {
                target.onFirstLocalVideoFrame(width, height, elapsed);
            }
            ReportManager reportManager = ReportManager.getInstance();
            ConferenceImpl conference = ConferenceImpl.this;
            ConferenceInfo conferenceInfo = conference.conferenceInfo;
            String appId = conference.conferenceId;
            int mediaProvider = conference.param.mediaProvider;
            // Nothing is reported when there is no conference info.
            if (conferenceInfo != null) {
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                map.put("stage", "ConfDelay");
                map.put("confId", conferenceInfo.getConferenceId());
                map.put("userId", conferenceInfo.getMyUserId());
                // Media type 0 is labelled video and any other value audio, the same rule that
                // isVideoConference uses.
                map.put("mediaType", conferenceInfo.getMediaType().intValue() == 0 ? "video" : "audio");
                Map<String, Object> confLocalExtension = conferenceInfo.getConfLocalExtension();
                Object queryConf = confLocalExtension.get("query_conf");
                long queryTime;
                // A value that is missing or is not a Long counts as 0, and a 0 stops the report
                // below.
                if (queryConf instanceof Long) {
                    queryTime = (Long) queryConf;
                } else {
                    queryTime = 0L;
                }
                Object joinConf = confLocalExtension.get("join_conf");
                long joinTime;
                if (joinConf instanceof Long) {
                    joinTime = (Long) joinConf;
                } else {
                    joinTime = 0L;
                }
                Object joinCameraState = confLocalExtension.get("join_camera_state");
                boolean cameraOn = false;
                if (joinCameraState instanceof Boolean) {
                    cameraOn = (Boolean) joinCameraState;
                }
                long firstFrameElapsed = 0L;
                // Both timestamps are removed before reporting. Every first-frame callback reaches
                // this point, but one stored pair yields only one report.
                if (queryTime != 0L && joinTime != 0L) {
                    confLocalExtension.remove("query_conf");
                    confLocalExtension.remove("join_conf");
                    confLocalExtension.remove("join_camera_state");
                    long joinWsElapsed = joinTime - queryTime;
                    if (cameraOn) {
                        firstFrameElapsed = System.currentTimeMillis() - queryTime;
                    }
                    LogManager.getInstance().debug("v3", "biReportConfDelay--joinWsElapsed:" + joinWsElapsed + ", firstFrameElapsed:" + firstFrameElapsed);
                    map.put("joinDelay", String.valueOf(joinWsElapsed));
                    map.put("allDelay", String.valueOf(firstFrameElapsed));
                    map.put("provider", String.valueOf(mediaProvider));
                    // connectDelay is added only when ReportManager holds a value other than -1.
                    long connectDelay = reportManager.connectDelay;
                    if (connectDelay != -1L) {
                        map.put("connectDelay", String.valueOf(connectDelay));
                    }
                    // The reporter is looked up by conferenceId; if none is registered, the map is
                    // built but not sent.
                    Reporter reporter = SdkManager.getInstance().getReporter(appId);
                    if (reporter != null) {
                        reporter.report("671500015", map);
                    }
                }
            }
        }

        @Override
        public void onMediaError(String conferenceId, int mediaErrorType, int errorCode, int subErrorCode) {
            RtcEventListener target = ConferenceImpl.this.rtcListener;
            if (target != null) {
                target.onMediaError(conferenceId, mediaErrorType, errorCode, subErrorCode);
            }
        }

        @Override
        public void onConnectionChanged(boolean connected) {
            RtcEventListener target = ConferenceImpl.this.rtcListener;
            if (target != null) {
                target.onConnectionChanged(connected);
            }
        }

        @Override
        public void onUserEnableVideo(String userId, boolean enabled) {
            RtcEventListener target = ConferenceImpl.this.rtcListener;
            if (target != null) {
                target.onUserEnableVideo(userId, enabled);
            }
        }

        @Override
        public void onUserOffline(String userId, int reason) {}

        @Override
        public void onStreamMessageError(String userId, String streamId, int code, int missed) {}

        @Override
        public void onLocalVideoStateChanged(int state, int error) {}
    };
    /**
     * Observer with no overrides, registered on the engine in the constructor.
     */
    public MediaObserver netEvents = new MediaObserver() {};
    /**
     * 会议信息
     */
    public ConferenceInfo conferenceInfo;
    /**
     * Shared with MediaSession. Its conferenceId filters control messages, and its shareUserId
     * names the remote user whose share is tracked; empty or null means there is none.
     */
    public ConferenceState conferenceState;
    /**
     * Websocket control controller built in the constructor and also given to MediaSession.
     */
    public ConfSession session;
    public final SdkManager sdkManager;
    /**
     * Cache of conference users keyed by user id and media uid, shared with MediaSession.
     * onWsQueryUsers, onWsUserUpdate, onWsUserLeave and the control events keep it current.
     */
    public final UserCache userCache;
    /**
     * Server-side control session used for status updates, user queries and the generic
     * control-message branch.
     */
    public MediaSession conferenceController;
    /**
     * Wraps rtcEngine in audio and video executors; it is built over rtcEngine right after init.
     */
    public MediaEngine2 mediaController;

    /**
     * The order of steps matters. conferenceInfo is set before getSelfSiteId, which can read its
     * site id, and before the controller is built. The engine listeners are attached only after
     * init, because attaching them dereferences rtcEngine.
     */
    public ConferenceImpl(Context context, String sessionId, String appId, ConferenceInfo conf) {
        LogManager.getInstance().info(TAG, "ConferenceImpl , this = " + this);
        this.context = context;
        this.sessionId = sessionId;
        this.conferenceId = appId;
        this.conferenceInfo = conf;
        this.conferenceState = new ConferenceState();
        // The new controller is stored in session and passed to init together with wsHandler and
        // the control-message listener.
        this.init(context, sessionId, appId, this.session = new ConferenceController(context, this.getSelfSiteId(), wsHandler, this.imMessageListener, conf));
        this.sdkManager = SdkManager.getInstance();
        this.userCache = new UserCache(sessionId, appId, conf.getConferenceId(), conf.getSiteId());
        this.conferenceController = new MediaSession(this.session, this.userCache, this.conferenceState, sessionId, appId);
        this.mediaController = new MediaEngine2Impl(this.context, this.rtcEngine, this);
        // The local user id comes from the conference info, so isChairman and the share checks can
        // recognise the local user.
        this.userCache.setLocalUserId(this.conferenceInfo.getMyUserId());
        // Copies the conference id into conferenceState, so that control messages can be matched
        // from the first one onward.
        this.syncConferenceState();
        this.rtcEngine.setEventListener(this.rtcEventListener);
        this.rtcEngine.setRtcEventListener(this.rtcCallback);
        this.rtcEngine.setMediaObserver(this.netEvents);
        this.initVideoConfig();
        LogManager.getInstance().info(TAG, conf.getSiteId() + "metting is support cross site" + this.isCrossSite());
    }

    /**
     * Static setter used by the inner lock listener; returns the value it stored.
     */
    public static boolean setJoined(ConferenceImpl conference, boolean joined) {
        conference.joined = joined;
        return joined;
    }

    /**
     * Same pattern for the connecting flag.
     */
    public static boolean setConnecting(ConferenceImpl conference, boolean connecting) {
        conference.connecting = connecting;
        return connecting;
    }

    /**
     * Runs the deferred share checks in the order they were queued, then empties the list so that
     * none of them runs twice.
     */
    private void runPendingTasks() {
        for (Runnable task : this.pendingTasks) {
            task.run();
        }
        this.pendingTasks.clear();
    }

    /**
     * Merges one page of queried users into the cache and tells the listener which users newly
     * joined RTC. A cached user with the same media uid is updated in place. Any other user is
     * treated as a fresh entry: it replaces a cached entry that has a different media uid, and its
     * uid is bound to its user id in the engine. Does nothing when the cache or the engine is
     * missing.
     */
    public final void onWsQueryUsers(List<User> users) {
        if (this.userCache != null && this.rtcEngine != null) {
            LogManager.getInstance().info(TAG, "onWsQueryUsers, size = " + users.size());
            ArrayList<User> newUsers = new ArrayList<>();
            ArrayList<User> updateUsers = new ArrayList<>();
            ArrayList<User> handsUpUsers = new ArrayList<>();
            ArrayList<User> needQueryList = new ArrayList<>();
            ArrayList<User> leaveUsers = new ArrayList<>();
            Iterator<User> iterator = users.iterator();
            while (true) {
                boolean hasNext = iterator.hasNext();
                // oldNickname is reset to null on every pass and is filled only for an existing
                // entry.
                String oldNickname = null;
                if (!hasNext) {
                    break;
                }
                User user = iterator.next();
                User old = this.userCache.getUser(user.userId);
                // During the first full listing, each user id seen is added to queriedUserIds
                // once.
                if (this.firstQuery) {
                    UserCache cache = this.userCache;
                    String userId = user.userId;
                    if (!cache.queriedUserIds.contains(userId)) {
                        cache.queriedUserIds.add(userId);
                    }
                }
                String newNickname;
                // Same user id and same media uid mean the same media stream, so the entry is
                // updated rather than replaced.
                if (old != null && TextUtils.equals(old.mediaUid, user.mediaUid)) {
                    this.userCache.updateUser(user);
                    // A user counts as new when RTC-joined now but not before. An already joined
                    // user counts as an update when it differs from the cached copy, as hands-up
                    // when that flag turned on, and as needing a name query when its shown name
                    // changed.
                    if (!old.rtcJoined && user.rtcJoined) {
                        newUsers.add(user);
                        LogManager.getInstance().info(TAG, "old rtc not join new join onWsQueryUsers");
                    } else if (user.rtcJoined) {
                        if (!user.equals(old)) {
                            updateUsers.add(user);
                        }
                        if (!old.handsUp && user.handsUp) {
                            handsUpUsers.add(user);
                        }
                        if (!TextUtils.equals(old.getShowName(), user.getShowName())) {
                            needQueryList.add(user);
                        }
                    } else {
                        LogManager.getInstance().info(TAG, "rtc not join onWsQueryUsers");
                    }
                    oldNickname = old.nickname;
                    newNickname = null;
                } else {
                    // A cached user that comes back with a different media uid has its old entry
                    // dropped and counted as leaving before the new entry is added.
                    if (this.userCache.containsUser(user)) {
                        this.userCache.removeUser(user.userId);
                        leaveUsers.add(user);
                    }
                    this.userCache.addUser(user);
                    RtcEngine engine = this.rtcEngine;
                    if (engine != null) {
                        // Integer.parseInt throws NumberFormatException when mediaUid is not a
                        // decimal int, which stops processing of the rest of the page.
                        engine.bindUser(Integer.parseInt(user.mediaUid), user.userId);
                    }
                    if (user.rtcJoined) {
                        newUsers.add(user);
                    }
                    newNickname = user.nickname;
                }
                // Queues a name query when no nickname is known: an updated user whose cached
                // nickname is empty, or a fresh user whose own nickname is empty. For example, a
                // fresh user with an empty nickname is queued, while a fresh user with any
                // non-empty nickname is not.
                if (TextUtils.isEmpty(oldNickname) && TextUtils.isEmpty(newNickname)) {
                    needQueryList.add(this.userCache.getUser(user.userId));
                }
            }
            // Only newly RTC-joined users are delivered to the listener; the leave, update,
            // hands-up and name-query lists are only logged by size.
            if (this.listener != null) {
                if (leaveUsers.size() > 0) {
                    LogManager.getInstance().info(TAG, "onWsQueryUsers, leave size = " + leaveUsers.size());
                }
                if (newUsers.size() > 0) {
                    LogManager.getInstance().info(TAG, "onWsQueryUsers, new size = " + newUsers.size());
                    this.listener.onUsersJoined(newUsers, false);
                }
                if (updateUsers.size() > 0) {
                    LogManager.getInstance().info(TAG, "onWsQueryUsers, update size = " + updateUsers.size());
                }
                if (handsUpUsers.size() > 0) {
                    LogManager.getInstance().info(TAG, "onWsQueryUsers, hands up size = " + handsUpUsers.size());
                }
                if (needQueryList.size() > 0) {
                    LogManager.getInstance().info(TAG, "onWsQueryUsers, need Query size = " + needQueryList.size());
                }
            } else {
                LogManager.getInstance().error(TAG, "onWsQueryUsers,mConferenceListener is null");
            }
            // The share check runs now when media can operate. Otherwise it is queued with the
            // same list for runPendingTasks.
            if (this.canMediaOperate()) {
                this.checkShareOnUpdate(users);
                return;
            }
            this.pendingTasks.add(() -> this.checkShareOnUpdate(users));
        }
    }

    /**
     * Removes leaving users from the cache. Users the cache does not hold are taken out of the
     * passed list, marked as left and collected separately. The caller's list is therefore changed
     * in place and must be mutable, and the share check sees only users that were cached.
     */
    public final void onWsUserLeave(List<User> users) {
        if (this.userCache == null) {
            return;
        }
        // An empty list ends processing here.
        if (CommonUtil.isEmpty(users)) {
            return;
        }
        Iterator<User> iterator = users.iterator();
        ArrayList<User> unknownUsers = new ArrayList<>();
        while (iterator.hasNext()) {
            User user = iterator.next();
            if (this.userCache.containsUser(user)) {
                this.userCache.removeUser(user.userId);
                continue;
            }
            iterator.remove();
            this.userCache.markLeft(user.userId);
            unknownUsers.add(user);
        }
        // As in onWsQueryUsers, the share check is deferred until media can operate.
        if (this.canMediaOperate()) {
            this.checkShareOnLeave(users);
        } else {
            this.pendingTasks.add(() -> this.checkShareOnLeave(users));
        }
    }

    /**
     * Applies user updates from the server. Existing entries are updated. A user newly RTC-joined
     * counts as new; an already RTC-joined user counts as an update, and also as hands-up when
     * that flag turned on. Unknown users are added and bound in the engine. Unlike onWsQueryUsers,
     * there is no media uid comparison and no name check.
     */
    public final void onWsUserUpdate(List<User> users) {
        LogManager.getInstance().info(TAG, "onWsUserUpdate, size = " + users.size());
        ArrayList<User> newUsers = new ArrayList<>();
        ArrayList<User> updateUsers = new ArrayList<>();
        ArrayList<User> handsUpUsers = new ArrayList<>();
        for (User user : users) {
            User old = this.userCache.getUser(user.userId);
            if (old != null) {
                this.userCache.updateUser(user);
                if (!old.rtcJoined && user.rtcJoined) {
                    newUsers.add(user);
                    LogManager.getInstance().info(TAG, "old rtc not join new join onWsUserUpdate");
                    continue;
                }
                if (user.rtcJoined) {
                    updateUsers.add(user);
                    if (!old.handsUp && user.handsUp) {
                        handsUpUsers.add(user);
                    }
                    continue;
                }
                LogManager.getInstance().info(TAG, "rtc not join onWsUserUpdate");
                continue;
            }
            this.userCache.addUser(user);
            RtcEngine engine = this.rtcEngine;
            if (engine != null) {
                // Same parse rule as in onWsQueryUsers: a mediaUid that is not numeric throws.
                engine.bindUser(Integer.parseInt(user.mediaUid), user.userId);
            }
            if (user.rtcJoined) {
                newUsers.add(user);
            }
        }
        // As in onWsQueryUsers, only new users are delivered and the other lists are logged.
        if (this.listener != null) {
            if (newUsers.size() > 0) {
                LogManager.getInstance().info(TAG, "onWsUserUpdate,new size = " + newUsers.size());
                this.listener.onUsersJoined(newUsers, false);
            }
            if (updateUsers.size() > 0) {
                LogManager.getInstance().info(TAG, "onWsUserUpdate,update size = " + updateUsers.size());
            }
            if (handsUpUsers.size() > 0) {
                LogManager.getInstance().info(TAG, "onWsUserUpdate,handsUp size = " + handsUpUsers.size());
            }
        } else {
            LogManager.getInstance().error(TAG, "onWsUserUpdate,mConferenceListener is null");
        }
        if (this.canMediaOperate()) {
            this.checkShareOnUpdate(users);
        } else {
            this.pendingTasks.add(() -> this.checkShareOnUpdate(users));
        }
    }

    /**
     * Sets the defaults used at RTC join: single stream, default dimensions, 15 fps, bitrate 0,
     * minimum bitrate -1 and adaptive orientation. Adaptation uses mode 1 with thresholds 0.7, 0.5
     * and 0.1, and the websocket heartbeat is 5.
     */
    public void initVideoConfig() {
        this.videoConfig = new VideoConfig();
        videoConfig.encoderConfig = new VideoEncoderConfig();
        VideoEncoderConfig profile = this.videoConfig.encoderConfig;
        // With dualStreamEnabled false, handleRtcJoinResult disables dual stream mode and skips
        // the low-stream parameters.
        videoConfig.dualStreamEnabled = false;
        profile.resolution = VideoEncoderConfig.DEFAULT_DIMENSIONS;
        profile.frameRate = VideoEncoderConfig.FrameRate.FRAME_RATE_FPS_15;
        profile.bitrate = 0;
        profile.minBitrate = -1;
        profile.orientation = VideoEncoderConfig.OrientationMode.ORIENTATION_MODE_ADAPTIVE;

        videoConfig.adaptConfig = new AdaptConfig();
        AdaptConfig adaptConfig = videoConfig.adaptConfig;
        adaptConfig.mode = 1;
        adaptConfig.upThreshold = 0.7F;
        adaptConfig.midThreshold = 0.5F;
        adaptConfig.lowThreshold = 0.1F;

        // join() copies this into the WebSocketClient heartbeat interval.
        videoConfig.wsHeartbeatInterval = 5;
    }

    /**
     * Copies the conference id into conferenceState, where imMessageListener compares it with the
     * id in each incoming message.
     */
    public final void syncConferenceState() {
        this.conferenceState.conferenceId = this.conferenceInfo.getConferenceId();
        this.conferenceInfo.getInConferenceId();
        this.conferenceInfo.getSiteId();
        this.conferenceInfo.getGlobal();
        this.conferenceInfo.getTopic();
        this.conferenceInfo.getChairmanCode();
        this.conferenceInfo.getAttendeeCode();
        this.conferenceInfo.isLock();
        this.conferenceInfo.getMediaType();
        this.conferenceInfo.getMicState().intValue();
        this.conferenceInfo.getCameraState().intValue();
        this.conferenceInfo.isOpenShare();
        this.conferenceInfo.getMyUserId();
        this.conferenceInfo.getLockedUserId();
    }

    /**
     * Any non-empty site id in the conference info makes the conference cross-site; join() and the
     * constructor's log use this test.
     */
    public final boolean isCrossSite() {
        return !TextUtils.isEmpty(this.conferenceInfo.getSiteId());
    }

    /**
     * Media type 0 means a video conference; returns false when there is no conference info.
     */
    public final boolean isVideoConference() {
        return this.conferenceInfo != null && this.conferenceInfo.getMediaType() == 0;
    }

    /**
     * Undoes the registration made in handleRtcJoinResult. It stops the call monitor, then
     * unregisters the receiver and clears its listener when the receiver is flagged as registered.
     * A later join can then register again, because registration requires both the monitor and the
     * listener to be null. Failures to unregister are logged by exception class name only.
     */
    public final void unregisterReceiver() {
        PhoneStateReceiver receiver = this.meetingReceiver;
        if (receiver != null) {
            Context context = this.context;
            if (context == null) {
                LogManager.getInstance().error(PhoneStateReceiver.TAG, "context is null cannot unregister SdkReceiver");
            } else {
                CallStateMonitor monitor = receiver.callStateMonitor;
                if (monitor != null) {
                    monitor.stop();
                    receiver.callStateMonitor = null;
                }
                if (receiver.registered) {
                    try {
                        context.unregisterReceiver(receiver);
                    } catch (Exception e) {
                        LogManager.getInstance().error(PhoneStateReceiver.TAG, e.getClass().getSimpleName());
                    }
                    receiver.registered = false;
                    receiver.listener = null;
                }
            }
        }
    }

    /**
     * Result 0 continues the join. The RTC app id and provider token are taken from the response
     * only when param has no app id, and then doJoinRtc is handed to ThreadUtil.execute. Any other
     * result exits the conference and reports 2116 through handleWsJoinResult, which also
     * disconnects the socket and leaves the channel.
     */
    public final void onGetRtcResource(int result, JoinChannelRsp rsp) {
        if (result == 0) {
            LogManager.getInstance().info(TAG, "onGetRtcResource, get rtc resource successed , join to Rtc");
            ConferenceParam conferenceParam = this.param;
            if (conferenceParam != null && TextUtils.isEmpty(conferenceParam.rtcAppId) && rsp != null) {
                this.param.rtcAppId = rsp.getProviderAppId();
                this.param.rtcProviderToken = rsp.getProviderToken();
            }
            ThreadUtil.execute(this::doJoinRtc);
        } else {
            LogManager.getInstance().info(TAG, "onGetRtcResource, get rtc resource failed");
            this.exitConference(false, true);
            this.handleWsJoinResult(2116);
        }
    }

    /**
     * Builds request headers from the SDK credentials. The builder's app id comes from the SDK,
     * while x-appid carries conferenceId, and x-token is added only when conferenceId is
     * non-empty.
     */
    public final Map<String, String> buildHeaders(String cid) {
        HeaderBuilder builder = new HeaderBuilder(this.context);
        builder.setAppId(this.sdkManager.appId);
        builder.add("x-userid", this.sdkManager.getUserId());
        builder.add("x-accessuid", this.sdkManager.getUserId());
        builder.add("x-accesstoken", this.sdkManager.getAccessToken());
        builder.add("x-appid", this.conferenceId);
        if (!TextUtils.isEmpty(this.conferenceId)) {
            builder.add("x-token", this.sdkManager.getAccessToken());
        }
        // Without a cid argument, x-cid is the current time in milliseconds divided by 100; a
        // clock of 123456 ms gives "1234".
        builder.add("x-cid", TextUtils.isEmpty(cid) ? String.valueOf(System.currentTimeMillis() / 100L) : cid);
        return builder.build();
    }

    /**
     * Handles four event types and returns true for them: 113 ends the conference, 202 removes
     * leaving users, 216 removes kicked users and 218 merges user status. Any other type returns
     * false, and imMessageListener then processes it.
     */
    public final boolean processConfEvent(ConfControlBean bean) {
        int eventType = bean.getEventType();
        boolean handled = true;
        if (eventType == 113) {
            LogManager.getInstance().info(TAG, "CONF_CONFERENCE_EXIT");
            LogManager.getInstance().info(TAG, "processConferenceExitEvent");
            ConfInfo conference = bean.getConference();
            // A missing end reason is taken as 0 before the checks below.
            if (conference.getEndReason() == null) {
                conference.setEndReason(0);
            }
            this.joined = false;
            this.stopShare(true);
            // Releases unless the local user is chairman and the reason is 0. For example, a
            // chairman with reason 0 skips release, while an attendee, or anyone with a non-zero
            // reason, releases. The listener is told in every case.
            if (!this.userCache.isChairman() || conference.getEndReason().intValue() != 0) {
                this.release(true);
            }
            MediaStateListener target = this.listener;
            if (target != null) {
                target.onConferenceEnded(conference.getEndReason());
            }
        } else if (eventType == 202) {
            LogManager.getInstance().info(TAG, "CONF_USER_EXIT_CONFERENCE");
            ArrayList<User> leaveUsers = new ArrayList<>();
            // Every user in the message is recorded as leaving in the cache, whether cached or
            // not; onWsUserLeave then separates known users from unknown ones.
            for (ControlUser controlUser : bean.getUsers()) {
                User user = new User(controlUser.getUserId());
                user.applyControlUser(controlUser);
                if (!this.userCache.containsUser(user)) {
                    LogManager.getInstance().error(TAG, "user already leave");
                }
                this.userCache.updateLeaveState(user);
                leaveUsers.add(user);
            }
            LogManager.getInstance().info(TAG, "processUserLeaveConfEvent, user size =" + leaveUsers.size());
            this.onWsUserLeave(leaveUsers);
        } else if (eventType == 216) {
            LogManager.getInstance().info(TAG, "CONF_KICK_OUT_USER");
            // Stopping the share compares against the SDK user id, while the release below
            // compares against the cache's local user id.
            String selfUserId = SdkManager.getInstance().getUserId();
            ArrayList<User> kickedUsers = new ArrayList<>();
            int selfKicked = 0;
            for (ControlUser controlUser : bean.getUsers()) {
                User user = new User(controlUser.getUserId());
                user.applyControlUser(controlUser);
                kickedUsers.add(user);
                if (TextUtils.equals(selfUserId, controlUser.getUserId())) {
                    selfKicked = 1;
                }
            }
            LogManager.getInstance().info(TAG, "processUserKickoutEvent, user size =" + kickedUsers.size());
            if (selfKicked != 0) {
                this.stopShare(false);
            }
            // Each kicked user is dropped from the attendee map and the cache; release runs when
            // that user is the local user.
            for (User user : kickedUsers) {
                if (TextUtils.equals(user.userId, this.userCache.getLocalUserId())) {
                    LogManager.getInstance().info(TAG, "onWsUserKickout, self be kicked");
                    this.release(true);
                }
                ConferenceInfo info = this.conferenceInfo;
                if (info != null && info.getAttendeeUserInfoMap() != null) {
                    this.conferenceInfo.getAttendeeUserInfoMap().remove(user.userId);
                }
                this.userCache.removeUser(user.userId);
            }
            if (this.listener != null) {
                LogManager.getInstance().info(TAG, "onWsUserKickout, kickout size =" + kickedUsers.size());
            }
        } else if (eventType == 218) {
            // Merges status from the message into cached users, skipping the local user. Media and
            // share fields are always overwritten; nickname, alias and head image only when the
            // new value is non-empty. Unknown users are used as built. Users whose
            // changed-nickname count is above 0, or who have no nickname, form needQueryList,
            // which is only logged. All merged users go to onWsUserUpdate.
            LogManager.getInstance().info(TAG, "processUpdateUserStatusEvent");
            String selfUserId = SdkManager.getInstance().getUserId();
            ArrayList<User> alreadyList = new ArrayList<>();
            ArrayList<User> needQueryList = new ArrayList<>();
            for (ControlUser controlUser : bean.getUsers()) {
                String userId = controlUser.getUserId();
                if (!TextUtils.equals(selfUserId, userId)) {
                    User user = this.userCache.getUser(userId);
                    User updated = new User(userId);
                    updated.applyControlUser(controlUser);
                    if (user != null) {
                        user.cameraOn = updated.cameraOn;
                        user.handsUp = updated.handsUp;
                        user.micOn = updated.micOn;
                        user.mediaUid = updated.mediaUid;
                        user.mediaState = updated.mediaState;
                        user.shareMediaUid = updated.shareMediaUid;
                        user.extensions = updated.extensions;
                        user.shareState = updated.shareState;
                        user.siteId = updated.siteId;
                        if (!TextUtils.isEmpty(updated.nickname)) {
                            user.nickname = updated.nickname;
                        }
                        if (!TextUtils.isEmpty(updated.alias)) {
                            user.alias = updated.alias;
                        }
                        if (!TextUtils.isEmpty(updated.headImage)) {
                            user.headImage = updated.headImage;
                        }
                    } else {
                        user = updated;
                    }
                    alreadyList.add(user);
                    // A null nicknameChanged counts as 0.
                    if ((controlUser.getNicknameChanged() != null ? controlUser.getNicknameChanged().intValue() : 0) <= 0
                            && !TextUtils.isEmpty(user.nickname)) {
                        continue;
                    }
                    needQueryList.add(user);
                }
            }
            LogManager.getInstance().info(TAG, "needQueryList=" + needQueryList.size() + " alreadyList=" + alreadyList.size());
            this.onWsUserUpdate(alreadyList);
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Reconciles share state from updated users. If the local user reports share state 1 with a
     * share uid, the state is reset to 0, the server is told sharing stopped, and stopShare(true)
     * runs. For remote users, a sharer is recorded when none is recorded yet or when a different
     * user shares. A recorded sharer whose state returns to 0 is cleared.
     */
    public final void checkShareOnUpdate(List<User> users) {
        LogManager.getInstance().error(TAG, "checkShareOnUpdate");
        if (this.listener == null) {
            return;
        }
        for (User user : users) {
            if (TextUtils.equals(this.userCache.getLocalUserId(), user.userId)) {
                int shareState = user.shareState;
                String shareMediaUid = user.shareMediaUid;
                if (shareState == 1 && !TextUtils.isEmpty(shareMediaUid)) {
                    user.shareState = 0;
                    MediaSession mediaSession = this.conferenceController;
                    ConfSession confSession = mediaSession.confSession;
                    if (confSession != null) {
                        ShareStateCallback callback = new ShareStateCallback(mediaSession, false);
                        ((ConferenceController) confSession).updateShareState(false, callback);
                    }
                    new ArrayList<>().add(user);
                    this.stopShare(true);
                }
                continue;
            }
            // An empty shareUserId means no remote share is recorded yet.
            String shareUserId = this.conferenceState.shareUserId;
            if (TextUtils.isEmpty(shareUserId)) {
                if (this.listener == null || user.shareState != 1) {
                    continue;
                }
                String userId = user.userId;
                if (this.rtcEngine != null) {
                    // The engine uid is the share media uid, or the user's main media uid when
                    // mediaProvider is 1; either value must parse as an int.
                    int uid = Integer.parseInt(user.shareMediaUid);
                    if (this.param.mediaProvider == 1) {
                        uid = Integer.parseInt(user.mediaUid);
                    }
                    this.rtcEngine.setShareUser(uid, userId);
                }
                ConferenceState state = this.conferenceState;
                if (state != null) {
                    state.shareUserId = userId;
                }
                continue;
            }
            // When the recorded sharer stops, the record is cleared and the engine share user is
            // set to uid 0 with id "0".
            if (TextUtils.equals(user.userId, shareUserId)) {
                if (user.shareState == 0) {
                    this.conferenceState.shareUserId = "";
                    this.rtcEngine.setShareUser(0, String.valueOf(0));
                }
                continue;
            }
            // A different user that is sharing replaces the recorded sharer.
            if (this.listener == null || user.shareState != 1) {
                continue;
            }
            if (this.rtcEngine != null) {
                int uid = Integer.parseInt(user.shareMediaUid);
                if (this.param.mediaProvider == 1) {
                    uid = Integer.parseInt(user.mediaUid);
                }
                this.rtcEngine.setShareUser(uid, user.userId);
            }
            String userId = user.userId;
            this.conferenceState.shareUserId = userId;
        }
    }

    /**
     * Creates and joins the RTC channel. It needs the engine, a listener and joinOption, and
     * reports 2 if any is missing. Failures go through notifyError: createChannel result 12 as is
     * and any other non-zero result as 2, missing encryption key data as 2114, a failed
     * joinChannel as 2116, and a media uid that cannot be parsed as 1.
     */
    public void doJoinRtc() {
        if (this.rtcEngine != null && this.listener != null && this.joinOption != null) {
            LogManager.getInstance().info(TAG, "doJoinRtc " + this.rtcEngine.getState());
            EngineConfig2 config = new EngineConfig2();
            config.context = this.context;
            ConferenceParam conferenceParam = this.param;
            config.channelId = conferenceParam.channelId;
            // configured stays 0 unless the engine is present and either encryption is off or a
            // key string was applied; a 0 ends the join with 2114.
            int configured = 0;
            config.channelProfile = 0;
            config.mediaProvider = conferenceParam.mediaProvider;
            config.appId = conferenceParam.rtcAppId;
            config.token = conferenceParam.rtcProviderToken;
            config.clientRole = 0;
            SiteManager siteManager = SiteManager.getInstance();
            String siteId = this.conferenceInfo.getSiteId();
            String countryCode;
            // The country code comes from the site map for the conference site id, with a fallback
            // to the default when the id is empty or has no entry.
            if (TextUtils.isEmpty(siteId)) {
                LogManager.getInstance().error("e3", "getCountryCodeByS iteId null");
                countryCode = siteManager.defaultCountryCode;
            } else {
                countryCode = siteManager.siteCountryCodes.get(siteId);
                if (TextUtils.isEmpty(countryCode)) {
                    LogManager.getInstance().error("e3", "getCountryCode  siteCountryCode null");
                    countryCode = siteManager.defaultCountryCode;
                } else {
                    LogManager.getInstance().info("e3", "siteId is " + siteId + "countryCode is " + countryCode);
                }
            }
            config.countryCode = countryCode;
            int ret = this.rtcEngine.createChannel(config);
            if (ret != 0) {
                if (ret == 12) {
                    this.notifyError(ret);
                    return;
                }
                LogManager.getInstance().warn(TAG, "create channel failed");
                this.notifyError(2);
                return;
            }
            RtcEngine engine = this.rtcEngine;
            if (engine != null) {
                engine.setAudioProfile(1);
                rtcEngine.setAudioScenario(0, 1);
                rtcEngine.setParameters("{\"che.audio.force.bluetooth.a2dp\":0}");
                // For video conferences the capture camera follows joinOption.frontCamera; the
                // result code is only logged.
                if (isVideoConference() && joinOption != null && rtcEngine.getVideoManager() != null) {
                    if (this.joinOption.frontCamera) {
                        LogManager.getInstance().info(TAG, "join set video capture front orientation "
                                + this.rtcEngine.getVideoManager().setCameraCapturerConfig(new CameraCaptureConfig(null, CameraCaptureConfig.CameraDirection.CAMERA_FRONT)));
                    } else {
                        LogManager.getInstance().info(TAG, "join set video capture back orientation "
                                + this.rtcEngine.getVideoManager().setCameraCapturerConfig(new CameraCaptureConfig(null, CameraCaptureConfig.CameraDirection.CAMERA_REAR)));
                    }
                }
                // With media encryption on, the mode is fixed to "aes-256-xts" and the secret is
                // the negotiated key for the in-conference id. Both values are also stored in
                // param.
                if (this.param.mediaDataEncrypt) {
                    LogManager.getInstance().info(TAG, "handleRtcSetting,update conf key");
                    this.param.encryptionMode = "aes-256-xts";
                    rtcEngine.setEncryptionMode("aes-256-xts");
                    NegotiateKey negotiateKey = NegotiateKeyManager.getInstance().getKey(this.conferenceInfo.getInConferenceId());
                    if (negotiateKey == null) {
                        LogManager.getInstance().error(TAG, "handleRtcSetting,negotiateKey is null");
                    } else {
                        String dataKeyStr = negotiateKey.getNegotiateKeyStr();
                        if (dataKeyStr == null) {
                            LogManager.getInstance().error(TAG, "handleRtcSetting,dataKey is null");
                        } else {
                            this.param.encryptionSecret = dataKeyStr;
                            rtcEngine.setEncryptionSecret(dataKeyStr);
                            configured = 1;
                        }
                    }
                } else {
                    configured = 1;
                }
            }
            if (configured == 0) {
                this.notifyError(2114);
                return;
            }
            // The encoder settings from initVideoConfig are applied before joining.
            VideoConfig config1 = this.videoConfig;
            if (config1 != null) {
                MediaEngine2 controller = this.mediaController;
                if (controller != null) {
                    VideoEncoderConfig profile = config1.encoderConfig;
                    controller.getVideoExecutor().setEncoderConfig(profile);
                }
            }
            if (this.isVideoConference()) {
                MediaEngine2 controller = this.mediaController;
                if (controller != null) {
                    VideoExecutor executor = controller.getVideoExecutor();
                    // Publishing of all video streams is switched on only when it is not already
                    // on.
                    if (!executor.isPublishAll()) {
                        executor.engine.getVideoManager().setPublishAllVideoStreams(true);
                    }
                }
            }
            try {
                // The media uid must be a decimal int; a NumberFormatException is reported as 1.
                int id = Integer.parseInt(this.param.mediaUid);
                String userId = this.sdkManager.getUserId();
                // Joins with the media uid, the SDK user id and joinOption's join info; a non-zero
                // result is reported as 2116.
                int joinRet = rtcEngine.joinChannel(id, userId, this.joinOption.joinInfo);
                if (joinRet != 0) {
                    LogManager.getInstance().warn(TAG, "doJoinRtc, joinChannel failed,ret = " + joinRet);
                    notifyError(2116);
                }
            } catch (NumberFormatException e) {
                LogManager.getInstance().error(TAG, "doJoinRtc, mediaUid format exception:" + e.getClass().getSimpleName());
                notifyError(1);
            }
            return;
        }
        this.notifyError(2);
    }

    /**
     * Returns 4 while media cannot operate and 2 otherwise; toBack appears only in the log.
     */
    public final int stopShare(boolean toBack) {
        LogManager.getInstance().error(TAG, "stopShare toBack:" + toBack);
        if (!this.canMediaOperate()) {
            return 4;
        }
        return 2;
    }

    /**
     * Returns "1" when the SDK has a user provider and the conference site id otherwise. The
     * constructor calls it before userCache exists, so it reads only conferenceInfo.
     */
    public final String getSelfSiteId() {
        if (SdkManager.getInstance().getUserProvider() == null) {
            LogManager.getInstance().warn(TAG, "getSelfSiteId userProvider null");
            return conferenceInfo.getSiteId();
        }
        LogManager.getInstance().info(TAG, "getSelfSiteId:" + "1");
        return "1";
    }

    /**
     * Passes an error code to listener.onResult; the code is dropped when no listener is set.
     */
    public final void notifyError(int reason) {
        MediaStateListener target = this.listener;
        if (target != null) {
            target.onResult(reason);
        }
    }

    @Override
    public int stopScreenShare() {
        return this.stopShare(true);
    }

    /**
     * Any non-zero result tears the join down: joined is cleared, the socket is disconnected, the
     * RTC channel is left, mediaStatus and joinStatus are reset to 0, and the code is reported. A
     * result of 0 does nothing here.
     */
    @Override
    public void handleWsJoinResult(int result) {
        LogManager.getInstance().info(TAG, "handleWsJoinResult,result = " + result);
        if (result != 0) {
            this.joined = false;
            LogManager.getInstance().info("s0", "disConnect");
            ConfSession ws = this.wsSession;
            if (ws != null) {
                ((ConferenceController) ws).disconnect();
            } else {
                LogManager.getInstance().error("s0", "disConnect, mWsSession is null");
            }
            RtcEngine engine = this.rtcEngine;
            if (engine != null) {
                engine.leaveChannel();
            } else {
                LogManager.getInstance().error("s0", "leave rtc channel as mediachannel is null");
            }
            this.mediaStatus = 0;
            this.joinStatus = 0;
            MediaStateListener target = this.listener;
            if (target != null) {
                target.onResult(result);
            }
        }
    }

    /**
     * The preview for the SDK app id is stopped before the privilege check, so it stops even when
     * an end-for-all request is refused. Ending for all requires the local user to be chairman;
     * otherwise the method returns without leaving.
     */
    public void leave(boolean endForAll) {
        LogManager.getInstance().info(TAG, "leave");
        Preview preview = PreviewManager.getInstance().getPreview(SdkManager.getInstance().appId);
        if (preview != null) {
            preview.stopPreview();
            LogManager.getInstance().debug(TAG, "conferenceService stopPreview");
        }
        if (endForAll && !this.userCache.isChairman()) {
            LogManager.getInstance().warn(TAG, "no privilege");
            return;
        }
        this.exitConference(endForAll, true);
        this.unregisterReceiver();
    }

    /**
     * Applies the join option's mic and camera choices once result is 0. On reconnect with a
     * control session, the choices are sent to the server (camera only for video conferences) and
     * the local engine is left alone. Otherwise the engine is set directly: audio is muted when
     * micOn is false, and video is enabled per cameraOn in video conferences and always disabled
     * in audio ones.
     */
    public final void uploadStatus(int result, boolean reconnect) {
        if (result == 0 && this.userCache != null) {
            LogManager.getInstance().info(TAG, "upload status, reconnect is " + reconnect);
            if (reconnect) {
                MediaSession mediaSession = this.conferenceController;
                if (mediaSession != null) {
                    CallConfig option = this.joinOption;
                    if (option != null) {
                        mediaSession.updateMicState(option.micOn);
                        if (this.isVideoConference()) {
                            this.conferenceController.updateCameraState(this.joinOption.cameraOn);
                            return;
                        }
                    }
                    return;
                }
            }
            CallConfig option = this.joinOption;
            if (option != null) {
                MediaEngine2 controller = this.mediaController;
                if (controller != null) {
                    LogManager.getInstance().info(TAG, "initMicAndCameraState " + controller.muteLocalAudio(!option.micOn));
                    if (this.isVideoConference()) {
                        LogManager.getInstance().info(TAG, "enableLocalVideoResult " + this.mediaController.enableLocalVideo(this.joinOption.cameraOn));
                    } else {
                        LogManager.getInstance().info(TAG, "Audio conference, enableLocalVideoResult " + this.mediaController.enableLocalVideo(false));
                    }
                }
            }
        }
    }

    /**
     * Handles one page of the user query and decides whether to fetch more. The cursor becomes
     * "cursor_end" when the response has none. Each user gets role 0 if it has the chairman id and
     * 1 otherwise. The total comes from the response, or from the page size when absent, and the
     * next page is requested while the cache holds fewer users than the total.
     */
    public static void onQueryUsersResult(ConferenceImpl conference, QueryUserListRsp rsp) {
        if (TextUtils.isEmpty(rsp.getCursor())) {
            conference.cursor = "cursor_end";
        } else {
            conference.cursor = rsp.getCursor();
        }
        ArrayList<User> attendeeList = new ArrayList<>();
        List<AttendeeInfo> infoList = rsp.getUserList();
        int allQueried = 1;
        if (infoList != null) {
            for (AttendeeInfo info : infoList) {
                int role = !TextUtils.equals(info.getUserId(), conference.conferenceInfo.getChairmanUserId()) ? 1 : 0;
                User user = new User(info.getUserId(), info.getNickname(), role);
                // Integer.valueOf(1).equals(...) treats null, and any value other than 1, as
                // false.
                user.micOn = Integer.valueOf(1).equals(info.getMic());
                user.cameraOn = Integer.valueOf(1).equals(info.getCamera());
                user.handsUp = Integer.valueOf(1).equals(info.getRaiseHands());
                user.mediaUid = info.getMediaUid();
                user.siteId = info.getSiteId();
                // A non-empty site id from the attendee map overrides the one returned by the
                // query.
                if (!TextUtils.isEmpty(info.getUserId()) && conference.conferenceInfo.getAttendeeUserInfoMap() != null) {
                    User attendee = (User) conference.conferenceInfo.getAttendeeUserInfoMap().get(info.getUserId());
                    if (attendee != null && !TextUtils.isEmpty(attendee.siteId)) {
                        LogManager.getInstance().info(TAG, "query user siteid is not null");
                        user.siteId = attendee.siteId;
                    } else {
                        LogManager.getInstance().info(TAG, "query user siteid is  null");
                    }
                    if (TextUtils.isEmpty(info.getSiteId())) {
                        LogManager.getInstance().info(TAG, "query  attendeeInfo siteId  null");
                    }
                }
                user.shareMediaUid = info.getShareMediaUid();
                user.shareState = info.getShareState();
                user.mediaState = info.getMediaState();
                user.extensions = info.getExtensions();
                // A failure while reading the state is logged, and the user is kept with its
                // default state.
                try {
                    user.state = info.getState();
                } catch (Exception e) {
                    LogManager.getInstance().error(TAG, "parse state error");
                }
                attendeeList.add(user);
            }
        }
        // Example: with a total of 250 and 100 users per page, new queries follow the pages that
        // leave 100 and 200 users cached, and paging stops at 250. An error response with a total
        // of 0 ends paging at once.
        int totalCount = rsp.getTotalUserCount() != null ? rsp.getTotalUserCount().intValue() : attendeeList.size();
        conference.userCache.totalUserCount = totalCount;
        conference.onWsQueryUsers(attendeeList);
        UserCache cache = conference.userCache;
        // The condition is 0, and another page is requested, exactly when the cache holds fewer
        // users than the total.
        if ((cache.userMap.size() < cache.totalUserCount ? 0 : allQueried) == 0) {
            conference.queryAttendees(false, 0);
        } else {
            LogManager.getInstance().info(TAG, "get all user");
            // Paging is complete: firstQuery ends, and cached users whose queried flag is false
            // are removed from both the user map and the media uid map.
            conference.firstQuery = false;
            UserCache userCache = conference.userCache;
            ArrayList<User> removedUsers = new ArrayList<>();
            for (Map.Entry<String, User> entry : userCache.userMap.entrySet()) {
                User value = entry.getValue();
                if (value != null && !value.queried) {
                    removedUsers.add(value);
                }
            }
            if (removedUsers.size() > 0 && conference.listener != null) {
                LogManager.getInstance().info(TAG, "onWsQueryUsersLast, del size = " + removedUsers.size());
            }
            UserCache staleCache = conference.userCache;
            for (Map.Entry<String, User> entry : staleCache.userMap.entrySet()) {
                User value = entry.getValue();
                if (value != null && !value.queried) {
                    staleCache.userMap.remove(entry.getKey());
                    // The media uid is parsed again as an int key, so it must be numeric here too.
                    staleCache.mediaUidMap.remove(Integer.valueOf(Integer.parseInt(value.mediaUid)));
                }
            }
        }
    }

    /**
     * Clears shareUserId when a leaving remote user was the recorded sharer. The local user is
     * ignored, and the engine share user is not reset here.
     */
    public final void checkShareOnLeave(List<User> users) {
        LogManager.getInstance().error(TAG, "checkShareOnLeave");
        if (this.listener == null) {
            return;
        }
        for (User user : users) {
            if (TextUtils.equals(this.userCache.getLocalUserId(), user.userId)
                    || !TextUtils.equals(user.userId, this.conferenceState.shareUserId)) {
                continue;
            }
            ConferenceState state = this.conferenceState;
            state.shareUserId = "";
        }
    }

    /**
     * Copies the join response into conferenceInfo. The lock, lock-screen and share flags are true
     * only when equal to 1. The media provider is copied from param when param is set.
     */
    public final void applyJoinResult(JoinConferenceRsp joinResult) {
        this.conferenceInfo.setInConferenceId(joinResult.getInConferenceId());
        this.conferenceInfo.setChairman(joinResult.getChairman());
        this.conferenceInfo.setMediaState(joinResult.getMediaState());

        InConferenceInfo inConfInfo = joinResult.getInConferenceInfo();
        if (inConfInfo != null) {
            this.conferenceInfo.setChairmanUserId(inConfInfo.getChairmanId());
            this.conferenceInfo.setMicState(inConfInfo.getEnableMic());
            this.conferenceInfo.setCameraState(inConfInfo.getEnableCamera());
            this.conferenceInfo.setConferenceState(inConfInfo.getState());
            this.conferenceInfo.setLock(Integer.valueOf(1).equals(inConfInfo.getLock()));
            this.conferenceInfo.setLockedUserId(inConfInfo.getLockUser());
            this.conferenceInfo.setLockScreen(Integer.valueOf(1).equals(inConfInfo.getLockScreen()));
            this.conferenceInfo.setOpenShare(Integer.valueOf(1).equals(inConfInfo.getAllShare()));

            inConfInfo.getChairmanId();
            inConfInfo.getEnableMic().intValue();
            inConfInfo.getEnableCamera().intValue();
            Integer.valueOf(1).equals(inConfInfo.getLock());
            inConfInfo.getLockUser();
            Integer.valueOf(1).equals(inConfInfo.getLockScreen());
            Integer.valueOf(1).equals(inConfInfo.getAllShare());
        }

        this.conferenceInfo.setMaxMediaNumber(joinResult.getMaxMediaNumber());
        if (this.param != null) {
            this.conferenceInfo.setMediaProvider(this.param.mediaProvider);
        }
    }

    /**
     * Finishes joining when the RTC result is 0 and joined is still true. It drains pendingTasks
     * via ThreadUtil.post, marks the local user RTC-joined, and applies dual stream, volume
     * indication, local mic and camera, and video adaptation. It then sets the server status to 1
     * and registers the phone and screen receiver. A successful reconnect ends firstQuery, and a
     * first join also reports the result and sends two reports.
     */
    @Override
    public void handleRtcJoinResult(int result, boolean reconnect) {
        LogManager.getInstance().info(TAG, "handleRtcJoinResult,result = " + result);
        if (result == 0 && this.joined) {
            ThreadUtil.post(() -> this.runPendingTasks());
            UserCache cache = this.userCache;
            User localUser;
            if (TextUtils.isEmpty(cache.getLocalUserId())) {
                localUser = null;
            } else {
                localUser = cache.getUser(cache.getLocalUserId());
            }
            // Without a cached local user the flag cannot be set, but the rest of the setup still
            // runs.
            if (localUser != null) {
                localUser.rtcJoined = true;
            } else {
                LogManager.getInstance().error(TAG, "handleRtcJoinResult local user is null");
            }

            RtcEngine engine = this.rtcEngine;
            if (engine != null && engine.getVideoManager() != null) {
                this.rtcEngine.getVideoManager().enableDualStreamMode(this.videoConfig.dualStreamEnabled);
                // With dual stream on, the low-stream parameters are serialized with Gson into an
                // engine parameter string, and the result code is logged.
                if (this.videoConfig.dualStreamEnabled) {
                    LowStreamParams params = new LowStreamParams();
                    VideoEncoderConfig.Resolution dimensions = this.videoConfig.encoderConfig.resolution;
                    Math.max(dimensions.height, dimensions.width);
                    VideoEncoderConfig.Resolution minDimensions = this.videoConfig.encoderConfig.resolution;
                    Math.min(minDimensions.height, minDimensions.width);
                    String options = String.format(Locale.ENGLISH, "{\"che.video.lowBitRateStreamParameter\":%1$s}",
                            new Gson().toJson(params));
                    if (!TextUtils.isEmpty(options)) {
                        LogManager.getInstance().debug(TAG, options);
                        LogManager.getInstance().debug(TAG, "set lowBitRateStreamParameter result is " + this.rtcEngine.setParameters(options));
                    } else {
                        LogManager.getInstance().error(TAG, "lowBitRateStreamParameter is null");
                    }
                }
            }

            // Volume indication is enabled only when the audio executor is not disabled.
            AudioExecutor audioExecutor = this.mediaController.getAudioExecutor();
            if (!audioExecutor.isDisabled()) {
                audioExecutor.engine.getAudioManager().enableAudioVolumeIndication(1000, 3, false);
            }

            // reconnect is passed as false, so this call always takes the local engine path of
            // uploadStatus.
            this.uploadStatus(0, false);
            RtcEngine engine1 = this.rtcEngine;
            if (engine1 != null && engine1.getVideoManager() != null) {
                // Video adaptation combines the join option's degradation preference with the
                // adapt config from initVideoConfig.
                this.rtcEngine.getVideoManager().setVideoAdaptation(this.joinOption.degradationPreference, this.videoConfig.adaptConfig);
            }

            LogManager.getInstance().info(TAG, "updateMyStatus USER_STATE_ONLINE");
            MediaSession mediaSession = this.conferenceController;
            if (mediaSession != null) {
                // Server status 1 is sent through the controller's user status request, with a
                // SetStateCallback.
                Integer state = 1;
                if (mediaSession.confSession != null) {
                    LogManager.getInstance().info("k3", "setState, state =" + state);
                    ConfSession confSession = mediaSession.confSession;
                    SetStateCallback callback = new SetStateCallback(mediaSession, state);
                    ConferenceController controller = (ConferenceController) confSession;
                    UserStatusReq req = controller.buildUserStatusRequest(5);
                    req.setState(state);
                    RequestExecutor.execute(controller.conferenceService.updateUserStatus(req), callback, null);
                }
            }

            if (this.meetingReceiver == null) {
                this.meetingReceiver = new PhoneStateReceiver();
            }
            PhoneStateReceiver receiver = this.meetingReceiver;
            Context context = this.context;
            MeetingStateListener stateListener = this.lockListener;
            if (context == null) {
                LogManager.getInstance().error(PhoneStateReceiver.TAG, "context is null cannot register meetingreceiver");
            } else if (receiver.callStateMonitor == null && receiver.listener == null) {
                // Registers only when neither the call monitor nor the listener is set. A second
                // registration without unregisterReceiver is refused with a log line instead of
                // registering twice.
                receiver.listener = stateListener;
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.intent.action.NEW_OUTGOING_CALL");
                filter.addAction("android.intent.action.PHONE_STATE");
                filter.addAction("android.intent.action.SCREEN_ON");
                filter.addAction("android.intent.action.SCREEN_OFF");
                filter.addAction("android.intent.action.USER_PRESENT");
                filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
                (receiver.callStateMonitor = new CallStateMonitor(context, stateListener)).start();
                context.registerReceiver(receiver, filter);
                receiver.registered = true;
            } else {
                LogManager.getInstance().error(PhoneStateReceiver.TAG, "you have already register meeting receiver,cannot register again");
            }
        }

        // After a successful reconnect, onWsQueryUsers no longer records first-query ids.
        if (result == 0 && reconnect) {
            this.firstQuery = false;
        }

        // Only a first join reports: the listener gets the result, ReportManager stores the join
        // time, and two reports are built.
        if (!reconnect) {
            MediaStateListener target = this.listener;
            if (target != null) {
                target.onResult(result);
            }
            ConferenceState state = this.conferenceState;
            if (state != null) {
                System.currentTimeMillis();
            }
            ReportManager.getInstance().joinTime = System.currentTimeMillis();
            ConferenceInfo info = this.conferenceInfo;
            String appId = this.conferenceId;
            ConferenceParam conferenceParam = this.param;
            String mediaUid = conferenceParam.mediaUid;
            String channelId = conferenceParam.channelId;
            int mediaProvider = conferenceParam.mediaProvider;
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("stage", "JoinConf");
            map.put("joinTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()));
            map.put("errorCode", String.valueOf(result));
            String nullText = "null";
            map.put("userId", info == null ? "null" : info.getMyUserId());
            String maskedNickname;
            // The nickname is masked to its first character followed by one "*" per remaining
            // character, so "abcde" becomes "a****". A single character becomes "*", and an empty
            // nickname becomes "null".
            if (info != null) {
                String myNickname = info.getMyNickname();
                StringBuilder builder = new StringBuilder();
                if (!TextUtils.isEmpty(myNickname)) {
                    if (myNickname.length() == 1) {
                        builder.append("*");
                    } else {
                        int length = myNickname.length();
                        builder.append(myNickname.substring(0, 1));
                        for (int index = 0; index < length - 1; index++) {
                            builder.append("*");
                        }
                    }
                } else {
                    builder.append("null");
                }
                maskedNickname = builder.toString();
            } else {
                maskedNickname = "null";
            }
            map.put("nickName", maskedNickname);
            map.put("mediaUid", mediaUid);
            map.put("channelId", channelId);
            map.put("provider", String.valueOf(mediaProvider));
            String videoText = "video";
            // Media type 0 is reported as video; any other value, or missing info, as audio.
            map.put("mediaType", info != null && info.getMediaType().intValue() == 0 ? "video" : "audio");
            map.put("confId", info == null ? "null" : info.getConferenceId());
            Reporter reporter = SdkManager.getInstance().getReporter(appId);
            if (reporter != null) {
                reporter.report("671500003", map);
            }
            LinkedHashMap<String, String> joinMap = new LinkedHashMap<>();
            joinMap.put("stage", "JOIN_CONF");
            joinMap.put("errorCode", String.valueOf(result));
            joinMap.put("userId", info == null ? "null" : info.getMyUserId());
            joinMap.put("confId", info != null ? info.getConferenceId() : nullText);
            joinMap.put("mediaType", info == null || info.getMediaType().intValue() != 0 ? "audio" : videoText);
            Reporter joinReporter = SdkManager.getInstance().getReporter(appId);
            if (joinReporter != null) {
                joinReporter.report("671500009", joinMap);
            }
        }
    }

    @Override
    public void handleLeave(int reason) {
        LogManager.getInstance().debug(TAG, String.format("handleLeave, reason = %d", Integer.valueOf(reason)));
        this.joined = false;
        throw null;
    }

    /**
     * Requests fresh tokens from the API for the conference site. The request uses param's channel
     * id, media uid, role, provider and channel token. The headers start from buildHeaders with
     * the conference id as cid; then x-token and x-userid are replaced by the channel token and
     * the media uid, and the channel id and role are added.
     */
    @Override
    public void handleRefreshToken(String token) {
        LogManager.getInstance().info(TAG, "handleRefreshToken");
        ConferenceApi api = ApiFactory.getInstance(this.context.getApplicationContext()).getApi(this.conferenceInfo.getSiteId());
        RefreshTokenReq req = new RefreshTokenReq();
        req.setChannelId(this.param.channelId);
        req.setUserId(this.param.mediaUid);
        req.setRole(this.param.mediaRole);
        req.setProvider(this.param.mediaProvider);
        req.setProviderAppId("");
        req.setMediaScheduleToken(this.param.channelToken);
        Map<String, String> headers = this.buildHeaders(this.conferenceInfo.getConferenceId());
        headers.put("x-channelid", req.getChannelId());
        headers.put("x-role", String.valueOf(req.getRole()));
        headers.put("x-token", this.param.channelToken);
        headers.put("x-userid", this.param.mediaUid);
        RequestExecutor.enqueue(api.refreshToken(req, headers), new RequestCallback() {
            @Override
            public void onSuccess(IBaseRsp rsp) {
                RefreshTokenRsp tokenRsp = (RefreshTokenRsp) rsp;
                // Both tokens are stored in param before the code is checked; the engine renews
                // its token only when the code is 0.
                ConferenceImpl.this.param.channelToken = tokenRsp.getMediaScheduleToken();
                ConferenceImpl.this.param.rtcProviderToken = tokenRsp.getProviderToken();
                BaseConference conference = ConferenceImpl.this;
                int code = tokenRsp.getCode();
                String providerToken = tokenRsp.getProviderToken();
                LogManager.getInstance().warn(TAG, "refreshRtcToken");
                if (code == 0) {
                    conference.rtcEngine.renewToken(providerToken);
                } else {
                    LogManager.getInstance().warn(TAG, "refreshRtcToken, get new token failed");
                }
            }

            @Override
            public void onError(ResponseError error) {
                LogManager.getInstance().error(TAG, "refresh token error");
            }
        });
    }

    @Override
    public void handleMediaEvent(int type, int value) {
    }

    /**
     * Starts or continues joining, and returns 2 without a socket session or a join option. If the
     * socket is already connected, the join is sent straight away. Otherwise the url and option
     * are stored, the socket client is configured and a connect task is started; this returns 0,
     * or 4 when the session is not in state 0.
     */
    public int join(String url, CallConfig joinOption) {
        ConfSession ws = this.wsSession;
        int ret = 2;
        if (ws == null) {
            return 2;
        }
        if (joinOption == null) {
            LogManager.getInstance().info(TAG, "joinOption is null");
            return 2;
        }
        // Cross-site conferences send the cache's site id in the join option.
        if (isCrossSite()) {
            joinOption.siteId = this.userCache.getSiteId();
        }
        LogManager.getInstance().info(TAG, "join");
        // Whether the socket is connected decides between sending the join now and connecting
        // first.
        boolean connected = ((ConferenceController) this.wsSession).isConnected();
        String nickname = null;
        if (connected) {
            String selfNickname = this.sdkManager.getNickname();
            if (!TextUtils.isEmpty(null)) {
                selfNickname = null;
            }
            // The SDK nickname is sent only when the conference is not cross-site or its site id
            // matches the cache's; otherwise null is passed.
            if (isCrossSite() && !TextUtils.equals(this.conferenceInfo.getSiteId(), this.userCache.getSiteId())) {
                LogManager.getInstance().info(TAG, "join cross site");
            } else {
                nickname = selfNickname;
            }
            return ((ConferenceController) this.wsSession).joinConference(url, joinOption, nickname, 0);
        }

        // Stored only on this path; the connected path above leaves joinUrl and joinOption
        // unchanged.
        this.joinUrl = url;
        this.joinOption = joinOption;
        String wsUrl = SiteManager.getInstance().getWsUrl(this.conferenceInfo.getSiteId());
        LogManager.getInstance().info(TAG, "siteId" + this.conferenceInfo.getSiteId() + "wsUrl");
        String id = this.conferenceInfo.getConferenceId();
        int mWsHeartbeatInterval = this.videoConfig.wsHeartbeatInterval;
        ConfSession connectSession = this.wsSession;
        if (connectSession != null) {
            String sessionId = this.sessionId;
            String appId = this.conferenceId;
            ConferenceController wsBase = (ConferenceController) connectSession;
            int sessionState = wsBase.sessionState;
            // A session must be in state 0 to connect, and it is set to 1 once the connect task
            // has started.
            if (sessionState != 0) {
                LogManager.getInstance().info("a7", String.format("connectWs, sessionState error ,sessionState = %d", Integer.valueOf(sessionState)));
                ret = 4;
            } else {
                wsBase.url = wsUrl;
                wsBase.sessionId = sessionId;
                wsBase.conferenceId = appId;
                wsBase.disconnected = false;
                String userId = SdkManager.getInstance().getUserId();
                String terminalType = DeviceUtil.isTablet(SdkManager.Holder.INSTANCE.context) ? "2" : "0";
                // The client is created once per controller. Its url carries the conference id,
                // the user id, the app version and app id, the device model, and terminal type "2"
                // for tablets or "0" otherwise.
                if (wsBase.webSocketListener == null) {
                    WebSocketClient.ClientConfig builder = new WebSocketClient.ClientConfig(wsBase.context);
                    builder.callback = wsBase.listener;
                    builder.okHttpClient = wsBase.httpClient;
                    builder.heartbeatInterval = mWsHeartbeatInterval;
                    builder.reconnectInterval = wsBase.reconnectInterval;
                    builder.url = wsBase.url + "?x-cid=" + id + "&x-userid=" + userId
                            + "&x-sdkver=1.0.5.200-SNAPSHOT&x-appver=" + CommonUtil.getAppVersion(wsBase.context) + "&x-appid=" + SdkManager.Holder.INSTANCE.appId
                            + "&x-devtype=Android&x-devmodel=" + DeviceUtil.getDeviceModel() + "&x-terminaltype=" + terminalType;
                    wsBase.webSocketListener = new WebSocketClient(builder);
                }
                // An already connected client has its pending OkHttp calls cancelled and is marked
                // DISCONNECT before the new connect task runs.
                if (((WebSocketClient) wsBase.webSocketListener).isConnected()) {
                    WebSocketClient client = (WebSocketClient) wsBase.webSocketListener;
                    LogManager.getInstance().info("WebSocketClient", "begin disconnect.");
                    if (client.connectStatus == ConnectStatus.DISCONNECT) {
                        LogManager.getInstance().info("WebSocketClient", "socket has already closed.");
                    } else {
                        OkHttpClient connection = client.okHttpClient;
                        if (connection != null) {
                            connection.dispatcher().cancelAll();
                        }
                        client.setConnectStatus(ConnectStatus.DISCONNECT);
                    }
                }
                LogManager.getInstance().info("a7", "connectWs begin");
                // The connect task runs through ThreadUtil.execute, and the session state is set
                // to 1 right after it is handed over.
                ThreadUtil.execute(new WsConnectTask(wsBase));
                wsBase.sessionState = 1;
                ret = 0;
            }
            this.joinStatus = 1;
            this.joined = true;
        }
        LogManager.getInstance().info("s0", "joinWsChannel, ws connect begin ret=" + ret);
        return ret;
    }

    /**
     * Returns 4 while media cannot operate.
     */
    @Override
    public int startScreenShare(Intent intent) {
        if (this.canMediaOperate()) {
            throw null;
        }
        return 4;
    }

    /**
     * Requests the next page of users. Nothing happens without a connected socket and a control
     * session. reset restarts from the first page, and "cursor_end" stops paging. Responses go to
     * onQueryUsersResult, which calls back here for further pages.
     */
    public void queryAttendees(boolean reset, int pageSize) {
        ConfSession ws = this.wsSession;
        if (ws != null && this.conferenceController != null) {
            if (!((ConferenceController) ws).isConnected()) {
                return;
            }
            if (reset) {
                this.cursor = null;
            }
            if (TextUtils.equals(this.cursor, "cursor_end")) {
                LogManager.getInstance().debug(TAG, "cursor is end");
                return;
            }
            LogManager.getInstance().debug(TAG, "queryAttendeesList");
            MediaSession mediaSession = this.conferenceController;
            String cursor = this.cursor;
            CtrlCallback callback = new CtrlCallback() {
                @Override
                public void onResponse(@NonNull BaseCtrlRsp rsp) {
                    QueryUserListRsp listRsp = (QueryUserListRsp) rsp;
                    ConferenceImpl.onQueryUsersResult(ConferenceImpl.this, listRsp);
                }

                // An error becomes an empty response with totals of 0. That makes
                // onQueryUsersResult end paging and prune users that were not queried.
                @Override
                public void onError(@NonNull CtrlError error) {
                    QueryUserListRsp listRsp = new QueryUserListRsp();
                    Integer zero = 0;
                    listRsp.setTotalUserCount(zero);
                    listRsp.setTotalUserDeviceCount(zero);
                    listRsp.setUserList(new ArrayList<>());
                    ConferenceImpl.onQueryUsersResult(ConferenceImpl.this, listRsp);
                }
            };
            // Without a control session the error path runs at once, with code 4.
            if (mediaSession.confSession == null) {
                LogManager.getInstance().debug("k3", "mConfSession is null or mConfRequest2 is null.");
                callback.onError(new CtrlError(4, ""));
            } else {
                LogManager.getInstance().debug("k3", "queryAttendeesList");
                ConfSession confSession = mediaSession.confSession;
                QueryAttendeesCallback queryAttendeesAsyncCallback = new QueryAttendeesCallback(mediaSession, callback);
                ConferenceController controller = (ConferenceController) confSession;
                QueryUserListReq queryAttendeesReq = new QueryUserListReq();
                queryAttendeesReq.setConferenceId(controller.conferenceInfo.getConferenceId());
                queryAttendeesReq.setInConferenceId(controller.conferenceInfo.getInConferenceId());
                // A pageSize of 0 or less asks for 100 users; the cursor is sent only when it is
                // non-empty.
                if (pageSize <= 0) {
                    queryAttendeesReq.setPageSize(100);
                } else {
                    queryAttendeesReq.setPageSize(pageSize);
                }
                if (!TextUtils.isEmpty(cursor)) {
                    queryAttendeesReq.setCursor(cursor);
                }
                RequestExecutor.execute(controller.conferenceService.queryUserList(queryAttendeesReq), queryAttendeesAsyncCallback, null);
            }
        }
    }

    /**
     * Returns true when the first entry's extensions hold a non-empty "username" or "changename";
     * an empty list or missing extensions give false. Entries must be LocalUserInfo.
     */
    public static boolean hasReportedNickname(ConferenceImpl conference, List list) {
        boolean empty = list.isEmpty();
        boolean reported = false;
        if (!empty) {
            LocalUserInfo info = (LocalUserInfo) list.get(0);
            if (info.getExtensions() != null && !info.getExtensions().isEmpty()) {
                String userName = info.getExtensions().get("username");
                String changeName = info.getExtensions().get("changename");
                if (!TextUtils.isEmpty(userName) || !TextUtils.isEmpty(changeName)) {
                    LogManager.getInstance().info(TAG, "nickname or changename is report");
                    reported = true;
                }
            }
        }
        return reported;
    }

    /**
     * Reports the local user's profile for this conference. The code is the chairman code when
     * present and the attendee code otherwise. The site id is "1" when the SDK has a user provider
     * and null otherwise; a null site id is logged and still sent.
     */
    public static void reportSelfInfo(ConferenceImpl conference, GlobalApi api, Map map) {
        String siteId = null;
        ReportSelfInfoRequest request = new ReportSelfInfoRequest();
        request.setCode(TextUtils.isEmpty(conference.conferenceInfo.getChairmanCode())
                ? conference.conferenceInfo.getAttendeeCode() : conference.conferenceInfo.getChairmanCode());
        if (SdkManager.getInstance().getUserProvider() != null) {
            siteId = "1";
        }
        if (TextUtils.isEmpty(siteId)) {
            LogManager.getInstance().error("z0", "siteId is isEmpty");
        }
        request.setSiteId(siteId);
        String changeName = (String) map.get("changename");
        String userName = (String) map.get("username");
        String headImage = (String) map.get("head_imd");
        String selfNickname = SdkManager.Holder.INSTANCE.getNickname();
        // username is set to the SDK nickname when the map has none, or when it already holds that
        // same non-empty nickname; any other value is kept. The head image under "head_imd"
        // follows the same rule with the SDK head image.
        if (TextUtils.isEmpty(userName) || !TextUtils.isEmpty(selfNickname) && TextUtils.equals(selfNickname, userName)) {
            map.put("username", selfNickname);
        }
        String selfHeadImage = SdkManager.Holder.INSTANCE.getHeadImage();
        if (TextUtils.isEmpty(headImage) || !TextUtils.isEmpty(selfHeadImage) && TextUtils.equals(selfHeadImage, headImage)) {
            map.put("head_imd", selfHeadImage);
        }
        // A non-empty changename is written back unchanged.
        if (!TextUtils.isEmpty(changeName)) {
            LogManager.getInstance().info(TAG, "report again with changename");
            map.put("changename", changeName);
        }
        // The map is edited in place and shared by the request and the callback.
        request.setExtensions(map);
        api.reportSelfInfo(conference.conferenceInfo.getConferenceId(), request, new ReportSelfInfoCallback(conference, map));
    }
}
