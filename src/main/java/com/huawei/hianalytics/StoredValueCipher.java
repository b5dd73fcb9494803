package com.huawei.hianalytics;

import android.util.Pair;

import java.nio.charset.Charset;

import unnamed.AesUtil;
import unnamed.HexUtil2;

/**
 * Encryption and decryption processing class
 */
public class StoredValueCipher {
    /**
     * The same charset encodes the plain text in encrypt and decodes the result in decrypt.
     */
    public static final Charset CHARSET = Charset.forName("UTF-8");

    /**
     * Separate the key and encrypted character string.
     *
     * @param encrypt Key and encrypted character string
     * @return Key and encrypted character string after splitting.
     */
    public static Pair<byte[], String> splitKeyAndText(String encrypt) {
        // Null or fewer than 32 characters gives an empty key array, with the input passed through
        // unchanged as the text.
        if (encrypt == null || encrypt.length() < 32) {
            return new Pair<>(new byte[0], encrypt);
        }

        // For example, a 48-character input splits into a 32-character head, decoded from hex, and
        // a 16-character tail.
        String head = encrypt.substring(0, 32);
        String tail = encrypt.substring(32);
        byte[] key = HexUtil2.hexToBytes(head);
        return new Pair<>(key, tail);
    }

    /**
     * The encrypted String is decrypted to obtain the decrypted String content.
     *
     * @param encryptedValue Encrypted character string
     * @param keyValue Key character string
     * @return Decrypted character string
     */
    public static String decrypt(String encryptedValue, String keyValue) {
        Pair<byte[], String> p = splitKeyAndText(encryptedValue);
        byte[] decode = HexUtil2.hexToBytes(p.second);
        // The bytes decoded from the 32-character head go in as the third argument, apart from
        // keyValue.
        byte[] decrypt = AesUtil.decrypt(decode, HexUtil2.hexToBytes(keyValue), p.first);
        return new String(decrypt, CHARSET);
    }

    /**
     * Encrypts the plain text with the given key.
     *
     * @param plainText Plain text
     * @param keyValue Key character string
     * @return Encoded encrypted character string
     */
    public static String encrypt(String plainText, String keyValue) {
        byte[] bytes = plainText.getBytes(CHARSET);
        byte[] key = HexUtil2.hexToBytes(keyValue);
        byte[] encrypt = AesUtil.encrypt(bytes, key);
        return HexUtil2.bytesToHex(encrypt);
    }
}
