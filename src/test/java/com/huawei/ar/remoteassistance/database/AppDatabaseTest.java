/*
 * Checks the app's Room database end to end on an on-disk SQLite file under the Robolectric
 * runner. Each test builds the database in setUp and closes it in tearDown, and all DAO calls go
 * through the one AppDatabase instance. The first test covers agreement lookup and replacement by
 * key. The second covers contact storage, deletion by digest and the clearAll reset of every
 * table.
 */
package com.huawei.ar.remoteassistance.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import com.huawei.ar.remoteassistance.home.entity.sns.MatchContactsRsp;
import com.huawei.ar.remoteassistance.home.entity.sns.MobileContactEntity;
import com.huawei.ar.remoteassistance.privacy.entity.AgreementSignResultEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.AppContext;

/** The hand-written Room code (AppDatabase_Impl and the DAO impls) against a real SQLite file. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private AppDatabase db;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // AppContext is set before the database is built, as the tests need it in place first.
        AppContext.init(context);
        // Main-thread queries are allowed so every DAO call runs inline on the test thread and its
        // result can be asserted at once.
        db = Room.databaseBuilder(context, AppDatabase.class, "test.db").allowMainThreadQueries().build();
    }

    @After
    public void tearDown() {
        db.close();
    }

    /**
     * Every agreement built here has the identity "default", so two of them differ only by type;
     * (default, 330) and (default, 10139) are separate rows.
     */
    private static AgreementSignResultEntity agreement(int type, String agree) {
        AgreementSignResultEntity entity = new AgreementSignResultEntity();
        entity.setIdentity("default");
        entity.setAgrType(type);
        entity.setIsAgree(agree);
        return entity;
    }

    @Test
    public void agreementIsFoundByIdentityAndTypeAndReplacedOnSameKey() {
        db.getAgreementDao().insert(agreement(330, "false"));
        db.getAgreementDao().insert(agreement(10139, "true"));
        // Same identity and type as the first insert, so it replaces that row: the lookup below
        // sees "true", not "false".
        db.getAgreementDao().insert(agreement(330, "true"));

        assertEquals("true", db.getAgreementDao().queryAgreement("default", 330).getIsAgree());
        assertEquals("true", db.getAgreementDao().queryAgreement("default", 10139).getIsAgree());
        // An unknown identity or an unknown type yields null, not an exception.
        assertNull(db.getAgreementDao().queryAgreement("other", 330));
        assertNull(db.getAgreementDao().queryAgreement("default", 1));
    }

    @Test
    public void mobileContactsKeepEncryptedUserIdAndDeleteByDigest() {
        MobileContactEntity anna = new MobileContactEntity("Anna", "d1");
        MatchContactsRsp.ContactInfo match = new MatchContactsRsp.ContactInfo("d1");
        match.setUserID("10001");
        match.setNickName("anna");
        // copy takes the matched user ID and nickname into the contact before it is stored.
        anna.copy(match);
        MobileContactEntity bob = new MobileContactEntity("Bob", "d2");
        db.getMobileContactDao().insertAll(Arrays.asList(anna, bob));
        // Same digest "d2" as Bob, so this insert replaces that row and the table keeps two rows,
        // not three.
        db.getMobileContactDao().insert(new MobileContactEntity("Bob B", "d2"));

        List<MobileContactEntity> all = db.getMobileContactDao().queryAll();
        assertEquals(2, all.size());
        // The lookup key has an empty name and only the digest "d1", so it finds Anna's row only
        // if equality goes by digest.
        MobileContactEntity stored = all.get(all.indexOf(new MobileContactEntity("", "d1")));
        // The stored user ID is not the plain "10001", while getDecryptUserID gives "10001" back.
        assertTrue(!"10001".equals(stored.getUserID()));
        assertEquals("10001", stored.getDecryptUserID());
        assertEquals("anna", stored.getNickName());

        // Deletion also matches by digest only, leaving Bob's replaced row "Bob B" as the one row.
        db.getMobileContactDao().delete(Collections.singletonList(new MobileContactEntity("", "d1")));
        assertEquals(Collections.singletonList("Bob B"),
                Arrays.asList(db.getMobileContactDao().queryAll().get(0).getName()));
        db.getMobileContactDao().deleteAll();
        assertTrue(db.getMobileContactDao().queryAll().isEmpty());

        db.getAgreementDao().insert(agreement(330, "true"));
        // clearAll empties the agreement table too, not just contacts.
        db.clearAll();
        assertNull(db.getAgreementDao().queryAgreement("default", 330));
    }
}
