package unnamed;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

/**
 * Asks HMS (off the main thread) whether a HUAWEI ID is still signed in on the device, and reports true when it
 * is, false when it is gone (removed or signed out).
 */
public class AccountCheckTask implements Runnable {
    private final Callback callback;

    public AccountCheckTask(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        HuaweiIdAuthParams params = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
            .setUid().createParams();
        Task<AuthHuaweiId> task = HuaweiIdAuthManager.getService(AppContext.getContext(), params).silentSignIn();
        callback.onChecked(task.isSuccessful());
    }

    /**
     * The answer.
     */
    public interface Callback {
        void onChecked(boolean signedIn);
    }
}
