package iwork.util;

import java.util.Comparator;
import java.util.NoSuchElementException;
import java.util.TreeSet;

/**
 * This class executes ExecutionTask implementors. It allows immediate and
 * future task execution and dispatching.
 */
public class Executor {
    /**
     * The following represents a task and the time in milliseconds when it
     * should next be excuted
     */
    class ExecutionTimeTask {
        /**
         * The task to execute
         */
        ExecutionTask task;

        /**
         * The time this task will be executed at in milliseconds. This is a
         * number compatible with System.currentTimeMillis()
         */
        long executeTime;

        /**
         * This creates a new ExecutionTimeTask object
         * 
         * @param aTask The task
         * @param executionTime The time, in a manner consistent with
         *            System.currentTimeMillis(), when the task should be
         *            executed at
         */
        ExecutionTimeTask(ExecutionTask aTask, long executionTime) {
            task = aTask;
            executeTime = executionTime;
        }
    }

    /**
     * This class is used to compare execution times for executing tasks by them
     * timing information contained therein, specifically the executeTime member
     * variable.
     */
    class TimeCompare implements Comparator {
        /**
         * This method is used to compare objects of type ExecutationTimeTask
         * 
         * @param obj1 An ExecutionTimeTask object which the object obj2 will be
         *            compared with
         * @param obj2 An ExecutionTimeTask object which the object obj1 will be
         *            compared with
         * @return 1 if obj1.executeTime > obj2.executeTime, -1 if obj1 !=
         *         obj2and obj1.executeTime <= obj2.executeTime 0 if obj1.equals (obj2)
         *         is true.
         * @exception ClassCastException If obj1 and/or obj2 are not
         *                ExecutionTimeTask objects.
         */
        public int compare(Object obj1, Object obj2) throws ClassCastException {
            // Tasks compare as equal only when they are the same object (ExecutionTimeTask does
            // not override equals), so two tasks sharing an executeTime are both kept in the
            // TreeSet instead of one being dropped as a duplicate.
            if ((obj1 instanceof ExecutionTimeTask)
                    && (obj2 instanceof ExecutionTimeTask)) {
                if (obj1.equals(obj2)) {
                    return 0;
                } else {
                    // On equal times obj1 sorts first, so a tie never yields 0.
                    if (((ExecutionTimeTask) obj1).executeTime 
                            <= ((ExecutionTimeTask) obj2).executeTime) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            } else {
                // The TreeSet must hold only ExecutionTimeTask objects; anything else fails here
                // when added.
                throw new ClassCastException(
                        "Can only compare ExecutionTimeTask objects");
            }
        }
    }

    /**
     * This stores the tasks in a sorted fashion, sorted by the time they should
     * next be excuted
     */
    TreeSet taskQueue = new TreeSet(new TimeCompare());

    /**
     * This is the queue used to store the tasks that need to be executed
     */
    Queue workQueue = new Queue();

