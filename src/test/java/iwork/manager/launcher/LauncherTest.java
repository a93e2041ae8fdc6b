/*
 * Tests the launcher's group panel and creation panel against storage files of tab-separated
 * group, machine and service lines. Groups appear as a tree of group, machine and service nodes;
 * the tests select paths in it and fire the panel's start and delete actions directly. They also
 * check that a load and save round trip keeps the lines, that a line without tabs stops the load,
 * and that dropped host:service text adds each distinct entry once.
 */
package iwork.manager.launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import iwork.manager.core.Loader;
import iwork.manager.core.hijacker.Hijacker;

import java.awt.datatransfer.StringSelection;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.TransferHandler;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs in the tests' working directory, where the manager keeps its files. */
public class LauncherTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static final List HOSTS = Arrays.asList(new String[] { "localhost" });

    /**
     * Writes the text to a new file in the temporary folder and opens that file as storage.
     */
    PersistentStorage storage(String text) throws Exception {
        File f = tmp.newFile();
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
        return new PersistentStorage(f.getPath());
    }

    /**
     * Follows child indexes down from the tree root, so {0, 0, 1} is the first group's first
     * machine's second service.
     */
    static TreePath path(GroupPanel panel, int[] indexes) {
        TreeNode node = (TreeNode) panel.tree.getModel().getRoot();
        List nodes = new ArrayList();
        nodes.add(node);
        for (int i = 0; i < indexes.length; i++) {
            node = node.getChildAt(indexes[i]);
            nodes.add(node);
        }
        return new TreePath(nodes.toArray());
    }

    @Test
    public void startStartsEveryServiceOfTheSelectedGroup() throws Exception {
        // The services file and running record belong to the Loader in the working directory, so
        // they are reset before the panel starts anything.
        FileWriter w = new FileWriter(Loader.SERVICES_FILE);
        w.write("Heap iwork.eheap2.EventHeapServer 0\nOther iwork.eheap2.EventHeapServer 0\n");
        w.close();
        new File(Loader.RUNNING_FILE).delete();
        // Group team holds Heap and Other on localhost and solo holds Heap alone; selecting the
        // first group, team, enables start, which launches both of its services under the group
        // name team.
        GroupPanel panel = new GroupPanel(HOSTS, storage("team\tlocalhost\tHeap\nteam\tlocalhost\tOther\nsolo\tlocalhost\tHeap\n"));
        panel.load();
        panel.tree.setSelectionPath(path(panel, new int[] { 0 }));
        assertTrue(panel.startAction.isEnabled());
        panel.startAction.actionPerformed(null);
        // The finally block stops services and processes even when an assertion fails, so none
        // outlive the test.
        try {
            String[] running = new Loader(null).getRunningServices();
            assertEquals(2, running.length);
            assertTrue(running[0].startsWith("Heap\nteam\n"));
            assertTrue(running[1].startsWith("Other\nteam\n"));
        } finally {
            new Loader(null).stopAllServices();
            Hijacker.quitAllProcesses();
        }
    }

    @Test
    public void groupsRoundTripThroughStorageAndABadLineStopsTheLoad() throws Exception {
        PersistentStorage store = storage("a\tm1\ts1\na\tm2\ts2\nb\tm1\ts3\n");
        GroupPanel panel = new GroupPanel(HOSTS, store);
        panel.load();
        PersistentStorage copy = new PersistentStorage(new File(tmp.getRoot(), "copy.dat").getPath());
        // Saving to other storage must give back the same lines in the same order.
        panel.save(copy);
        assertArrayEquals(store.retrieve(), copy.retrieve());

        // The first line is valid, yet the second line without tabs makes load throw.
        GroupPanel bad = new GroupPanel(HOSTS, storage("a\tm1\ts1\nno tabs here\n"));
        try {
            bad.load();
            fail();
        } catch (Exception e) {
            assertEquals("Internal Error: Invalid storage line!", e.getMessage());
        }
        try {
            // A group name that already exists is refused.
            panel.addGroup("a", new ArrayList());
            fail();
        } catch (DuplicateGroupException e) {
            assertEquals("Duplicate group name!", e.getMessage());
        }
    }

    @Test
    public void droppedTextAddsEntriesOnce() throws Exception {
        CreationPanel creation = new CreationPanel();
        TransferHandler handler = creation.tree.getTransferHandler();
        // The dropped text holds host1:svc1 twice; the repeat is skipped, leaving two entries in
        // drop order.
        assertTrue(handler.importData(new TransferHandler.TransferSupport(creation.tree,
            new StringSelection("host1:svc1\nhost2:svc2\nhost1:svc1"))));
        List entries = creation.getGroupList();
        assertEquals(2, entries.size());
        assertEquals("host2", ((ServiceEntry) entries.get(1)).machine);
        assertEquals("svc2", ((ServiceEntry) entries.get(1)).service);

        GroupPanel panel = new GroupPanel(HOSTS, storage("a\tm1\ts1\na\tm1\ts2\n"));
        panel.load();
        // Selecting service s2 under machine m1 exports it as m1:s2, the same machine:service form
        // a drop accepts.
        panel.tree.setSelectionPaths(new TreePath[] { path(panel, new int[] { 0, 0, 1 }) });
        assertEquals("m1:s2", ((StringTransferHandler) panel.tree.getTransferHandler()).exportString(panel.tree));
    }

    @Test
    public void deleteRemovesAGroupAMachineOrAService() throws Exception {
        GroupPanel panel = new GroupPanel(HOSTS, storage("a\tm1\ts1\na\tm1\ts2\na\tm2\ts3\nb\tm1\ts4\n"));
        panel.load();
        // Deleting a service node removes one entry: group a goes from three entries to two.
        panel.tree.setSelectionPath(path(panel, new int[] { 0, 0, 1 }));
        panel.deleteAction.actionPerformed(null);
        assertEquals(2, panel.findGroup("a").groupList.size());
        // Deleting a machine node removes every entry of that machine in the group, leaving only
        // m2's.
        panel.tree.setSelectionPath(path(panel, new int[] { 0, 0 }));
        panel.deleteAction.actionPerformed(null);
        assertEquals(1, panel.findGroup("a").groupList.size());
        assertEquals("m2", ((ServiceEntry) panel.findGroup("a").groupList.get(0)).machine);
        // Deleting a group node removes the group itself, after which findGroup returns null.
        panel.tree.setSelectionPath(path(panel, new int[] { 1 }));
        panel.deleteAction.actionPerformed(null);
        assertEquals(null, panel.findGroup("b"));
        assertEquals(1, panel.groups.size());
        // a group selected together with one of its services
        panel.tree.setSelectionPaths(new TreePath[] { path(panel, new int[] { 0 }), path(panel, new int[] { 0, 0, 0 }) });
        // The group and its own service are deleted together without error, leaving no groups and
        // an empty tree.
        panel.deleteAction.actionPerformed(null);
        assertEquals(0, panel.groups.size());
        assertEquals(0, panel.tree.getModel().getChildCount(panel.tree.getModel().getRoot()));
    }
}
