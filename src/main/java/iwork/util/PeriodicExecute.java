package iwork.util;

/**
 * This class is a thread that can be used to execute a task multiple times (or
 * forever) until it's done.
 */
public class PeriodicExecute extends Thread {
    /**
     * This is the task that will be executed
     */
    PeriodicTask periodicTask;

    /**
     * This method is used to execute the task
     */
    public void run() {
        if (!periodicTask.init()) {
            // finish() is still called when init() fails, so cleanup always runs.
            periodicTask.finish();
            return;
        }

        // The check comes before each run, so a task already complete after init() runs zero
        // times.
        while (!periodicTask.executionsComplete()) {
            periodicTask.executeTask();
        }

        periodicTask.finish();
    }

    /**
     * This creates a new periodic execute object
     * 
     * @param task The task to execute
     */
    public PeriodicExecute(PeriodicTask task) {
        periodicTask = task;
    }
}
