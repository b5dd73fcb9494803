package unnamed;

import com.huawei.cloudservice.mediaservice.common.base.IBaseRsp;

/**
 * The answer of a request. A control request is answered with onResult (code 0 is success); the
 * default passes a success to onSuccess/onResponse and a failure to onError, so a caller
 * overrides whichever form it needs.
 */
public abstract class RequestCallback<T extends IBaseRsp> extends ResponseCallback<T> {
    public void onResult(int code, T rsp, CallError error) {
        if (code == 0 && error == null) {
            onSuccess(rsp);
        } else {
            onError(error != null ? new ResponseError(error.getCode(), error.getMessage())
                    : new ResponseError(code, rsp == null ? "" : rsp.getMessage()));
        }
    }

    @Override
    public void onSuccess(T rsp) {
        onResponse(rsp);
    }

    public void onResponse(T rsp) {
    }

    @Override
    public void onError(ResponseError error) {
        onError(new CallError(error.code, error.getMessage()));
    }

    public void onError(CallError error) {
    }
}
