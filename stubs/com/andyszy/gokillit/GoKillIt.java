/*
 * Stand-in for the native process library the manager uses on Windows:
 * starting a process and killing one by pid, with the JDK's process API.
 * Written for this project from its callers (iwork.manager.core.hijacker).
 */
package com.andyszy.gokillit;

import java.io.File;
import java.util.Optional;

public class GoKillIt {
    private GoKillIt() {
    }

    /**
     * Starts the command line, split at white space, in the working directory.
     *
     * @param env variables NAME=VALUE added to the environment
     * @param showConsole whether the process gets a console of its own; here
     *            it always shares this one
     * @return the pid of the new process
     */
    public static long startWindowsProcess(String cmd, String[] env, String wd, boolean showConsole)
            throws Exception {
        ProcessBuilder pb = new ProcessBuilder(cmd.trim().split("\\s+"));
        pb.directory(new File(wd));
        pb.inheritIO();
        for (int i = 0; env != null && i < env.length; i++) {
            int eq = env[i].indexOf('=');
            if (eq > 0) {
                pb.environment().put(env[i].substring(0, eq), env[i].substring(eq + 1));
            }
        }
        return pb.start().pid();
    }

    /** kills the process and waits for it to end */
    public static void killPid(long pid) throws Exception {
        Optional handle = ProcessHandle.of(pid);
        if (!handle.isPresent()) {
            throw new Exception("No process " + pid);
        }
        ProcessHandle p = (ProcessHandle) handle.get();
        p.destroy();
        p.onExit().get();
    }
}
