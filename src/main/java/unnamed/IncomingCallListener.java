package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.common.entity.ContactStatusEvent;
import com.huawei.ar.remoteassistance.common.entity.EventBusEvent;
import com.huawei.ar.remoteassistance.common.utils.ForegroundTracker;
import com.huawei.ar.remoteassistance.home.entity.ContactBaseEntity;
import com.huawei.ar.remoteassistance.home.view.activity.HomeActivity;
import com.huawei.innovation.hwarasdk.rtc.websocket.WsConstant;
import com.huawei.innovation.hwarasdk.rtc.websocket.entity.WsResultData;

import org.greenrobot.eventbus.EventBus;

/**
 * What the signed-in user's signalling connection brings outside a call screen. A call from a friend
 * ("1" the friend asks for help, "2" the friend offers help, "17" the friend's camera after a role
 * switch) goes to HomeActivity as a "type_chat" intent, which opens the call screen. While the app may
 * not start screens from the background, the intent waits in a notification tagged with the caller's
 * uid (HomeActivity removes it), which turns into a missed call ("type_chat_end") when the caller gives
 * up ("4" or "9"). A friend's presence ("10" online, "7" offline, "8" busy) becomes a
 * ContactStatusEvent for the contacts, and the server's call limits (40002, 40003) an EventBusEvent 13
 * for the call screen.
 */
public class IncomingCallListener implements WsEventListener {
    private static final String TAG = "IncomingCallListener";

    private static final String CHANNEL_ID = "incoming_call";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onConnected(String userId) {
        LogManager.getInstance().info(TAG, "signalling connected");
    }

    @Override
    public void onEvent(String eventType, WsResultData data) {
        String sender = data.getUserInfo() == null ? null : data.getUserInfo().getHwUid();
        if (sender == null) {
            return;
        }
        if (WsConstant.WS_EVENT_TYPE_APPEAL.equals(eventType) || WsConstant.WS_EVENT_CREATE_AFTER_SWITCH.equals(eventType)) {
            mainHandler.post(() -> openChat("type_help", data, sender));
        } else if (WsConstant.WS_EVENT_TYPE_HELP.equals(eventType)) {
            mainHandler.post(() -> openChat("type_appeal", data, sender));
        } else if (WsConstant.WS_EVENT_TYPE_REFUSE.equals(eventType) || WsConstant.WS_EVENT_TYPE_HANG_UP.equals(eventType)) {
            mainHandler.post(() -> endWaitingCall(data, sender));
        } else if (WsConstant.WS_EVENT_TYPE_ONLINE.equals(eventType)) {
            EventBus.getDefault().post(new ContactStatusEvent(sender, "0"));
        } else if (WsConstant.WS_EVENT_TYPE_OFFLINE.equals(eventType)) {
            EventBus.getDefault().post(new ContactStatusEvent(sender, "1"));
        } else if (WsConstant.WS_EVENT_TYPE_BUSY.equals(eventType)) {
            EventBus.getDefault().post(new ContactStatusEvent(sender, "2"));
        }
    }

    @Override
    public void onError(GeneralError error) {
        if (error instanceof CallError) {
            EventBus.getDefault().post(new EventBusEvent(EventBusEvent.EVENT_CALL_EXCEEDED_LIMIT, error.getCode()));
        }
    }

    private void openChat(String chatType, WsResultData data, String sender) {
        Context context = AppContext.getContext();
        Intent intent = homeIntent(context, "type_chat", data);
        intent.putExtra("chat_type", chatType);
        if (!ForegroundTracker.isBackgroundRestricted()) {
            context.startActivity(intent);
            return;
        }
        notifyCall(context, sender, intent, "type_help".equals(chatType)
            ? R.string.call_type_appeal_incoming : R.string.call_type_help_incoming);
    }

    /**
     * The caller gave up while its call waited in a notification: the notification turns into a
     * missed call that opens the call records ("type_chat_end").
     */
    private void endWaitingCall(WsResultData data, String sender) {
        Context context = AppContext.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification waiting : manager.getActiveNotifications()) {
            if (sender.equals(waiting.getTag())) {
                notifyCall(context, sender, homeIntent(context, "type_chat_end", data), R.string.call_missed);
                return;
            }
        }
    }

    private static Intent homeIntent(Context context, String type, WsResultData data) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type", type);
        intent.putExtra("chat_data", data);
        return intent;
    }

    private static void notifyCall(Context context, String sender, Intent intent, int textId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
            context.getString(R.string.call_notification_channel), NotificationManager.IMPORTANCE_HIGH));
        ContactBaseEntity contact = AppSession.getInstance().getContactRepository().findContact(sender);
        PendingIntent pending = PendingIntent.getActivity(context, sender.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = new Notification.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.call_answer)
            .setContentTitle(contact == null ? sender : contact.getAlias())
            .setContentText(context.getString(textId))
            .setContentIntent(pending)
            .setAutoCancel(true);
        if ("type_chat".equals(intent.getStringExtra("type"))) {
            builder.setFullScreenIntent(pending, true);
        }
        manager.notify(sender, 0, builder.build());
    }
}
