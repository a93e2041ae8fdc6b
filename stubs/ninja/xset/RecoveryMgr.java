/*
 * Stand-in for the XML entry store library's recovery manager: a log of the
 * changes and a checkpoint of the whole store in the data directory.
 * Written for this project from its callers (iwork.dataheap.XSetWrapper).
 */
package ninja.xset;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;

/**
 * The log (xset.log) records each change as "operation id final" (operation
 * 0 register, 1 deregister; final 0 before the change, 1 after). A
 * checkpoint (xset.checkpoint) holds every entry and starts a new log;
 * restore reads it back.
 */
public class RecoveryMgr {
    private File dir;
    private File logFile;
    private File checkpointFile;

    /**
     * @param bufferLogSize how many log records may wait in memory; here each
     *            record is written at once
     */
    public RecoveryMgr(String datadir, int bufferLogSize) throws RecoveryException {
        dir = new File(datadir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new RecoveryException("cannot make the data directory " + datadir, null);
        }
        logFile = new File(dir, "xset.log");
        checkpointFile = new File(dir, "xset.checkpoint");
    }

    public static String makeLogEntry(int operation, long id, int isFinal) {
        return operation + " " + id + " " + isFinal;
    }

    public synchronized void writeLog(String entry) throws IOException {
        FileWriter w = new FileWriter(logFile, true);
        w.write(entry + "\n");
        w.close();
    }

    /** writes every entry to the checkpoint and starts a new log */
    public synchronized void checkpoint(SETserver server) throws IOException {
        File tmp = new File(dir, "xset.checkpoint.tmp");
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp));
        synchronized (server) {
            out.writeObject(server.globalHashSID);
        }
        out.close();
        if (!tmp.renameTo(checkpointFile)) {
            throw new IOException("cannot write " + checkpointFile);
        }
        new FileWriter(logFile).close();
    }

    /** @return the store as the last checkpoint left it, empty when there is none */
    public synchronized SETserver restore() throws RecoveryException {
        SETserver server = new SETserver(dir.getPath());
        if (!checkpointFile.exists()) {
            return server;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(checkpointFile));
            server.globalHashSID = (Hashtable) in.readObject();
            in.close();
            return server;
        } catch (Exception e) {
            throw new RecoveryException("cannot read " + checkpointFile, e);
        }
    }
}
