package unnamed;

import android.app.Activity;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.chat.view.ChatActivity;
import com.huawei.ar.remoteassistance.common.utils.ToastUtils;
import com.huawei.ar.remoteassistance.foundation.http.NetworkTypeUtil;
import com.huawei.ar.remoteassistance.home.entity.ContactBaseEntity;
import com.huawei.innovation.hwarasdk.ar.utils.DeviceType;
import com.huawei.innovation.hwarasdk.rtc.websocket.WsConstant;

import java.util.Locale;

/**
 * What the screens check before and during a call: a contact's state, the device, the network; and
 * the start of an outgoing call.
 */
public class WsMessageHelper {
    private WsMessageHelper() {
    }

    /**
     * 0 when the contact can be called, else WsConstant.CHECK_NOT_FRIEND, CHECK_FRIEND_OFFLINE or
     * CHECK_FRIEND_BUSY from the contact's presence (ContactStatusEvent: "1" offline, "2" busy).
     */
    public static int checkFriendStatus(String friendUid) {
        ContactBaseEntity contact = AppSession.getInstance().getContactRepository().findContact(friendUid);
        if (contact == null) {
            return WsConstant.CHECK_NOT_FRIEND;
        }
        if ("1".equals(contact.getFriendOnlineStatus())) {
            return WsConstant.CHECK_FRIEND_OFFLINE;
        }
        if ("2".equals(contact.getFriendOnlineStatus())) {
            return WsConstant.CHECK_FRIEND_BUSY;
        }
        return 0;
    }

    /**
     * Asking for help sends my camera with AR marks, so the device needs an AR engine.
     */
    public static boolean canRequestAssist(Activity activity) {
        int type = DeviceType.getDeviceType(activity);
        if (type != DeviceType.TYPE_AR_ENGINE && type != DeviceType.TYPE_OTHER) {
            ToastUtils.showToast(activity.getString(R.string.device_not_support));
            return false;
        }
        return true;
    }

    /**
     * Opens the call screen for an outgoing call of the type ("type_appeal" or "type_help").
     */
    public static void startAssist(Activity activity, ContactBaseEntity contact, String type) {
        if (!checkNetwork(activity)) {
            return;
        }
        ChatActivity.startCallOut(activity, contact, type);
    }

    public static boolean isNetworkNormal() {
        return NetworkTypeUtil.getNetworkType() != 0;
    }

    /**
     * False, with a toast, when there is no network.
     */
    public static boolean checkNetwork(Activity activity) {
        if (isNetworkNormal()) {
            return true;
        }
        ToastUtils.showToast(activity.getString(R.string.net_error));
        return false;
    }

    /**
     * A call's length in seconds as "mm:ss", or "h:mm:ss" from an hour on.
     */
    public static String formatTime(long seconds) {
        if (seconds >= 3600) {
            return String.format(Locale.ROOT, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
