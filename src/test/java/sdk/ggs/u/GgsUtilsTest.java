/*
 * Plain JUnit tests of AndroidAESUtil and KJSONArray. The AES test checks that encrypt gives
 * uppercase hex and decrypt undoes it, and that a short key, non-hex, empty or null input, or the
 * wrong key give an empty string instead of an exception. The KJSONArray test parses an array of
 * mixed types and checks that each getter returns the value when its type fits, and otherwise 0,
 * false, null or the default it is given.
 */
package sdk.ggs.u;

import static org.junit.Assert.*;

import org.json.JSONArray;
import org.junit.Test;

/** AndroidAESUtil and KJSONArray (no Android needed). */
public class GgsUtilsTest {
    private static final String KEY = "0123456789abcdef";

    @Test
    public void aesRoundTripAndEmptyForBadInput() {
        String hex = AndroidAESUtil.encrypt(KEY, "ads config {\"v\":1}");
        // Each group of 32 hex digits is 16 bytes, one AES block, so the output must be a whole
        // number of blocks.
        assertTrue(hex, hex.matches("([0-9A-F]{32})+"));
        assertEquals("ads config {\"v\":1}", AndroidAESUtil.decrypt(KEY, hex));
        // The key is 5 characters against the 16 of KEY, and encrypt answers with an empty string.
        assertEquals("", AndroidAESUtil.encrypt("short", "x"));
        assertEquals("", AndroidAESUtil.decrypt(KEY, "zz"));
        assertEquals("", AndroidAESUtil.decrypt(KEY, ""));
        assertEquals("", AndroidAESUtil.decrypt(KEY, null));
        assertEquals("", AndroidAESUtil.decrypt("fedcba9876543210", hex));
    }

    @Test
    public void kjsonArrayGettersFallBackOnWrongTypeAndRange() {
        // The last element, 9999999999, is beyond the int range, so it is read back with getLong.
        KJSONArray a = KJSONArray.createJsonArray("[7, \"x\", true, 2.5, [1], {\"k\":\"v\"}, 9999999999]");
        // Text that does not parse gives null instead of an array.
        assertNull(KJSONArray.createJsonArray("[1,"));
        assertEquals(7, a.getInt(0));
        assertEquals(0, a.getInt(1));
        assertEquals(5, a.getInt(1, 5));
        assertEquals(5, a.getInt(99, 5));
        assertTrue(a.getBoolean(2));
        // The number 7 is not read as a boolean; getBoolean falls back to false.
        assertFalse(a.getBoolean(0));
        assertTrue(a.getBoolean(99, true));
        assertEquals(2.5, a.getDouble(3), 0);
        assertEquals(0.0, a.getDouble(1), 0);
        assertEquals(1.5, a.getDouble(99, 1.5), 0);
        assertEquals(9999999999L, a.getLong(6));
        assertEquals(0L, a.getLong(1));
        assertEquals(3L, a.getLong(2, 3L));
        assertEquals("x", a.getString(1));
        assertNull(a.getString(99));
        assertEquals("d", a.getString(99, "d"));
        assertEquals(1, a.getJSONArray(4).length());
        assertNull(a.getJSONArray(0));
        JSONArray fallback = new JSONArray();
        assertSame(fallback, a.getJSONArray(0, fallback));
        assertEquals("v", a.getJSONObject(5).getString("k"));
        assertNull(a.getJSONObject(4));
        assertNull(a.getJSONObject(99, null));
        assertNull(a.get(99));
        assertEquals("d", a.get(99, "d"));
    }
}
