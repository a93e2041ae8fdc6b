package iwork.util;

/**
 * This class allows sleeping threads to be woken up using an execution delay.
 * Given an object and a time, it will notify the object that it should wake up
 * after the time expires.
 */
public class Waker {
    /**
     * This task is executed during our wait state and will notify a sleeping
     * object that it should wake up
     */
    static class WakeTask implements ExecutionTask {
        /**
         * The object to notify when the thread should wake up.
         */
        public Object notifyObject;

        /**
         * This simply notifies the sleeping object to wake up.
         * 
         * @see iwork.util.ExecutionTask#executeTask()
         */
        public void executeTask() {
            // notify() requires holding the object's monitor, or it throws
            // IllegalMonitorStateException. Only one waiting thread is woken, and if none is
            // waiting at that moment the wake-up is lost.
            synchronized (notifyObject) {
                notifyObject.notify();
            }
        }
    }

    /**
     * This method schedules a wake up of a thread sleeping on the given
     * object so it continues execution.
     * 
     * @param obj The object that should be awakened
     * @param sleepTime The delay in milliseconds from now after which the
     *            object should be awakened.
     */
    public void addWakeUp(Object obj, long sleepTime) {
        WakeTask ourWakeUp = new WakeTask();
        ourWakeUp.notifyObject = obj;
        ourExecutor.addTask(ourWakeUp, sleepTime);
    }

    /**
     * This is the executor that will notify the object that it should wake up
     * at the appropriate time.
     */
    Executor ourExecutor = new Executor("Waker Thread");
}
