/*
 * Keeps named access-control lists in memory, each holding users and groups with optional expiry
 * dates plus separate delegate sets, and persists them to a file as a serialized map followed by
 * the owner's name. create or load must succeed before any list operation, because every mutator
 * and query throws while no file is loaded; save rewrites the same file. Membership checks let the
 * owner through, decide on a direct user entry first, then ask the event heap whether the user
 * belongs to a listed group, pruning expired entries on the way. With auto-reply on, the manager
 * registers for query and command events on the heap and answers them through returnEvent, which
 * dispatches to the send methods and executeCmd.
 */
package iwork.eheap2;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * Implements EventCallback so the heap can deliver matching events to returnEvent; most methods
 * that read or change the lists lock the acls map itself.
 */
public class ACLManager implements EventCallback
{
    /**
     * When true, the checks and senders print tracing to standard output; no other behavior
     * depends on it.
     */
    private boolean debug = false;

    private SecureEventHeap seh;
    /**
     * Maps each ACL name to its MemberInfo; create and load replace it entirely, and it is null
     * after either one fails.
     */
    private HashMap acls;
    private String fileName;
    /**
     * Name of the user who passes every membership check and may run any command; it is stored in
     * the file right after the map.
     */
    private String ownerName;
    /**
     * Set only after a file has been fully written or read; every list operation checks it first.
     */
    private boolean fileLoaded;
    private boolean autoReply;
    /**
     * Kept so turnAutoReplyOff can deregister the templates added by registerCalls.
     */
    private EventRegistration registration;

    // utility class for ACL representation
    class MemberInfo implements Serializable
    {
        /**
         * groups and users map a name to its expiry Date, where null means the entry never
         * expires; groups_d and users_d hold the names that may also grant to others, each with
         * its own expiry copy.
         */
        public HashMap groups;
        public HashMap users;
        public HashMap groups_d;
        public HashMap users_d;
        public String aclName;

        public MemberInfo(String _aclName)
        {
            aclName = _aclName;
            groups = new HashMap();
            users = new HashMap();
            groups_d = new HashMap();
            users_d = new HashMap();
        }

        /**
         * Reads the five fields in exactly the order writeObject writes them, name first; changing
         * one order without the other makes existing files unreadable.
         */
        private void readObject(ObjectInputStream s)
            throws IOException, ClassNotFoundException
        {
            aclName = (String)s.readObject();
            groups = (HashMap)s.readObject();
            users = (HashMap)s.readObject();
            groups_d = (HashMap)s.readObject();
            users_d = (HashMap)s.readObject();
        }

        private void writeObject(ObjectOutputStream s)
            throws IOException
        {
            s.writeObject(aclName);
            s.writeObject(groups);
            s.writeObject(users);
            s.writeObject(groups_d);
            s.writeObject(users_d);
        }
    }

    /**
     * Starts with no file loaded and auto-reply off, so create or load must run before any ACL
     * operation.
     */
    public ACLManager(SecureEventHeap _seh)
    {
        seh = _seh;
        fileLoaded = false;
        autoReply = false;
    }

    // create an acl file with certain owner
    public boolean create(String fileName, String ownername)
    {
        // State is cleared first so that a failure leaves the manager unloaded instead of still
        // holding the previous file's lists.
        fileLoaded = false;
        ownerName = "";
        this.fileName = "";
        acls = null;
        try {
            ObjectOutputStream os =
                new ObjectOutputStream(new FileOutputStream(fileName));
            if (os == null)
                return false;
            // An empty map is written before the owner name, the same order load and save use.
            acls = new HashMap();
            ownerName = ownername;
            os.writeObject(acls);
            os.writeObject(ownerName);
            os.flush();
            os.close();
            // The loaded flag and file name are set only after the close succeeds, so a write
            // error leaves the manager unloaded.
            fileLoaded = true;
            this.fileName = fileName;
        }
        catch (Exception ee) {
            // Any I/O or serialization error ends in false with the cleared state.
            return false;
        }
        return true;
    }

    // load an acl file
    public boolean load(String fileName)
    {
        // Same reset as create, so a failed load never leaves old lists in place.
        fileLoaded = false;
        ownerName = "";
        this.fileName = "";
        acls = null;
        try {
            ObjectInputStream is =
                new ObjectInputStream(new FileInputStream(fileName));
            if (is == null)
                return false;

            // The file must hold a HashMap and then a String; a wrong type raises a
            // ClassCastException, which the catch turns into false.
            acls = (HashMap)is.readObject();
            ownerName = (String)is.readObject();
            is.close();
            this.fileName = fileName;
            fileLoaded = true;
        }
        catch (Exception e) {
            return false;
        }
        return true;
    }

