/*
 * Exercises the data heap end to end. An in-process HTTP server keeps PUT bodies in a map and
 * serves them back by path, while a data heap server reached through an event heap in this JVM
 * keeps its metadata in a temporary directory. Clients put blobs, links and inline data, then get,
 * list and remove them with metadata templates, where a null name or type matches entries whatever
 * their value. Further tests cover the client timeout with no server, the XML form of Mem, the
 * persistent store's log and recovery after a restart, and metadata packed into events.
 */
package iwork.dataheap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import iwork.eheap2.Event;
import iwork.eheap2.EventHeap;
import iwork.eheap2.TestServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import ninja.xset.RecoveryMgr;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import swig.util.ByteHelper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class DataHeapTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** a WebDAV stand-in for the tests: PUT keeps the bytes, GET returns them */
    static String startWebServer(final HashMap files) throws Exception {
        // Port 0 lets the OS pick a free port, and the returned URL is built from the port
        // actually bound.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws java.io.IOException {
                String path = ex.getRequestURI().getPath();
                // Only PUT stores; every other method, GET included, is answered from the map
                // keyed by the request path, such as /dav/elsewhere.
                if (ex.getRequestMethod().equals("PUT")) {
                    files.put(path, ByteHelper.LoadByteArray(ex.getRequestBody()));
                    // A length of -1 sends the status with an empty body.
                    ex.sendResponseHeaders(201, -1);
                } else if (files.containsKey(path)) {
                    byte[] b = (byte[]) files.get(path);
                    ex.sendResponseHeaders(200, b.length);
                    ex.getResponseBody().write(b);
                } else {
                    // Paths never stored answer 404 with no body.
                    ex.sendResponseHeaders(404, -1);
                }
                ex.close();
            }
        });
        server.start();
        // The /dav/ prefix stays part of the request path, so it is also part of every map key, as
        // with /dav/elsewhere below.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/dav/";
    }

    /**
     * Reads a Data item's whole stream as UTF-8 text and closes the stream itself, since
     * LoadByteArray leaves it open.
     */
    static String read(Data d) throws Exception {
        InputStream is = d.getDataStream();
        String s = new String(ByteHelper.LoadByteArray(is), "UTF-8");
        is.close();
        return s;
    }

    /**
     * Builds a metadata entry or lookup template; a null argument leaves that field null, which
     * the lookups below treat as matching anything.
     */
    static MetaData named(String name, String type) {
        MetaData md = new MetaData();
        md.setName(name);
        md.setDataType(type);
        return md;
    }

    @Test
    public void putGetListAndRemoveThroughTheServer() throws Exception {
        // All three event heap clients connect to the one event heap server on this port.
        int port = TestServer.start();
        HashMap files = new HashMap();
        String webdav = startWebServer(files);
        // The data heap server keeps its metadata under the temporary folder and answers requests
        // that arrive through the event heap.
        new DataHeapServer(new EventHeap("127.0.0.1", port), new XSetWrapper(tmp.getRoot().getPath())).start();
        // Only the putter is given the web server's base URL; the client below has none and puts
        // its blob inline.
        DataHeapClient putter = new DataHeapClient(new EventHeap("127.0.0.1", port), webdav);
        DataHeapClient client = new DataHeapClient(new EventHeap("127.0.0.1", port));

        MetaData md = named("notes", "text/plain");
        md.putAttribute("suffix", ".txt");
        DataBlob blob = new DataBlob(md);
        blob.setDataBytes("meeting notes".getBytes("UTF-8"));
        putter.put(blob);
        // The blob's bytes reach the web server as exactly one file, whose name carries the suffix
        // attribute, here .txt.
        assertEquals(1, files.size());
        assertTrue(((String) files.keySet().iterator().next()).endsWith(".txt"));

        DataHTTP link = new DataHTTP(named("link", "text/plain"));
        link.setDataURL(webdav + "elsewhere");
        // The linked bytes go into the map directly, so the link's URL resolves without any PUT.
        files.put("/dav/elsewhere", "linked".getBytes("UTF-8"));
        putter.put(link);
        DataBlob inline = new DataBlob(named("inline", "text/x-inline"));
        inline.setDataBytes("kept in the entry".getBytes("UTF-8"));
        client.put(inline);

        Data notes = client.get(named("notes", null));
        // A blob stored through the web server comes back as an HTTP-backed Data that is read over
        // HTTP.
        assertTrue(notes instanceof DataHTTP);
        assertEquals("meeting notes", read(notes));
        assertEquals("kept in the entry", read(client.get(named("inline", null))));
        assertEquals("linked", read(client.get(named("link", "text/plain"))));
        // The type in a template must match as well: notes is text/plain, so asking for image/png
        // finds nothing.
        assertNull(client.get(named("notes", "image/png")));

        MetaData plain = new MetaData();
        plain.setDataType("text/plain");
        // The template with only text/plain matches notes and link but not inline, whose type is
        // text/x-inline; remove returns what it removed, so a second remove returns none and only
        // inline is left.
        assertEquals(2, client.getAll(plain).length);
        assertEquals(2, client.remove(plain).length);
        assertNull(client.get(named("notes", null)));
        assertEquals(0, client.remove(plain).length);
        assertEquals(1, client.getAll(new MetaData()).length);
    }

    @Test
    public void clientFailsWithoutAServer() throws Exception {
        // No data heap server listens on this event heap, so the get should wait the full client
        // timeout and then fail.
        DataHeapClient client = new DataHeapClient(new EventHeap("127.0.0.1", TestServer.start()));
        long start = System.currentTimeMillis();
        try {
            client.get(named("notes", null));
            assertTrue(false);
        } catch (DataHeapException e) {
            assertTrue(e.getMessage().indexOf("no reply") >= 0);
        }
        // The elapsed time may fall up to 100 ms short of DataHeapClient.TIMEOUT and still pass.
        assertTrue(System.currentTimeMillis() - start >= DataHeapClient.TIMEOUT - 100);
    }

    @Test
    public void memXmlRoundTripLeavesOutNullAttributes() throws Exception {
        Mem m = new Mem();
        m.putAttribute("DH_name", "a <b> & \"c\"");
        m.putAttribute("DH_datatype", null);
        m.putAttribute("DH_subobject", "3");
        m.putAttribute("DH_subobject", null);
        // Setting an attribute to null drops it, even after an earlier value, so only DH_name is
        // written, with <, >, & and the double quote escaped in its text.
        assertEquals("<mem><attr name=\"DH_name\">a &lt;b&gt; &amp; &quot;c&quot;</attr></mem>", m.toXML());
        Mem back = Mem.FromXML(m.toXML());
        assertEquals("a <b> & \"c\"", back.getAttribute("DH_name"));
        assertNull(back.getAttribute("DH_datatype"));
        // toString gives each attribute as name = value on a line of its own.
        assertEquals("DH_name = a <b> & \"c\"\n", back.toString());
    }

    @Test
    public void storeMatchesTemplatesAndRecoversAfterARestart() throws Exception {
        String dir = tmp.getRoot().getPath();
        XSetWrapper store = new XSetWrapper(dir);
        final List log = new ArrayList();
        // Wraps the store's recovery manager so every log entry is recorded before being passed
        // on, letting the test check the order of writes.
        store.recovMgr = new RecoveryMgr(dir, 20) {
            public synchronized void writeLog(String entry) throws IOException {
                log.add(entry);
                super.writeLog(entry);
            }
        };
        store.put(named("a", "text/plain"));
        store.put(named("b", "text/plain"));
        // each registration is bracketed by a start and an end record of its own id
        assertEquals(Arrays.asList(new String[] { "0 1 0", "0 1 1", "0 2 0", "0 2 1" }), log);
        store.put(named("c", "image/png"));
        assertEquals("b", store.get(named("b", null)).getAttribute(MetaData.NAME));
        assertNull(store.get(named("b", "image/png")));
        assertEquals(2, store.getAll(named(null, "text/plain")).length);
        assertEquals(3, store.getAll(new Mem()).length);
        // remove returns the removed entries, here the single one named a.
        assertEquals(1, store.remove(named("a", null)).length);

        // A new wrapper on the same directory rebuilds the store from disk: b and c are back and a
        // stays removed.
        XSetWrapper restarted = new XSetWrapper(dir);
        assertEquals(2, restarted.getAll(new Mem()).length);
        restarted.put(named("d", "text/plain"));
        assertEquals(2, restarted.getAll(named(null, "text/plain")).length);
        // Another restart also sees d, so puts made after a recovery are kept too.
        assertEquals(3, new XSetWrapper(dir).getAll(new Mem()).length);
        // With true as the second argument the store reports no entries, while the directory holds
        // xset.checkpoint.
        assertEquals(0, new XSetWrapper(dir, true).getAll(new Mem()).length);
        assertTrue(new File(dir, "xset.checkpoint").exists());
    }

    @Test
    public void metaDataToAndFromEvents() throws Exception {
        MetaData one = named("a", "text/plain");
        MetaData two = named("b", null);
        two.setIsOriginal(Boolean.TRUE);
        // ToEvent packs several metadata into one event with their count in
        // EHEAP_FIELD_NUM_METADATA; ManyFromEvent unpacks them in the same order, the isOriginal
        // flag included.
        Event ev = MetaData.ToEvent(new MetaData[] { one, two });
        assertEquals(Integer.valueOf(2), ev.getPostValue(MetaData.EHEAP_FIELD_NUM_METADATA));
        MetaData[] back = MetaData.ManyFromEvent(ev);
        assertEquals("text/plain", back[0].getDataType());
        assertEquals(Boolean.TRUE, back[1].getIsOriginal());
        assertEquals("a", MetaData.FromEvent(one.toEvent()).getName());
        // An event that holds zero metadata gives null from FromEvent rather than an empty entry.
        assertNull(MetaData.FromEvent(MetaData.ToEvent(new MetaData[0])));
    }
}
