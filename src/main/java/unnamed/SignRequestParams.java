package unnamed;

import com.huawei.ar.remoteassistance.common.utils.DeviceUtil;

/**
 * A signature request for this device's agreements (the user agreement and the privacy statement).
 */
public class SignRequestParams {
    /** The user agreement and the privacy statement, as the backend numbers them. */
    public static final int[] AGREEMENT_TYPES = {10139, 330};

    private String deviceId;

    private int[] agrTypes;

    private boolean agree;

    public static SignRequestParams create() {
        return create(AppSession.getInstance().getUserPrefs().isPrivacyAuthorized());
    }

    public static SignRequestParams create(boolean agree) {
        SignRequestParams params = new SignRequestParams();
        params.deviceId = DeviceUtil.getDeviceId();
        params.agrTypes = AGREEMENT_TYPES.clone();
        params.agree = agree;
        return params;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int[] getAgrTypes() {
        return agrTypes;
    }

    public boolean isAgree() {
        return agree;
    }
}
