/*
 * Response to a mute request; it declares only an empty constructor and inherits the rest from
 * BaseCtrlRsp.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

public class MuteConfRsp extends BaseCtrlRsp {

    public MuteConfRsp() {

    }
}
