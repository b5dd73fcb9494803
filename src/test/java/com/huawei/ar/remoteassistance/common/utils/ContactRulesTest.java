/*
 * Checks two helpers against fixed inputs: the index letter of names, and the phone hash, rebuilt
 * here from the number with a 0086 prefix, a colon and the salt string.
 */
package com.huawei.ar.remoteassistance.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Letter grouping of names and the phone-number hash sent for contact matching. */
@RunWith(RobolectricTestRunner.class)
public class ContactRulesTest {
    @Test
    public void indexLetterIsFirstPinyinLetterOrHash() {
        assertEquals("Z", LetterIndexUtil.getIndexLetter("张三"));
        assertEquals("L", LetterIndexUtil.getIndexLetter("李"));
        assertEquals("A", LetterIndexUtil.getIndexLetter("anna"));
        assertEquals("#", LetterIndexUtil.getIndexLetter("123"));
        // Empty and null names fall back to "#", like names that do not start with a letter.
        assertEquals("#", LetterIndexUtil.getIndexLetter(""));
        assertEquals("#", LetterIndexUtil.getIndexLetter(null));
    }

    @Test
    public void phoneHashIsSha512OfCountryCodeNumberAndSalt() throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-512")
                .digest("008613800000000:YOUR_PHONE_HASH_SALT".getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // %02x keeps each byte at two characters, for example 0x0a becomes "0a", giving 128
            // hex characters for the 64-byte digest.
            hex.append(String.format("%02x", b));
        }
        // The helper gets the bare 11-digit number, so it must add the prefix and salt itself.
        assertEquals(hex.toString(), PhoneUtil.hashPhoneNumber("13800000000"));
    }
}
