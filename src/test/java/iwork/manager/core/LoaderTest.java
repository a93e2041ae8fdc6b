/*
 * Tests the service loader and process hijacker through the files they keep in the working
 * directory: settings, the services list, the running-services record and the process file. A
 * service is started, restarted twice and stopped from a second Loader, with the process file
 * listing exactly the live tracked PID at each step. Other tests check that quitAllProcesses ends
 * only tracked processes, that repeated loads of the process file do not pile up open files, and
 * that settings persist and are reread after the file changes.
 */
package iwork.manager.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import iwork.manager.core.hijacker.HijackedProcess;
import iwork.manager.core.hijacker.Hijacker;
import iwork.manager.core.hijacker.PrintCallback;
import iwork.manager.core.settings.SettingList;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Runs in the tests' working directory, where the manager keeps its files. */
public class LoaderTest {

    static void write(String file, String text) throws Exception {
        FileWriter w = new FileWriter(file);
        w.write(text);
        w.close();
    }


    /**
     * ProcessHandle.of is empty when no process has this PID, so a vanished process counts as not
     * alive.
     */
    static boolean alive(String pid) {
        java.util.Optional handle = ProcessHandle.of(Long.parseLong(pid));
        return handle.isPresent() && ((ProcessHandle) handle.get()).isAlive();
    }

    @Before
    public void setUp() throws Exception {
        // Each test starts from a known settings file and services list, with no running record or
        // process file left by an earlier test.
        write(SettingList.SETTINGS_FILE, "eventheap.server=127.0.0.1\n");
        write(Loader.SERVICES_FILE, "# test services\n\nHeap iwork.eheap2.EventHeapServer 0\n");
        new File(Loader.RUNNING_FILE).delete();
        new File(Hijacker.PROCESS_FILE_NAME).delete();
    }

    @After
    public void tearDown() {
        // Ends any tracked processes a test left behind so they do not outlive the run.
        Hijacker.quitAllProcesses();
    }

    /**
     * A running-service status is name, group and PID on separate lines, so the PID is the text
     * after the last newline.
     */
    static String pidOf(String status) {
        return status.substring(status.lastIndexOf('\n') + 1);
    }

