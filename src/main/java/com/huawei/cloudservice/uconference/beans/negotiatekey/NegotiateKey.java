/*
 * Holds one participant's wrapped conference key together with the user and device it belongs to,
 * the conference entry ID, the provider's public key and a version. getNegotiateKeyStr turns the
 * wrapped key into a hex string. It splits key, Base64-decodes two of the parts and unwraps them
 * with the key pair held by the ConferenceKeyManager singleton and with providerPublicKey, so key
 * and providerPublicKey must both be set before it is called. All fields are public and mutable,
 * and they are filled by the single constructor or by the setters.
 */
package com.huawei.cloudservice.uconference.beans.negotiatekey;

import android.util.Base64;

import unnamed.C2CKeyPairUtil;
import unnamed.ConferenceKeyManager;
import unnamed.HexUtil2;
import unnamed.LogManager;

public class NegotiateKey
{
    /**
     * Log tag passed to LogManager when the unwrap step throws.
     */
    public static final String TAG = "NegotiateKey";

    public String keyUserDevId;

    public String keyUserId;

    public String providerPublicKey;

    /**
     * Wrapped key text in colon-separated form; getNegotiateKeyStr is the only method here that
     * parses it.
     */
    public String key;

    public String inConferenceId;

    public long keyVersion = 0L;

    public String getInConferenceId()
    {
        return inConferenceId;
    }

    public String getKey()
    {
        return key;
    }

    public String getKeyUserDevId()
    {
        return keyUserDevId;
    }

    public String getKeyUserId()
    {
        return keyUserId;
    }

    public long getKeyVersion()
    {
        return keyVersion;
    }

    /**
     * The key holds three colon-separated parts; the second and third are Base64 and are unwrapped
     * with the local key and the provider's public key.
     */
    public String getNegotiateKeyStr()
    {
        String aesKey = null;
        if (key == null)
        {
            return null;
        }
        // String.split drops trailing empty strings, so "a:b:" yields two parts and the method
        // returns null, while "a::c" keeps an empty middle part and goes on to the unwrap.
        String[] members = key.split(":");
        if (members.length != 3)
        {
            return null;
        }
        // Starts as an empty array, so when decoding or unwrapping throws, the method still
        // returns the hex form of an empty array instead of null.
        byte[] secretKey = new byte[0];
        try
        {
            // Base64.decode reports malformed input with IllegalArgumentException, and the catch
            // below also absorbs that, not only failures inside unwrapGroupKey.
            secretKey = C2CKeyPairUtil.unwrapGroupKey(Base64.decode(members[1], Base64.DEFAULT), Base64.decode(members[2], Base64.DEFAULT),
                    ConferenceKeyManager.getInstance().keyPair, getProviderPublicKey());
        }
        catch (Exception e)
        {
            // Only this fixed message is logged; the caught exception itself is not passed to the
            // logger.
            LogManager.getInstance().error(TAG, "unwrap group key error");
        }

        aesKey = HexUtil2.bytesToHex(secretKey);
        return aesKey;
    }

    public String getProviderPublicKey()
    {
        return providerPublicKey;
    }

    public void setInConferenceId(String inConferenceId)
    {
        this.inConferenceId = inConferenceId;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public void setKeyUserDevId(String keyUserDevId)
    {
        this.keyUserDevId = keyUserDevId;
    }

    public void setKeyUserId(String keyUserId)
    {
        this.keyUserId = keyUserId;
    }

    public void setKeyVersion(long keyVersion)
    {
        this.keyVersion = keyVersion;
    }

    public void setProviderPublicKey(String providerPublicKey)
    {
        this.providerPublicKey = providerPublicKey;
    }

    public NegotiateKey(String inConferenceId, String keyUserId, String keyUserDevId, String providerPublicKey,
            String key, long keyVersion)
    {
        this.inConferenceId = inConferenceId;
        this.keyUserId = keyUserId;
        this.keyUserDevId = keyUserDevId;
        this.providerPublicKey = providerPublicKey;
        this.key = key;
        this.keyVersion = keyVersion;
    }
}
