/*
 * Stand-in for the XML entry store library's recovery error. Written for this
 * project from its callers (iwork.dataheap.XSetWrapper).
 */
package ninja.xset;

public class RecoveryException extends Exception {
    public RecoveryException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
