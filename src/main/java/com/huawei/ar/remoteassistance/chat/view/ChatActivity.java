/*
 * Runs the screen for one video assistance call between the user and a contact, either placed by
 * the user or answered from an incoming invitation, in an "appeal" or a "help" flavour chosen by
 * the call type extra. onCreate reads the intent, builds the ChatVideoUi presenter, rings and
 * vibrates, builds a CallBaseClient controller and then asks for camera or microphone permission.
 * Granted permission starts the call and a timeout timer. Controller callbacks arrive as integer
 * codes in handleEvent, which updates the presenter, the renderer and the ringing state or ends
 * the call. Work from background threads reaches the main thread through uiHandler, and onDestroy
 * saves a call record and releases every resource it still holds.
 */
package com.huawei.ar.remoteassistance.chat.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.ar.remoteassistance.BaseActivity;
import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.chat.ui.ChatVideoUi;
import com.huawei.ar.remoteassistance.common.entity.EventBusEvent;
import com.huawei.ar.remoteassistance.common.utils.PermissionDialog;
import com.huawei.ar.remoteassistance.common.utils.ToastUtils;
import com.huawei.ar.remoteassistance.common.view.MobileDataDialogHelper;
import com.huawei.ar.remoteassistance.foundation.http.NetworkTypeUtil;
import com.huawei.ar.remoteassistance.home.entity.ContactBaseEntity;
import com.huawei.ar.remoteassistance.home.view.activity.InviteFriendActivity;
import com.huawei.innovation.hwarasdk.ar.ui.HwAraSurfaceView;
import com.huawei.innovation.hwarasdk.call.client.CallAppealEntity;
import com.huawei.innovation.hwarasdk.call.client.CallHelpEntity;
import com.huawei.innovation.hwarasdk.rtc.websocket.entity.WsResultData;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppSession;
import unnamed.AnalyticsTracker;
import unnamed.ArSurfaceRenderer;
import unnamed.CallBaseClient;
import unnamed.CallError;
import unnamed.CallListener;
import unnamed.ChatTimer;
import unnamed.CommonDialog;
import unnamed.DialogConfig;
import unnamed.LogManager;
import unnamed.PermissionRequester;
import unnamed.RenderDispatcher;
import unnamed.TokenHelper;
import unnamed.ResourceStrings;
import unnamed.WsMessageHelper;

public class ChatActivity extends BaseActivity {
    private static final String TAG = "AVChatActivity";

    /**
     * The same key fills both isCallAnswer and edgeCall in parseIntent; startAnswer puts true here
     * and startCallOut puts false.
     */
    private static final String EXTRA_IN_CALLING = "KEY_IN_CALLING";

    private static final String EXTRA_ACCOUNT_INFO = "KEY_ACCOUNT_INFO";

    private static final String EXTRA_WS_ENTITY_INFO = "KEY_WS_ENTITY_INFO";

    private static final String EXTRA_CALL_TYPE = "KEY_CALL_TYPE";

    private static final int STATE_IDLE = 0;

    private static final int STATE_RINGING = 1;

    private static final int STATE_CONNECTING = 2;

    private static final int STATE_CONNECTED = 3;

    private static final int STATE_ENDED = 4;

    private static final int ROLE_NONE = 0;

    private static final int ROLE_HELPER = 1;

    private static final int ROLE_HELPED = 2;

    /**
     * Compared with callInfo.getLowVersion() to decide whether the low version toast is queued.
     */
    private static final String TRUE_STRING = "true";

    /**
     * Request codes route the permission callbacks: this one covers camera and microphone for
     * starting or switching a call, REQUEST_CODE_STORAGE covers the frame capture.
     */
    private static final int REQUEST_CODE_CAMERA_MIC = 1;

    private static final int REQUEST_CODE_STORAGE = 2;

    /**
     * Created without a Looper while the activity is constructed, so it runs on the main thread
     * and lets the token refresh thread and delayed toasts reach the UI. Message 1 carries a
     * refreshed token, 2 and 4 show reminders and 3 warns about the network.
     */
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The token callback may hand back a non-string, and the controller may
                    // already be cleared by onDestroy, so both are checked before event 4 is sent.
                    if (msg.obj instanceof String && callController != null) {
                        callController.handleEvent(4, (String) msg.obj);
                    }
                    break;
                case 2:
                    showToastIfResumed(getString(R.string.call_remind));
                    break;
                case 3:
                    // Message 3 is sent on controller code 300014, but the warning appears only
                    // when the helper still reports the network as not normal.
                    if (WsMessageHelper.isNetworkNormal()) {
                        break;
                    }
                    showToastIfResumed(getString(R.string.net_bad));
                    break;
                case 4:
                    showToastIfResumed(getString(R.string.low_version));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Parent view handed to the help call controller for its surface; showAppealVideo clears and
     * hides it, and onNewIntent shows it again.
     */
    private LinearLayout previewLayout;

