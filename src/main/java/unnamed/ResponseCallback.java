/*
 * Callback pair for a request: onSuccess receives the typed response, and onError receives a
 * ResponseError.
 */
package unnamed;

import com.huawei.cloudservice.mediaservice.common.base.IBaseRsp;

public abstract class ResponseCallback<T extends IBaseRsp> {
    public abstract void onSuccess(final T p0);

    public abstract void onError(final ResponseError p0);
}
