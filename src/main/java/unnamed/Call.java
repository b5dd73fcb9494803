package unnamed;

import java.io.IOException;

public interface Call<T> extends Cloneable
{


    void enqueue(Callback<T> callback);

    void cancel();

    boolean isCanceled();

    /**
     * Redeclared with a Call<T> return type so callers need no cast.
     */
    Call<T> clone();

    Response<T> execute() throws IOException;

    boolean isExecuted();

    Request request();
}
