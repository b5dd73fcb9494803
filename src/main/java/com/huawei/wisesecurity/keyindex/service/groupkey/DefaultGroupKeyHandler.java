/*
 * Moves group keys between members and local storage. encryptGroupKey wraps one group key for each
 * recipient public key: it derives a session key for each recipient from the sender's long-term
 * pair and one fresh X25519 temporary pair, then encrypts the group key with it. reEncryptGroupKey
 * reverses this on the receiving side: it loads the local pairs named by the mpk/opk indexes,
 * rebuilds the session key, decrypts, and re-wraps the result with the work key through
 * genLocalGroupKey. decryptLocalGroupKey undoes that work-key wrapping, and genGroupKey creates a
 * fresh key of the version's CK algorithm.
 */
package com.huawei.wisesecurity.keyindex.service.groupkey;

import com.huawei.wisesecurity.keyindex.KiContext;
import com.huawei.wisesecurity.keyindex.config.CryptoVersion;
import com.huawei.wisesecurity.keyindex.config.CryptoVersionUtil;
import com.huawei.wisesecurity.keyindex.crypto.KiAESCipher;
import com.huawei.wisesecurity.keyindex.crypto.KiSessionKey;
import com.huawei.wisesecurity.keyindex.crypto.MCEnum;
import com.huawei.wisesecurity.keyindex.crypto.ec.ECCipher;
import com.huawei.wisesecurity.keyindex.crypto.ec.ECCurveEnum;
import com.huawei.wisesecurity.keyindex.crypto.ec.ECKeyPair;
import com.huawei.wisesecurity.keyindex.crypto.key.DefaultSecretKeyHandler;
import com.huawei.wisesecurity.keyindex.crypto.key.SecretKeyAlg;
import com.huawei.wisesecurity.keyindex.entity.PublicKey;
import com.huawei.wisesecurity.keyindex.entity.groupkey.EncryptGroupKeyResult;
import com.huawei.wisesecurity.keyindex.entity.groupkey.FailInfo;
import com.huawei.wisesecurity.keyindex.entity.groupkey.GroupKey;
import com.huawei.wisesecurity.keyindex.entity.groupkey.GroupKeyInfo;
import com.huawei.wisesecurity.keyindex.entity.groupkey.LocalGroupKey;
import com.huawei.wisesecurity.keyindex.entity.groupkey.Sender;
import com.huawei.wisesecurity.keyindex.entity.groupkey.WrappedGroupKey;
import com.huawei.wisesecurity.keyindex.exception.KiCryptoException;
import com.huawei.wisesecurity.keyindex.exception.KiException;
import com.huawei.wisesecurity.keyindex.log.LogKi;
import com.huawei.wisesecurity.keyindex.service.key.KeyEntry;
import com.huawei.wisesecurity.keyindex.service.key.UserKeyManager;
import com.huawei.wisesecurity.keyindex.service.key.WorkKeyManager;
import com.huawei.wisesecurity.keyindex.utils.Base64Util;
import com.huawei.wisesecurity.kfs.crypto.cipher.CipherAlg;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认的加解密实现，该group key加解密类与群组无关，是纯工具类
 */
public class DefaultGroupKeyHandler implements GroupKeyHandler {

    public static final String TAG = "DefaultGroupKeyHandler";

    public DefaultGroupKeyHandler() {
    }

    @Override
    public EncryptGroupKeyResult encryptGroupKey(
            final List<PublicKey> pkList, final byte[] groupKey,
            final CryptoVersion cryptoVersion) throws KiException {
        LogKi.i(TAG, "get long key entry");
        // The long-term pair gives its private key to every recipient's session key and its public
        // key to the result.
        KeyEntry kEntry = UserKeyManager.instance.getLongKeyEntry();

        LogKi.i(TAG, "gen tmp key entry");
        // One temporary X25519 pair is shared by all recipients in this call, and its public key
        // is returned once for every receiver.
        ECKeyPair tmpKey = ECCipher.getHandler().genKeyPair(ECCurveEnum.X25519);

        LogKi.i(TAG, "gen group key list start");
        // The capacity comes from pkList.size(), so a null pkList throws here before any key work.
        List<GroupKey> members = new ArrayList<>(pkList.size());
        List<FailInfo> failInfoList = new ArrayList<>();

        // Each recipient fails on its own: a bad key adds one FailInfo and the loop goes on. For
        // example, three keys with one malformed give two GroupKey entries and one failure.
        for (PublicKey pubKey : pkList) {
            try {
                // Null entries are skipped and appear in neither list, so success plus fail counts
                // can be less than pkList.size().
                if (pubKey == null) {
                    continue;
                }
                pubKey.checkParam();
                pubKey.getPublicKeyInfo().checkParam();

                members.add(genGroupKey(pubKey, groupKey, kEntry.getMyLpkPair(),
                        tmpKey, cryptoVersion));
            } catch (KiException e) {
                // A KiException keeps its own code and message; any other exception is recorded
                // under the fixed code below.
                failInfoList.add(genFailInfo(pubKey, e.getCode(), e.getMessage()));
            } catch (Exception e) {
                failInfoList.add(
                        genFailInfo(pubKey, 7458003, e.getMessage()));
            }
        }

        LogKi.i(TAG, "gen group key list end, success : " + members.size()
                + ", fail : " + failInfoList.size());
        // destroy only blanks private keys, so the long-term pair is still read afterwards for its
        // public key.
        kEntry.destroy();

        return new EncryptGroupKeyResult(members, failInfoList, tmpKey.getPublicKeyB64(),
                kEntry.getMyLpkPair().getPublicKeyB64());
    }

