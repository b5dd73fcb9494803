// Stand-in for the Agora RTC SDK's user account info.
package io.agora.rtc.models;

public class UserInfo {
    public int uid;
    public String userAccount;
}