    // save the acl file; false when nothing was written
    public boolean save()
    {
        // Overwrites the file named by the last successful create or load; returns false before
        // any load.
        if (! fileLoaded)
            return false;

        try {
            ObjectOutputStream os =
                new ObjectOutputStream(new FileOutputStream(fileName));
            if (os == null)
                return false;
            os.writeObject(acls);
            os.writeObject(ownerName);
            os.flush();
            os.close();
        }
        catch (Exception e) {
            return false;
        }
        return true;
    }

    public void registerACL(String aclName)
        throws EventHeapException
    {
        if (! fileLoaded)
            throw new EventHeapException("File not loaded");
        // Locking the map makes the duplicate check and the insert one step for every other method
        // that locks the same map.
        synchronized(acls) {
        if (acls.containsKey(aclName))
            throw new EventHeapException("ACL already exist");
        // A new ACL starts empty, so until entries are added only the owner passes its checks.
        acls.put(aclName, new MemberInfo(aclName));
        }
    }

    public void addGroup(String aclName, String groupName,
                         Date expiry, boolean delegate)
        throws EventHeapException
    {
        if (! fileLoaded)
            throw new EventHeapException("File not loaded");
        synchronized(acls) {
        MemberInfo member = (MemberInfo)acls.get(aclName);
        if (member == null)
            throw new EventHeapException("ACL doesn't exist");
        // put replaces any earlier expiry for the same group, and a null expiry means the entry
        // never lapses.
        member.groups.put(groupName, expiry);
        // With delegate false an existing delegate entry is left untouched, so re-adding a group
        // without delegation does not take delegation away.
        if (delegate)
            member.groups_d.put(groupName, expiry);
        }
    }

    public void addUser(String aclName, String userName,
                        Date expiry, boolean delegate)
        throws EventHeapException
    {
        if (! fileLoaded)
            throw new EventHeapException("File not loaded");
        synchronized(acls) {
        MemberInfo member = (MemberInfo)acls.get(aclName);
        if (member == null)
            throw new EventHeapException("ACL doesn't exist");
        // As with groups, a repeated add overwrites the expiry, and delegate false keeps any
        // earlier delegate entry.
        member.users.put(userName, expiry);
        if (delegate)
            member.users_d.put(userName, expiry);
        }
    }

    public void removeGroup(String aclName, String groupName, boolean delegateOnly)
        throws EventHeapException
    {
        if (! fileLoaded)
            throw new EventHeapException("File not loaded");
        synchronized(acls) {
        MemberInfo member = (MemberInfo)acls.get(aclName);
        if (member == null)
            throw new EventHeapException("ACL doesn't exist");
        // The delegate entry is always dropped; the plain entry goes too unless delegateOnly is
        // set. Removing a name that is absent changes nothing.
        member.groups_d.remove(groupName);
        if (delegateOnly)
            return;
        member.groups.remove(groupName);
        }
    }

    public void removeUser(String aclName, String userName, boolean delegateOnly)
        throws EventHeapException
    {
        if (! fileLoaded)
            throw new EventHeapException("File not loaded");
        synchronized(acls) {
        MemberInfo member = (MemberInfo)acls.get(aclName);
        if (member == null)
            throw new EventHeapException("ACL doesn't exist");
        // Mirrors removeGroup: delegation is always revoked, plain access only when delegateOnly
        // is false.
        member.users_d.remove(userName);
        if (delegateOnly)
            return;
        member.users.remove(userName);
        }
    }

