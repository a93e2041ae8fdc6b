/*
 * Wraps a native high-resolution timer from the hirestimer library; main reports whether it is
 * available, its granularity and two sleep timings.
 */
package iwork.util.timer;

public class HiResTimer {
    static {
        // The library loads once when the class initializes, before any native call; if it cannot
        // be found, the class fails to load.
        System.loadLibrary("hirestimer");
    }

    public native boolean isHighResTimerAvailable();

    public native double startTiming();

    public native double endTiming(double dStart);

    public static void main(String[] args) throws Exception {
        HiResTimer timer = new HiResTimer();

        double dStart = 0, dEnd = 0;

        // determine availability of high res timer
        if (timer.isHighResTimerAvailable()) {
            System.out.println("high res timer is available");
        } else {
            System.out.println("high res timer is not available");
        }

        // Timing back-to-back calls shows the smallest measurable step; a result of 0.0005 ms
        // prints as 0.5 microseconds.
        dStart = timer.startTiming();
        dEnd = timer.endTiming(dStart);
        System.out.println("granularity of hi-res timer is " + dEnd*1000
                + " microseconds");

        dStart = timer.startTiming();
        Thread.sleep(1000);
        System.out.println("timer test=" + timer.endTiming(dStart)
                + " milliseconds (should be around 1000)");

        dStart = timer.startTiming();
        Thread.sleep(2000);
        System.out.println("timer test=" + timer.endTiming(dStart)
                + " milliseconds (should be around 2000)");
    }
}
