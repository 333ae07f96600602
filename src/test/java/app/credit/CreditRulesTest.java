/*
 * Checks three small rules that run through shared singletons and the key-value cache. A deduction
 * larger than the balance is refused, and one equal to it empties the balance. Seconds format as
 * zero-padded minutes and seconds. The one-minute cooldown timer reports the time left and tells
 * its listeners whether it is free. The credit and timer objects live for the whole process, so
 * the listener is removed in a finally block and cannot see later tests.
 */
package app.credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import app.cache.CacheUtils;
import app.core.common.time.TimeFormatter;
import app.credit.data.CreditManager;
import app.credit.data.RemainTimeManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreditRulesTest {
    static final String BALANCE = "sp_key_zy_common_current_remain_credit";

    @Test
    public void deductionNeverGoesBelowZeroButMayTakeAll() {
        CreditManager credit = CreditManager.CreditManagerHolder.INSTANCE;
        // Taking 1010 from a balance of 1000 fails and the stored value stays 1000, while taking
        // exactly 1000 succeeds and leaves 0.
        assertFalse(credit.deductCredit(1010));
        assertEquals(1000L, CacheUtils.getLong(BALANCE, 1000));
        assertTrue(credit.deductCredit(1000));
        assertEquals(0L, CacheUtils.getLong(BALANCE, -1));
    }

    @Test
    public void timeFormatsAsMinutesAndSeconds() {
        assertEquals("00:00", TimeFormatter.format(0));
        // 75 seconds is 1 minute 15 seconds, and 899 is one second short of 15 minutes.
        assertEquals("01:15", TimeFormatter.format(75));
        assertEquals("14:59", TimeFormatter.format(899));
    }

    @Test
    public void finishedCooldownReportsFreeAtOnceAndRunningOneBusy() {
        RemainTimeManager timers = RemainTimeManager.TimerHolder.INSTANCE;
        List<Boolean> states = new ArrayList<>();
        RemainTimeManager.ValueListener<Boolean> listener = states::add;
        timers.oneMinuteListeners.add(listener);
        try {
            // A stored end time 1 ms in the past reads as 0 left and notifies true. One 5000 ms
            // ahead reads as exactly 5000, since the test clock stands still between put and read,
            // and notifies false.
            CacheUtils.put("sp_key_zy_common_one_minute_remain", SystemClock.elapsedRealtime() - 1);
            assertEquals(0L, timers.getOneMinuteRemain());
            CacheUtils.put("sp_key_zy_common_one_minute_remain", SystemClock.elapsedRealtime() + 5000);
            assertEquals(5000L, timers.getOneMinuteRemain());
            assertEquals(List.of(true, false), states);
        } finally {
            timers.oneMinuteListeners.remove(listener);
        }
    }
}
