// Stand-in for the HMS social kit's client: user search by phone number or email, and a user's public data. The HMS
// social service is not rebuilt; the search looks in a directory of HMS accounts kept in this process: the account
// stand-in's test account (HuaweiIdAuthService) and the accounts registered with registerUser (by tests and the start
// launcher, for the other people they create). An account that is not there answers 3009 ("user does not exist").
package com.huawei.hms.support.api.sns.json;

import android.app.Activity;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.entity.sns.UserData;
import com.huawei.hms.support.api.entity.sns.internal.UserDataReq;
import com.huawei.hms.support.api.entity.sns.internal.UserDataResp;
import com.huawei.hms.support.api.entity.sns.internal.UserSearchReq;
import com.huawei.hms.support.api.entity.sns.internal.UserSearchResp;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SnsClient {
    /** HMS social status: the user does not exist. */
    public static final int USER_NOT_EXIST = 3009;

    /** Length of a mobile number without its country code. */
    private static final int NATIONAL_NUMBER_LENGTH = 11;

    /** The HMS accounts by user id (the numeric HUAWEI ID). */
    private static final Map<Long, Account> ACCOUNTS = new ConcurrentHashMap<>();

    static {
        registerUser(HuaweiIdAuthService.TEST_UID, HuaweiIdAuthService.TEST_DISPLAY_NAME,
            HuaweiIdAuthService.TEST_PHONE, null);
    }

    private static final class Account {
        final long userId;

        final String displayName;

        final String phone;

        final String email;

        Account(long userId, String displayName, String phone, String email) {
            this.userId = userId;
            this.displayName = displayName;
            this.phone = phone;
            this.email = email;
        }
    }

    SnsClient(Activity activity) {
    }

    /**
     * Adds an HMS account to the directory (or replaces the one with that HUAWEI ID).
     *
     * @param hwUid its HUAWEI ID (digits)
     * @param displayName its display name
     * @param phone its mobile number, or null
     * @param email its email address, or null
     */
    public static void registerUser(String hwUid, String displayName, String phone, String email) {
        long userId = Long.parseLong(hwUid);
        ACCOUNTS.put(userId, new Account(userId, displayName, phone == null ? null : nationalNumber(phone), email));
    }

    /** The mobile number without spaces and country code. */
    private static String nationalNumber(String phone) {
        String digits = phone.replaceAll("\\D", "");
        return digits.length() > NATIONAL_NUMBER_LENGTH ? digits.substring(digits.length() - NATIONAL_NUMBER_LENGTH)
            : digits;
    }

    public Task<UserSearchResp> searchUser(UserSearchReq req, Object options) {
        String account = req.getAccount() == null ? "" : req.getAccount().trim();
        boolean byEmail = account.contains("@");
        for (Account known : ACCOUNTS.values()) {
            if (byEmail ? account.equalsIgnoreCase(known.email) : nationalNumber(account).equals(known.phone)) {
                UserSearchResp resp = new UserSearchResp();
                resp.setUserId(known.userId);
                return Task.forResult(resp);
            }
        }
        return Task.forException(new ApiException(USER_NOT_EXIST, "user not found: " + req.getAccount()));
    }

    public Task<UserDataResp> getUserData(UserDataReq req, Object options) {
        Account known = ACCOUNTS.get(req.getUserId());
        if (known == null) {
            return Task.forException(new ApiException(USER_NOT_EXIST, "user not found: " + req.getUserId()));
        }
        UserData data = new UserData();
        data.setDisplayName(known.displayName);
        UserDataResp resp = new UserDataResp();
        resp.setUserData(data);
        return Task.forResult(resp);
    }
}
