package com.huawei.ar.remoteassistance.common.utils;

import java.util.regex.Pattern;

public class ValidationUtils {
    private static Pattern eightDigitPattern = Pattern.compile("\\d{8}");
    /**
     * Optional "+", up to six digits and spaces, then 11 digits starting 13 to 19: "+86
     * 13812345678" matches, "12812345678" does not.
     */
    private static Pattern phonePattern = Pattern.compile("^(\\+)?([0-9]){0,6}( )*[1]([3-9])[0-9]{9}$");
    /**
     * The domain needs at least one dot: "a@b" fails.
     */
    private static Pattern emailPattern = Pattern.compile(
            "^[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)*@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$");

    private ValidationUtils() {
    }

    /**
     * 校验邮箱
     *
     * @param email input email
     * @return checked result
     */
    public static boolean isEmail(String email) {
        // matches() requires the whole string to fit; a null argument throws NullPointerException.
        return emailPattern.matcher(email).matches();
    }

    /**
     * 校验八位数字
     *
     * @param number input number
     * @return checked result
     */
    public static boolean isEightDigits(String number) {
        return eightDigitPattern.matcher(number).matches();
    }

    /**
     * 校验手机号码
     *
     * @param phoneNumber 手机号码
     * @return 校验结果
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        return phonePattern.matcher(phoneNumber).matches();
    }
}
