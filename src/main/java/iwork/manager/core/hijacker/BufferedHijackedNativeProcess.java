/*
 * Wraps a started Process so that its pid can be read and its output is consumed on background
 * threads. The constructor starts one gobbler thread per pipe, and each passes lines to the
 * optional PrintCallback. It then checks that the pid can be read and starts a waiter thread that
 * runs run, which blocks in waitFor and stores the exit code in the Action under "exit_value".
 * Error lines are also stored under "error", so the Action holds only the latest one. destroy
 * kills the process and drops its pid from Hijacker's tracked set.
 */
package iwork.manager.core.hijacker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;

import javax.swing.Action;

public class BufferedHijackedNativeProcess implements Runnable, HijackedProcess
{
  /**
   * Process started by the caller; every method here delegates to it or reads its private fields.
   */
  Process nativeProcess;
  String title;
  StreamGobblerThread errorGobbler;
  StreamGobblerThread outputGobbler;
  PrintCallback printCallback;
  /**
   * Optional receiver of "error" and "exit_value"; when it is null, those values are dropped.
   */
  Action action;

  public long getPID () {
    Class c = nativeProcess.getClass();
    try {
      // The pid comes from the private pid field of the JDK's UNIXProcess (ProcessImpl since JDK 9). The mask reads it as
      // unsigned, so int -1 becomes 4294967295 rather than a negative long.
      if ("java.lang.UNIXProcess".equals(c.getName()) || "java.lang.ProcessImpl".equals(c.getName())) {
	Field f = c.getDeclaredField("pid");
	f.setAccessible(true);
	return (long)f.getInt(nativeProcess) & 0xffffffffL;
      }
      // On Windows the value returned as the id is the private handle field of Win32Process.
      if ("java.lang.Win32Process".equals(c.getName())) {
	Field f = c.getDeclaredField("handle");
	f.setAccessible(true);
	return f.getLong(nativeProcess);
      }
    }
    catch (Exception e) {
      // Reflection failures such as a missing field or denied access are rethrown unchecked,
      // keeping only the original message.
      throw new RuntimeException("Hijacking process failed: "+e.getMessage());
    }
    // Reached for any Process class other than the three names checked above.
    throw new RuntimeException("Not a known Process: \""+c.getName()+"\"");
  }
  
  public int exitValue () {
    return nativeProcess.exitValue();
  }
  
  /**
   * Process.exitValue throws IllegalThreadStateException until the process ends, so getting a
   * value back means it has exited.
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
    // The pid is read after destroy; that only reads a field of the Process object.
    Hijacker.removeProcess(getPID());
  }

  public BufferedHijackedNativeProcess (Process proc,String title,Action tell_me) {
    this(proc, title, tell_me, null);
  }
  
  public BufferedHijackedNativeProcess (Process proc,String title,Action tell_me, PrintCallback printCallback) {
    nativeProcess = proc;
    this.title = title;
    this.action = tell_me;
    this.printCallback = printCallback;
    
    // Both pipes are drained from the start, because a child that fills a pipe nobody reads can
    // block on its writes.
    errorGobbler = new ErrorStreamGobblerThread(proc.getErrorStream(), title+"-ERROR",action, printCallback);
    outputGobbler = new StreamGobblerThread(proc.getInputStream(), title+"-OUTPUT", printCallback);
    errorGobbler.start();
    outputGobbler.start();
    
    // fails early if the pid of this process type can't be read
    getPID();
    
    // The waiter thread takes the title as its name; the notify in run wakes any thread waiting on
    // this object's monitor.
    Thread waitforit = new Thread (this, title);
    waitforit.start();
  }
  
  public void run () {
    // Stays -1 if waitFor is interrupted, and -1 is then reported and stored as the exit value.
    int exit_value = -1;
    try {
      exit_value = nativeProcess.waitFor();
      synchronized (this) {
	notify ();
      }
    } catch (InterruptedException ex) {
      System.out.println ("Interrupted");
    }
    System.out.println (title+" ExitValue: " + exit_value);
    if (action != null) action.putValue("exit_value", new Integer(exit_value));
  }


  /**
   * Reads one stream to its end line by line and calls gobble once per line, without the line
   * terminator; subclasses override gobble to handle lines differently.
   */
  class StreamGobblerThread extends Thread
  {
    InputStream is;
    String type;
    PrintCallback pcb;
    
    StreamGobblerThread(InputStream is, String type, PrintCallback printCallback)
    {
      super("StreamGobbler for "+type);
      this.is = is;
      this.type = type;
      this.pcb = printCallback;
    }
    
    public void run()
    {
      try
      {
	InputStreamReader isr = new InputStreamReader(is);
	BufferedReader br = new BufferedReader(isr);
	String line=null;
	while ( (line = br.readLine()) != null)
	    gobble(line);
      } catch (IOException ioe)
	{
	  // A read error only prints a trace and ends this thread.
	  ioe.printStackTrace();  
	}
    }

    public void gobble(String line) {
      if (pcb != null) pcb.print(line);
    }
  }

  class ErrorStreamGobblerThread extends StreamGobblerThread {
    Action action;

    public ErrorStreamGobblerThread (InputStream is, String type,Action tell_me, PrintCallback printCallback) {
      super(is, type,printCallback);
      action = tell_me;
    }

    /**
     * The line is stored under "error" before it is printed, so each new line replaces the
     * previous value in the Action.
     */
    public void gobble(String line) {
      if (action != null) action.putValue("error",line);
      super.gobble(line);
    }
  }
}