    public boolean isUserInACL(String aclName, String userName)
        throws EventHeapException
    {
        if (debug)
            System.out.println("check isUser "+userName+" in acl "+aclName);
        if (! fileLoaded)
            throw new EventHeapException("File not loaded");
        // The owner test comes before the ACL lookup, so the owner gets true even for an ACL name
        // that does not exist, where anyone else gets an exception.
        if (userName.equals(ownerName))
            return true;
        synchronized(acls) {
        String grp;
        Iterator iter;
        MemberInfo member = (MemberInfo)acls.get(aclName);
        Date now;
        if (member == null)
            throw new EventHeapException("ACL doesn't exist");
        // A direct user entry decides the answer on its own; if it has expired the result is false
        // and the groups are not consulted, even if one of them would admit the user.
        if (member.users.keySet().contains(userName)) {
            Date expiry = (Date)member.users.get(userName);
            if (expiry == null)
                return true;
            now = new Date();
            if (expiry.after(now))
                return true;
            // remove the expired permission
            member.users.remove(userName);
            member.users_d.remove(userName);
            return false;
        }

        // Groups are scanned in HashMap order; expired ones are removed through the iterator,
        // which avoids a ConcurrentModificationException while looping.
        iter = member.groups.keySet().iterator();
        while (iter.hasNext()) {
            grp = (String)iter.next();
            Date expiry = (Date)member.groups.get(grp);
            if (expiry != null)  {
                now = new Date();
                if (expiry.before(now)) {
                    // remove expired ones
                    iter.remove();
                    member.groups_d.remove(grp);
                    continue;
                }
            }
            // Group membership is resolved by the event heap; an exception from it counts as not a
            // member and the scan moves on.
            try {
                if (seh.isMember(grp, userName))
                    return true;
            }
            catch (Exception e) {
                continue;
            }
        }
        }
        // Reached when no group admits the user, including when the ACL has no groups at all.
        return false;
    }

    public boolean isUserInACLDelegate(String aclName, String userName)
        throws EventHeapException
    {
        if (debug)
            System.out.println("check isUser "+userName+" in aclDelegate "+aclName);
        if (! fileLoaded)
            throw new EventHeapException("File not loaded");
        if (userName.equals(ownerName))
            return true;
        synchronized(acls) {
        String grp;
        Iterator iter;
        MemberInfo member = (MemberInfo)acls.get(aclName);
        Date now;
        if (member == null)
            throw new EventHeapException("ACL doesn't exist");
        // Same algorithm as isUserInACL but over the delegate maps only; an expired delegate user
        // entry is removed from users_d alone, so plain access is kept.
        if (member.users_d.keySet().contains(userName)) {
            Date expiry = (Date)member.users_d.get(userName);
            if (expiry == null)
                return true;
            now = new Date();
            if (expiry.after(now))
                return true;
            // remove the expired permission
            member.users_d.remove(userName);
            return false;
        }

        iter = member.groups_d.keySet().iterator();
        while (iter.hasNext()) {
            grp = (String)iter.next();
            Date expiry = (Date)member.groups_d.get(grp);
            if (expiry != null)  {
                now = new Date();
                // An expired delegate group loses only its delegate entry; its plain groups entry
                // stays.
                if (expiry.before(now)) {
                    // remove expired ones
                    iter.remove();
                    continue;
                }
            }
            try {
                if (seh.isMember(grp, userName))
                    return true;
            }
            catch (Exception e) {
                continue;
            }
        }
        }
        return false;
    }

    public String[] getACLs()
        throws EventHeapException
    {
        if (! fileLoaded)
            throw new EventHeapException("File not loaded");
        String[] list;
        int size;
        synchronized(acls) {
        // The array is sized and filled under the same lock, so the iterator yields exactly size
        // names; their order is the map's iteration order.
        size = acls.keySet().size();
        Iterator iter = acls.keySet().iterator();
        list = new String[size];
        // the key is the aclName
        for (int i=0;i<list.length;i++) {
            list[i]=(String)iter.next();
        }
        }
        return list;
    }

    public String[] getGroups(String aclName)
        throws EventHeapException
    {
        return getList(aclName, "GROUPS");
    }

    public String[] getUsers(String aclName)
        throws EventHeapException
    {
        return getList(aclName, "USERS");
    }

    public String[] getDelegatedGroups(String aclName)
        throws EventHeapException
    {
        return getList(aclName, "GROUPS_D");
    }

    public String[] getDelegatedUsers(String aclName)
        throws EventHeapException
    {
        return getList(aclName, "USERS_D");
    }

