/*
 * Base presenter that sends HTTP requests through RxJava, subscribing on the io scheduler and
 * observing on the Android main thread. request checks the network first, then drops a request
 * whose id was last sent less than 500 ms earlier, and keeps each accepted send time per id in
 * requestTimes. The HttpClient and RequestConfig are created in the constructor and cleared by
 * detach. Subclasses can override isRequestAllowed and isRepeatFilterEnabled to change which
 * checks apply.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.ar.remoteassistance.foundation.http.HttpClient;
import com.huawei.ar.remoteassistance.foundation.http.HttpClient2;
import com.huawei.ar.remoteassistance.foundation.http.NetworkTypeUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.HashMap;

/**
 * 基础的Presenter，实现和Httpclient相关的处理。
 */
public abstract class BaseHttpPresenter extends BasePresenter {
    private static final long REPEAT_INTERVAL_MS = 500;

    private static final int INITIAL_CAPACITY = 16;

    private HttpClient httpClient;

    private RequestConfig requestConfig;

    /**
     * <请求标识，发起请求的时间戳>
     */
    private HashMap<String, Long> requestTimes;

    /**
     * 构造函数
     *
     * @param context context
     */
    public BaseHttpPresenter(PresenterContext context) {
        super(context);
        requestTimes = new HashMap<>(INITIAL_CAPACITY);
        httpClient = createHttpClient();
        requestConfig = createRequestConfig();
    }

    private HttpClient createHttpClient() {
        return HttpClient2.getInstance().getClient();
    }

    private RequestConfig createRequestConfig() {
        return new DefaultRequestConfig();
    }

    /**
     * 执行请求
     *
     * @param uniqueID 请求标识
     * @param flowable 上游数据源
     * @param observer 下游的observer
     * @param <T>      返回类型
     */
    protected <T> void request(String uniqueID, @NonNull Flowable<T> flowable,
                               @NonNull DisposableSubscriber<T> observer) {
        // An empty or null id returns without touching the observer or calling any callback.
        if (TextUtils.isEmpty(uniqueID)) {
            return;
        }

        // On a network error the callbacks have already fired inside checkNetworkError; the
        // observer is disposed and the flowable is never subscribed.
        if (checkNetworkError(uniqueID)) {
            observer.dispose();
            return;
        }

        long sendRequestTimeStamp = System.currentTimeMillis();

        // 是否重复请求过滤
        if (isRepeatFilterEnabled() && requestTimes.containsKey(uniqueID)
                && requestTimes.get(uniqueID) != null) {
            long lastRequestTime = requestTimes.get(uniqueID);
            // A rejected repeat does not update the stored time, so the window runs from the last
            // accepted send. For example, a send at 1000 ms lets a repeat at 1300 ms be dropped
            // (300 < 500), while one at 1600 ms goes through (600 ≥ 500).
            if ((sendRequestTimeStamp - lastRequestTime) < REPEAT_INTERVAL_MS) {
                LogManager.getInstance().warn("HttpPresenter",
                        "Request " + uniqueID + " is repeat!");

                // The dropped request still gets onFinish but never onFail, and its observer is
                // neither subscribed nor disposed.
                getCallback().onFinish(uniqueID);
                return;
            } else {
                requestTimes.put(uniqueID, sendRequestTimeStamp);
                flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
            }
        } else {
            requestTimes.put(uniqueID, sendRequestTimeStamp);
            flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    @Override
    public void detach() {
        super.detach();
        httpClient = null;
        requestConfig = null;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public RequestConfig getRequestConfig() {
        return requestConfig;
    }

    /**
     * 检查网络状态
     *
     * @param uniqueID uniqueID
     * @return 是否网络错误
     */
    @Override
    public boolean checkNetworkError(String uniqueID) {
        // When isRequestAllowed returns false the network check is skipped and the request
        // proceeds. Network type 0 counts as the error case, which calls onFinish before onFail
        // with the net_error string and code -1.
        if (isRequestAllowed(uniqueID) && NetworkTypeUtil.getNetworkType()
                == 0) {
            getCallback().onFinish(uniqueID);
            getCallback().onFail(uniqueID, getString(com.huawei.ar.remoteassistance.R.string.net_error), -1, false,
                    true);
            return true;
        }
        return false;
    }

    /**
     * 检查请求是否被允许
     *
     * @param uniqueID uniqueID
     * @return 是否允许
     */
    protected boolean isRequestAllowed(String uniqueID) {
        return true;
    }

    /**
     * 是否过滤掉重复请求
     *
     * @return 是否开启重复过滤
     */
    protected boolean isRepeatFilterEnabled() {
        return true;
    }
}
