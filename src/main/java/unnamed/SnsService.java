package unnamed;

import com.google.gson.JsonElement;
import com.huawei.ar.remoteassistance.home.entity.sns.MatchContactsEntity;

import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The social (SNS) backend at sns_http_base: login, then matching of hashed phone numbers with
 * its accounts.
 */
public interface SnsService {
    @POST("login")
    Flowable<Result<JsonElement>> login(@Body Map<String, String> body);

    @POST("matchContacts")
    Flowable<Result<JsonElement>> matchContacts(@Body MatchContactsEntity body);
}