    private String[] getList(String aclName, String type)
        throws EventHeapException
    {
        // type picks one of the four key sets; an unrecognized type keeps the empty TreeSet, so
        // getList(acl, "OTHER") returns a zero-length array.
        if (! fileLoaded)
            throw new EventHeapException("File not loaded");
        String[] list;
        Set entries;
        int size;
        synchronized(acls) {
        MemberInfo member = (MemberInfo)acls.get(aclName);
        if (member == null)
            throw new EventHeapException("ACL doesn't exist");

        entries = new TreeSet();
        if (type.equals("GROUPS")) {
            entries = member.groups.keySet();
        }
        else if (type.equals("USERS")) {
            entries = member.users.keySet();
        }
        else if (type.equals("GROUPS_D")) {
            entries = member.groups_d.keySet();
        }
        else if (type.equals("USERS_D")) {
            entries = member.users_d.keySet();
        }

        size = entries.size();
        Iterator iter = entries.iterator();
        list = new String[size];
        // the key is the string itself
        for (int i=0;i<list.length;i++) {
            list[i]=(String)iter.next();
        }
        }
        return list;
    }

    public void sendACLNAMES()
        throws EventHeapException
    {
        // Publishes every ACL name as indexed fields; for two ACLs the event carries
        // TOTAL_ACLNAMES "2", ACLNAME_0 and ACLNAME_1. getACLs throws if no file is loaded.
        SecureEvent sec = new SecureEvent();
        String[] list = getACLs();
        sec.setEventType("ACLNAMES");
        sec.addField("TOTAL_ACLNAMES", Integer.toString(list.length));
        sec.addField("OWNERNAME", ownerName);
        sec.setPostValue("SourceApplication", seh.getApplicationName());
        sec.setPostValue("SourceDevice", seh.getDeviceName());
        for (int i=0;i<list.length;i++) {
            sec.addField("ACLNAME_"+Integer.toString(i), list[i]);
        }
        seh.putEvent(sec);
        if (debug)
            System.out.println("Sending ACLNAMES");
    }

    public void sendACL_CONTENTS(String userName, String aclName)
        throws EventHeapException
    {
        MemberInfo member = (MemberInfo)acls.get(aclName);
        if (member == null)
            throw new EventHeapException("aclName not found");
        // Only the owner or a holder of delegate rights may see the contents; the check may also
        // prune expired entries before the lists below are read.
        if (! isUserInACLDelegate(aclName, userName))
            throw new EventHeapException(" user has no right to view ACL contents");
        SecureEvent sec = new SecureEvent();
        sec.setEventType("ACL_CONTENTS");
        sec.setPostValue("SourceApplication", seh.getApplicationName());
        sec.setPostValue("SourceDevice", seh.getDeviceName());
        // TargetPerson and PrivateFlag address the reply to the requesting user alone.
        sec.setPostValue("TargetPerson", userName);
        sec.setPostValue("PrivateFlag", "PrivateEvent");
        sec.addField("ACLNAME", aclName);
        sec.addField("OWNERNAME", ownerName);
        String[] users = getUsers(aclName);
        sec.addField("TOTAL_USERS", Integer.toString(users.length));
        for (int i=0;i<users.length;i++) {
            sec.addField("USER_"+Integer.toString(i), users[i]);
            Date e = (Date)member.users.get(users[i]);
            // Expiry goes out as milliseconds since the epoch, with "0" for no expiry, the same
            // encoding executeCmd parses from EXPIRY.
            String expiry = "0";
            if (e == null)
                expiry = "0";
            else
                expiry = Long.toString(e.getTime());
            sec.addField("USER_"+Integer.toString(i)+"_EXPIRY", expiry);
            // Each user's DELEGATE field is YES when the name also appears in users_d.
            if (member.users_d.keySet().contains(users[i]))
                sec.addField("USER_"+Integer.toString(i)+"_DELEGATE", "YES");
            else
                sec.addField("USER_"+Integer.toString(i)+"_DELEGATE", "NO");
        }

        String[] groups = getGroups(aclName);
        sec.addField("TOTAL_GROUPS", Integer.toString(groups.length));
        for (int i=0;i<groups.length;i++) {
            sec.addField("GROUP_"+Integer.toString(i), groups[i]);
            Date e = (Date)member.groups.get(groups[i]);
            String expiry = "0";
            if (e == null)
                expiry = "0";
            else
                expiry = Long.toString(e.getTime());
            sec.addField("GROUP_"+Integer.toString(i)+"_EXPIRY", expiry);
            // Groups follow the same pattern, with fields GROUP_i, GROUP_i_EXPIRY and
            // GROUP_i_DELEGATE.
            if (member.groups_d.keySet().contains(groups[i]))
                sec.addField("GROUP_"+Integer.toString(i)+"_DELEGATE", "YES");
            else
                sec.addField("GROUP_"+Integer.toString(i)+"_DELEGATE", "NO");
        }
        seh.putEvent(sec);
        if (debug)
            System.out.println("Sent ACL_CONTENTS for "+aclName);
        if (debug)
            System.out.println(sec.toStringComplete());
    }