    @Test
    public void startsRestartsAndStopsAServiceWithProcessDatInStep() throws Exception {
        // Binds port 0 to learn a free port, then releases it so the service can bind it; the port
        // reaches the service through the services file.
        java.net.ServerSocket free = new java.net.ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        write(Loader.SERVICES_FILE, "Heap iwork.eheap2.EventHeapServer " + port + "\n");
        final List lines = new ArrayList();
        Loader loader = new Loader(new PrintCallback() {
            public void print(String line) {
                lines.add(line);
            }
        });
        // Before any start the installed entry is compared as a whole, name first, then group
        // direct, then its status line.
        assertArrayEquals(new String[] { "Heap\ndirect\n0   true" }, loader.getInstalledServices());
        loader.startService("Heap", "demo");
        String[] running = loader.getRunningServices();
        assertEquals(1, running.length);
        String pid = pidOf(running[0]);
        assertTrue(alive(pid));
        assertEquals("Heap\ndemo\n" + pid, running[0]);
        // The process file must list exactly the started service's PID, in step with the running
        // record.
        assertEquals("[" + pid + "]", processFile().toString());

        long end = System.currentTimeMillis() + 10000;
        // The service's output reaches the PrintCallback on another thread, so the test polls up
        // to 10 s for the first line.
        while (lines.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(lines.toString(), lines.toString().indexOf("Event heap stand-in listening") >= 0);

        for (int i = 0; i < 2; i++) {
            // Each restart must give a new PID, rewrite the process file to it and leave a service
            // that accepts an event on the chosen port.
            loader.restartService("Heap", "demo");
            String newPid = pidOf(loader.getRunningServices()[0]);
            assertFalse(newPid.equals(pid));
            pid = newPid;
            assertEquals("[" + pid + "]", processFile().toString());
            new iwork.eheap2.EventHeap("127.0.0.1", port).putEvent(new iwork.eheap2.Event("Ping"));
            assertTrue(alive(pid));
        }
        String newPid = pid;

        // A Loader without a callback, built after the start, still sees the service, so the
        // running record is shared between instances.
        Loader other = new Loader(null);
        assertEquals(1, other.getRunningServices().length);
        other.stopService("Heap", "demo");
        // Stopping through either loader clears the service for both, kills the process and
        // deletes the process file once nothing is tracked.
        assertEquals(0, loader.getRunningServices().length);
        assertFalse(alive(newPid));
        assertFalse(new File(Hijacker.PROCESS_FILE_NAME).exists());

        // A second stop and an unknown service name both fail, matched by a substring of the
        // message.
        try {
            loader.stopService("Heap", "demo");
            fail();
        } catch (Exception e) {
            assertTrue(e.getMessage().indexOf("not running") >= 0);
        }
        try {
            loader.startService("Nothing", "demo");
            fail();
        } catch (Exception e) {
            assertTrue(e.getMessage().indexOf("No service named Nothing") >= 0);
        }
        write(Loader.SERVICES_FILE, "Heap iwork.eheap2.EventHeapServer 0\nOther iwork.eheap2.EventHeapServer 0\n");
        // reloadConfiguration rereads the services file and picks up the added Other entry.
        loader.reloadConfiguration();
        assertEquals(2, loader.getInstalledServices().length);
    }

    /**
     * Returns the process file's non-empty lines that are not # comments, one PID per line.
     */
    static List processFile() throws Exception {
        List res = new ArrayList();
        BufferedReader r = new BufferedReader(new FileReader(Hijacker.PROCESS_FILE_NAME));
        String line;
        while ((line = r.readLine()) != null) {
            if (line.length() > 0 && !line.startsWith("#")) {
                res.add(line);
            }
        }
        r.close();
        return res;
    }

    @Test
    public void quitAllProcessesKillsWhatIsTracked() throws Exception {
        HijackedProcess p = Hijacker.createJava("heap", new String[] { "iwork.eheap2.EventHeapServer", "0" });
        // With false the process is not written to the process file, so only p is listed.
        HijackedProcess untracked = Hijacker.createJava("heap", new String[] { "iwork.eheap2.EventHeapServer", "0" }, false);
        assertEquals("[" + p.getPID() + "]", processFile().toString());
        // reading process.dat leaves no file open
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 20; i++) {
            Hijacker.loadProcesses();
        }
        assertTrue(new File("/proc/self/fd").list().length < open + 20);
        // quitAllProcesses kills only tracked processes and removes the process file, leaving the
        // untracked one running.
        Hijacker.quitAllProcesses();
        assertFalse(p.isAlive());
        assertTrue(untracked.isAlive());
        assertFalse(new File(Hijacker.PROCESS_FILE_NAME).exists());
        // intercept attaches to an existing PID, and that process must still be alive half a
        // second later.
        HijackedProcess intercepted = Hijacker.intercept(untracked.getPID());
        Thread.sleep(500);
        assertTrue(intercepted.isAlive());
        untracked.destroy();
    }

    @Test
    public void settingsPersist() throws Exception {
        // Values set here are read back, and the list returns ' localhost ' trimmed.
        SettingList.setEventHeapServer("localhost");
        SettingList.setPossibleEventHeapServers(new String[] { "127.0.0.1", " localhost " });
        assertEquals("localhost", SettingList.getEventHeapServer());
        assertArrayEquals(new String[] { "127.0.0.1", "localhost" }, SettingList.getPossibleEventHeaps());
        assertFalse(SettingList.globalSettings().getValueBoolean("Show Console", false));
        // Overwriting the file changes the next reads: Show Console becomes true, with the space
        // in the key escaped by a backslash, and both server settings are gone.
        write(SettingList.SETTINGS_FILE, "Show\\ Console=true\n");
        assertTrue(SettingList.globalSettings().getValueBoolean("Show Console", false));
        assertEquals(null, SettingList.getEventHeapServer());
        assertEquals(0, SettingList.getPossibleEventHeaps().length);
    }
}
