/*
 * Drives the video-call screen by binding the incoming or outgoing call panel, the bottom
 * controls, a "more" popup and a floating drawing menu to a CallBaseClient controller, and turning
 * taps into numeric event codes sent through handleEvent. The expected order is setupVideoCall or
 * setupAppealCall first, because they look up the views and build the popup and the menu, then
 * bindController, then enterCallingState once the call is up. The type field, "type_appeal" or
 * "type_help", decides which surface is captured, how the mark switch and switch button look, and
 * whether the model hint appears. The frozen flag is shared with the controller, sent as "1" when
 * set and "0" when cleared. Captures draw or pixel-copy the preview into a bitmap and save it as a
 * JPEG under the account code.
 */
package com.huawei.ar.remoteassistance.chat.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.chat.view.ChatActivity;
import com.huawei.ar.remoteassistance.chat.view.ListenActionDownFrameLayout;
import com.huawei.ar.remoteassistance.common.utils.FileUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import unnamed.AnalyticsTracker;
import unnamed.AppContext;
import unnamed.AppSession;
import unnamed.CallBaseClient;
import unnamed.ChatTimer;
import unnamed.ClickGuard;
import unnamed.CommonDialog;
import unnamed.DialogConfig;
import unnamed.ImageLoader;
import unnamed.LogManager;
import unnamed.ResourceStrings;
import unnamed.ScreenUtils;
import unnamed.WsMessageHelper;

/**
 * Handles clicks for its own buttons and acts as the listener for the guided ReminderPopupWindow
 * through onFinished, onSkipClicked and onStepChanged.
 */
public class ChatVideoUi implements View.OnClickListener, ReminderPopupWindow.ReminderListener {
    private static final String TAG = "ChatVideoUi";

    /**
     * Builds a new single-entry map on each get(). bindController hands it to loadAssets and then
     * fills markList from the controller's asset names.
     */
    private static final Supplier<Map<String, String>> MARK_MODEL_SUPPLIER = new Supplier<Map<String, String>>() {
        @Override
        public Map<String, String> get() {
            Map<String, String> markMap = new HashMap<>();
            markMap.put("FLAG", "flag.obj");
            return markMap;
        }
    };

    private ChatActivity activity;

    private View rootView;

    private View videoLayout;

    private CallBaseClient callback;

    /**
     * Created with the instance; release() quits it.
     */
    private HandlerThread renderThread = new HandlerThread("PixelCopier");

    /**
     * Created at most once by startChatTimer; release() stops it.
     */
    private ChatTimer timer;

    /**
     * Last value reported by the timer listener, returned by getChatTime; stays 0 until the first
     * tick.
     */
    private long elapsedTime;

    /**
     * Makes initFloatMenu run once, even though both setup methods call ensureInitialized.
     */
    private boolean initialized = false;

    /**
     * Chooses which panel findCallViews binds. setupVideoCall sets it to true and setupAppealCall
     * to false, in both cases before findCallViews runs.
     */
    private boolean isIncoming = false;

    private LinearLayout appealPreview;

    private GLSurfaceView glSurface;

    private SurfaceView surfaceView;

    private LinearLayout helpPreview;

    private TextView accountText;

    private TextView typeText;

    private ImageView avatarView;

    private ImageView declineButton;

    private ImageView receiveButton;

    /**
     * Flipped by toggleVoice and passed to setSpeaker; both switch methods reset it to false
     * together with the voice icon.
     */
    private boolean muted = false;

    private ImageView logoutButton;

    private ImageView voiceButton;

    private ImageView moreButton;

    private ImageView clearButton;

    private PopupWindow morePopup;

    private FloatActionMenu floatMenu;

    /**
     * Set by the freeze button and by onMenuStateChanged. Cleared by unfreeze, by cancelling the
     * capture dialog, by a freeze capture in saveBitmap and by both switch methods. While it is
     * true the clear button is forced off with state 4, and appeal captures draw the view
     * directly.
     */
    private boolean frozen = false;

    private ImageView modelHintView;

    private TextView modelHintText;

    private View callLayout;

    private View bottomControl;

    private TextView timeText;

    private CommonDialog confirmDialog;

