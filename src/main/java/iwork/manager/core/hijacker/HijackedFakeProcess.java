/*
 * Presents a process that this JVM did not start, known only by its pid, as a HijackedProcess. The
 * constructor launches and destroys a throwaway "java" process, waits for it to end, then writes
 * the given pid into its private pid or handle field. Liveness comes from ProcessHandle and the
 * exit code from the dead throwaway. Both streams are always empty. destroy goes through
 * Hijacker.kill, which also removes the pid from the tracked set.
 */
package iwork.manager.core.hijacker;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Optional;

class HijackedFakeProcess implements HijackedProcess
{
  long pid;
  Process fakeProcess;

  public long getPID () { return pid; }
  
  /**
   * Throws IllegalThreadStateException while the pid runs. A process this JVM did not start leaves
   * it no exit status to read, so once the pid has ended this is the throwaway process's status.
   */
  public int exitValue () {
    // An empty handle, where no such process is visible, also counts as exited.
    Optional handle = ProcessHandle.of(pid);
    if (handle.isPresent() && ((ProcessHandle) handle.get()).isAlive())
      throw new IllegalThreadStateException("process " + pid + " has not exited");
    return fakeProcess.exitValue();
  }
  
  /**
   * Catches any exception, not only IllegalThreadStateException, so any failure in exitValue reads
   * as alive.
   */
  public boolean isAlive () {
    try {
      exitValue();
      return false;
    }
    catch (Exception e) {
      return true;
    }
  }
  
  public InputStream getErrorStream () { return new NullInputStream(); }
  
  public InputStream getInputStream () { return  new NullInputStream(); }
  
  public void destroy () { Hijacker.kill(pid); }

  public HijackedFakeProcess (long pid) throws IOException {
    this.pid = pid;
    fakeProcess = Runtime.getRuntime().exec("java");
    fakeProcess.destroy();
    // join blocks until the throwaway has ended, so a later fakeProcess.exitValue returns its
    // status instead of throwing.
    fakeProcess.onExit().join();
    Class c = fakeProcess.getClass();
    try {
      if ("java.lang.UNIXProcess".equals(c.getName()) || "java.lang.ProcessImpl".equals(c.getName())) {
	Field f = c.getDeclaredField("pid");
	f.setAccessible(true);
	// The cast keeps only the low 32 bits of pid.
	f.setInt(fakeProcess, (int)pid);
	return;
      }
      if ("java.lang.Win32Process".equals(c.getName())) {
	Field f = c.getDeclaredField("handle");
	f.setAccessible(true);
	f.setLong(fakeProcess, pid);
	return;
      }
    }
    catch (Exception e) {
      throw new IOException("Hijacking process " + pid + " failed!");
    }
    // For an unknown Process class, the message lists its declared fields, one tab-prefixed line
    // each.
    String errorMsg = "Not a known Process: \""+c.getName()+"\"";
    Field[] fields = c.getDeclaredFields();
    for (int i = 0; i < fields.length; i++)
      errorMsg += "\t" + fields[i] + "\n";
    throw new RuntimeException(errorMsg);
  }
}
