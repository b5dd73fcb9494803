package com.huawei.hianalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The analytics SDK's value cipher: hex of IV and AES cipher text, opened with the same key.
 */
@RunWith(RobolectricTestRunner.class)
public class StoredValueCipherTest {
    private static final String KEY = "00112233445566778899aabbccddeeff";

    @Test
    public void valueOpensWithItsKeyOnly() {
        String sealed = StoredValueCipher.encrypt("device-42", KEY);
        assertEquals("device-42", StoredValueCipher.decrypt(sealed, KEY));
        assertNotEquals(sealed, StoredValueCipher.encrypt("device-42", KEY));
        assertNotEquals("device-42", StoredValueCipher.decrypt(sealed, "ffeeddccbbaa99887766554433221100"));
    }
}
