/*
 * Derives a shared session key from two parties' EC keys. It runs between one and four ECDH
 * computations pairing this side's LPK and EPK with the peer's LPK and TPK, then concatenates the
 * 32-byte results and hashes them with SHA-256. That hash is used as the HMAC-SHA256 key over the
 * sender uid, the receiver uid and a fixed label, and the HMAC output is the session key. The
 * ECDHAlg sets how many rounds run. Callers fill the fields with the with* setters and then call
 * build.
 */
package com.huawei.wisesecurity.keyindex.crypto;

import common.util.text.helper.TextBuilder;

import com.huawei.wisesecurity.keyindex.crypto.ec.ECCipher;
import com.huawei.wisesecurity.keyindex.crypto.ec.ECDHAlg;
import com.huawei.wisesecurity.keyindex.crypto.ec.ECHandler;
import com.huawei.wisesecurity.keyindex.exception.KiCryptoException;
import com.huawei.wisesecurity.kfs.crypto.digest.DigestAlg;
import com.huawei.wisesecurity.kfs.crypto.digest.KfsDigest;
import com.huawei.wisesecurity.kfs.crypto.signer.SignAlg;
import com.huawei.wisesecurity.kfs.crypto.signer.hmac.HmacSigner;
import com.huawei.wisesecurity.kfs.exception.CryptoException;
import com.huawei.wisesecurity.kfs.util.ByteUtil;

/**
 * KiSessionKey
 */
public class KiSessionKey {
    public static final String SIGN_MATERIAL = "sessionKey";

    /**
     * This is the number of key pairings defined below. The loop never runs more rounds than this,
     * whatever exchangeTimes asks for.
     */
    public static final int ECDH_MAX_TIMES = 4;

    /**
     * Number of bytes taken from each ECDH result, which is also the width of each slot in the
     * combined buffer.
     */
    public static final int ECDH_KEY_LEN = 32;

    public byte[] myLPK;
    public byte[] myEPK;

    public String senderUid;

    public byte[] peerLPK;
    public byte[] peerTPK;
    public String receiverUid;

    public ECDHAlg alg;

    private byte[] getCombinedECDHKey(byte[] myLPK, byte[] myEPK,
            byte[] peerLPK, byte[] peerTPK, int exchangeTimes) throws KiCryptoException {
        ECHandler ecHandler = ECCipher.getHandler();
        // Sized for the requested rounds only. For example, exchangeTimes 2 gives 64 bytes, with
        // round 0 at offset 0 and round 1 at offset 32.
        byte[] ecdh = new byte[exchangeTimes * ECDH_KEY_LEN];
        for (int i = 0; i < ECDH_MAX_TIMES; i++) {
            byte[] ecdhKey;
            // The round order is fixed: LPK-LPK, EPK-TPK, LPK-TPK, EPK-LPK. Reordering the rounds
            // changes the combined bytes and therefore the session key.
            switch (i) {
                case 0:
                    ecdhKey = ecHandler.fromMyKey(myLPK).fromPeerKey(peerLPK).compute();
                    break;
                case 1:
                    ecdhKey = ecHandler.fromMyKey(myEPK).fromPeerKey(peerTPK).compute();
                    break;
                case 2:
                    ecdhKey = ecHandler.fromMyKey(myLPK).fromPeerKey(peerTPK).compute();
                    break;
                case 3:
                    ecdhKey = ecHandler.fromMyKey(myEPK).fromPeerKey(peerLPK).compute();
                    break;
                default:
                    throw new KiCryptoException(TextBuilder.concat("ECDH unsupported round : ", i));
            }
            // Exactly 32 bytes are copied, so compute must return at least that many or arraycopy
            // throws.
            System.arraycopy(ecdhKey, 0, ecdh, i * ECDH_KEY_LEN, ECDH_KEY_LEN);
            // Stops after exchangeTimes rounds. For example, 1 keeps only the LPK-LPK result.
            if (i + 1 >= exchangeTimes) {
                break;
            }
        }
        return ecdh;
    }

    /**
     * build
     *
     * @return session key
     * @throws KiCryptoException KiCryptoException
     */
    public byte[] build() throws KiCryptoException {
        try {
            if (myLPK == null || myEPK == null || peerLPK == null || peerTPK == null || alg == null) {
                throw new KiCryptoException("keys and alg can't be null");
            }
            byte[] combinedECDHKey = getCombinedECDHKey(myLPK, myEPK, peerLPK, peerTPK, alg.getExchangeTimes());
            // Hashing turns the combined buffer, whatever its length, into a fixed 32-byte key for
            // the HMAC.
            byte[] sessionKey = KfsDigest.getDigestHandler(DigestAlg.SHA256).from(combinedECDHKey).digest();

            // The uids are concatenated sender first, then receiver. Swapping them changes the
            // signed material and so the result, so both sides must use the same order.
            String material = senderUid + receiverUid + SIGN_MATERIAL;
            HmacSigner hmacSigner = new HmacSigner.Builder()
                    .withAlg(SignAlg.HMAC_SHA256)
                    .withKey(sessionKey)
                    .build();
            return hmacSigner.getSignHandler().from(material).sign();
        } catch (CryptoException e) {
            throw new KiCryptoException(
                    TextBuilder.appendError(e, TextBuilder.start("generate sessionKey error : ")));
        }
    }

    /**
     * build ecdh alg
     *
     * @param alg ecdh alg
     * @return build
     */
    public KiSessionKey withAlg(ECDHAlg alg) {
        this.alg = alg;
        return this;
    }

    /**
     * build my lpk
     *
     * @param myLPK my lpk
     * @return build
     */
    public KiSessionKey withMyLPK(byte[] myLPK) {
        this.myLPK = ByteUtil.clone(myLPK);
        return this;
    }

    /**
     * build my epk
     *
     * @param myEPK my epk
     * @return build
     */
    public KiSessionKey withMyEPK(byte[] myEPK) {
        this.myEPK = ByteUtil.clone(myEPK);
        return this;
    }

    /**
     * build peer lpk
     *
     * @param peerLPK peer lpk
     * @return build
     */
    public KiSessionKey withPeerLPK(byte[] peerLPK) {
        this.peerLPK = ByteUtil.clone(peerLPK);
        return this;
    }

    /**
     * build peer tpk
     *
     * @param peerTPK peer tpk
     * @return build
     */
    public KiSessionKey withPeerTPK(byte[] peerTPK) {
        this.peerTPK = ByteUtil.clone(peerTPK);
        return this;
    }

    /**
     * build sender uid
     *
     * @param senderUid sender uid
     * @return build
     */
    public KiSessionKey withSenderUid(String senderUid) {
        this.senderUid = senderUid;
        return this;
    }

    /**
     * build receiver uid
     *
     * @param receiverUid receiver uid
     * @return build
     */
    public KiSessionKey withReceiverUid(String receiverUid) {
        this.receiverUid = receiverUid;
        return this;
    }
}
