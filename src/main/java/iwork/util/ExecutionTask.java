package iwork.util;

/**
 * A task that an Executor runs once when it falls due.
 */
public interface ExecutionTask {
    /**
     * Does the work of the task.
     */
    public void executeTask();
}