    /**
     * Takes the constructor value and is later replaced by switchToHelp or switchToAppeal. Only
     * "type_appeal" and "type_help" are compared against.
     */
    private String type = "";

    /**
     * Only picks the call-type text shown in findCallViews.
     */
    private String callType;

    private CommonDialog clearDialog;

    private CommonDialog appealDialog;

    /**
     * 更多菜单弹窗是否显示
     */
    private boolean moreShown = false;

    /**
     * 红点
     */
    private ImageView markSwitch;

    /**
     * Empty until bindController fills it with the controller's asset names; until then
     * onShapeSelected drops every shape.
     */
    private List<String> markList = new ArrayList<>(1);

    /**
     * Toggled by the tv_point click and passed to setVideoEnabled; updateMarkSwitch resets it to
     * false.
     */
    private boolean markSelected = false;

    // RGB 颜色值，使用时再补上不透明度
    private int[] markColors = {16711681, 16773632, 458496, 59647, 10289407, 16711680};

    /**
     * Only stores its arguments; no view is looked up until one of the setup methods runs.
     */
    public ChatVideoUi(ChatActivity activity, View rootView, String type) {
        this.activity = activity;
        this.rootView = rootView;
        this.type = type;
    }

    /**
     * Returns at once if the dialog is already showing. The dialog is built on the first call and
     * reused later. Positive cancels the activity's first notification, and negative does nothing.
     */
    private void showSwitchDialog() {
        if (appealDialog != null && appealDialog.isShowing()) {
            return;
        }

        DialogConfig config = new DialogConfig();
        config.setTitle(activity.getString(R.string.switch_to_another));
        config.setNegativeText(activity.getString(R.string.common_dialog_cancel));
        config.setPositiveText(activity.getString(R.string.switch_camera));
        config.setPositiveColor(activity.getColor(R.color.common_dialog_cancel));
        config.setNegativeColor(activity.getColor(R.color.common_dialog_cancel));

        if (appealDialog == null) {
            appealDialog = new CommonDialog(activity, new CommonDialog.DialogClickListener() {
                @Override
                public void onPositive(View view) {
                    activity.cancelFirstNotification();
                }

                @Override
                public void onNegative(View view) {

                }
            }, config, false);
        }
        // Outside touches do not dismiss the dialog, so the user has to pick a button.
        appealDialog.setCanceledOnTouchOutside(false);
        appealDialog.show();
    }

    /**
     * Puts the drawing tools back to their defaults: clear disabled through state 4, ARROW shape,
     * first palette colour, stroke ratio 0.1. Used by both switch methods and by release.
     */
    private void resetDrawState() {
        updateBottomState(4);
        selectMarkShape("ARROW");
        // The palette holds RGB values without an alpha byte, so adding 0xff000000 turns
        // 0x00RRGGBB into 0xFFRRGGBB, which is fully opaque. Without it the colour would have
        // alpha 0.
        setMenuColor(0xff000000 + markColors[0]);
        setMenuScale(0.1f);
    }

    /**
     * Only appeal mode gets a clickable, selectable mark switch; help mode shows a grey icon that
     * cannot be clicked. Both modes turn the activity's video flag off and deselect the switch, so
     * the switch always starts off. markSwitch must already exist, so this depends on
     * initMorePopup.
     */
    private void updateMarkSwitch() {
        if ("type_appeal".equals(type)) {
            markSwitch.setImageResource(R.drawable.selector_point_switch);
            markSwitch.setClickable(true);
        } else {
            markSwitch.setImageResource(R.drawable.point_gray);
            markSwitch.setClickable(false);
        }
        activity.setVideoEnabled(false);
        markSelected = false;
        markSwitch.setSelected(false);
    }

    /**
     * Opens or closes the popup based on moreShown. The popup is anchored under moreButton,
     * shifted 140dp left and 15dp down.
     */
    private void toggleMoreMenu() {
        if (!moreShown) {
            int xPos = ScreenUtils.dp2px(activity, 140);
            morePopup.showAsDropDown(moreButton, -xPos, ScreenUtils.dp2px(activity, 15));
            moreShown = true;
        } else {
            morePopup.dismiss();
            moreShown = false;
        }
    }

