/*
 * Describes a cloneable call yielding T that runs synchronously with execute or asynchronously
 * with enqueue, can be cancelled, and exposes its okhttp Request.
 */
package unnamed;

import java.io.IOException;
import retrofit2.Callback;
import retrofit2.Response;
import okhttp3.Request;

public interface Call<T> extends Cloneable
{


    void enqueue(Callback<T> callback);

    void cancel();

    boolean isCanceled();

    Call<T> clone();

    Response<T> execute() throws IOException;

    boolean isExecuted();

    Request request();
}
