package unnamed;

import com.google.gson.JsonElement;

import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The backend's contact actions ("action_get_contacts", "action_add_contact", ...): the action
 * names the path, the body holds its fields, the reply is read by the screen for its action.
 */
public interface ContactService {
    @POST("contact/{action}")
    Flowable<Result<JsonElement>> request(@Path("action") String action, @Body Map<String, String> body);
}
