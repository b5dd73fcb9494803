package unnamed;

import com.google.gson.JsonElement;
import com.huawei.ar.remoteassistance.common.entity.EventBusEvent;
import com.huawei.ar.remoteassistance.common.utils.AppConfig;
import com.huawei.ar.remoteassistance.foundation.http.HttpClient2;
import com.huawei.ar.remoteassistance.update.entity.ForceUpdateEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.adapter.rxjava2.Result;

/**
 * The outcome of the last version check: 0 up to date, 1 a newer version, 2 a newer version that must be taken.
 */
public final class UpgradeChecker {
    private static final String TAG = "UpgradeChecker";

    private static volatile int status;

    private static volatile String downloadUrl;

    private UpgradeChecker() {
    }

    public static int getUpgradeStatus() {
        return status;
    }

    public static String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * The backend's version check for this version; its answer is kept as the last outcome.
     */
    public static Flowable<Result<JsonElement>> request(ApiServices api) {
        Map<String, String> body = new HashMap<>();
        body.put("versionCode", String.valueOf(AppContext.getVersionCode()));
        return api.getUpdateService().checkUpdate(body).doOnNext(result -> keep(result.response() == null ? null
            : new DefaultRequestConfig().parse(result.response().body(), ForceUpdateEntity.class)));
    }

    /**
     * The check at the app's start: the home screen offers the update it finds (event 9).
     */
    public static void check() {
        request(new ApiServices(HttpClient2.getInstance().getClient())).subscribeOn(Schedulers.io())
            .subscribe(result -> EventBus.getDefault().post(new EventBusEvent(EventBusEvent.EVENT_CHECK_VERSION_UPDATE)),
                error -> LogManager.getInstance().warn(TAG, "version check failed: " + error.getMessage()));
    }

    private static void keep(ForceUpdateEntity entity) {
        if (entity == null || !entity.isSuccessful() || entity.getVersionCode() <= AppConfig.VERSION_CODE) {
            status = 0;
        } else {
            status = entity.isForcedUpdate() ? 2 : 1;
            downloadUrl = entity.getDownloadUrl();
        }
    }
}
