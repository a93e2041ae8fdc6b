/*
 * Stand-in for the event heap server: keeps the events posted to it, answers
 * reads that match a template and delivers new events to registrations. It
 * listens on this machine's loopback only and prints each event it receives.
 * Written for this project from the client's needs.
 */
package iwork.eheap2;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;

public class EventHeapServer {
    private ArrayList events = new ArrayList();
    private ArrayList registrations = new ArrayList();

    static class Registration {
        Event[] templates;
        ObjectOutputStream out;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : EventHeap.DEFAULT_PORT;
        new EventHeapServer().serve(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
    }

    public void serve(ServerSocket server) throws IOException {
        System.out.println("Event heap stand-in listening on " + server.getLocalSocketAddress());
        while (true) {
            final Socket s = server.accept();
            new Thread("client " + s.getPort()) {
                public void run() {
                    handle(s);
                }
            }.start();
        }
    }

    void handle(Socket s) {
        Registration mine = null;
        try {
            ObjectInputStream in = new ObjectInputStream(s.getInputStream());
            ObjectOutputStream out = new ObjectOutputStream(s.getOutputStream());
            while (true) {
                Object[] request = (Object[]) in.readObject();
                String op = (String) request[0];
                Object reply = Boolean.TRUE;
                if (op.equals("put")) {
                    put((Event) request[1]);
                } else if (op.equals("take")) {
                    reply = take((Event) request[1], ((Long) request[2]).longValue());
                } else if (op.equals("register")) {
                    Registration r = new Registration();
                    r.templates = (Event[]) request[1];
                    r.out = out;
                    synchronized (r.out) {
                        out.writeObject(reply);
                        out.flush();
                    }
                    synchronized (registrations) {
                        registrations.add(r);
                    }
                    mine = r;
                    continue;
                } else {
                    reply = new EventHeapException("Unknown request " + op);
                }
                synchronized (out) {
                    out.writeObject(reply);
                    out.flush();
                    out.reset();
                }
            }
        } catch (IOException e) {
            // the client closed its connection
        } catch (Exception e) {
            System.out.println("Connection ended: " + e);
        } finally {
            synchronized (registrations) {
                registrations.remove(mine);
            }
            try {
                s.close();
            } catch (IOException e) {
            }
        }
    }

    void put(Event e) {
        System.out.println("Received " + e.toStringComplete());
        synchronized (events) {
            events.add(e);
            events.notifyAll();
        }
        ArrayList current;
        synchronized (registrations) {
            current = new ArrayList(registrations);
        }
        for (Iterator it = current.iterator(); it.hasNext();) {
            Registration r = (Registration) it.next();
            if (anyMatches(r.templates, e)) {
                try {
                    synchronized (r.out) {
                        r.out.writeObject(e);
                        r.out.flush();
                        r.out.reset();
                    }
                } catch (IOException ex) {
                    synchronized (registrations) {
                        registrations.remove(r);
                    }
                }
            }
        }
    }

    Event take(Event template, long timeout) throws InterruptedException {
        long end = System.currentTimeMillis() + timeout;
        synchronized (events) {
            while (true) {
                for (Iterator it = events.iterator(); it.hasNext();) {
                    Event e = (Event) it.next();
                    if (template.matches(e)) {
                        it.remove();
                        return e;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                events.wait(left);
            }
        }
    }

    private static boolean anyMatches(Event[] templates, Event e) {
        for (int i = 0; i < templates.length; i++) {
            if (templates[i].matches(e)) {
                return true;
            }
        }
        return false;
    }
}
