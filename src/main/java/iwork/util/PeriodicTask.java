package iwork.util;

/**
 * A task that PeriodicExecute runs again and again until it says it is
 * complete.
 */
public interface PeriodicTask {
    /**
     * Prepares the task before its first execution.
     *
     * @return false if the task could not be prepared; it is then not run
     */
    public boolean init();

    /**
     * Runs once, whether or not init succeeded.
     */
    public void finish();

    /**
     * @return true when no more executions are wanted
     */
    public boolean executionsComplete();

    /**
     * Does one round of the work.
     */
    public void executeTask();
}
