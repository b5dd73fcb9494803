/*
 * One participant: a user id, a nickname and a string map that starts as an empty HashMap. So
 * getExtensions is non-null unless setExtensions(null) is called.
 */
package com.huawei.cloudservice.uconference.beans.manage;

import java.util.HashMap;
import java.util.Map;

public class Participant {

    public String userId;

    public String nickname;

    public Map<String, String> extensions = new HashMap<>();

    /**
     * The no-argument form leaves userId and nickname null; the map initializer still runs.
     */
    public Participant() {
        super();
    }

    public Map<String, String> getExtensions() {
        return extensions;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserId() {
        return userId;
    }

    public void setExtensions(Map<String, String> extensions) {
        this.extensions = extensions;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 2个参数的构造函数
     * 
     * @param userId :
     *            String
     * @param nickname :
     *            String
     */
    public Participant(String userId, String nickname) {
        // Both arguments are stored as given, and the field initializer has already created the
        // empty extensions map.
        super();
        this.userId = userId;
        this.nickname = nickname;
    }

}
