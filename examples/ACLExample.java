/*
 * Walks through ACLManager against an event heap server. It writes a groups file listing staff and
 * guests members into a fresh temporary directory, creates an ACL file owned by alice, and fills
 * the display list with a user good for an hour, one whose expiry has already passed and a group.
 * It then checks membership, saves and reloads. After auto-reply is turned on, a second EventHeap
 * connection sends query and ACL_COMMAND events as bob, and the example checks what the grant
 * changed.
 */
import iwork.eheap2.ACLManager;
import iwork.eheap2.Event;
import iwork.eheap2.EventHeap;
import iwork.eheap2.SecureEventHeap;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.Date;

/**
 * Access lists with ACLManager against a running event heap server
 * (host and port as arguments, 127.0.0.1 4535 by default).
 */
public class ACLExample {
    public static void main(String[] args) throws Exception {
        String host = args.length > 0 ? args[0] : "127.0.0.1";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : EventHeap.DEFAULT_PORT;

        // createTempFile reserves a unique name; deleting that file and creating a directory under
        // the same path gives an empty directory for the groups and ACL files.
        File dir = File.createTempFile("acl", "");
        dir.delete();
        dir.mkdirs();
        File groups = new File(dir, "groups.txt");
        FileWriter w = new FileWriter(groups);
        w.write("staff: carol dave\nguests: erin\n");
        w.close();
        String aclFile = new File(dir, "room.acl").getPath();

        ACLManager acl = new ACLManager(new SecureEventHeap(host, port, groups.getPath()));
        System.out.println("create: " + acl.create(aclFile, "alice"));
        acl.registerACL("display");
        acl.registerACL("printer");
        // 3600000 ms puts this expiry one hour after now.
        acl.addUser("display", "bob", new Date(System.currentTimeMillis() + 3600000), true);
        // The expiry lies 1000 ms before now, so this entry has already run out when it is added.
        acl.addUser("display", "mallory", new Date(System.currentTimeMillis() - 1000), false);
        acl.addGroup("display", "staff", null, false);
        System.out.println("bob in display: " + acl.isUserInACL("display", "bob"));
        System.out.println("carol (staff) in display: " + acl.isUserInACL("display", "carol"));
        System.out.println("erin (guests) in display: " + acl.isUserInACL("display", "erin"));
        System.out.println("mallory (expired) in display: " + acl.isUserInACL("display", "mallory"));
        System.out.println("users after the check: " + Arrays.asList(acl.getUsers("display")));
        acl.save();
        System.out.println("load: " + acl.load(aclFile));
        System.out.print(acl);

        acl.turnAutoReplyOn();
        EventHeap other = new EventHeap(host, port);

        Event query = new Event("QUERY_ACLNAMES");
        query.addField("SourcePerson", "bob");
        other.putEvent(query);
        // The template matches the reply by event type; after 5000 ms without a match the call
        // yields null, which print reports as no reply.
        print(other.waitToRemoveEvent(new Event("ACLNAMES"), 5000));

        query = new Event("QUERY_ACL_CONTENTS");
        query.addField("SourcePerson", "bob");
        query.addField("ACLNAME", "display");
        other.putEvent(query);
        print(other.waitToRemoveEvent(new Event("ACL_CONTENTS"), 5000));

        Event command = new Event("ACL_COMMAND");
        command.addField("SourcePerson", "bob");
        command.addField("ACLNAME", "display");
        command.addField("COMMAND", "GRANT");
        command.addField("USER_OR_GROUP", "GROUP");
        command.addField("NAME", "guests");
        command.addField("EXPIRY", "0");
        command.addField("DELEGATE", "NO");
        other.putEvent(command);
        // No reply event is awaited for the command, so the pause gives the manager time to act
        // before the lists are read again.
        Thread.sleep(1000);
        System.out.println("groups of display after bob's grant: " + Arrays.asList(acl.getGroups("display")));
        System.out.println("erin (guests) in display: " + acl.isUserInACL("display", "erin"));
        acl.turnAutoReplyOff();
    }

    /**
     * Accepts null so a timed-out wait prints a message instead of failing.
     */
    static void print(Event reply) {
        System.out.println(reply == null ? "no reply" : "reply: " + reply.toStringComplete());
    }
}
