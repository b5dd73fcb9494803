/*
 * Registers a PhoneStateListener with the TelephonyManager between start and stop and turns
 * call-state changes into MeetingStateListener calls. The idle state reports true. Any other state
 * reports false and then an incoming call.
 */
package unnamed;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Watches the phone's call state during a conference: a ringing or answered phone call is an
 * incoming call for the conference.
 */
public class CallStateMonitor {
    public final Context context;

    public final MeetingStateListener listener;

    private final PhoneStateListener phoneListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                listener.onCallStateChanged(true);
            } else {
                // Both ringing and off-hook land here, so an answered call also reports
                // onIncomingCall.
                listener.onCallStateChanged(false);
                listener.onIncomingCall();
            }
        }
    };

    public CallStateMonitor(Context context, MeetingStateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void start() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            try {
                // Without permission to read the phone state, listen throws SecurityException. The
                // exception is logged and the monitor reports nothing.
                telephony.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (SecurityException e) {
                LogManager.getInstance().warn(PhoneStateReceiver.TAG, "no permission to watch calls");
            }
        }
    }

    public void stop() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            // LISTEN_NONE unregisters the same listener object that start registered.
            telephony.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
    }
}