    public void sendGRANT_ACLNAMES(String userName, boolean granted)
        throws EventHeapException
    {
        // granted true lists the ACLs the user can use; false lists those in which the user may
        // grant to others, with the reply's TYPE telling OWNED from DELEGATED.
        SecureEvent sec = new SecureEvent();
        if (granted)
            sec.setEventType("GRANTED_ACLNAMES");
        else
            sec.setEventType("GRANTABLE_ACLNAMES");

        sec.setPostValue("SourceApplication", seh.getApplicationName());
        sec.setPostValue("SourceDevice", seh.getDeviceName());
        sec.setPostValue("TargetPerson", userName);
        sec.setPostValue("PrivateFlag", "PrivateEvent");
        sec.addField("userName", userName, 1);
        sec.addField("OWNERNAME", ownerName);

        // The owner is sent every ACL name without any membership checks.
        if (ownerName.equals(userName)) {
            if (debug)
                System.out.println("User owns the ClientApp, sending all...");
            if (! granted)
                sec.addField("TYPE", "OWNED");
            String[] list = getACLs();
            sec.addField("TOTAL_ACLNAMES", Integer.toString(list.length));
            for (int i=0;i<list.length;i++) {
                sec.addField("ACLNAME_"+Integer.toString(i), list[i]);
            }
            seh.putEvent(sec);
            if (debug)
                System.out.println(sec.toStringComplete());
            return;
        }
        if (! granted)
            sec.addField("TYPE", "DELEGATED");

        Set set;
        Iterator iter_main, iter_grp;
        int total = 0;
        synchronized(acls) {
        iter_main = acls.keySet().iterator();
        while (iter_main.hasNext()) {
            // permType holds the ACL name, the key of the outer map.
            String permType = (String)iter_main.next();
            MemberInfo member = (MemberInfo)acls.get(permType);
            if (granted)
                set = member.users.keySet();
            else
                set = member.users_d.keySet();
            // A direct entry counts without its expiry date being checked, and the groups of that
            // ACL are then skipped.
            if (set.contains(userName)) {
                if (debug)
                    System.out.println("User "+userName+" found for "+permType);
                sec.addField("ACLNAME_"+Integer.toString(total++), permType);
                continue;
            }
            if (granted)
                iter_grp = member.groups.keySet().iterator();
            else
                iter_grp = member.groups_d.keySet().iterator();
            String grpName;
            while (iter_grp.hasNext()) {
                grpName = (String)iter_grp.next();
                try {
                    // The first group that contains the user adds the ACL and ends the group scan,
                    // so each ACL is listed at most once and total keeps the indices contiguous.
                    if (seh.isMember(grpName, userName)) {
                        sec.addField("ACLNAME_"+Integer.toString(total++), permType);
                        if (debug)
                            System.out.println("User "+userName+" found in "+grpName+" for "+permType);
                        break;
                    }
                }
                catch (Exception e) {
                    continue;
                }
            }
        }
        }

        // The count is added only after the loop, once the number of matched ACLs is known.
        sec.addField("TOTAL_ACLNAMES", Integer.toString(total));
        seh.putEvent(sec);

        if (debug) {
            if (granted)
                System.out.println("Send GRANTED_ACLNAMES for user "+userName);
            else
                System.out.println("Send GRANTABLE_ACLNAMES for user "+userName);
        }

        if (debug)
            System.out.println(sec.toStringComplete());
    }

