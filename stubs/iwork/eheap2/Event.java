/*
 * Stand-in for the event heap client library: an event is a tuple with an
 * EventType field. Written for this project from its callers.
 */
package iwork.eheap2;

public class Event extends Tuple {

    public static final String EVENT_TYPE = "EventType";

    public Event() {
    }

    public Event(String eventType) throws EventHeapException {
        setEventType(eventType);
    }

    public String getEventType() {
        return (String) getPostValue(EVENT_TYPE);
    }

    public void setEventType(String eventType) throws EventHeapException {
        addField(EVENT_TYPE, eventType);
    }
}
