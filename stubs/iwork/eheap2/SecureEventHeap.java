/*
 * Stand-in for the secure event heap client: an EventHeap whose group
 * membership comes from a plain group file. Written for this project from its
 * callers.
 */
package iwork.eheap2;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The group file has one line per group, "group: user user ...". Blank lines
 * and lines starting with # are skipped.
 */
public class SecureEventHeap extends EventHeap {
    private HashMap groups = new HashMap();

    public SecureEventHeap(String host, int port, String groupFile) throws EventHeapException {
        super(host, port);
        try {
            BufferedReader r = new BufferedReader(new FileReader(groupFile));
            String line;
            while ((line = r.readLine()) != null) {
                line = line.trim();
                int colon = line.indexOf(':');
                if (line.length() == 0 || line.startsWith("#") || colon < 0) {
                    continue;
                }
                String[] users = line.substring(colon + 1).trim().split("\\s+");
                groups.put(line.substring(0, colon).trim(), new HashSet(Arrays.asList(users)));
            }
            r.close();
        } catch (IOException e) {
            throw new EventHeapException("Could not read the group file " + groupFile, e);
        }
    }

    public boolean isMember(String group, String user) throws EventHeapException {
        HashSet users = (HashSet) groups.get(group);
        if (users == null) {
            throw new EventHeapException("Unknown group " + group);
        }
        return users.contains(user);
    }
}