    public void executeCmd(Event event)
        throws EventHeapException
    {
        // format: EventType: ACL_COMMAND
        // SourcePerson: user_name
        // ACLNAME: acl_name
        // COMMAND: GRANT or REVOKE
        // USER_OR_GROUP: USER or GROUP
        // NAME: user_or_group_name
        // EXPIRY: expiry_time => Date().getTime()
        // DELEGATE: YES or NO
        if (! event.getPostValue("EventType").equals("ACL_COMMAND"))
            throw new EventHeapException("Wrong event type");
        // SourcePerson is the requester whose rights decide whether the command may run.
        String userName = (String)event.getPostValue("SourcePerson");
        String aclName = (String)event.getPostValue("ACLNAME");
        MemberInfo member = (MemberInfo)acls.get(aclName);
        boolean grant = false;
        boolean isUser = false;
        boolean delegate = false;

        if (event.getPostValue("COMMAND").equals("GRANT"))
            grant = true;
        if (event.getPostValue("USER_OR_GROUP").equals("USER"))
            isUser = true;
        if (event.getPostValue("DELEGATE").equals("YES"))
            delegate = true;

        String targetName = (String)event.getPostValue("NAME");
        Date expiry;

        // "0" means no expiry; any other value is parsed as milliseconds since the epoch, so a
        // non-numeric value throws NumberFormatException.
        if (((String)event.getPostValue("EXPIRY")).equals("0"))
            expiry = null;
        else
            expiry = new Date(Long.parseLong((String)event.getPostValue("EXPIRY")));

        // A revoke passes delegate false as delegateOnly, so REVOKE always removes both the plain
        // and the delegate entry whatever DELEGATE says.
        if (! grant)
            delegate = false;

        // The owner's commands are applied exactly as requested, with no cap on the expiry.
        if (userName.equals(ownerName)) {
            // owner always allowed
            if (grant && isUser)
                addUser(aclName, targetName, expiry, delegate);
            else if (grant && !isUser)
                addGroup(aclName, targetName, expiry, delegate);
            else if (!grant && isUser)
                removeUser(aclName, targetName, delegate);
            else
                removeGroup(aclName, targetName, delegate);
            return;
        }

        Date now;
        // A direct delegate entry is checked before any delegate group, and when present it alone
        // decides the outcome.
        if (member.users_d.keySet().contains(userName)) {
            // in direct list
            now = new Date();
            Date d_expiry = (Date)member.users_d.get(userName);
            // A grant can never outlive the granter's own right: with the delegator expiring at
            // 1000, a request for 5000 or for no expiry ("0") is stored as 1000, while a request
            // for 500 stays 500.
            if (d_expiry != null) {
                if (expiry == null)
                    expiry = d_expiry;
                else if (expiry.after(d_expiry))
                    expiry = d_expiry;
            }
            // If the delegator's own right has lapsed the method returns without changing anything
            // and without throwing.
            if (d_expiry == null || d_expiry.after(now)) {
                // permission is still there
                if (grant && isUser)
                    addUser(aclName, targetName, expiry, delegate);
                else if (grant && !isUser)
                    addGroup(aclName, targetName, expiry, delegate);
                else if (!grant && isUser)
                    removeUser(aclName, targetName, delegate);
                else
                    removeGroup(aclName, targetName, delegate);
            }
            return;
        }
        // each delegated group is tried in turn; the first one the user belongs to applies
        Iterator iter = member.groups_d.keySet().iterator();
        while (iter.hasNext()) {
            String grpName = (String)iter.next();
            now = new Date();
            Date d_expiry = (Date)member.groups_d.get(grpName);
            // The cap is recomputed from the requested expiry for each group, so one group's limit
            // does not carry over to the next.
            Date g_expiry = expiry;
            if (d_expiry != null) {
                if (g_expiry == null)
                    g_expiry = d_expiry;
                else if (g_expiry.after(d_expiry))
                    g_expiry = d_expiry;
            }
            try {
                if ((seh.isMember(grpName, userName)) &&
                    (d_expiry == null || d_expiry.after(now))) {
                    if (grant && isUser)
                        addUser(aclName, targetName, g_expiry, delegate);
                    else if (grant && !isUser)
                        addGroup(aclName, targetName, g_expiry, delegate);
                    else if (!grant && isUser)
                        removeUser(aclName, targetName, delegate);
                    else
                        removeGroup(aclName, targetName, delegate);
                    return;
                }
            }
            catch (Exception e) {
                // An exception from the membership lookup ends the command quietly with no change
                // and no error to the caller.
                return;
            }
        }

        // Reached when the requester has neither a direct nor a group delegate right that applies.
        throw new EventHeapException("User doesn't have the right!");
    }

