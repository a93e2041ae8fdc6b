/*
 * Wraps a started Process with the same pid lookup, delegation and destroy as
 * BufferedHijackedNativeProcess. Unlike that class, it starts no threads, so nothing here reads
 * the child's pipes or waits for it to exit; a caller that wants the output has to read
 * getInputStream and getErrorStream itself.
 */
package iwork.manager.core.hijacker;

import java.io.InputStream;
import java.lang.reflect.Field;

class HijackedNativeProcess implements HijackedProcess
{
  Process nativeProcess;

  public long getPID () {
    Class c = nativeProcess.getClass();
    try {
      if ("java.lang.UNIXProcess".equals(c.getName()) || "java.lang.ProcessImpl".equals(c.getName())) {
	Field f = c.getDeclaredField("pid");
	f.setAccessible(true);
	// The mask makes a negative int pid read as unsigned, so -1 becomes 4294967295.
	return (long)f.getInt(nativeProcess) & 0xffffffffL;
      }
      if ("java.lang.Win32Process".equals(c.getName())) {
	Field f = c.getDeclaredField("handle");
	f.setAccessible(true);
	return f.getLong(nativeProcess);
      }
    }
    catch (Exception e) {
      throw new RuntimeException("Hijacking process failed: "+e.getMessage());
    }
    throw new RuntimeException("Not a known Process: \""+c.getName()+"\"");
  }
  
  public int exitValue () {
    return nativeProcess.exitValue();
  }
  
  /**
   * True while Process.exitValue still throws IllegalThreadStateException.
   */
  public boolean isAlive () {
    try {
      exitValue();
      return false;
    }
    catch (IllegalThreadStateException e) {
      return true;
    }
  }
  
  public InputStream getErrorStream () {
    return nativeProcess.getErrorStream();
  }
  
  public InputStream getInputStream () {
    return nativeProcess.getInputStream();
  }
  
  public void destroy () { 
    nativeProcess.destroy();
    Hijacker.removeProcess(getPID());
  }

  public HijackedNativeProcess (Process p) {
    nativeProcess = p;
  }
}