    /**
     * Same once-built, reused pattern as showSwitchDialog. Positive sends event 300022 only if a
     * controller is bound.
     */
    private void showClearDialog() {
        if (clearDialog != null && clearDialog.isShowing()) {
            // 如果dialog正在显示，则不进行任何操作
            return;
        }

        DialogConfig config = new DialogConfig();
        config.setTitle(activity.getString(R.string.clear_hint));
        config.setNegativeText(activity.getString(R.string.common_dialog_cancel));
        config.setPositiveText(activity.getString(R.string.clear_all));
        config.setPositiveColor(activity.getColor(R.color.common_dialog_cancel));
        config.setNegativeColor(activity.getColor(R.color.common_dialog_sure));

        if (clearDialog == null) {
            clearDialog = new CommonDialog(activity, new CommonDialog.DialogClickListener() {
                @Override
                public void onPositive(View view) {
                    if (callback != null) {
                        callback.handleEvent(300022, null);
                    }
                }

                @Override
                public void onNegative(View view) {

                }
            }, config, false);
        }
        clearDialog.setCanceledOnTouchOutside(false);
        clearDialog.show();
    }

    /**
     * Pauses the call if a controller is bound; the activity finishes either way.
     */
    private void onInCallRefuse() {
        if (callback != null) {
            callback.pauseCall();
        }
        activity.finish();
    }

    private void sendSwitchCamera() {
        if (callback != null) {
            callback.handleEvent(300021, null);
        }
    }

    private void sendMenuAction() {
        if (callback != null) {
            callback.handleEvent(300020, null);
        }
    }

    /**
     * Same steps as onInCallRefuse, reached from the outgoing panel's decline button.
     */
    private void onOutCallRefuse() {
        if (callback != null) {
            callback.pauseCall();
        }
        activity.finish();
    }

    /**
     * ClickGuard drops quick repeat taps so answerCall is not issued twice.
     */
    private void onReceiveClick() {
        if (ClickGuard.isFastClick()) {
            return;
        }
        activity.answerCall();
    }

    /**
     * Ends the call rather than pausing it, then finishes the activity.
     */
    private void onLogoutClick() {
        if (callback != null) {
            callback.endCall();
        }
        activity.finish();
    }

    /**
     * Fast taps and taps made before the call connects are ignored, so neither muted nor the icon
     * changes. The new muted value goes to setSpeaker, and chat_unvoice is shown while muted is
     * true.
     */
    private void toggleVoice() {
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (!activity.getCallConnected()) {
            return;
        }
        muted = !muted;
        if (callback != null) {
            callback.setSpeaker(muted);
        }
        if (muted) {
            voiceButton.setImageResource(R.drawable.chat_unvoice);
        } else {
            voiceButton.setImageResource(R.drawable.chat_voice);
        }
    }

    /**
     * Idempotent wrapper around initFloatMenu.
     */
    private void ensureInitialized() {
        if (initialized) {
            return;
        }
        initFloatMenu();
        initialized = true;
    }

    /**
     * The appeal preview is made visible only in appeal mode. glSurface is the surface captured in
     * appeal mode; in help mode the first child of helpPreview is captured instead.
     */
    private void findPreviewViews() {
        View avchatLayout = rootView.findViewById(R.id.avchat_surface_layout);
        //模型使用引导
        modelHintView = rootView.findViewById(R.id.modle_hint);
        modelHintText = rootView.findViewById(R.id.modle_hint_tv);

        appealPreview = avchatLayout.findViewById(R.id.appeal_preview);
        if ("type_appeal".equals(type)) {
            appealPreview.setVisibility(View.VISIBLE);
        }
        glSurface = appealPreview.findViewById(R.id.surfaceview);
        helpPreview = rootView.findViewById(R.id.help_preview);
    }