    private ContactBaseEntity contact;

    private String alias;

    private String avatar;

    private CallBaseClient callController;

    private WsResultData callInfo;

    private MediaPlayer soundPlayer;

    private ChatTimer callTimer;

    private boolean lowVersion;

    /**
     * Remembered from requestStoragePermission so that every storage outcome can decide whether to
     * unfreeze the presenter or pass the flag to captureFrame.
     */
    private boolean pendingResume;

    private boolean callConnected;

    /**
     * True only while a storage request is open, so onPause does not pause the renderer behind the
     * system permission dialog.
     */
    private boolean awaitingPermissionResult;

    /**
     * Stage 0 is the first request when the call starts, stage 1 is the request made when a help
     * call switches to appeal; a refused storage request adds 2, which rollbackPermissionStage
     * takes off again.
     */
    private int permissionStage;

    private void startVibration() {
        // 延迟500ms，震动500ms
        long[] pattern = {500, 500};
        Vibrator vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
        // 从下标1开始循环震动
        vibrator.vibrate(pattern, 1);
    }

    /**
     * The field is cleared after release so the next playRingtone builds a fresh player instead of
     * using a released one.
     */
    private void stopRingtone() {
        if (soundPlayer != null) {
            soundPlayer.stop();
            soundPlayer.release();
            soundPlayer = null;
        }
    }

    /**
     * The timer is only stopped, not cleared, so a later startTimeoutTimer sees a non-null timer
     * and neither creates nor starts another; release happens in onDestroy.
     */
    private void cancelCallTimer() {
        if (callTimer != null) {
            callTimer.stop();
        }
    }

    private void stopVibration() {
        ((Vibrator)getSystemService(VIBRATOR_SERVICE)).cancel();
    }

    /**
     * Runs after camera and microphone are granted at stage 1, when a help call is turned into an
     * appeal. It hides the help preview, shows the AR surface, and reuses the renderer if
     * startCall already created one, then tells the controller with event 9 and the repository
     * mode as text.
     */
    private void showAppealVideo() {
        callConnected = false;
        previewLayout.removeAllViews();
        previewLayout.setVisibility(View.GONE);
        surfaceView.setVisibility(View.VISIBLE);
        if (renderer == null) {
            renderer = ArSurfaceRenderer.create(surfaceView, this);
        }
        renderer.setMirrored(false);
        renderer.setRenderEnabled(false);
        renderer.setRenderDispatcher(new RenderDispatcher());
        renderer.resume();
        isCallAnswer = false;
        currentType = "type_appeal";
        callPresenter.switchToAppeal();
        callController.handleEvent(9, "" + AppSession.getInstance().getContactRepository().getMode());
    }

    /**
     * Vibration and ringtone are stopped before finish so neither outlives the screen.
     */
    private void endCall() {
        stopVibration();
        stopRingtone();
        finish();
    }

    /**
     * Handles code 30001. The timeout timer is cancelled first so it cannot end a call that is
     * already up.
     */
    private void onCallConnected() {
        cancelCallTimer();
        callConnected = true;
        // Once connected, a later code 30004 only shows the offline toast in inviteFriend instead
        // of opening the invite screen.
        contactOffline = true;
        // 申助方接听后，关闭铃声振动，停止播放铃声。
        if ("type_appeal".equals(currentType) && !isCallAnswer) {
            stopRingtone();
            stopVibration();
            callPresenter.enterCallingState();
        }

        // 通话切换相关资源
        callPresenter.setSwitchResource(currentType);
        hideLoading();
    }

    /**
     * Returns the text as an int, or 0 for null, empty or non-numeric text, which is logged; for
     * example "3" gives 3 and "hd" gives 0.
     */
    private int parseDefinition(String def) {
        if (!TextUtils.isEmpty(def)) {
            try {
                return Integer.parseInt(def);
            } catch (NumberFormatException e) {
                LogManager.getInstance().info(TAG, e.getMessage());
            }
        }
        return 0;
    }

