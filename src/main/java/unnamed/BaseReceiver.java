package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A receiver of the conference's system broadcasts; it keeps the phone call monitor that runs
 * while it is registered.
 */
public abstract class BaseReceiver extends BroadcastReceiver {
    public CallStateMonitor callStateMonitor;

    /**
     * Set to drop the next connectivity broadcast.
     */
    public boolean skipConnectivityOnce;

    @Override
    public void onReceive(Context context, Intent intent) {
        onReceiveMsg(context, intent);
    }

    public abstract void onReceiveMsg(Context context, Intent intent);
}
