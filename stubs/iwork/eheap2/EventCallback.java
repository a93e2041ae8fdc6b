/*
 * Stand-in for the event heap client library: receives the events that match
 * a registration.
 */
package iwork.eheap2;

public interface EventCallback {
    /**
     * @param retEvents the matching event, as a one-element array
     * @return false to end the registration
     */
    public boolean returnEvent(Event[] retEvents);
}