    /**
     * Handles code 30004. It does nothing for answered calls, and opens the invite screen at most
     * once because contactOffline is set afterwards, and onCallConnected also sets it.
     */
    private void inviteFriend() {
        if (contactOffline) {
            showToastIfResumed(getString(R.string.contact_offline));
            return;
        }

        if (isCallAnswer) {
            return;
        }

        Intent intent = new Intent(this, InviteFriendActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        LogManager.getInstance().info(TAG, "To InviteFriendActivity mCurrentType: " + currentType);
        intent.putExtra("friendUid", contact.getFriendUid());
        intent.putExtra("type_chat", currentType);
        com.huawei.secure.android.common.intent.b.b(this, intent, 0);
        contactOffline = true;
        // Leaving for the invite screen also stops the timeout, ringtone and vibration of the
        // current call.
        cancelCallTimer();
        stopRingtone();
        stopVibration();
    }

    /**
     * Non-numeric or missing definitions are sent as "0" through parseDefinition.
     */
    private void sendDefinition(String def) {
        callController.handleEvent(8, "" + parseDefinition(def));
    }

    /**
     * The toast text differs by direction: answered calls use call_reject, placed calls use
     * call_rejected_request.
     */
    private void onCallRejected() {
        stopRingtone();
        stopVibration();
        if (isCallAnswer) {
            showToastIfResumed(getString(R.string.call_reject));
        } else {
            showToastIfResumed(getString(R.string.call_rejected_request));
        }
    }

    /**
     * Shown when camera or microphone is denied. The positive button ends the whole call at stage
     * 0 and at any other stage sends event 7 to the controller; the negative button does nothing,
     * and outside taps cannot close it.
     */
    private void showPermissionDialog() {
        DialogConfig config = new DialogConfig();
        config.setContent(getString(R.string.call_remind_per));
        config.setPositiveText(getString(R.string.minors_dialog_button));
        config.setNegativeColor(getColor(R.color.common_dialog_cancel));
        CommonDialog dialog = new CommonDialog(this, new CommonDialog.DialogClickListener() {
            @Override
            public void onPositive(View view) {
                if (permissionStage == 0) {
                    callController.pauseCall();
                    endCall();
                } else {
                    callController.handleEvent(7, "");
                }
            }

            @Override
            public void onNegative(View view) {}
        }, config, false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Lets an incoming call screen appear over the lock screen, turn the screen on and keep it on.
     */
    private void setWindowFlags() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * An appeal call, or any switch request at stage 1, needs camera and microphone; a help call
     * at stage 0 asks only for microphone. For example a placed help call requests just
     * RECORD_AUDIO.
     */
    private void requestCallPermissions(int stage) {
        permissionStage = stage;
        String[] permissions = "type_appeal".equals(currentType) || stage == 1
            ? new String[] {"android.permission.CAMERA", "android.permission.RECORD_AUDIO" }
            : new String[] {"android.permission.RECORD_AUDIO" };
        permissionHelper3.request(this, REQUEST_CODE_CAMERA_MIC, permissions);
    }

    private Uri getRingtoneUri() {
        return RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE);
    }

    /**
     * Receives every controller code that handleEvent does not list. Each case acts only for one
     * call type, and unknown codes are ignored.
     */
    private void handleCallCode(int code) {
        if (code == 300010) {
            if ("type_help".equals(currentType) && !isCallAnswer) {
                stopRingtone();
                stopVibration();
                // When a help call that this side placed gets this code, ringing stops and a
                // loading dialog is shown before the presenter enters the calling state.
                showDialog("", true);
                callPresenter.enterCallingState();
            }
        } else if (code == 300013) {
            if ("type_help".equals(currentType)) {
                // Only a help call asks the user to agree to switch; showSwitchDialog ignores
                // repeats while the dialog is open.
                showSwitchDialog();
            }
        } else if (code == 300011) {
            // An appeal side turns back into help: it marks the call as not connected, sends event
            // 300022, hides the AR surface and lets the presenter show the help layout.
            if ("type_appeal".equals(currentType)) {
                callConnected = false;
                callController.handleEvent(300022, null);
                surfaceView.setVisibility(View.GONE);
                showDialog("", true);
                callPresenter.switchToHelp();
            }
        } else if (code == 300012) {
            if ("type_appeal".equals(currentType)) {
                showToastIfResumed(getString(R.string.refuse_apply));
            }
        } else if (code == 300018) {
            if ("type_appeal".equals(currentType)) {
                showToastIfResumed(getString(R.string.device_not_support));
            }
        }
    }

    private ChatVideoUi callPresenter;

    /**
     * Must run before initViews and initController, which both use callPresenter. A touch listener
     * on the root layout, when present, hides the presenter menu.
     */
    private void initCallView() {
        BaseActivity.setDialogShowing(true);
        callPresenter = new ChatVideoUi(this, rootView, currentType);
        if (rootView instanceof ListenActionDownFrameLayout) {
            ((ListenActionDownFrameLayout) rootView).setFlag(false);
            ((ListenActionDownFrameLayout) rootView).setmListener(() -> Objects.requireNonNull(callPresenter).hideMenu());
        }
    }

    /**
     * An answered appeal uses the caller's id from callInfo, a placed one uses the chosen contact.
     * Any previous controller gets event 10 before it is replaced, as in onDestroy.
     */
    private void createAppealController() {
        CallAppealEntity meetingInfo = new CallAppealEntity();
        String type;
        if (isCallAnswer) {
            meetingInfo.setFriendUnionId(callInfo.getUserInfo().getHwUid());
            type = "type_in_appeal";
        } else {
            meetingInfo.setFriendUnionId(contact.getFriendUid());
            type = "type_out_appeal";
        }

        if (callController != null) {
            callController.handleEvent(10, "");
            callController = null;
        }
        callController = new CallBaseClient.CallBuilder().setCallback(controllerListener).setCallType(type).setActivity(this)
            .setFriendInfo(meetingInfo).setMode(AppSession.getInstance().getContactRepository().getMode()).build();
    }

    /**
     * Runs from onCreate and again from onNewIntent; the presenter is rebound each time so it
     * always holds the current controller.
     */
    private void initController() {
        if ("type_appeal".equals(currentType)) {
            createAppealController();
        } else {
            createHelpController();
        }
        callPresenter.bindController(callController);
    }

    /**
     * Only an answered help call joins an existing conference, with its id, creator and
     * definition; a placed help call keeps mode 0.
     */
    private void createHelpController() {
        CallHelpEntity meetingInfo = new CallHelpEntity();
        // 初始化入会创建方式及清晰度
        int mode = 0;
        String type;
        if (isCallAnswer) {
            meetingInfo.setConferenceId(callInfo.getConferenceId());
            meetingInfo.setCreatorId(callInfo.getCreatorCode());
            mode = parseDefinition(callInfo.getDefinition());
            type = "type_in_help";
        } else {
            type = "type_out_help";
        }

        // 初始化入会信息
        meetingInfo.setSurfaceViewParent(previewLayout);
        meetingInfo.setFriendUnionId(contact.getFriendUid());
        // 销毁原有的通话控制器
        if (callController != null) {
            callController.handleEvent(10, "");
            callController = null;
        }
        callController = new CallBaseClient.CallBuilder().setCallback(controllerListener).setCallType(type).setActivity(this)
            .setMeetingInfo(meetingInfo).setMode(mode).build();
    }

    /**
     * onError code 20004 refreshes the token on a new thread and posts the result to uiHandler as
     * message 1, which sends it to the controller as event 4. Code 20005 and every other error
     * show a toast and end the call.
     */
    private CallListener controllerListener = new CallListener() {
        @Override
        public void onEvent(int code, Object ob) {
            handleEvent(code, ob);
        }

        @Override
        public void onError(CallError error) {
            if (error.getCode() == 20004) {
                new Thread(() -> {
                    TokenHelper.refreshToken(obj -> {
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = obj;
                        uiHandler.sendMessage(msg);
                    });
                }).start();
            } else if (error.getCode() == 20005) {
                showToastIfResumed(getString(R.string.call_exceeded_limit));
                endCall();
            } else {
                showToastIfResumed(getString(R.string.call_create_fail));
                endCall();
            }
        }
    };

    /**
     * Ends the screen and returns early when there is no intent, when an answered caller is not in
     * the contact repository, or when a placed call has no contact. In those cases currentType
     * keeps its empty default.
     */
    private void parseIntent() {
        if (getIntent() == null) {
            endCall();
            return;
        }

        SafeIntent safeIntent = new SafeIntent(getIntent());
        isCallAnswer = safeIntent.getBooleanExtra(EXTRA_IN_CALLING, false);
        // edgeCall keeps the direction the screen was opened with; onNewIntent later changes
        // isCallAnswer but not this flag, so reportCallEnd still uses the first direction.
        edgeCall = safeIntent.getBooleanExtra(EXTRA_IN_CALLING, false);
        contact = safeIntent.getParcelableExtra(EXTRA_ACCOUNT_INFO);
        callInfo = safeIntent.getParcelableExtra(EXTRA_WS_ENTITY_INFO);
        if (isCallAnswer && callInfo != null && callInfo.getUserInfo() != null) {
            // For an answered call the contact extra is ignored and the caller is looked up by id
            // instead.
            contact = AppSession.getInstance().getContactRepository().findContact(callInfo.getUserInfo().getHwUid());
            if (contact == null) {
                showToastIfResumed(getString(R.string.contact_not_friend));
                endCall();
                return;
            }

            alias = contact.getAlias();
            avatar = contact.getFriendAvatar();
            lowVersion = TRUE_STRING.equals(callInfo.getLowVersion());
            if (lowVersion) {
                // The low version toast is queued one second out rather than shown during setup.
                uiHandler.sendEmptyMessageDelayed(4, 1000);
            }
        } else if (contact != null) {
            alias = contact.getAlias();
            avatar = contact.getFriendAvatar();
        } else {
            endCall();
            return;
        }

        currentType = safeIntent.getStringExtra(EXTRA_CALL_TYPE);
        // Stamps the contact with the current epoch milliseconds as text.
        contact.setLastCallTime("" + System.currentTimeMillis());
    }

    /**
     * Picks the record code for a call that was answered here from the type and whether any chat
     * time was counted; an appeal with time gives "211", a help call without time gives "222".
     */
    private String getCallCodeInCalling() {
        String code;
        if (callPresenter.getChatTime() > 0) {
            code = "type_appeal".equals(currentType) ? "211" : "221";
        } else {
            code = "type_appeal".equals(currentType) ? "212" : "222";
        }

        return code;
    }

    /**
     * Same choice for a placed call: an appeal with time gives "111", a help call without time
     * gives "122".
     */
    private String getCallCodeOutgoing() {
        String code;
        if (callPresenter.getChatTime() > 0) {
            code = "type_appeal".equals(currentType) ? "111" : "121";
        } else {
            code = "type_appeal".equals(currentType) ? "112" : "122";
        }

        return code;
    }

    /**
     * Runs from onDestroy and needs callPresenter for the chat time; with no contact nothing is
     * saved and no EventBus events are posted.
     */
    private void reportCallEnd() {
        String code = edgeCall ? getCallCodeInCalling() : getCallCodeOutgoing();
        if (contact != null) {
            AppSession.getInstance().getContactRepository().saveCallRecord(contact, code, callPresenter.getChatTime());
            EventBus.getDefault().post(new EventBusEvent(EventBusEvent.EVENT_CONTACT_STATUS_SYNC));
            EventBus.getDefault().post(new EventBusEvent(EventBusEvent.EVENT_CALL_LOG_UPDATE));
        }
    }

    /**
     * Built once and reused, so its listener reads currentType and callController at click time.
     */
    private CommonDialog switchDialog;

    /**
     * Returns early while the dialog is already on screen. Refusing sends event 7; agreeing starts
     * the stage 1 permission request, but only while the call is still of type help.
     */
    private void showSwitchDialog() {
        if (switchDialog != null && switchDialog.isShowing()) {
            return;
        }

        DialogConfig config = new DialogConfig();
        config.setContent(getString(R.string.switch_to_me));
        config.setNegativeText(getString(R.string.refuse_switch));
        config.setPositiveText(getString(R.string.agree));
        config.setPositiveColor(getColor(R.color.common_dialog_sure));
        config.setNegativeColor(getColor(R.color.common_dialog_cancel));
        if (switchDialog == null) {
            switchDialog = new CommonDialog(this, new CommonDialog.DialogClickListener() {
                @Override
                public void onNegative(View view) {
                    callController.handleEvent(7, "");
                }

                @Override
                public void onPositive(View view) {
                    if ("type_help".equals(currentType)) {
                        requestCallPermissions(1);
                    }
                }
            }, config, false);
            switchDialog.setCanceledOnTouchOutside(false);
        }
        switchDialog.show();
    }

    // ui
    private View rootView;

    private View videoLayout;

    private View surfaceLayout;

    // 绘制视频的surface
    private HwAraSurfaceView surfaceView;

    private ArSurfaceRenderer renderer;

    /**
     * Reads the views and sets up the ringing UI; callPresenter must already exist. An answered
     * call may vibrate, may show the mobile data dialog and queues the reminder toast; both
     * directions start the ringtone.
     */
    private void initViews() {
        AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);

        videoLayout = rootView.findViewById(R.id.avchat_video_layout);
        surfaceLayout = rootView.findViewById(R.id.avchat_surface_layout);
        videoLayout.setVisibility(View.VISIBLE);
        surfaceLayout.setVisibility(View.VISIBLE);
        surfaceView = surfaceLayout.findViewById(R.id.surfaceview);
        previewLayout = rootView.findViewById(R.id.help_preview);

        // 被叫视频
        if (isCallAnswer) {
            // 来电时设置手机为静音模式，就会震动
            if (audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) == 0) {
                startVibration();
            }

            // 收到来电时检测到移动数据，弹出提示
            if (NetworkTypeUtil.isMobileData()) {
                MobileDataDialogHelper.show(this, new MobileDataDialogHelper.DialogCallback() {
                    @Override
                    public void onRefuse() {
                        if (callController != null) {
                            callController.pauseCall();
                        }
                        // Refusing mobile data pauses the controller only if one exists, since
                        // this dialog is shown before initController runs.
                        endCall();
                    }

                    @Override
                    public void onAccept() {}
                });
            }

            // 切换至呼入视图
            callPresenter.setupVideoCall(currentType, alias, avatar);

            // Message 2 shows the call_remind toast half a second after the incoming view appears.
            uiHandler.sendEmptyMessageDelayed(2, 500);
        } else {
            // 呼出视图
            callPresenter.setupAppealCall(currentType, alias, avatar);
        }
        playRingtone();
    }

