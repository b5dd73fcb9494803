/*
 * Compares scalar multiplication and the shared secret against fixed hex vectors. It then has a
 * stub key provider wrap a fresh media key for the key pair KeyManager holds. NegotiateKey, which
 * unwraps when built, must yield that key as hex. Unwrapping with any other key pair must throw,
 * and a NegotiateKey built with a different provider key yields an empty string.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.huawei.cloudservice.mediaservice.conference.beans.negotiatekey.NegotiateKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.conference.KeyProvider;

/**
 * The conference media key unwrap: X25519 (RFC 7748) and AES-GCM.
 */
@RunWith(RobolectricTestRunner.class)
public class C2CKeyPairUtilTest {

    @Test
    public void sharedSecretMatchesRfc7748() throws Exception {
        byte[] alicePrivate = HexUtil2.hexToBytes("77076d0a7318a57d3c16c17251b26645df4c2f87ebc0992ab177fba51db92c2a");
        byte[] alicePublic = new byte[32];
        // Multiplying the private scalar by the base point gives the public key, compared as hex
        // below.
        Curve25519Utils.scalarMult(alicePublic, alicePrivate, Curve25519Utils.basePoint);
        assertEquals("8520f0098930a754748b7ddcb43ef75a0dbf3a0d26381af4eba4a98eaa9b4e6a", HexUtil2.bytesToHex(alicePublic));
        byte[] bobPublic = HexUtil2.hexToBytes("de9edb7d7b7dc1b4d35b61c2ece435373f8343c85b78674dadfc7e146f882b4f");
        // This side's private key with the other side's public key must give the same secret the
        // other side derives.
        byte[] secret = C2CKeyPairUtil.sharedSecret(new KeyPairInfo(alicePrivate, alicePublic), bobPublic);
        assertEquals("4a5a2c0d4eaf78d3bb62920725a17ba97daac1fa1ee86fda5540968d09d91c47", HexUtil2.bytesToHex(secret));
    }

    @Test
    public void negotiatedKeyUnwrapsOnlyForThisDevice() throws Exception {
        KeyProvider provider = new KeyProvider();
        byte[] mediaKey = provider.newMediaKey();
        // Wrapped for the device key pair KeyManager holds, which the NegotiateKey below unwraps
        // with.
        String wrapped = provider.wrap(mediaKey, KeyManager.getInstance().getPublicKey());
        // Building a NegotiateKey unwraps the key with the provider's public key;
        // getNegotiateKeyStr returns it as hex.
        NegotiateKey key = new NegotiateKey("in-1", "u1", "dev", provider.publicKey(), wrapped, 1);
        assertEquals(HexUtil2.bytesToHex(mediaKey), key.getNegotiateKeyStr());

        // The wrapped text is colon-separated: field 1 holds the cipher text and field 2 the IV,
        // both base64, decoded here with flag 0.
        String[] parts = wrapped.split(":");
        try {
            // A freshly generated key pair gives a different shared secret from the one used to
            // wrap.
            C2CKeyPairUtil.unwrapGroupKey(android.util.Base64.decode(parts[1], 0), android.util.Base64.decode(parts[2], 0),
                    C2CKeyPairUtil.genKeyPair(), provider.publicKey());
            fail("a key wrapped for another device must not unwrap");
        } catch (CryptoException expected) {
            // the GCM tag does not match
        }
        // NegotiateKey turns the failed unwrap into an empty key
        NegotiateKey other = new NegotiateKey("in-1", "u1", "dev", new KeyProvider().publicKey(), wrapped, 1);
        // Another provider's public key also gives a different shared secret, so the unwrap fails
        // here too.
        assertEquals("", other.getNegotiateKeyStr());
        assertArrayEquals(new byte[0], HexUtil2.hexToBytes(other.getNegotiateKeyStr()));
    }
}
