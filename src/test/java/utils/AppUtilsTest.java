/*
 * Checks two AppUtils helpers under Robolectric: getTimeDifference, which by these cases counts
 * whole hours between two timestamps, and readFromFile, which gives an empty string for a file
 * never written.
 */
package utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void timeDifferenceCountsWholeHoursAcrossDays() {
        // 59 minutes 59 seconds is expected to round down to 0 hours.
        assertEquals(0, AppUtils.getTimeDifference("2026-12-14 10:00:00", "2026-12-14 10:59:59"));
        assertEquals(1, AppUtils.getTimeDifference("2026-12-14 10:00:00", "2026-12-14 11:00:00"));
        // 23:30 to 01:30 the next day counts as 2, so the count crosses midnight.
        assertEquals(2, AppUtils.getTimeDifference("2026-12-14 23:30:00", "2026-12-15 01:30:00"));
        // The first string doesn't fit the timestamp pattern, and the expected result is
        // Long.MAX_VALUE.
        assertEquals(Long.MAX_VALUE, AppUtils.getTimeDifference("14/Dec/2026", AppUtils.getCurrentTime()));
    }

    @Test
    public void missingCacheFileReadsAsEmpty() {
        assertEquals("", AppUtils.readFromFile(RuntimeEnvironment.getApplication(), "our_apps.txt"));
    }
}
