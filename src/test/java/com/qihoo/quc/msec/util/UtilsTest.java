/*
 * Checks that OtpUtils.generate gives fixed 8-digit codes for one seed at several counters, that
 * CryptoUtils decrypts only with the encrypting key, and that the LayoutIds, StringIds and
 * ResourceIds constants equal the R values.
 */
package com.qihoo.quc.msec.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.qihoo.quc.msec.LayoutIds;
import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.ResourceIds;
import com.qihoo.quc.msec.StringIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void otpMatchesRfc6238Sha1Vectors() {
        // Same hex seed as the account seed in SafeLockTest.
        String seed = "3132333435363738393031323334353637383930";
        // The counter is passed as a hex string. Eight digits keep leading zeros, as "07081804"
        // shows.
        assertEquals("94287082", OtpUtils.generate(seed, "1", 8));
        assertEquals("07081804", OtpUtils.generate(seed, "23523EC", 8));
        assertEquals("89005924", OtpUtils.generate(seed, "273EF07", 8));
        assertEquals("65353130", OtpUtils.generate(seed, "27BC86AA", 8));
    }

    @Test
    public void cryptoRoundTripsAndRejectsOtherKeys() {
        // Mixed Chinese and ASCII text checks that multi-byte characters survive the round trip.
        String cipher = CryptoUtils.encrypt("秘密 seed", "key-a");
        assertEquals("秘密 seed", CryptoUtils.decrypt(cipher, "key-a"));
        // The wrong key gives null, not other text or an exception.
        assertNull(CryptoUtils.decrypt(cipher, "key-b"));
        // Input that is not base64 also gives null.
        assertNull(CryptoUtils.decrypt("not base64 !", "key-a"));
        assertEquals("", CryptoUtils.decrypt("", "key-a"));
    }

    @Test
    public void resourceIdsKeepTheTablesNumbers() {
        // Each table constant must equal the generated R id of the same name.
        assertEquals(LayoutIds.qihoo_accounts_top_title, R.layout.qihoo_accounts_top_title);
        assertEquals(StringIds.app_name, R.string.app_name);
        assertEquals(ResourceIds.qihoo_accounts_top_back, R.id.qihoo_accounts_top_back);
    }
}
