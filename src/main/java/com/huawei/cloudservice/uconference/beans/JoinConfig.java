/*
 * Options for joining a conference. The camera direction starts as the front-facing camera value,
 * and the other fields take Java defaults (false, null).
 */
package com.huawei.cloudservice.uconference.beans;

import sdk.media.video.VideoConfig;
import sdk.media.video.VideoConstants;

public class JoinConfig {
    public int cameraDirection = VideoConfig.CameraFacing.CAMERA_FRONT.value;
    public boolean enableExternalVideoSource;
    public VideoConstants.OrientationMode orientationMode;
    public boolean useTexture;
}