    /**
     * Runs once stage 0 permissions are granted. An appeal call gets a fresh renderer on the AR
     * surface with rendering off, a placed call asks the controller to refresh its view, and any
     * call starts the timeout.
     */
    private void startCall() {
        if ("type_appeal".equals(currentType)) {
            renderer = ArSurfaceRenderer.create(surfaceView, this);
            renderer.setMirrored(false);
            renderer.setRenderEnabled(false);
            renderer.setRenderDispatcher(new RenderDispatcher());
            surfaceView.setVisibility(View.VISIBLE);
        }
        // An answered call waits for answerCall to refresh the controller view.
        if (!isCallAnswer) {
            callController.refreshView();
        }
        startTimeoutTimer();
    }

    /**
     * Reuses an existing player, and quietly skips ringing when MediaPlayer.create returns null. A
     * failing prepare is only logged, and start is still called.
     */
    private void playRingtone() {
        if (soundPlayer == null) {
            soundPlayer = MediaPlayer.create(this, getRingtoneUri());
        }
        if (soundPlayer == null) {
            return;
        }
        soundPlayer.setLooping(true);
        try {
            soundPlayer.prepare();
        } catch (IllegalStateException | IOException e) {
            LogManager.getInstance().error(TAG, e.getMessage());
        }
        soundPlayer.start();
    }