    /**
     * This thread handles the execution scheduling. It monitors the tasks in
     * the taskQueue and moves them over to the workQueue. The worker thread
     * then executes the tasks as they become available
     */
    class ExecuteThread extends Thread {
        /**
         * This method does all the work of timing and task moving.
         */
        public void run() {
            /**
             * Get the first item in the task queue and, if it is past due,
             * remove it and move it into the work queue for execution.
             */
            synchronized (taskQueue) {
                // The lock on taskQueue is held for the whole loop and is released only inside
                // wait(), which is when addTask() can insert and notify.
                while (true) {
                    long curTime = 0;
                    long sleepTime;
                    ExecutionTimeTask currentTask;
                    try {
                        currentTask = (ExecutionTimeTask) taskQueue.first();
                    } catch (NoSuchElementException e) {
                        try {
                            /**
                             * If there's no tasks, sleep until notified when a
                             * new task is present. This has to be in
                             * synchronized (taskQueue), otherwise the
                             * addTask() method may get called and it may try to
                             * notify before we're in an waiting state We need to
                             * sleep or the CPU will be pegged constantly trying
                             * to get a valid time
                             */
                            curTime = 0;
                            // Waits with no timeout; only the notify() in addTask() or an
                            // interrupt ends it, and the loop then reads first() again.
                            taskQueue.wait();
                            continue;
                        } catch (InterruptedException w) {
                            // An interrupt just restarts the loop, so this thread never exits.
                            continue;
                        }
                    }

                    /**
                     * If we started with no task to run (an empty task queue),
                     * then we grabbed a valid first task. We need to get the
                     * current time so we can see if it's in the past or future
                     */
                    if (curTime == 0) {
                        // The clock is read after the first task is taken, so sleepTime reflects
                        // the moment of the check.
                        curTime = System.currentTimeMillis();
                    }
                    // For example, executeTime 5000 and curTime 4200 give a wait of 800 ms; an
                    // overdue task gives zero or less.
                    sleepTime = currentTask.executeTime - curTime;

                    /**
                     * If this task is ready to go, remove it from the Queue
                     * and place it on the work queue
                     */
                    if (sleepTime <= 0) {
                        // Due tasks are handed to the worker thread, so a slow task never holds up
                        // the timing of the others.
                        workQueue.enqueue(currentTask.task);
                        // Removal finds this exact entry because the comparator returns 0 only for
                        // the same object.
                        taskQueue.remove(currentTask);
                    } else {
                        try {
                            /**
                             * Reset the current time so that we'll grab the
                             * first task on the next iteration (assuming it
                             * hasn't changed)
                             */
                            curTime = 0;
                            // sleepTime is always positive here, so this never becomes wait(0),
                            // which would wait with no end. An earlier task added meanwhile
                            // triggers a notify and is picked up on the next pass.
                            taskQueue.wait(sleepTime);
                        } catch (InterruptedException e) {
                        }
                    }
                }

            }
        }
    }

    /**
     * This thread takes tasks off the work queue and runs them one after
     * another.
     */
    class WorkerThread extends Thread {
        public void run() {
            ExecutionTask nextTask;

            /**
             * Get the next task to execute when it shows up in the work queue.
             * Run it.
             */
            while (true) {
                nextTask = (ExecutionTask) workQueue.dequeue();
                // A single worker runs the tasks one at a time in the order they fell due. A
                // task that throws is printed, and the worker goes on with the next one.
                try {
                    nextTask.executeTask();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * This method is used to place tasks in the execution queue
     * 
     * @param aTask The task to run
     * @param delayTime The amount in milliseconds from the current time when
     *            the task should be execute (use 0 for immediate execution).
     *            Negative values will be treated the same as if you passed '0'
     */
    public void addTask(ExecutionTask aTask, long delayTime) {
        // A negative delay gives a time already past, so the task is moved on the timer's next
        // check. A delay near Long.MAX_VALUE overflows the sum to a negative time and also runs at
        // once.
        long executionTime = System.currentTimeMillis() + delayTime;
        ExecutionTimeTask newTask = new ExecutionTimeTask(aTask, executionTime);

        /**
         * Insert the task into the list in the proper location and notify any
         * threads waiting for new tasks
         */
        synchronized (taskQueue) {
            // The timer thread is the only thread that waits on taskQueue, so one notify() is
            // enough.
            taskQueue.add(newTask);
            /**
             * Only wake up the timer thread if the new task is now the earliest
             * one; otherwise its current wait is still correct.
             */
            if (newTask.equals(taskQueue.first())) {
                taskQueue.notify();
            }
        }
    }

    /**
     * This executes tasks according to their execution times
     * 
     * @param threadName A text label used as a prefix for the names of all
     *            the threads to dynamically identify them
     */
    public Executor(String threadName) {
        // start the timer thread
        ExecuteThread executeThread = new ExecuteThread();
        executeThread.setName(threadName + "_Timer");
        // Daemon threads do not keep the JVM alive. Both threads loop forever, so each Executor
        // keeps two threads for the life of the process.
        executeThread.setDaemon(true);
        executeThread.start();
        // start the worker thread
        WorkerThread workerThread = new WorkerThread();
        workerThread.setName(threadName + "_Worker");
        workerThread.setDaemon(true);
        workerThread.start();
    }
}
