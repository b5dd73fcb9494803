package unnamed;

import com.huawei.cloudservice.mediaservice.conference.beans.control.BaseCtrlRsp;

/**
 * The answer of a control request as a response or a CtrlError.
 */
public abstract class CtrlCallback extends RequestCallback<BaseCtrlRsp> {
    @Override
    public abstract void onResponse(BaseCtrlRsp rsp);

    public abstract void onError(CtrlError error);

    @Override
    public void onError(ResponseError error) {
        onError(error instanceof CtrlError ? (CtrlError) error : new CtrlError(error.code, error.getMessage()));
    }
}
