package sdk.ggs.u;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 15: each value reads back, and its default when unset. */
@RunWith(RobolectricTestRunner.class)
public class AdsSharedPreferenceUtilsTest {
    @Test
    public void valuesReadBackAndDefaults() {
        Context c = RuntimeEnvironment.getApplication();
        assertEquals("", AdsSharedPreferenceUtils.getCityId(c));
        assertEquals(-1, AdsSharedPreferenceUtils.getAdconfigVersion(c));
        assertEquals("", AdsSharedPreferenceUtils.getAdconfigJson(c));
        assertEquals(0L, AdsSharedPreferenceUtils.getLastAdconfigTime(c));
        assertEquals(-1L, AdsSharedPreferenceUtils.getAdActionTime(c));

        AdsSharedPreferenceUtils.setCityId(c, "021");
        AdsSharedPreferenceUtils.setAdconfigVersion(c, 3);
        AdsSharedPreferenceUtils.setAdconfigJson(c, "{\"version\":3}");
        AdsSharedPreferenceUtils.setLastAdconfigTime(c, 1700000000000L);
        AdsSharedPreferenceUtils.setAdActionTime(c, 42L);
        assertEquals("021", AdsSharedPreferenceUtils.getCityId(c));
        assertEquals(3, AdsSharedPreferenceUtils.getAdconfigVersion(c));
        assertEquals("{\"version\":3}", AdsSharedPreferenceUtils.getAdconfigJson(c));
        assertEquals(1700000000000L, AdsSharedPreferenceUtils.getLastAdconfigTime(c));
        assertEquals(42L, AdsSharedPreferenceUtils.getAdActionTime(c));
    }
}
