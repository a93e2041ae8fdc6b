/*
 * Tests for the iwork.util scheduling classes, each driven through real threads and wall-clock
 * timeouts. Executor is checked to run delayed tasks in due order and to keep going after a task
 * throws. Waker is checked to wake a thread waiting on a lock, and Queue is checked for its timed
 * dequeue and for the release of blocked readers. PeriodicExecute is checked for the order of
 * calls it makes to a PeriodicTask: init, then executeTask until executionsComplete, then finish.
 */
package iwork.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SchedulingTest {

    @Test
    public void executorRunsTasksInDueOrderWhateverTheAddOrder() throws Exception {
        // The list is shared between the executor's thread and the test thread, and it doubles as
        // the monitor that the test waits on.
        final List ran = new ArrayList();
        Executor executor = new Executor("test");
        // The tasks are added out of due order (300, 100, 200, 0), so the assertion only passes if
        // running order follows the delay and not the order of adding.
        long[] delays = { 300, 100, 200, 0 };
        for (int i = 0; i < delays.length; i++) {
            // A final copy is needed because the anonymous task cannot capture the changing loop
            // index i.
            final Long delay = Long.valueOf(delays[i]);
            executor.addTask(new ExecutionTask() {
                public void executeTask() {
                    synchronized (ran) {
                        ran.add(delay);
                        ran.notifyAll();
                    }
                }
            }, delays[i]);
        }
        synchronized (ran) {
            long end = System.currentTimeMillis() + 3000;
            // The wait happens in 100 ms slices, capped at 3 s, and rechecks the size each time,
            // so a missed or spurious notify cannot hang the test; on timeout the assertion
            // reports the partial list.
            while (ran.size() < 4 && System.currentTimeMillis() < end) {
                ran.wait(100);
            }
        }
        assertEquals(Arrays.asList(new Long[] { 0L, 100L, 200L, 300L }), ran);
    }

    @Test
    public void executorGoesOnAfterATaskThrows() throws Exception {
        final Queue ran = new Queue();
        Executor executor = new Executor("test");
        executor.addTask(new ExecutionTask() {
            public void executeTask() {
                // The first task throws at once; the second, due 100 ms later, must still run, or
                // dequeue(3000) returns null and the assertion fails.
                throw new IllegalStateException("task failed");
            }
        }, 0);
        executor.addTask(new ExecutionTask() {
            public void executeTask() {
                ran.enqueue("second");
            }
        }, 100);
        assertEquals("second", ran.dequeue(3000));
    }

    @Test
    public void wakerWakesTheWaitingThread() throws Exception {
        Object lock = new Object();
        long start = System.currentTimeMillis();
        // The lock is held from addWakeUp until wait releases it, so a waker that synchronizes on
        // the lock cannot notify before this thread is waiting.
        synchronized (lock) {
            new Waker().addWakeUp(lock, 200);
            lock.wait(5000);
        }
        long waited = System.currentTimeMillis() - start;
        // The 150 ms floor allows for timer jitter under the 200 ms delay; the 4000 ms ceiling
        // sits below the 5000 ms wait, so an unwoken wait fails.
        assertTrue("waited " + waited, waited >= 150 && waited < 4000);
    }

    @Test
    public void queueDequeueTimesOutWithNull() {
        Queue q = new Queue();
        long start = System.currentTimeMillis();
        assertNull(q.dequeue(200));
        assertTrue(System.currentTimeMillis() - start >= 190);
    }

    @Test
    public void queueHandsOutItemsAfterReleaseThenNull() throws Exception {
        final Queue q = new Queue();
        final Object[] got = new Object[1];
        Thread waiter = new Thread() {
            public void run() {
                got[0] = q.dequeue();
            }
        };
        waiter.start();
        // The sleep gives the waiter time to block in dequeue before the release; it is a timing
        // allowance, not a guarantee.
        Thread.sleep(100);
        q.releaseAllThreads();
        waiter.join(2000);
        assertFalse(waiter.isAlive());
        assertNull(got[0]);

        q.enqueue("a");
        q.enqueue("b");
        assertEquals("a", q.dequeue());
        assertEquals("b", q.dequeue());
        // After releaseAllThreads, dequeue on an empty queue is expected to return null at once
        // rather than block.
        assertNull(q.dequeue());
    }

    /**
     * Records each call made to it; init returns the given result, and executionsComplete turns
     * true once runs reaches the limit.
     */
    static class Recorder implements PeriodicTask {
        boolean initResult;
        int runs = 0;
        int limit;
        List calls = new ArrayList();

        Recorder(boolean initResult, int limit) {
            this.initResult = initResult;
            this.limit = limit;
        }
        public boolean init() { calls.add("init"); return initResult; }
        public void finish() { calls.add("finish"); }
        public boolean executionsComplete() { return runs >= limit; }
        public void executeTask() { runs++; calls.add("run"); }
    }

    @Test
    public void periodicExecuteFinishesEvenWhenInitFails() throws Exception {
        Recorder task = new Recorder(false, 3);
        PeriodicExecute pe = new PeriodicExecute(task);
        pe.start();
        pe.join(2000);
        // Because init returns false, no run is expected, yet finish must still be called.
        assertEquals(Arrays.asList(new String[] { "init", "finish" }), task.calls);
    }

    @Test
    public void periodicExecuteThroughRandomSleeperRunsUntilComplete() throws Exception {
        Recorder task = new Recorder(true, 3);
        // The Recorder is wrapped in a RandomSleeper, and init, the three runs (limit 3) and
        // finish are expected to pass through to it in order.
        PeriodicExecute pe = new PeriodicExecute(new RandomSleeper(task, 10, 30));
        pe.start();
        pe.join(3000);
        assertEquals(Arrays.asList(new String[] { "init", "run", "run", "run", "finish" }), task.calls);
    }
}
