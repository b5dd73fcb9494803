/*
 * Routes received broadcasts by action. Screen-on and screen-off set the listener's screen-off
 * flag, phone-state intents read the current call state from TelephonyManager, closed system
 * dialogs are split by their reason extra into home and recent-apps presses, and one connectivity
 * change is dropped whenever skipConnectivityOnce is set. Anything else is only logged.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class PhoneStateReceiver extends BaseReceiver
{
    public static final String TAG = PhoneStateReceiver.class.getSimpleName();

    /**
     * Must be null or a MeetingLockManager.ReceiverListener, since each branch that uses it casts
     * to that type; any other implementation throws ClassCastException there.
     */
    public MeetingLockListener listener;
    public boolean registered;

    @Override
    public void onReceiveMsg(Context context, Intent intent)
    {
        // Checked first because every branch compares the action and the phone branch calls
        // context.getSystemService; an empty action is rejected like a null one.
        if (context == null || intent == null || TextUtils.isEmpty(intent.getAction()))
        {
            LogManager.getInstance().error(TAG, "context intent action is  null");
            return;
        }

        // Actions are tested in order with TextUtils.equals, so at most one branch runs per
        // intent.
        if (TextUtils.equals(intent.getAction(), "android.intent.action.NEW_OUTGOING_CALL"))
        {
            if (listener != null)
            {
                MeetingLockManager.ReceiverListener receiverListener = (MeetingLockManager.ReceiverListener) listener;
            }
        }
        else if (TextUtils.equals(intent.getAction(), "android.intent.action.PHONE_STATE"))
        {
            LogManager.getInstance().debug(TAG, "ACTION_PHONE_STATE_CHANGED");
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The state is queried when the broadcast arrives rather than read from the intent
            // extras; values outside the three cases leave the switch without effect.
            int callState = telephony.getCallState();
            switch (callState)
            {
                case TelephonyManager.CALL_STATE_IDLE: // 无任何状态
                    if (listener != null)
                    {
                        MeetingLockManager.ReceiverListener receiverListener = (MeetingLockManager.ReceiverListener) listener;
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK: // 接起电话
                    if (listener != null)
                    {
                        MeetingLockManager.ReceiverListener receiverListener = (MeetingLockManager.ReceiverListener) listener;
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING: // 来电
                    if (listener != null)
                    {
                        MeetingLockManager.ReceiverListener receiverListener = (MeetingLockManager.ReceiverListener) listener;
                    }
                    break;
            }
        }
        else if (TextUtils.equals(intent.getAction(), Intent.ACTION_SCREEN_ON))
        {
            LogManager.getInstance().debug(TAG, "screen on");
            // Screen-on passes false and screen-off passes true, so the listener's flag follows
            // the last display broadcast.
            if (listener != null)
            {
                ((MeetingLockManager.ReceiverListener) listener).setScreenOff(false);
            }
        }
        else if (TextUtils.equals(intent.getAction(), Intent.ACTION_SCREEN_OFF))
        {
            LogManager.getInstance().debug(TAG, "screen off");
            if (listener != null)
            {
                ((MeetingLockManager.ReceiverListener) listener).setScreenOff(true);
            }
        }
        else if (TextUtils.equals(intent.getAction(), Intent.ACTION_USER_PRESENT))
        {
            LogManager.getInstance().debug(TAG, "user present");
            if (listener != null)
            {
                MeetingLockManager.ReceiverListener receiverListener = (MeetingLockManager.ReceiverListener) listener;
            }
        }
        else if (TextUtils.equals(intent.getAction(), Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
        {
            // A null or unrecognised reason matches neither test, so the intent is dropped without
            // logging.
            String reason = intent.getStringExtra("reason");
            if (TextUtils.equals(reason, "homekey"))
            {
                LogManager.getInstance().info(TAG, "home click");
                if (listener != null)
                {
                    MeetingLockManager.ReceiverListener receiverListener = (MeetingLockManager.ReceiverListener) listener;
                }
            }
            else if (TextUtils.equals(reason, "recentapps"))
            {
                LogManager.getInstance().info("msg", "home long click recentapps");
                if (listener != null)
                {
                    MeetingLockManager.ReceiverListener receiverListener = (MeetingLockManager.ReceiverListener) listener;
                }
            }
        }
        else if (TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION))
        {
            // Swallows exactly one connectivity broadcast and resets the flag so the next one
            // passes; when the flag is false this branch does nothing.
            if (skipConnectivityOnce)
            {
                skipConnectivityOnce = false;
                return;
            }
        }
        else
        {
            LogManager.getInstance().debug(TAG, "unkown receiver action");
        }
    }
}
