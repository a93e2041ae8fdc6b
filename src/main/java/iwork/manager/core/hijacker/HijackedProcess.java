package iwork.manager.core.hijacker;

import java.io.InputStream;

/** Handles the difference between intercepted processes and processed enlisted on different OS's  */

public interface HijackedProcess
{
  /** Get system process id */
  public long getPID ();
  
  /** Contains the exit value of the process. Implementation depends on to the specific types of the hijacked process */
  public int exitValue ();
  
  /** Indicates if the process is active. Implementation depends on to the specific types of the hijacked process */
  public boolean isAlive ();
  
  /** Returns a stream with the error output of the hijacked process */
  public InputStream getErrorStream ();
  
  /** Returns a stream with the standard output of the hijacked process */
  public InputStream getInputStream ();

  /**
   * Stops the process. The native and fake implementations also remove the pid from the tracked
   * file; the Windows one does nothing.
   */
  public void destroy();  
}
