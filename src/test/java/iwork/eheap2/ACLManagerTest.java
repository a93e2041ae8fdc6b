/*
 * Tests the access control list manager over a secure event heap whose group file puts carol and
 * dave in staff and erin in guests. Each test starts with a new ACL file owned by alice that holds
 * one list, display. The tests cover replies to query and command events sent by another client,
 * membership through users, groups and the owner, saving and loading, expiry, removal of
 * delegation alone, the rules for who may grant or revoke, and the exact error messages.
 */
package iwork.eheap2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.util.Date;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ACLManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    SecureEventHeap seh;
    ACLManager acl;
    String aclFile;

    @Before
    public void setUp() throws Exception {
        // Lines starting with # are skipped; each other line gives a group name, a colon, then its
        // members separated by spaces.
        File groups = tmp.newFile("groups.txt");
        FileWriter w = new FileWriter(groups);
        w.write("# groups\nstaff: carol dave\nguests: erin\n");
        w.close();
        seh = new SecureEventHeap("127.0.0.1", TestServer.start(), groups.getPath());
        acl = new ACLManager(seh);
        aclFile = new File(tmp.getRoot(), "test.acl").getPath();
        // alice, as the file's owner, counts as a member of display, as the membership test shows.
        assertTrue(acl.create(aclFile, "alice"));
        acl.registerACL("display");
    }

    static Date inAnHour() {
        // One hour from now, an expiry that does not pass while the test runs.
        return new Date(System.currentTimeMillis() + 3600000);
    }

    /**
     * Builds an ACL_COMMAND event in the form another client sends: by names the acting user and
     * kind is USER or GROUP, with fixed EXPIRY and DELEGATE fields.
     */
    static Event command(String by, String cmd, String kind, String name) throws EventHeapException {
        Event e = new Event("ACL_COMMAND");
        e.addField("SourcePerson", by);
        e.addField("ACLNAME", "display");
        e.addField("COMMAND", cmd);
        e.addField("USER_OR_GROUP", kind);
        e.addField("NAME", name);
        e.addField("EXPIRY", "0");
        e.addField("DELEGATE", "NO");
        return e;
    }

    @Test
    public void autoReplyAnswersQueriesAndCommandsFromAnotherClient() throws Exception {
        // bob gets delegation, which the contents reply shows as USER_0_DELEGATE = YES.
        acl.addUser("display", "bob", null, true);
        // With auto reply on, the manager answers query and command events that any client puts on
        // the same heap.
        acl.turnAutoReplyOn();
        // A second client on the same server port, so replies are seen from outside the manager.
        EventHeap other = new EventHeap("127.0.0.1", seh.port);

        Event query = new Event("QUERY_ACLNAMES");
        query.addField("SourcePerson", "bob");
        other.putEvent(query);
        // Waits up to 5 s for the reply and removes it; counts and names come back as strings.
        Event names = other.waitToRemoveEvent(new Event("ACLNAMES"), 5000);
        assertNotNull(names);
        assertEquals("1", names.getPostValue("TOTAL_ACLNAMES"));
        assertEquals("display", names.getPostValue("ACLNAME_0"));

        query = new Event("QUERY_ACL_CONTENTS");
        query.addField("SourcePerson", "bob");
        query.addField("ACLNAME", "display");
        other.putEvent(query);
        Event contents = other.waitToRemoveEvent(new Event("ACL_CONTENTS"), 5000);
        assertEquals("bob", contents.getPostValue("USER_0"));
        assertEquals("YES", contents.getPostValue("USER_0_DELEGATE"));

        // bob may grant because he holds delegation; the command is applied asynchronously, so the
        // test polls getGroups for up to 5 s.
        other.putEvent(command("bob", "GRANT", "GROUP", "guests"));
        long end = System.currentTimeMillis() + 5000;
        while (acl.getGroups("display").length == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertArrayEquals(new String[] { "guests" }, acl.getGroups("display"));
        acl.turnAutoReplyOff();
    }

    @Test
    public void membershipThroughUsersGroupsOwnerAndSaveLoad() throws Exception {
        // bob's entry expires in an hour, so he still counts after the reload; carol counts
        // through staff and alice as owner, while erin's group, guests, is not on the list.
        acl.addUser("display", "bob", inAnHour(), false);
        acl.addGroup("display", "staff", null, false);
        // save writes the file given to create, which a fresh manager then loads.
        acl.save();
        ACLManager loaded = new ACLManager(seh);
        assertTrue(loaded.load(aclFile));
        assertTrue(loaded.isUserInACL("display", "bob"));
        assertTrue(loaded.isUserInACL("display", "carol"));
        assertTrue(loaded.isUserInACL("display", "alice"));
        assertFalse(loaded.isUserInACL("display", "erin"));
        // load returns false for a missing file instead of throwing.
        assertFalse(loaded.load(new File(tmp.getRoot(), "missing.acl").getPath()));
    }

    @Test
    public void expiredEntriesAreRemovedOnCheck() throws Exception {
        // Entries whose expiry passed a second ago are dropped once membership is checked, so
        // every list comes back empty afterwards, the delegated ones included.
        Date past = new Date(System.currentTimeMillis() - 1000);
        acl.addUser("display", "bob", past, true);
        acl.addGroup("display", "staff", past, true);
        assertFalse(acl.isUserInACL("display", "bob"));
        assertFalse(acl.isUserInACL("display", "carol"));
        assertEquals(0, acl.getUsers("display").length);
        assertEquals(0, acl.getDelegatedUsers("display").length);
        assertEquals(0, acl.getGroups("display").length);
        assertEquals(0, acl.getDelegatedGroups("display").length);
    }

    @Test
    public void delegateOnlyRemovalKeepsTheMembership() throws Exception {
        acl.addUser("display", "bob", null, true);
        acl.addGroup("display", "staff", null, true);
        // With true only the delegation right is removed and the member stays; with false the
        // member itself goes.
        acl.removeUser("display", "bob", true);
        acl.removeGroup("display", "staff", true);
        assertArrayEquals(new String[] { "bob" }, acl.getUsers("display"));
        assertArrayEquals(new String[] { "staff" }, acl.getGroups("display"));
        assertEquals(0, acl.getDelegatedUsers("display").length);
        assertEquals(0, acl.getDelegatedGroups("display").length);
        acl.removeUser("display", "bob", false);
        assertEquals(0, acl.getUsers("display").length);
    }

    @Test
    public void executeCmdFollowsTheDelegationRules() throws Exception {
        // alice owns the file and may grant without an entry of her own.
        acl.executeCmd(command("alice", "GRANT", "USER", "bob"));
        assertArrayEquals(new String[] { "bob" }, acl.getUsers("display"));

        acl.addUser("display", "frank", null, true);
        // frank holds delegation as a user, so his grant is applied.
        acl.executeCmd(command("frank", "GRANT", "USER", "gina"));
        assertTrue(acl.isUserInACL("display", "gina"));

        acl.addGroup("display", "staff", null, true);
        // carol has no user entry but holds delegation through staff, so her revoke is applied.
        acl.executeCmd(command("carol", "REVOKE", "USER", "gina"));
        assertFalse(acl.isUserInACL("display", "gina"));

        // bob was granted with DELEGATE NO, and with staff gone nobody has delegation, so his
        // command throws and mallory is not added.
        acl.removeGroup("display", "staff", false);
        try {
            acl.executeCmd(command("bob", "GRANT", "USER", "mallory"));
            fail("bob holds no delegation");
        } catch (EventHeapException e) {
            assertEquals("User doesn't have the right!", e.getMessage());
        }
        assertFalse(acl.isUserInACL("display", "mallory"));

        // a delegation through either of two groups: one of them is not the first looked at
        acl.addGroup("display", "guests", null, true);
        acl.addGroup("display", "staff", null, true);
        acl.executeCmd(command("erin", "GRANT", "USER", "hal"));
        acl.executeCmd(command("carol", "GRANT", "USER", "ivy"));
        assertTrue(acl.isUserInACL("display", "hal"));
        assertTrue(acl.isUserInACL("display", "ivy"));
    }

    @Test
    public void errorsWithoutAFileOrForAnUnknownAcl() throws Exception {
        // Each failure is an EventHeapException whose message is compared exactly.
        try {
            acl.addUser("nosuch", "bob", null, false);
            fail();
        } catch (EventHeapException e) {
            assertEquals("ACL doesn't exist", e.getMessage());
        }
        try {
            acl.registerACL("display");
            fail();
        } catch (EventHeapException e) {
            assertEquals("ACL already exist", e.getMessage());
        }
        // A manager that has neither created nor loaded a file refuses membership checks.
        ACLManager empty = new ACLManager(seh);
        try {
            empty.isUserInACL("display", "bob");
            fail();
        } catch (EventHeapException e) {
            assertEquals("File not loaded", e.getMessage());
        }
    }
}
