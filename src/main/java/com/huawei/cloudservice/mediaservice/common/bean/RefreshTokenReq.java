package com.huawei.cloudservice.mediaservice.common.bean;

/**
 * Asks for a new RTC token of a joined channel; it carries the fields of a join request.
 */
public class RefreshTokenReq extends JoinChannelReq {
}
