package iwork.eheap2;

import java.net.InetAddress;
import java.net.ServerSocket;

/** Starts the event heap stand-in server in this JVM, on a free loopback port. */
public class TestServer {
    public static int start() throws Exception {
        final ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread() {
            public void run() {
                try {
                    new EventHeapServer().serve(server);
                } catch (Exception e) {
                }
            }
        };
        t.setDaemon(true);
        t.start();
        return server.getLocalPort();
    }
}
