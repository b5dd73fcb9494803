/*
 * Checks group-key wrapping for meetings. Two key pairs are generated, and the sender wraps a
 * 32-byte group key for the receiver's base64 public key. The receiver unwraps it with the
 * sender's public key, and so does the conference client's C2CKeyPairUtil on its own. A third key
 * pair must fail with 7458001, and a bad key type or public key must give its code. assertCode
 * runs each call and compares the KiException code.
 */
package com.huawei.wisesecurity.keyindex.service.meeting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.huawei.wisesecurity.keyindex.crypto.ec.ECKeyPair;
import com.huawei.wisesecurity.keyindex.exception.KiException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import unnamed.C2CKeyPairUtil;
import unnamed.KeyPairInfo;

@RunWith(RobolectricTestRunner.class)
public class KeyIndexToolTest {
    private static final byte[] GROUP_KEY = "0123456789abcdef0123456789abcdef".getBytes(StandardCharsets.US_ASCII);

    @Test
    public void wrappedGroupKeyOpensOnlyForThePeer() throws Exception {
        ECKeyPair sender = KeyIndexTool.genECKeyPair(1);
        ECKeyPair receiver = KeyIndexTool.genECKeyPair(1);

        // Uses the sender's private key and the receiver's public key; the IV comes back with the
        // cipher text.
        WrappedGroupKey wrapped = KeyIndexTool.wrapGroupKey(GROUP_KEY, sender, receiver.getPublicKeyB64());
        // A 12-byte IV, the usual length for GCM.
        assertEquals(12, wrapped.getIv().length);
        // The receiver's private key with the sender's public key gives the same shared secret as
        // the wrap step, so the tag verifies.
        assertArrayEquals(GROUP_KEY,
            KeyIndexTool.unwrapGroupKey(wrapped.getGroupKeyEnc(), wrapped.getIv(), receiver, sender.getPublicKeyB64()));

        // the conference client's unwrap (same X25519 + AES-GCM scheme) opens it too
        KeyPairInfo receiverInfo = new KeyPairInfo(receiver.getPrivateKey(), receiver.getPublicKey());
        assertArrayEquals(GROUP_KEY, C2CKeyPairUtil.unwrapGroupKey(wrapped.getGroupKeyEnc(), wrapped.getIv(),
            receiverInfo, sender.getPublicKeyB64()));

        // This key pair's secret with the sender's public key differs, so the GCM tag check fails.
        ECKeyPair stranger = KeyIndexTool.genECKeyPair(1);
        assertCode(7458001, () -> KeyIndexTool.unwrapGroupKey(wrapped.getGroupKeyEnc(), wrapped.getIv(), stranger,
            sender.getPublicKeyB64()));
    }

    @Test
    public void badInputsGiveTheirCodes() {
        // Key type 2 is refused as a bad parameter, while type 1 is accepted above.
        assertCode(7458000, () -> KeyIndexTool.genECKeyPair(2));
        assertCode(7458000, () -> KeyIndexTool.wrapGroupKey(GROUP_KEY, KeyIndexTool.genECKeyPair(1), ""));
        // An empty public key is refused with 7458000, but text that is not base64 fails later,
        // with 7458001.
        assertCode(7458001, () -> KeyIndexTool.wrapGroupKey(GROUP_KEY, KeyIndexTool.genECKeyPair(1), "not base64!"));
    }

    /**
     * Unlike Runnable, this lets the lambdas throw checked exceptions.
     */
    private interface Call {
        void run() throws Exception;
    }

    /**
     * fail throws AssertionError, which is an Error and not an Exception, so neither catch
     * swallows it. A call that returns normally still fails the test, and any other exception type
     * fails it as unexpected.
     */
    private static void assertCode(int code, Call call) {
        try {
            call.run();
            fail("expected KiException " + code);
        } catch (KiException e) {
            assertEquals(code, e.getCode());
        } catch (Exception e) {
            fail("unexpected " + e);
        }
    }
}
