/*
 * Holds only a pid from the Windows launcher; its exit value, liveness, empty streams and no-op
 * destroy are fixed answers, not queries of the process.
 */
package iwork.manager.core.hijacker;

import java.io.InputStream;

class HijackedWindowsProcess implements HijackedProcess
{
  long pid;

  public long getPID () { return pid; }
  
  public int exitValue () { return 0; }
  
  public boolean isAlive () { return true; }
  
  public InputStream getErrorStream () { return new NullInputStream(); }
  
  public InputStream getInputStream () { return  new NullInputStream(); }
  
  public void destroy () {  }

  public HijackedWindowsProcess (long pid)
  {
    this.pid = pid;
  }
}