    private void registerCalls()
        throws EventHeapException
    {
        // Refuses unless autoReply is already true, which is why turnAutoReplyOn sets the flag
        // before calling here.
        if (! autoReply)
            throw new EventHeapException("autoReply feature not turned on.");
        // One template per event type that returnEvent dispatches on, so the heap delivers exactly
        // the kinds this class answers.
        SecureEvent[] templates = new SecureEvent[5];

        templates[0] = new SecureEvent();
        templates[0].setTemplateValue("EventType", "QUERY_ACLNAMES");

        templates[1] = new SecureEvent();
        templates[1].setTemplateValue("EventType", "QUERY_ACL_CONTENTS");

        templates[2] = new SecureEvent();
        templates[2].setTemplateValue("EventType", "QUERY_GRANTABLE_ACLNAMES");

        templates[3] = new SecureEvent();
        templates[3].setTemplateValue("EventType", "QUERY_GRANTED_ACLNAMES");

        templates[4] = new SecureEvent();
        templates[4].setTemplateValue("EventType", "ACL_COMMAND");

        registration = seh.registerForEvents(templates, this);
    }

    public boolean returnEvent(Event[] retEvents)
    {
        try {
        // Only the first event in the batch is handled.
        Event event = retEvents[0];
        String type = retEvents[0].getEventType();
        String SourcePerson = (String)event.getPostValue("SourcePerson");

        String eventApp = (String)event.getPostValue("TargetApplication");
        String eventDevice = (String)event.getPostValue("TargetDevice");

        String curApp = seh.getApplicationName();
        String curDevice = seh.getDeviceName();
        if (debug)
            System.out.println("curApp - "+curApp);
        if (debug)
            System.out.println("curDevice - "+curDevice);
        // Events naming another application or device are ignored, while an event with no target
        // fields is handled by every manager that receives it.
        if (eventApp != null && !eventApp.equals(seh.getApplicationName()))
            return true;
        if (eventDevice != null && !eventDevice.equals(seh.getDeviceName()))
            return true;

        if (debug)
            System.out.println("\n**\nACL Event received: "+type);
        if (debug)
            System.out.println(event.toStringComplete());
        if (debug)
            System.out.println("\n******************\n");

        // An event type not listed here is ignored; the method still returns true.
        if (type.equals("QUERY_ACLNAMES")) {
            sendACLNAMES();
        }
        else if (type.equals("QUERY_ACL_CONTENTS")) {
            String aclName = (String)event.getPostValue("ACLNAME");
            sendACL_CONTENTS(SourcePerson, aclName);
        }
        else if (type.equals("QUERY_GRANTED_ACLNAMES")) {
            sendGRANT_ACLNAMES(SourcePerson, true);
        }
        else if (type.equals("QUERY_GRANTABLE_ACLNAMES")) {
            sendGRANT_ACLNAMES(SourcePerson, false);
        }
        else if (type.equals("ACL_COMMAND")) {
            executeCmd(event);
        }
        }
        catch (Exception e) {
            if (debug)
                System.out.println("exception! in ACL callback function");
            if (debug)
                System.out.println(e.toString());
            e.printStackTrace();
        }
        return true;
    }

    public void turnAutoReplyOn()
    {
        if (autoReply)
            return;
        // The flag is set before registerCalls because that method refuses to run while it is
        // false; it is cleared again if registration fails.
        autoReply = true;
        try {
            registerCalls();
        }
        catch (Exception e) {
            autoReply = false;
            return;
        }
    }

    public void turnAutoReplyOff()
    {
        if (! autoReply)
            return;
        // Clears the flag and deregisters the templates saved by registerCalls, if any were
        // registered.
        autoReply = false;
        if (registration != null)
            registration.deregister();
    }

    /**
     * Builds one block per ACL showing the four maps through HashMap.toString, so each name
     * appears with its expiry Date or null.
     */
    public String toString()
    {
        String aclName;
        Iterator iter = acls.keySet().iterator();
        String s = "";
        while (iter.hasNext()) {
            aclName = (String)iter.next();
            s += "aclName: "+aclName+"\n";
            s += "\tgrps: "+((MemberInfo)acls.get(aclName)).groups.toString()+"\n";
            s += "\tgrps_d: "+((MemberInfo)acls.get(aclName)).groups_d.toString()+"\n";
            s += "\tusrs: "+((MemberInfo)acls.get(aclName)).users.toString()+"\n";
            s += "\tusrs_d: "+((MemberInfo)acls.get(aclName)).users_d.toString()+"\n";
        }
        return s;
    }
}
