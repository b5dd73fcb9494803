/*
 * Integer codes for media kinds: VIDEO is 0, AUDIO is 1.
 */
package com.huawei.cloudservice.uconference.beans;

public class MediaType {
    public static final int AUDIO = 1;
    public static final int VIDEO = 0;
}
