package iwork.util;

/**
 * This class executes any periodic task and inserts a random sleep interval
 * after the execution of that task. This can be useful for providing
 * randomness to the execution of tasks.
 */
public class RandomSleeper implements PeriodicTask {
    /**
     * The task that we'll be run which will be provided with randomness
     */
    PeriodicTask nestedTask;

    /**
     * This is the minimum amount of time to sleep in between tasks. The actual
     * amount of time in between tasks is a random value between minSleep and
     * maxSleep
     */
    double minSleep;

    /**
     * The maximum amount of time to sleep
     */
    double maxSleep;

    /**
     * Initializes the nested task.
     * 
     * @return The result of the nested task's init()
     * @see iwork.util.PeriodicTask#init()
     */
    public boolean init() {
        return nestedTask.init();
    }

    /**
     * This method is used to finish up work on the task
     * 
     * @see iwork.util.PeriodicTask#finish()
     */
    public void finish() {
        nestedTask.finish();
    }

    /**
     * This delegates to the nested task, reflecting that it doesn't control
     * the task loop, only the sleep delay between executions
     * 
     * @return boolean The result of the nested task's executionsComplete()
     * @see iwork.util.PeriodicTask#executionsComplete()
     */
    public boolean executionsComplete() {
        return nestedTask.executionsComplete();
    }

    /**
     * This method takes the nsted task and executes it, followed by an
     * appropriate sleep interval
     * 
     * @see iwork.util.PeriodicTask#executeTask()
     */
    public void executeTask() {
        nestedTask.executeTask();

        try {
            // The sleep is uniform from minSleep up to, but not including, maxSleep, cut down to
            // whole milliseconds. For example, min 100, max 300 and a random 0.5 give 200 ms. A
            // negative result makes sleep() throw IllegalArgumentException. An interrupt only
            // shortens this one pause.
            Thread.sleep((long) (Math.random() * (maxSleep - minSleep) + minSleep));
        } catch (InterruptedException e) {
        }
    }

    /**
     * This constructs a new RandomSleeper object with the specified tasks to
     * execute and sleep in between.
     * 
     * @param thisTask The task to execute
     * @param min The minimum amount of time in milliseconds to sleep for
     *            between tasks
     * @param max The maximum amount of time in milliseconds to sleep for
     *            between tasks
     */
    public RandomSleeper(PeriodicTask thisTask, double min, double max) {
        nestedTask = thisTask;
        minSleep = min;
        maxSleep = max;
    }

    /**
     * This constructs a new RandomSleeper object that's strictly a delay. Use
     * this when only a delay is needed, not the complementary random delay
     * 
     * @param thisTask The task to execute
     * @param sleepTime The amount of time in milliseconds to sleep for between
     *            tasks
     */
    public RandomSleeper(PeriodicTask thisTask, double sleepTime) {
        // With min equal to max the random span is zero, so every pause is exactly sleepTime.
        this(thisTask, sleepTime, sleepTime);
    }
}
