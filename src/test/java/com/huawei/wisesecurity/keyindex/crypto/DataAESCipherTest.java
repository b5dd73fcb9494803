/*
 * Checks that the MC entry of a crypto version string selects AES-GCM, that a message encrypts and
 * then decrypts back under it, and that flipping one cipher-text bit makes decryption fail with
 * code 7458001. A second test checks that version strings above the supported level, or with no
 * numeric value, are refused with their own codes. Each step builds a new DataAESCipher from the
 * same algorithm, key and IV.
 */
package com.huawei.wisesecurity.keyindex.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.huawei.wisesecurity.keyindex.config.CryptoVersion;
import com.huawei.wisesecurity.keyindex.exception.KiException;
import com.huawei.wisesecurity.kfs.crypto.cipher.CipherAlg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class DataAESCipherTest {
    /**
     * 32 bytes, the AES-256 key length, shared by the encryption and decryption steps.
     */
    private static final byte[] KEY = new byte[32];

    @Test
    public void messageRoundTripUnderTheCryptoVersionsCipher() throws Exception {
        CipherAlg alg = CryptoVersion.fromString("CC=1,CK=2,SK=3,MC=1").getCipherAlgByType("MC");
        assertEquals(CipherAlg.AES_GCM, alg);
        // The IV length is taken from the chosen algorithm rather than fixed here.
        byte[] iv = new byte[alg.getIvLen()];
        byte[] plain = "hello helper".getBytes(StandardCharsets.UTF_8);

        byte[] cipherText = new DataAESCipher(alg).withKey(KEY).withIv(iv).withPlainText(plain).doEncrypt();
        // GCM appends a 16-byte tag, so the 12-byte "hello helper" becomes 28 bytes.
        assertEquals(plain.length + 16, cipherText.length);
        assertArrayEquals(plain, new DataAESCipher(alg).withKey(KEY).withIv(iv).withCipherText(cipherText).doDecrypt());

        // Flipping one bit of the first byte breaks the tag check, so decryption throws instead of
        // returning altered text.
        cipherText[0] ^= 1;
        try {
            new DataAESCipher(alg).withKey(KEY).withIv(iv).withCipherText(cipherText).doDecrypt();
            fail("a changed cipher text must not open");
        } catch (KiException e) {
            assertEquals(7458001, e.getCode());
        }
    }

    @Test
    public void cryptoVersionsAboveTheSdksAreRefused() {
        // Each pair holds an input and its expected code as text: a level the SDK lacks gives
        // 7460004, and a missing or non-numeric value gives 7458000.
        for (String[] bad : new String[][] {{"MC=2", "7460004"}, {"MC", "7458000"}, {"MC=x", "7458000"}}) {
            try {
                CryptoVersion.fromString(bad[0]);
                fail(bad[0]);
            } catch (KiException e) {
                assertEquals(bad[0], Integer.parseInt(bad[1]), e.getCode());
            }
        }
    }
}
