/*
 * Stand-in for the secure event heap's event class. Written for this project
 * from its callers; it adds nothing to Event.
 */
package iwork.eheap2;

public class SecureEvent extends Event {

    public SecureEvent() {
    }
}
