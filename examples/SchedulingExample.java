/*
 * Adds four tasks to an Executor in unsorted delay order and sleeps past the longest delay. It
 * then waits on a monitor that a Waker is set to wake after 300 ms, with a 5 s cap. Last, it runs
 * a counting PeriodicTask wrapped in a RandomSleeper on a PeriodicExecute thread and joins that
 * thread.
 */
import iwork.util.ExecutionTask;
import iwork.util.Executor;
import iwork.util.PeriodicExecute;
import iwork.util.PeriodicTask;
import iwork.util.RandomSleeper;
import iwork.util.Waker;

/**
 * Schedules tasks with Executor, wakes a waiting thread with Waker and runs a
 * counting task through PeriodicExecute wrapped in a RandomSleeper.
 */
public class SchedulingExample {
    /**
     * Set once at class load, so say stamps each message with milliseconds elapsed since then.
     */
    static final long START = System.currentTimeMillis();

    static void say(String what) {
        System.out.println("[" + (System.currentTimeMillis() - START) + " ms] " + what);
    }

    public static void main(String[] args) throws Exception {
        Executor executor = new Executor("example");
        long[] delays = { 600, 200, 400, 0 };
        for (int i = 0; i < delays.length; i++) {
            // A final copy, so each anonymous task prints its own delay.
            final long delay = delays[i];
            executor.addTask(new ExecutionTask() {
                public void executeTask() {
                    say("task due after " + delay + " ms runs");
                }
            }, delay);
        }
        // 800 ms is longer than the largest delay, 600 ms, leaving the scheduled tasks time to
        // run.
        Thread.sleep(800);

        Object sleeper = new Object();
        Waker waker = new Waker();
        // The monitor is held from registering the wake-up until wait releases it, so a notify on
        // sleeper cannot slip in before this thread is waiting.
        synchronized (sleeper) {
            waker.addWakeUp(sleeper, 300);
            say("waiting for the waker (300 ms)");
            sleeper.wait(5000);
            say("woken up");
        }

        PeriodicTask counter = new PeriodicTask() {
            int count = 0;
            public boolean init() { say("counter init"); return true; }
            public void finish() { say("counter finished at " + count); }
            // Ends the run after the fifth executeTask, once count reaches 5.
            public boolean executionsComplete() { return count >= 5; }
            public void executeTask() { count++; say("count " + count); }
        };
        PeriodicExecute periodic = new PeriodicExecute(new RandomSleeper(counter, 50, 250));
        periodic.start();
        periodic.join();
    }
}