    /**
     * isIncoming picks the in-call or out-call group: avatarView, accountText, typeText and
     * declineButton point into that group, and the other group is hidden. The receive button is
     * shown and wired only for incoming calls. Both decline ids route to onClick.
     */
    private void findCallViews() {
        videoLayout = rootView.findViewById(R.id.avchat_video_layout);
        callLayout = videoLayout.findViewById(R.id.avchat_video_middle_control);
        receiveButton = callLayout.findViewById(R.id.iv_receive);
        if (isIncoming) {
            avatarView = callLayout.findViewById(R.id.iv_in_call_avator);
            accountText = callLayout.findViewById(R.id.tv_in_call_account);
            typeText = callLayout.findViewById(R.id.tv_in_call_type);
            declineButton = callLayout.findViewById(R.id.iv_in_call_refuse);
            callLayout.findViewById(R.id.rl_in_call).setVisibility(View.VISIBLE);
            callLayout.findViewById(R.id.rl_out_call).setVisibility(View.GONE);
            callLayout.setBackground(activity.getDrawable(R.drawable.calling_bg));
            // For incoming calls the text depends on callType.
            if ("type_appeal".equals(callType)) {
                typeText.setText(activity.getString(R.string.call_type_help_incoming));
            } else {
                typeText.setText(activity.getString(R.string.call_type_appeal_incoming));
            }
            receiveButton.setVisibility(View.VISIBLE);
            receiveButton.setOnClickListener(this);
        } else {
            avatarView = callLayout.findViewById(R.id.iv_out_call_avator);
            accountText = callLayout.findViewById(R.id.tv_out_call_account);
            typeText = callLayout.findViewById(R.id.tv_out_call_type);
            declineButton = callLayout.findViewById(R.id.iv_out_call_refuse);
            callLayout.findViewById(R.id.rl_in_call).setVisibility(View.GONE);
            callLayout.findViewById(R.id.rl_out_call).setVisibility(View.VISIBLE);
            receiveButton.setVisibility(View.GONE);
            if ("type_appeal".equals(callType)) {
                typeText.setText(activity.getString(R.string.call_type_appeal_outgoing));
            } else {
                typeText.setText(activity.getString(R.string.call_type_appeal_outgoing));
                callLayout.setBackground(activity.getDrawable(R.drawable.calling_bg));
            }
        }
        declineButton.setOnClickListener(this);

        // 底部菜单
        bottomControl = videoLayout.findViewById(R.id.avchat_video_bottom_control);
        logoutButton = bottomControl.findViewById(R.id.avchat_video_logout);
        voiceButton = bottomControl.findViewById(R.id.iv_voice);
        clearButton = bottomControl.findViewById(R.id.iv_clear);
        moreButton = bottomControl.findViewById(R.id.iv_more);
        logoutButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        // Filled on each tick of the listener set in startChatTimer.
        timeText = bottomControl.findViewById(R.id.tv_chatting_time);
    }

    /**
     * Appeal mode uses the "type_appeal_camera_disable" switch resource; any other type is passed
     * through unchanged.
     */
    private void initFloatMenu() {
        floatMenu = rootView.findViewById(R.id.fam_menu);
        floatMenu.attachView(rootView);
        floatMenu.setRevokeRestoreMenuVisibility(true);
        if ("type_appeal".equals(type)) {
            floatMenu.setSwitchResource("type_appeal_camera_disable");
        } else {
            floatMenu.setSwitchResource(type);
        }

        // When a touch lands on the menu, the root frame layout's flag is cleared, if the root is
        // a ListenActionDownFrameLayout.
        floatMenu.setMotionEventResultListener(isMenuClicked -> {
            if (isMenuClicked && rootView instanceof ListenActionDownFrameLayout) {
                ((ListenActionDownFrameLayout) rootView).setFlag(false);
            }
        });
        floatMenu.setOnMenuClickListener(new FloatActionMenu.MenuClickListener() {
            @Override
            public void onCaptureClicked(View v) {
                activity.requestStoragePermission(false);
            }

            @Override
            public void onBackClicked(View v) {
            }

            // Appeal mode asks for confirmation in a dialog; help mode only shows a toast.
            @Override
            public void onSwitchClicked() {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if ("type_appeal".equals(type)) {
                    showSwitchDialog();
                } else {
                    activity.showToast(activity.getString(R.string.switch_hint));
                }
            }

            @Override
            public void onRestoreClicked() {
                sendSwitchCamera();
            }

            // Works in two steps. The first tap freezes, but only when a controller is bound:
            // pressed icon, frozen set, event "1" sent, clear disabled. A tap while frozen
            // restores the clear button from the network quality and opens the capture dialog, and
            // frozen stays true until that dialog is answered.
            @Override
            public void onFreezeClicked(View v) {
                if (frozen) {
                    updateBottomState(activity.getNetworkQuality());
                    showCaptureDialog();
                } else {
                    if (callback != null) {
                        floatMenu.setFreezeResource(R.drawable.chat_freeze_press);
                        frozen = true;
                        callback.handleEvent(300024, "1");
                        updateBottomState(4);
                    }
                }
            }

            @Override
            public void onColorChanged(int color) {
                if (callback != null) {
                    callback.handleEvent(30008, String.valueOf(color));
                }
            }

            // Shapes not in markList are dropped.
            @Override
            public void onShapeSelected(String shape) {
                if (callback != null && markList.contains(shape)) {
                    callback.handleEvent(300015, shape);
                }
            }

            @Override
            public void onRevokeClicked() {
                sendMenuAction();
            }

            // Sends the raw ratio and the ratio times 20. For example, 0.25 is sent as "0.25" and
            // "5.0".
            @Override
            public void onStrokeChanged(float percent) {
                callback.handleEvent(300017, String.valueOf(percent));
                callback.handleEvent(300023, String.valueOf(percent * 20f));
            }
        });
    }

