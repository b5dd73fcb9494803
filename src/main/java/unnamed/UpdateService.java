package unnamed;

import com.google.gson.JsonElement;

import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The backend's version check: whether this version must be updated (ForceUpdateEntity).
 */
public interface UpdateService {
    @POST("app/action_get_force_update")
    Flowable<Result<JsonElement>> checkUpdate(@Body Map<String, String> body);
}
