package com.huawei.ar.remoteassistance.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.huawei.ar.remoteassistance.home.entity.sns.MobileContactEntity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class PhoneUtil {
    private static final String NAME_COLUMN = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;

    private static final String DATA_COLUMN = ContactsContract.CommonDataKinds.Phone.NUMBER;

    /**
     * Prepended to every number, so "123" is hashed as "0086123:" followed by SALT.
     */
    private static final String COUNTRY_CODE = "0086";

    /**
     * Appended after ':' to every number before hashing; changing it changes every hash produced.
     */
    private static final String SALT = "YOUR_PHONE_HASH_SALT";

    private Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

    private Context context;

    public PhoneUtil(Context ctx) {
        this.context = ctx;
    }

    /**
     * the sha512 hash
     *
     * @param input the plain text
     * @return the hex string of the hash
     */
    private static String sha512Hex(String input) {
        // Returns null when SHA-512 is unavailable; otherwise the result is 128 lowercase hex
        // characters.
        byte[] bytes = input.getBytes(StandardCharsets.UTF_8);
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("SHA-512");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        messageDigest.update(bytes);
        return toHexString(messageDigest.digest());
    }

    /**
     * 加载本地电话簿，把联系人加入list。
     *
     * @param list 联系人列表
     */
    public void loadContacts(List<MobileContactEntity> list) {
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(
            phoneUri,
            new String[] {DATA_COLUMN, NAME_COLUMN},
            null,
            null,
            null);
        try {
            while (cursor.moveToNext()) {
                // Spaces are stripped from the number before hashing, so "12 34" and "1234" give the
                // same hash.
                list.add(new MobileContactEntity(
                        cursor.getString(cursor.getColumnIndex(NAME_COLUMN)),
                        hashPhoneNumber(
                            cursor.getString(cursor.getColumnIndex(DATA_COLUMN)
                        ).replaceAll(" ", ""))));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * add the country code before the phone number, add ':' and the salt string after it,
     * then hash it with sha512 into the upload format
     *
     * @param phoneNumber the phone number in local phone
     * @return the hashed string of the user's privacy
     */
    public static String hashPhoneNumber(String phoneNumber) {
        return sha512Hex(COUNTRY_CODE + phoneNumber + ":" + SALT);
    }

    /**
     * toHexString
     *
     * @param byteArray byte[]
     * @return String
     */
    public static String toHexString(byte[] byteArray) {
        final StringBuilder hexString = new StringBuilder("");
        String stmp;
        for (int i = 0; i < byteArray.length; i++) {
            // The & 0xFF mask maps negative bytes to 0..255, e.g. -1 becomes "ff" rather than
            // "ffffffff".
            stmp = Integer.toHexString(byteArray[i] & 0xFF);
            // Pads single-digit values so every byte is exactly two characters, e.g. 0x0A becomes
            // "0a".
            if (stmp.length() == 1) {
                hexString.append("0").append(stmp);
            } else {
                hexString.append(stmp);
            }
        }
        return hexString.toString();
    }
}