    /**
     * The popup inflates with the application context and wraps its content. The mark switch lives
     * inside the popup, so updateMarkSwitch has to run after it is looked up.
     */
    private void initMorePopup() {
        View popView = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.popwindow_menu_more, null);
        morePopup = new PopupWindow(popView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        morePopup.setElevation(8f);
        // 红点切换按钮
        markSwitch = popView.findViewById(R.id.tv_point);
        updateMarkSwitch();
        markSwitch.setOnClickListener(this);
    }

    /**
     * 显示模型（手势）使用提示小气泡
     */
    private void showModelHint() {
        if ("type_help".equals(type)) {
            return;
        }
        modelHintView.setVisibility(View.VISIBLE);
        modelHintText.setVisibility(View.VISIBLE);
        //延迟5s隐藏该提示
        Handler mHandler = new Handler();
        mHandler.postDelayed(() -> {
            if (modelHintView != null) {
                modelHintView.setVisibility(View.GONE);
                modelHintText.setVisibility(View.GONE);
            }
        }, 5000);
    }

    /**
     * Only the first call creates and starts the timer; each tick stores the time and formats it
     * into timeText.
     */
    private void startChatTimer() {
        if (timer != null) {
            return;
        }
        timer = new ChatTimer();
        timer.setListener(time -> {
            elapsedTime = time;
            timeText.setText(WsMessageHelper.formatTime(time));
        });
        timer.start();
    }

    /**
     * Resets to help mode as an incoming call: voice and freeze icons back to defaults, clear
     * disabled, drawing state reset. It clears frozen locally and sends no freeze event.
     */
    public void switchToHelp() {
        isIncoming = true;
        muted = false;
        frozen = false;
        type = "type_help";
        updateMarkSwitch();
        floatMenu.setFreezeResource(R.drawable.chat_freeze);
        voiceButton.setImageResource(R.drawable.chat_voice);
        clearButton.setEnabled(false);
        setSwitchResource(type);
        resetDrawState();
    }

