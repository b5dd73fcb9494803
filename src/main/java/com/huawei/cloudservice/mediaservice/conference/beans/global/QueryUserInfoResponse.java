/*
 * Response that adds a list of LocalUserInfo participants to the base control response, with value
 * equality defined over the inherited fields and the list.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.global;

import com.huawei.cloudservice.mediaservice.conference.beans.control.BaseCtrlRsp;

import java.util.List;
import java.util.Objects;

public class QueryUserInfoResponse extends BaseCtrlRsp {
    public List<LocalUserInfo> participants;

    public List<LocalUserInfo> getParticipants() {
        return this.participants;
    }

    public void setParticipants(List<LocalUserInfo> participants) {
        this.participants = participants;
    }

    /**
     * Requires the exact same class and super.equals to pass, then compares getCode through
     * Integer.valueOf, then getMessage, then the participant lists. Any mismatch falls through to
     * false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || QueryUserInfoResponse.class != obj.getClass()) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        QueryUserInfoResponse queryUserInfoResponse = (QueryUserInfoResponse) obj;
        if (Objects.equals(Integer.valueOf(getCode()), Integer.valueOf(queryUserInfoResponse.getCode()))) {
            if (Objects.equals(getMessage(), queryUserInfoResponse.getMessage())) {
                return Objects.equals(this.participants, queryUserInfoResponse.participants);
            }
        }
        return false;
    }

    /**
     * Mixes the inherited hash with the participant list, so two equal lists give equal
     * contributions.
     */
    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{Integer.valueOf(super.hashCode()), this.participants});
    }
}
