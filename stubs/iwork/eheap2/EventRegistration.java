/*
 * Stand-in for the event heap client library: a registration for events, on a
 * connection of its own.
 */
package iwork.eheap2;

import java.io.IOException;
import java.net.Socket;

public class EventRegistration {
    private Socket socket;

    EventRegistration(Socket socket) {
        this.socket = socket;
    }

    /** stops the delivery of events to the callback */
    public void deregister() {
        try {
            socket.close();
        } catch (IOException e) {
        }
    }
}