    /**
     * Resets to appeal mode as an outgoing call. Unlike switchToHelp, it also sends "0" when a
     * controller is bound and closes an open capture dialog.
     */
    public void switchToAppeal() {
        isIncoming = false;
        type = "type_appeal";
        muted = false;
        frozen = false;
        floatMenu.setFreezeResource(R.drawable.chat_freeze);
        voiceButton.setImageResource(R.drawable.chat_voice);
        updateMarkSwitch();
        setSwitchResource("type_appeal_camera_disable");
        clearButton.setEnabled(false);
        resetDrawState();
        if (callback != null) {
            floatMenu.setFreezeResource(R.drawable.chat_freeze);
            frozen = false;
            callback.handleEvent(300024, "0");
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    /**
     * Dispatches on view id; ids not listed are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_in_call_refuse:
                onInCallRefuse();
                break;
            case R.id.iv_receive:
                onReceiveClick();
                break;
            case R.id.iv_out_call_refuse:
                onOutCallRefuse();
                break;
            case R.id.avchat_video_logout:
                onLogoutClick();
                break;
            case R.id.iv_voice:
                toggleVoice();
                break;
            case R.id.iv_more:
                toggleMoreMenu();
                break;
            // Each tap flips markSelected and passes the new value to setVideoEnabled.
            case R.id.tv_point:
                markSelected = (!markSelected);
                markSwitch.setSelected(markSelected);
                activity.setVideoEnabled(markSelected);
                break;
            case R.id.iv_clear:
                showClearDialog();
                break;
            default:
                break;
        }
    }

    private void setCallViewVisible(boolean visible) {
        callLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setMenuVisible(boolean visible) {
        floatMenu.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public long getChatTime() {
        return elapsedTime;
    }

    /**
     * Returns the flag boxed as a Boolean.
     */
    public Boolean isFrozen() {
        return frozen;
    }

    /**
     * Resets the menu to its first colour and the default drawing state, quits renderThread and
     * stops the timer if one exists. It touches views, so a setup method must have run first.
     */
    public void release() {
        floatMenu.applyColorAt(0);
        resetDrawState();
        renderThread.quit();
        if (timer != null) {
            timer.stop();
        }
    }

    /**
     * Builds a new dialog on each call and replaces confirmDialog, which switchToAppeal may
     * dismiss. Negative clears the freeze and sends "0", and it uses callback without a null
     * check. Positive requests storage permission with true.
     */
    public void showCaptureDialog() {
        // 创建 DialogConfig
        DialogConfig config = new DialogConfig();

        config.setTitle(activity.getString(R.string.capture_and_save));
        config.setPositiveText(activity.getString(R.string.common_dialog_sure));
        config.setNegativeColor(activity.getColor(R.color.common_dialog_cancel));
        config.setNegativeText(activity.getString(R.string.common_dialog_cancel));
        config.setPositiveColor(activity.getColor(R.color.common_dialog_cancel));

        // 创建 CommonDialog
        confirmDialog = new CommonDialog(activity, new CommonDialog.DialogClickListener() {
            @Override
            public void onNegative(View view) {
                floatMenu.setFreezeResource(R.drawable.chat_freeze);
                frozen = false;
                callback.handleEvent(300024, "0");
            }

            @Override
            public void onPositive(View view) {
                activity.requestStoragePermission(true);
            }
        }, config, false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
    }

    /**
     * Moves from the ringing panel to the in-call controls, shows the guidance and starts the
     * timer; repeated calls do not restart the timer.
     */
    public void enterCallingState() {
        setCallViewVisible(false);
        setBottomVisible(true);
        setMenuVisible(true);
        checkAndShowHint();
        startChatTimer();
    }

    /**
     * While the session's flag is set, runs the guided tour from note 0. Its finish or skip clears
     * the flag and then shows the model hint; without the flag the hint is shown at once.
     */
    public void checkAndShowHint() {
        if (AppSession.getInstance().getSession().isVideoCallEnabled()) {
            floatMenu.setNote(0);
            ReminderPopupWindow reminderPopupWindow = new ReminderPopupWindow(activity, this);
            reminderPopupWindow.show(rootView);
        } else {
            showModelHint();
        }
    }

    /**
     * frozen is cleared in every case; the icon reset and the "0" event happen only when a
     * controller is bound.
     */
    public void unfreeze() {
        frozen = false;
        if (callback != null) {
            floatMenu.setFreezeResource(R.drawable.chat_freeze);
            frozen = false;
            callback.handleEvent(300024, "0");
        }
    }

    /**
     * Codes 2 and 4 disable the clear button and every other value enables it; the code is also
     * passed to the menu's revoke and restore state. For example, freezing passes 4, which greys
     * out clear.
     */
    public void updateBottomState(int networkType) {

        if (networkType == 2 || networkType == 4) {
            clearButton.setImageResource(R.drawable.ic_clear_disable);
            clearButton.setEnabled(false);
        } else {
            clearButton.setImageResource(R.drawable.ic_clear_enable);
            clearButton.setEnabled(true);
        }
        floatMenu.setRevokeRestoreState(networkType);
    }

    public void hideMenu() {
        floatMenu.hideOperations();
    }

    /**
     * Incoming setup. The views must be looked up before initMorePopup, ensureInitialized and the
     * text and avatar calls, since those use the fields it sets. Only the call panel is left
     * visible.
     */
    public void setupVideoCall(String callType, String accountText, String avatarUrl) {
        isIncoming = true;
        this.callType = callType;
        findPreviewViews();
        findCallViews();
        initMorePopup();
        ensureInitialized();
        ResourceStrings.setText(this.accountText, accountText);
        ImageLoader.display(activity, avatarUrl, R.drawable.chat_default_avatar, avatarView);

        setMenuVisible(false);
        setCallViewVisible(true);
        setBottomVisible(false);
    }

    private void setBottomVisible(boolean visible) {
        bottomControl.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Anything that is not an Integer is ignored. 1 means frozen and any other integer unfrozen.
     * Only the local icon and buttons change, and no event goes back to the controller.
     */
    public void onMenuStateChanged(Object state) {
        if (state instanceof Integer) {
            frozen = (int) state == 1;
            if (frozen) {
                floatMenu.setFreezeResource(R.drawable.chat_freeze_press);
                updateBottomState(4);
            } else {
                floatMenu.setFreezeResource(R.drawable.chat_freeze);
                updateBottomState(activity.getNetworkQuality());
            }
        }
    }

    /**
     * Fast repeat taps are ignored. Appeal mode captures glSurface; help mode captures the first
     * child of helpPreview, cast to SurfaceView.
     */
    public void captureFrame(boolean isFreeze) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        if ("type_appeal".equals(type)) {
            captureSurface(glSurface, isFreeze);
        } else {
            // getChildAt returns null when the preview has no child, which leads to the failure
            // toast below.
            surfaceView = (SurfaceView) helpPreview.getChildAt(0);
            if (surfaceView != null) {
                captureSurface(surfaceView, isFreeze);
            } else {
                activity.showToast(activity.getString(R.string.capture_failed));
            }
        }
    }

    public void setMenuColor(int color) {
        floatMenu.setColor2(color);
    }

    /**
     * Clears the session flag so the tour does not run again, hides the menu operations and then
     * shows the model hint.
     */
    @Override
    public void onFinished(View feature) {
        AppSession.getInstance().getSession().setVideoCallEnabled(false);
        floatMenu.hideOperations();
        showModelHint();
    }

    /**
     * Skipping has the same effect as finishing the tour.
     */
    @Override
    public void onSkipClicked(View feature) {
        AppSession.getInstance().getSession().setVideoCallEnabled(false);
        floatMenu.hideOperations();
        showModelHint();
    }

    @Override
    public void onStepChanged(int step) {
        // Shows the note for the tour's current step on the menu.
        floatMenu.setNote(step);
    }

    public void selectMarkShape(String shape) {
        floatMenu.showMarkShape(shape);
    }

    /**
     * Logs a screenshot event first. In appeal mode while frozen, the view is drawn synchronously.
     * Otherwise PixelCopy fills an ARGB_8888 bitmap asynchronously, and its result is delivered
     * through a Handler on the calling thread. A copy that fails produces no toast and does not
     * clear the freeze.
     */
    private void captureSurface(SurfaceView view, boolean isFreeze) {
        AnalyticsTracker.getInstance().trackEvent("EVENT_SCREENSHOT", new LinkedHashMap<>());
        final int bitmapWidth = view.getWidth();
        final int bitmapHeight = view.getHeight();

        if ("type_appeal".equals(type) && frozen) {
            // 手动绘制到Bitmap上
            Bitmap result = scaleViewToBitmap(view, bitmapWidth, bitmapHeight);
            saveBitmap(result, isFreeze);
        } else {
            final Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            PixelCopy.request(view, bitmap, copyResult -> {
                if (copyResult == PixelCopy.SUCCESS) {
                    saveBitmap(bitmap, isFreeze);
                }
            }, new Handler());
        }
    }

    /**
     * Without an account code it shows the login toast and returns, and a freeze stays set.
     * Otherwise it saves a JPEG and picks the toast by checking whether the returned path is a
     * file.
     */
    private void saveBitmap(Bitmap result, boolean isFreeze) {
        String orgId = AppSession.getInstance().getSession().getAccountInfo().getAcctCd();
        if (TextUtils.isEmpty(orgId)) {
            activity.showToast(activity.getString(R.string.mine_login));
            return;
        }
        String filePath = FileUtils.saveBitmapAsJpeg(activity, result, orgId);
        if (FileUtils.isFile(filePath)) {
            activity.showToast(activity.getString(R.string.capture_success));
        } else {
            activity.showToast(activity.getString(R.string.capture_failed));
        }
        // Runs whether the save succeeded or failed, so a freeze capture always releases the
        // freeze once a file save has been attempted.
        if (isFreeze && callback != null) {
            floatMenu.setFreezeResource(R.drawable.chat_freeze);
            frozen = false;
            callback.handleEvent(300024, "0");
        }
    }

    // 缩放可视化view为Bitmap的同时，控制输出尺寸大小
    public static Bitmap scaleViewToBitmap(View view, int newWidth, int newHeight) {
        // 获取可视化控件的Bitmap(未缩放)
        Bitmap originalBitmap =
            Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // 基于bitmap来创建一个画布，绘制内容即可保存为bitmap
        view.draw(new Canvas(originalBitmap));
        // 计算缩放因子
        float scaleX = (float) newWidth / view.getWidth();
        // captureSurface passes the view's own size, so both factors are 1. For example, 1080/1080
        // gives 1.0 and the output keeps the view's size. A view with zero width or height makes
        // the first createBitmap throw.
        float scaleY = (float) newHeight / view.getHeight();
        // 创建新的缩放后的Bitmap
        Matrix matrix = new Matrix();
        // postScale applies the factors to the bitmap matrix; with filtering set to true, sizes
        // other than 1 are smoothed.
        matrix.postScale(scaleX, scaleY);
        Bitmap compressedBitmap =
            Bitmap.createBitmap(originalBitmap, 0, 0, view.getWidth(), view.getHeight(), matrix, true);
        return compressedBitmap;
    }

    /**
     * Stores the controller, sends the initial stroke values as the strings "0.1f" and "5.0f", and
     * disables clear with state 4. Needs setup to have run, because updateBottomState uses its
     * views.
     */
    public void bindController(CallBaseClient callback) {
        this.callback = callback;

        // 初始化笔数据
        callback.handleEvent(300017, "0.1f");
        this.callback.handleEvent(300023, "5.0f");
        updateBottomState(4);
        try {
            // A failed model load is only logged; markList is still rebuilt from whatever names
            // the controller reports.
            this.callback.loadAssets(MARK_MODEL_SUPPLIER, null);
        } catch (IOException e) {
            LogManager.getInstance().warn(TAG, "something wrong with add mark model");
        }
        // Clearing first keeps repeated binding from duplicating names.
        markList.clear();
        markList.addAll(this.callback.getAssetNames());
    }

    /**
     * Outgoing counterpart of setupVideoCall, with the same lookup order and the same final
     * visibility.
     */
    public void setupAppealCall(String callType, String accountText, String avatarUrl) {
        isIncoming = false;
        this.callType = callType;
        findPreviewViews();
        findCallViews();
        initMorePopup();
        ensureInitialized();
        ResourceStrings.setText(this.accountText, accountText);
        ImageLoader.display(activity, avatarUrl, R.drawable.chat_default_avatar, avatarView);

        setCallViewVisible(true);
        setBottomVisible(false);
        setMenuVisible(false);
    }

    /**
     * Used by switchToHelp and switchToAppeal to update the menu's switch button.
     */
    public void setSwitchResource(String type) {
        floatMenu.setSwitchResource(type);
    }

    /**
     * Sets only the menu's displayed stroke ratio; nothing is sent to the controller here.
     */
    public void setMenuScale(float scale) {
        floatMenu.setStrokeRatio(scale);
    }
}
