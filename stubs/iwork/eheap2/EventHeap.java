/*
 * Stand-in for the event heap client library: a client of the stand-in server
 * (EventHeapServer) over TCP. Written for this project from its callers.
 */
package iwork.eheap2;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;

/**
 * Posts events, takes matching ones and registers for them. The connection
 * is opened on first use, so making an EventHeap never fails.
 */
public class EventHeap {
    public static final int DEFAULT_PORT = 4535;

    protected String host;
    protected int port;
    private Socket socket;
    private ObjectOutputStream out;
    private ObjectInputStream in;

    public EventHeap(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public synchronized void putEvent(Event event) throws EventHeapException {
        if (event.getPostValue("SourceApplication") == null) {
            event.setPostValue("SourceApplication", getApplicationName());
        }
        if (event.getPostValue("SourceDevice") == null) {
            event.setPostValue("SourceDevice", getDeviceName());
        }
        call(new Object[] { "put", event });
    }

    /**
     * Takes the oldest event matching the template off the heap, waiting for
     * one at most timeout milliseconds.
     *
     * @return the event, or null when none came in time
     */
    public synchronized Event waitToRemoveEvent(Event template, long timeout) throws EventHeapException {
        return (Event) call(new Object[] { "take", template, Long.valueOf(timeout) });
    }

    /**
     * Delivers each event posted from now on that matches one of the
     * templates to the callback, on a thread of its own.
     */
    public EventRegistration registerForEvents(Event[] templates, final EventCallback callback)
            throws EventHeapException {
        final Socket s = open();
        try {
            ObjectOutputStream o = new ObjectOutputStream(s.getOutputStream());
            o.writeObject(new Object[] { "register", templates });
            o.flush();
            final ObjectInputStream i = new ObjectInputStream(s.getInputStream());
            i.readObject(); // acknowledged: the registration is in place
            Thread t = new Thread("event registration") {
                public void run() {
                    try {
                        while (true) {
                            Event e = (Event) i.readObject();
                            if (!callback.returnEvent(new Event[] { e })) {
                                s.close();
                                return;
                            }
                        }
                    } catch (Exception e) {
                        // connection closed: the registration has ended
                    }
                }
            };
            t.setDaemon(true);
            t.start();
            return new EventRegistration(s);
        } catch (Exception e) {
            throw new EventHeapException("Could not register with " + host + ":" + port, e);
        }
    }

    /** the main class of the running program */
    public String getApplicationName() {
        String command = System.getProperty("sun.java.command", "java").trim();
        String main = command.split(" ")[0];
        return main.substring(main.lastIndexOf('.') + 1);
    }

    public String getDeviceName() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (IOException e) {
            return "localhost";
        }
    }

    /** connects, trying again for a few seconds while a starting server does not listen yet */
    private Socket open() throws EventHeapException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            try {
                return new Socket(host, port);
            } catch (IOException e) {
                if (!(e instanceof ConnectException) || System.currentTimeMillis() > end) {
                    throw new EventHeapException("Could not connect to the event heap at " + host + ":" + port, e);
                }
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                throw new EventHeapException("Interrupted while connecting to " + host + ":" + port, e);
            }
        }
    }

    private Object call(Object[] request) throws EventHeapException {
        try {
            if (socket == null) {
                socket = open();
                out = new ObjectOutputStream(socket.getOutputStream());
                in = new ObjectInputStream(socket.getInputStream());
            }
            out.writeObject(request);
            out.flush();
            out.reset();
            Object reply = in.readObject();
            if (reply instanceof EventHeapException) {
                throw (EventHeapException) reply;
            }
            return reply;
        } catch (IOException e) {
            socket = null;
            throw new EventHeapException("Lost the event heap at " + host + ":" + port, e);
        } catch (ClassNotFoundException e) {
            throw new EventHeapException("Unreadable reply", e);
        }
    }
}
