package unnamed;

import com.huawei.ar.remoteassistance.login.entity.SyncAccountRequestEntity;
import com.huawei.ar.remoteassistance.login.entity.SyncAccountResultEntity;

import io.reactivex.Flowable;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Backend: the signed-in HUAWEI ID's account (made on first sync; answers its 8-digit account code).
 */
public interface Storage {
    @POST("account/sync")
    Flowable<Result<SyncAccountResultEntity>> syncAccount(@Body SyncAccountRequestEntity entity);
}