    @Override
    public LocalGroupKey reEncryptGroupKey(final WrappedGroupKey wrappedGroupKey)
            throws KiException {

        Sender sender = wrappedGroupKey.getSender();
        GroupKeyInfo keyInfo = wrappedGroupKey.getGroupKey().getContent();

        UserKeyManager ukManager = UserKeyManager.instance;

        // 获取opk/mpk
        LogKi.i(TAG, "get opk/mpk from local");
        // Selects the local long-term and temporary pairs that match the indexes the sender copied
        // into GroupKeyInfo in genGroupKey.
        KeyEntry rcvKeyEntry = ukManager.getKeyEntry(keyInfo.getMpkIdx(), keyInfo.getOpkIdx());
        // 生成session key，解密群密钥
        LogKi.i(TAG, "gen session key");
        byte[] peerLpk = Base64Util.decode(sender.getLpk());
        byte[] peerTpk = Base64Util.decode(sender.getEpk());

        String senderUid = sender.getUid();
        // The version comes from the sender, so both ends look up the same SK and CC algorithms.
        CryptoVersion cryptoVersion = CryptoVersion.fromString(sender.getCryptoVersion());
        String receiverUid = KiContext.getContext().getUserInfo().getUid();
        // Uids go in sender-then-receiver order, as in genGroupKey, where the local uid is the
        // sender and the recipient's uid is the receiver.
        byte[] sessionKey = genSessionKey(peerLpk, peerTpk, rcvKeyEntry.getMyLpkPair(),
                rcvKeyEntry.getMyTpkPair(), senderUid, receiverUid, cryptoVersion);

        LogKi.i(TAG, "decrypt group key start");
        byte[] groupKey = decryptGroupKey(keyInfo.getGroupKeyEnc(), sessionKey, cryptoVersion);

        // 标记临时密钥已使用
        ukManager.setTmpKeyUsed(keyInfo.getMpkIdx(), keyInfo.getOpkIdx());
        rcvKeyEntry.destroy();
        LogKi.i(TAG, "decrypt group key end");

        // The plaintext group key goes straight to genLocalGroupKey, so the caller receives only
        // the work-key-wrapped form.
        return genLocalGroupKey(groupKey, cryptoVersion);
    }

    @Override
    public byte[] decryptLocalGroupKey(final LocalGroupKey localGroupKey) throws KiException {
        // 用工作秘钥解密group key
        CipherAlg encMkAlg = MCEnum.version2Alg(localGroupKey.getEncAlg());
        return WorkKeyManager.instance.decryptWithGkWorkKey(
                localGroupKey.getWkAlias(), encMkAlg, localGroupKey.getGroupKeyEnc());
    }

    @Override
    public byte[] genGroupKey(final CryptoVersion cryptoVersion) throws KiException {
        SecretKeyAlg ckAlg = cryptoVersion.getSecretKeyAlgByType("CK");
        return new DefaultSecretKeyHandler().genSecretKey(ckAlg);
    }

