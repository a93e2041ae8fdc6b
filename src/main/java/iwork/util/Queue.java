package iwork.util;

import java.util.LinkedList;

/**
 * This class represents a thread-safe queue which may block if empty.
 */
public class Queue {
    // the link-list that will hold the data
    LinkedList queueList;

    /**
     * this boolean is used to wake all threads up when flushing
     */
    boolean unblockAll = false;

    /**
     * This method is used to add a new item to the queue
     * 
     * @param queueItem The item to add
     */
    public synchronized void enqueue(Object queueItem) {
        queueList.addLast(queueItem);
        // One item can satisfy only one waiter, so waking a single thread is enough.
        notify(); // wake up a single thread
    }

    /**
     * This causes the current thread to block if no items exist in the queue.
     * It waits until an item has been received or it times out. If data exists
     * in the queue, but the timeout has expired, then this method will still
     * behave correctly.
     * 
     * @param timeout An amount in milliseconds to wait until timing out this
     *            operation, a 0 indicates perpetual waiting
     * @return The value of the item returned from the queue, or NULL if the
     *         value could not be found in the time allowed
     */
    public synchronized Object dequeue(long timeout) {
        // timeout must not be negative, because wait() throws IllegalArgumentException for a
        // negative value. With 0 the deadline is never used.
        long returnTime = System.currentTimeMillis() + timeout;
        long curTimeout = timeout;
        Object returnItem;

        while (true)
        {
            if (queueList.size() == 0) {
                try {
                        // unblockAll is checked only when the queue is empty, so items already
                        // queued are still handed out after releaseAllThreads().
                        if (unblockAll) {
                            // give up
                            returnItem = null;
                            break;
                        }
                        wait(curTimeout);
                        // For example, with timeout 500 and a wake after 300 ms, the next wait is
                        // 200 ms. A zero or negative remainder ends the wait with null.
                        curTimeout =
                                timeout == 0 ? 0 : (returnTime - System
                                        .currentTimeMillis());
                        if (curTimeout <= 0 && timeout != 0) {
                            returnItem = null;
                            break;
                        }
                } catch (InterruptedException e) {
                }
            } else {
                // A waiting item is returned even if the deadline has already passed.
                returnItem = queueList.removeFirst();
                break;
            }
        }
        return returnItem;
    }

    /**
     * This causes current thread to block if no items exists in the queue.
     * 
     * @return The value of the item returned from the queue
     */
    public Object dequeue() {
        return dequeue(0);
    }

    /**
     * This releases all threads from their blocking dequeue state, allowing
     * them to exit
     */
    public synchronized void releaseAllThreads() {
        unblockAll = true;
        notifyAll();
    }

    /**
     * Resets the queue so that threads will block if they try to wait on it
     */
    public synchronized void reset() {
        // This wakes nobody. It only makes later dequeues on an empty queue block again.
        unblockAll = false;
    }

    /**
     * Constructs the queue and allocates the internal list
     */
    public Queue() {
        queueList = new LinkedList();
    }
}