    /**
     * Builds and starts the timer only once. When its listener reports 30, a placed call shows the
     * not answered toast, and either side pauses the controller and ends the screen.
     */
    private void startTimeoutTimer() {
        if (callTimer == null) {
            callTimer = new ChatTimer();
            callTimer.setListener(result -> {
                if (result == 30) {
                    if (!isCallAnswer) {
                        showToastIfResumed(ResourceStrings.getString(R.string.call_not_answered));
                    }
                    callController.pauseCall();
                    endCall();
                }
            });
            callTimer.start();
        }
    }

    /**
     * Draws the layout behind the transparent status and navigation bars and keeps the screen on.
     */
    @Override
    public void initWindow() {
        getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Called from outside this class; sends controller event 5.
     */
    public void cancelFirstNotification() {
        callController.handleEvent(5, "");
    }

    /**
     * Called from outside this class; pauses the call and closes the screen.
     */
    public void shouldShowPopup() {
        callController.pauseCall();
        endCall();
    }

    public CallBaseClient getCallController() {
        return callController;
    }

    private boolean edgeCall = false;

    /**
     * Last quality value from code 300016; it stops changing while the presenter is frozen.
     */
    private int networkQuality;

    public int getNetworkQuality() {
        return networkQuality;
    }

    public boolean getCallConnected() {
        return callConnected;
    }

    /**
     * Called when the user accepts an incoming call. A help call shows a loading dialog; ringing
     * stops, and the controller view is refreshed before the presenter enters the calling state.
     */
    public void answerCall() {
        AnalyticsTracker.getInstance().onEvent("EVENT_ANSWER_CALL", new LinkedHashMap<>());
        if (!"type_appeal".equals(currentType)) {
            AnalyticsTracker.getInstance().onEvent("EVENT_OFFER_ASSIT", new LinkedHashMap<>());
            showDialog("", true);
        } else {
            AnalyticsTracker.getInstance().onEvent("EVENT_REQUEST_ASSIT", new LinkedHashMap<>());
        }
        stopRingtone();
        stopVibration();

        callController.refreshView();
        callPresenter.enterCallingState();
    }

    /**
     * Unfreezes the presenter only when the last storage request asked for it.
     */
    public void resumeAfterStorage() {
        if (pendingResume) {
            callPresenter.unfreeze();
        }
    }

    /**
     * Undoes the current stage: 0 pauses the call, 1 sends event 7, and any higher value drops by
     * 2, so a stage raised from 1 to 3 after a refused storage request returns to 1.
     */
    public void rollbackPermissionStage() {
        if (permissionStage == 0) {
            callController.pauseCall();
        } else if (permissionStage == 1) {
            callController.handleEvent(7, "");
        } else {
            permissionStage -= 2;
        }
    }

    /**
     * The flag is set before the request so that onPause during the system dialog keeps the
     * renderer running.
     */
    public void requestStoragePermission(boolean resume) {
        awaitingPermissionResult = true;
        pendingResume = resume;
        permissionHelper3.request(this, REQUEST_CODE_STORAGE, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * Does nothing before a renderer exists, that is, before an appeal call has started or been
     * switched to.
     */
    public void setVideoEnabled(boolean enabled) {
        if (renderer != null) {
            renderer.setRenderEnabled(enabled);
        }
    }

    /**
     * Request code 0 with result code 1 pauses the controller, when one exists, and closes the
     * screen; other results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == 1) {
                if (callController != null) {
                    callController.pauseCall();
                }
                endCall();
            }
        }
    }

    /**
     * After the base handling, only the call limit event is read here; its data must be an
     * Integer, 40002 and 40003 pick the toast and other codes show nothing.
     */
    @Override
    public void onAuthen(EventBusEvent event) {
        super.onAuthen(event);
        if (event != null && event.getType() == EventBusEvent.EVENT_CALL_EXCEEDED_LIMIT) {
            int code = (int)event.getData();
            if (code == 40002) {
                showToastIfResumed(getString(R.string.call_exceeded_limit));
            } else if (code == 40003) {
                showToastIfResumed(getString(R.string.call_time_exceeded_limit));
            }
        }
    }

    /**
     * Back does nothing, so the call screen cannot be left with the back key.
     */
    @Override
    public void onBackPressed() {}

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * True for an incoming call; onNewIntent also sets it when a second call is answered.
     */
    private boolean isCallAnswer = false;

    /**
     * Compared with "type_appeal" and "type_help" all through the class; any other value takes the
     * help branch in initController.
     */
    private String currentType = "";

    /**
     * Once true, inviteFriend only shows a toast.
     */
    private boolean contactOffline = false;

    /**
     * The window flags come first so an incoming call can show over the lock screen; the views,
     * presenter and controller are built only when parseIntent found a contact.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowFlags();
        initWindow();

        rootView = LayoutInflater.from(this).inflate(R.layout.avchat_activity, null);
        setContentView(rootView);
        parseIntent();
        if (contact == null) {
            // parseIntent may already have ended the screen, so endCall runs again only if it did
            // not.
            if (!isFinishing()) {
                endCall();
            }
            return;
        }
        initCallView();
        initViews();
        initController();

        // For an incoming appeal with a failed network check, setup stops here and no permission
        // request is made.
        if (isCallAnswer && "type_appeal".equals(currentType) && !WsMessageHelper.checkNetwork(this)) {
            return;
        }
        // Assigned just before the first request, since requestCallPermissions and
        // requestStoragePermission use it.
        permissionHelper3 = getPermissionHelper();
        requestCallPermissions(0);
    }

    private PermissionRequester permissionHelper3;

    /**
     * Lets onNetworkTypeChanged skip the first report, which arrives when the screen starts
     * listening.
     */
    private boolean firstNetworkEvent = true;

    /**
     * The call record is written before the presenter is released because reportCallEnd reads its
     * chat time; the controller then gets event 10 and is cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseActivity.setDialogShowing(false);
        EventBus.getDefault().post(new EventBusEvent(EventBusEvent.EVENT_CLOSE_INVITE_ACTIVITY));
        if (renderer != null) {
            renderer.release();
        }
        if (callTimer != null) {
            callTimer.release();
        }
        if (callPresenter != null) {
            reportCallEnd();
            callPresenter.release();
        }
        if (callController != null) {
            callController.handleEvent(10, "");
            callController = null;
        }

    }

    /**
     * Handles a second launch of this screen. While a help call is in progress the new intent is
     * ignored; otherwise the screen becomes an answered call and rebuilds its controller.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }

        // 多来电
        if ("type_help".equals(currentType)) {
            return;
        }
        // 接听来电，初始化控制器
        isCallAnswer = true;
        SafeIntent safeIntent = new SafeIntent(intent);
        callInfo = safeIntent.getParcelableExtra(EXTRA_WS_ENTITY_INFO);
        // The type changes only when the new caller is the same contact; otherwise the current
        // type is kept.
        if (callInfo != null && callInfo.getUserInfo() != null
            && contact.getFriendUid().equals(callInfo.getUserInfo().getHwUid())) {
            currentType = safeIntent.getStringExtra(EXTRA_CALL_TYPE);
        }
        previewLayout.setVisibility(View.VISIBLE);
        initController();
        sendDefinition(callInfo.getDefinition());
    }

    /**
     * Skips pausing while a storage request is open, see requestStoragePermission.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (renderer != null && !awaitingPermissionResult) {
            renderer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (renderer != null) {
            renderer.resume();
        }
    }

    /**
     * Ringing and vibration stop whenever the screen is no longer visible, even if the call is
     * still waiting.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopRingtone();
        stopVibration();
    }

    /**
     * Stage 0 starts the call, any other stage switches to the appeal view. A storage grant clears
     * the waiting flag and passes pendingResume to the capture.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> deniedPermissions) {
        if (requestCode == REQUEST_CODE_CAMERA_MIC) {
            if (permissionStage == 0) {
                startCall();
            } else {
                showAppealVideo();
            }
        } else if (requestCode == REQUEST_CODE_STORAGE) {
            awaitingPermissionResult = false;
            callPresenter.captureFrame(pendingResume);
        }
    }

    /**
     * Left empty.
     */
    @Override
    public void onSuccess(String input, Object data, Object extra) {}

    /**
     * The mobile data toast shows only after the first report and only while the screen is
     * resumed; the flag is cleared on every call.
     */
    @Override
    public void onNetworkTypeChanged(int activeNetworkType) {
        if (!firstNetworkEvent && isActivityResumed()) {
            if (NetworkTypeUtil.isMobileData()) {
                ToastUtils.showToast(getString(R.string.already_mobile_data));
            }
        }
        firstNetworkEvent = false;
    }

    /**
     * Opens this screen for a placed call with the chosen contact and type, after logging
     * analytics events for the direction and type.
     */
    public static void startCallOut(Context context, ContactBaseEntity contact, String callType) {
        AnalyticsTracker.getInstance().onEvent("EVENT_CALL_OUT", new LinkedHashMap<>());
        if ("type_appeal".equals(callType)) {
            AnalyticsTracker.getInstance().onEvent("EVENT_REQUEST_ASSIT", new LinkedHashMap<>());
        } else {
            AnalyticsTracker.getInstance().onEvent("EVENT_OFFER_ASSIT", new LinkedHashMap<>());
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(context, ChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_ACCOUNT_INFO, contact);
        bundle.putBoolean(EXTRA_IN_CALLING, false);
        bundle.putString(EXTRA_CALL_TYPE, callType);
        intent.putExtras(bundle);
        com.huawei.secure.android.common.intent.b.a(context, intent);
    }

    /**
     * Opens this screen for an incoming call; no contact is sent, so parseIntent looks it up from
     * the caller id in info.
     */
    public static void startAnswer(Context context, String type, WsResultData info) {
        AnalyticsTracker.getInstance().onEvent("EVENT_ANSWER_CALL", new LinkedHashMap<>());
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(context, ChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_WS_ENTITY_INFO, info);
        bundle.putBoolean(EXTRA_IN_CALLING, true);
        bundle.putString(EXTRA_CALL_TYPE, type);
        intent.putExtras(bundle);
        com.huawei.secure.android.common.intent.b.a(context, intent);
    }

    /**
     * A camera or microphone denial opens showPermissionDialog; a storage denial clears the
     * waiting flag and unfreezes when asked.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> deniedPermissions) {
        if (requestCode == REQUEST_CODE_CAMERA_MIC) {
            showPermissionDialog();
        } else if (requestCode == REQUEST_CODE_STORAGE) {
            awaitingPermissionResult = false;
            if (pendingResume) {
                callPresenter.unfreeze();
            }
        }
    }

    /**
     * A storage refusal clears the waiting flag and, unless permanent, explains why and raises the
     * stage by 2, for example from 0 to 2, so rollbackPermissionStage can bring it back. Other
     * refusals end the call if permanent at stage 0, or cancel a switch at stage 1.
     */
    @Override
    public void onPermissionsRefused(int requestCode, @NonNull List<String> permissions, boolean permanentDenial) {
        if (requestCode == REQUEST_CODE_STORAGE) {
            awaitingPermissionResult = false;
            if (permanentDenial) {
                if (pendingResume) {
                    callPresenter.unfreeze();
                }
                return;
            }

            String title = getString(R.string.permissions_storage);
            String reason = getString(R.string.permissions_capture);
            new PermissionDialog(this, title, reason, false).showDialog();
            permissionStage += 2;
            return;
        }

        if (permanentDenial && permissionStage == 0) {
            callController.pauseCall();
            endCall();
            return;
        }
        if (permissionStage == 1) {
            callController.handleEvent(7, "");
        }
        // One explanation dialog per refused permission; a key that is neither camera nor
        // microphone gets empty texts.
        for (String key : permissions) {
            String title = "";
            String reason = "";
            if (Manifest.permission.CAMERA.equals(key)) {
                title = getString(R.string.permissions_camera);
                reason = getString(R.string.permissions_camera_video);
            } else if (Manifest.permission.RECORD_AUDIO.equals(key)) {
                title = getString(R.string.permissions_microphone);
                reason = getString(R.string.permissions_microphone_video);
            }
            // The last argument is true only for the first request, the one that starts the call.
            new PermissionDialog(this, title, reason, permissionStage == 0).showDialog();
        }
    }

    /**
     * Dispatches controller codes on the thread the controller calls back on. Codes that need a
     * toast from another thread go through uiHandler; unlisted codes fall through to
     * handleCallCode.
     */
    private void handleEvent(int code, Object data) {
        switch (code) {
            case 30001:
                onCallConnected();
                break;
            case 30002:
                onCallRejected();
                endCall();
                break;
            // The screen closes with finish only; onStop then stops any ringing.
            case 30003:
                showToastIfResumed(getString(R.string.call_ends));
                finish();
                break;
            case 30004:
                inviteFriend();
                break;
            case 30006:
                showToastIfResumed(getString(R.string.contact_busy));
                endCall();
                break;
            case 30009:
                showToastIfResumed(getString(R.string.contact_not_friend));
                endCall();
                break;
            // Both network codes go through uiHandler so their toasts are shown on the main
            // thread.
            case 300014:
                uiHandler.sendEmptyMessage(3);
                break;
            case 300016:
                handleQualityUpdate(data);
                break;
            case 300019:
                uiHandler.sendEmptyMessage(4);
                break;
            case 300025:
                callPresenter.onMenuStateChanged(data);
                break;
            default:
                handleCallCode(code);
                break;
        }
    }

    /**
     * Ignores anything that is not an Integer. While frozen the stored quality stays put, but the
     * bottom bar still shows the new value.
     */
    private void handleQualityUpdate(Object data) {
        if (data instanceof Integer) {
            if (!callPresenter.isFrozen()) {
                networkQuality = (int)data;
            }
            callPresenter.updateBottomState((int)data);
        }
    }
}
