/*
 * Exercises the key table helper against a Robolectric database. It inserts one long-term key pair
 * and two one-time key pairs for a single user, then checks lookups by user and by index. It also
 * checks that the user id is not stored as given, and that only used one-time keys older than the
 * expiry interval are purged. Lookups take the plain user id yet still find rows whose stored uid
 * differs, so insert and query map the id the same way.
 */
package com.huawei.wisesecurity.keyindex.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.huawei.wisesecurity.keyindex.KiContext;
import com.huawei.wisesecurity.keyindex.constant.KeyInfoStatus;
import com.huawei.wisesecurity.keyindex.constant.KeyInfoType;
import com.huawei.wisesecurity.keyindex.constant.KeyInfoUsage;
import com.huawei.wisesecurity.keyindex.dao.entity.KeyInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyInfoDBHelperTest {
    @Test
    public void keysAreStoredUnderTheUidDigestAndUsedOnesExpire() throws Exception {
        // The helper reaches its database through the app context, so the context is set before
        // any insert.
        KiContext.getContext().setAppContext(RuntimeEnvironment.getApplication());
        KeyInfoDBHelper.insert(key(KeyInfoType.L_KEYPAIR, KeyInfoUsage.L_KEYPAIR, 0, KeyInfoStatus.REGISTERED, 0));
        KeyInfoDBHelper.insert(key(KeyInfoType.O_KEYPAIR, KeyInfoUsage.O_KEYPAIR, 1, KeyInfoStatus.REGISTERED, 0));
        // Marked as used 120 000 ms ago, twice the 60-second interval passed to removeUsedKeys
        // below.
        KeyInfoDBHelper.insert(key(KeyInfoType.O_KEYPAIR, KeyInfoUsage.O_KEYPAIR, 2, KeyInfoStatus.USED,
                System.currentTimeMillis() - 120_000L));

        KeyInfo lpk = KeyInfoDBHelper.getLongTermKeyInfo("uid-1");
        assertEquals("pk-0", lpk.getPkValue());
        // The stored uid differs from the one passed in, yet the lookup by "uid-1" still found the
        // row.
        assertNotEquals("uid-1", lpk.getUid());
        assertNull(KeyInfoDBHelper.getLongTermKeyInfo("uid-2"));
        // Index 2 is still found here because nothing has been purged yet.
        assertEquals(2, KeyInfoDBHelper.getOneTimeKeyInfo("uid-1", 2).getKeyIdx());

        // the used one-time key is older than the 60 s interval: it goes, the unused one stays
        assertEquals(1, KeyInfoDBHelper.removeUsedKeys("uid-1", 60));
        List<KeyInfo> left = KeyInfoDBHelper.getUnusedOneTimeKeyInfo("uid-1");
        // Index 1 was never used, so it is the single one-time key that survives the purge.
        assertEquals(1, left.size());
        assertEquals(1, left.get(0).getKeyIdx());
        // The purged row no longer answers a lookup by its index.
        assertNull(KeyInfoDBHelper.getOneTimeKeyInfo("uid-1", 2));
    }

    /**
     * Builds a row for "uid-1" whose public-key value is "pk-" plus its index, so each row
     * returned can be told apart by that value.
     */
    private static KeyInfo key(KeyInfoType type, KeyInfoUsage usage, int idx, KeyInfoStatus status, long usedTime) {
        KeyInfo keyInfo = new KeyInfo();
        keyInfo.setUid("uid-1");
        keyInfo.setKeyType(type.getId());
        keyInfo.setUsage(usage.getId());
        keyInfo.setKeyIdx(idx);
        keyInfo.setStatus(status.getId());
        keyInfo.setUsedTime(usedTime);
        keyInfo.setPkValue("pk-" + idx);
        return keyInfo;
    }
}
