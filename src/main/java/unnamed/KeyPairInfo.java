package unnamed;

/**
 * An X25519 key pair: 32-byte private scalar and 32-byte public u-coordinate, little-endian.
 */
public class KeyPairInfo {
    public final byte[] privateKey;

    public final byte[] publicKey;

    public KeyPairInfo(byte[] privateKey, byte[] publicKey) {
        this.privateKey = privateKey;
        this.publicKey = publicKey;
    }
}