    @Override
    public LocalGroupKey genLocalGroupKey(final byte[] groupKey, final CryptoVersion cryptoVersion)
            throws KiException {
        // 用工作秘钥加密group key
        int encAlgVersion = CryptoVersionUtil.getSDKCryptoVersion().getMC();
        CipherAlg encMkAlg = MCEnum.version2Alg(encAlgVersion);

        WorkKeyManager wkManager = WorkKeyManager.instance;
        String groupKeyEnc = wkManager.encryptWithGkWorkKey(encMkAlg, groupKey);
        LocalGroupKey localGroupKey = new LocalGroupKey();
        localGroupKey.setGroupKeyEnc(groupKeyEnc);
        localGroupKey.setEncAlg(encAlgVersion);
        localGroupKey.setDeviceId(KiContext.getContext().getDeviceId());
        localGroupKey.setWkAlias(wkManager.getGkWorkKeyAlias());
        // The raw version string is stored so LocalGroupKeyCacheEntry can rebuild the
        // CryptoVersion later.
        localGroupKey.setCryptoVersion(cryptoVersion.getRawCvStr());
        return localGroupKey;
    }

    /**
     * 生成群密钥
     */
    private GroupKey genGroupKey(
            final PublicKey pubKey, final byte[] groupKey,
            final ECKeyPair lpk, final ECKeyPair tpk,
            final CryptoVersion cryptoVersion) throws KiException {
        // 本端到接收方的sessionKey
        byte[] sessionKey = genSessionKey(
                Base64Util.decode(pubKey.getPublicKeyInfo().getLpk()),
                Base64Util.decode(pubKey.getPublicKeyInfo().getTpk()),
                lpk, tpk,
                KiContext.getContext().getUserInfo().getUid(),
                pubKey.getUid(), cryptoVersion);
        // The key is encrypted with the version's CC cipher, and decryptGroupKey looks up the same
        // CC cipher on the receiver.
        String ciphertext = new KiAESCipher().withPlainText(groupKey).withKey(sessionKey)
                .withCipherAlg(cryptoVersion.getCipherAlgByType("CC"))
                .doCommonKeyEncrypt();
        GroupKeyInfo keyInfo = new GroupKeyInfo();
        keyInfo.setGroupKeyEnc(ciphertext);
        // The recipient's mpk/opk indexes travel with the ciphertext so the receiver can find the
        // matching local key pair.
        keyInfo.setMpkIdx(pubKey.getPublicKeyInfo().getMpkIdx());
        keyInfo.setOpkIdx(pubKey.getPublicKeyInfo().getOpkIdx());

        GroupKey info = new GroupKey();
        info.setUid(pubKey.getUid());
        info.setDeviceId(pubKey.getDeviceId());
        info.setAppId(pubKey.getAppId());
        info.setContent(keyInfo);
        return info;
    }

    /**
     * 生成交换失败信息
     */
    private FailInfo genFailInfo(final PublicKey pubKey, final int errCode, final String errMsg) {
        // Only reached after the null check in encryptGroupKey, so pubKey is non-null here.
        FailInfo failInfo = new FailInfo();
        failInfo.setUid(pubKey.getUid());
        failInfo.setDeviceId(pubKey.getDeviceId());
        failInfo.setAppId(pubKey.getAppId());
        failInfo.setErrCode(errCode);
        failInfo.setErrMsg(errMsg);
        return failInfo;
    }

    /**
     * 生成session key
     */
    private byte[] genSessionKey(
            final byte[] peerLpk, final byte[] peerTpk,
            final ECKeyPair myKeyEntry, final ECKeyPair myTmpKeyEntry,
            final String senderUid, final String receiverUid,
            final CryptoVersion cryptoVersion) throws KiException {
        // Combines both local private keys with both peer public keys and the two uids under the
        // version's SK ECDH algorithm.
        return new KiSessionKey().withMyLPK(myKeyEntry.getPrivateKey())
                .withMyEPK(myTmpKeyEntry.getPrivateKey())
                .withPeerLPK(peerLpk).withPeerTPK(peerTpk)
                .withSenderUid(senderUid)
                .withReceiverUid(receiverUid)
                .withAlg(cryptoVersion.getECDHAlgByType("SK"))
                .build();
    }

    /**
     * 解密群密钥
     */
    private byte[] decryptGroupKey(
            final String groupKeyEnc, final byte[] sessionKey,
            final CryptoVersion cryptoVersion) throws KiException {
        try {
            return new KiAESCipher().withCipherText(groupKeyEnc).withKey(sessionKey)
                    .withCipherAlg(cryptoVersion.getCipherAlgByType("CC"))
                    .doCommonKeyDecrypt();
        } catch (KiCryptoException e) {
            // Cipher failures are rethrown as KiException with a fixed code, and the original
            // message is kept.
            throw new KiException(7460003, e.getMessage());
        }
    }
}
