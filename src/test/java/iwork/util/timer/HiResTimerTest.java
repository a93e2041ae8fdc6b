/*
 * Times a 200 ms sleep with startTiming and endTiming and expects a millisecond result between 195
 * and 1500.
 */
package iwork.util.timer;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HiResTimerTest {

    @Test
    public void timesASleepInMilliseconds() throws Exception {
        HiResTimer timer = new HiResTimer();
        assertTrue(timer.isHighResTimerAvailable());
        double start = timer.startTiming();
        Thread.sleep(200);
        double elapsed = timer.endTiming(start);
        assertTrue("elapsed " + elapsed, elapsed >= 195 && elapsed < 1500);
    }
}
