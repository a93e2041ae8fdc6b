/*
 * Stand-in for the event heap client library's exception.
 */
package iwork.eheap2;

public class EventHeapException extends Exception {

    public EventHeapException(String msg) {
        super(msg);
    }

    public EventHeapException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
