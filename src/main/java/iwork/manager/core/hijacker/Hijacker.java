/*
 * Starts child programs and keeps their pids in a set mirrored to process.dat in the working
 * directory, so that quitAllProcesses can kill them later. On Windows, commands go through
 * GoKillIt.startWindowsProcess and yield a HijackedWindowsProcess; elsewhere, Runtime.exec yields
 * a BufferedHijackedNativeProcess. The create, createJava and createURL overloads all funnel into
 * three create methods that take either an array or a string command. addProcess and removeProcess
 * reload the file, change the set and rewrite the file, so the file is the shared record.
 */
package iwork.manager.core.hijacker;

import com.andyszy.gokillit.GoKillIt;

import iwork.manager.core.settings.SettingList;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;

/** Normally, the java class Process launches a new thread, and it is somewhat risky to retrieve this process information. So I launch programs in a slightly different way so that I can interface directly with them. Once the application starts, I simply return a new Process object whose internal PID is set to the unknown pid.<p>
 * Besides the process id, I try to recover any piped output for the application */

public class Hijacker {
  public static final String PROCESS_FILE_NAME = "process.dat";
  static Runtime runtime = Runtime.getRuntime();

  /**
   * Pids are kept as decimal strings, so each pid is stored once; the set is refilled from the
   * file on every load.
   */
  static HashSet processes;
  static File processesFile;

  static {
    processes = new HashSet();
    processesFile = new File(PROCESS_FILE_NAME);
  }

  /**
   * Array command with an environment and a working directory, which reach both launchers; on
   * Windows, wd must not be null because its absolute path is taken.
   */
  public static HijackedProcess create (String title, String[] app, String[] env, File wd, boolean track) throws Exception {
    HijackedProcess p;
    long pid;

    if (isWindows()) {
       String cmd = "";
       for (int i=0; i<app.length; i++){
           String str;
           // Arguments that contain a space are quoted, and each argument is followed by a space;
           // for example, {"a b","c"} becomes "\"a b\" c " with a trailing space.
           if (isWindows() &&
               app[i].indexOf(' ') != -1 ) str = "\"" + app[i] + "\"";
           else str = app[i];
           cmd = cmd + str + " ";
       }
       System.out.println("Hijacker.create1() starting\n\tcmd = " + cmd	+ "\t wd = " + wd);
       // The "Show Console" setting defaults to false when it is absent.
       boolean showConsole = SettingList.globalSettings().getValueBoolean("Show Console",false);
       pid = GoKillIt.startWindowsProcess(cmd,env,wd.getAbsolutePath(),showConsole);
       p = new HijackedWindowsProcess(pid);
    }
    else {
	// The Action is null, so no exit value or error line is recorded.
	p = new BufferedHijackedNativeProcess(runtime.exec(app, env,wd),title, null);
	pid = p.getPID();
    }
    // With track set, the pid is written to process.dat at once.
    if(track) addProcess(pid);
    return p;
  }

  /**
   * Forwards with no PrintCallback.
   */
  public static HijackedProcess create(String title, String app, boolean track) throws Exception  {
    return Hijacker.create(title,app,null,track);
  }

  /** Under Windows the PrintCallback is ignored */
  public static HijackedProcess create (String title, String app, PrintCallback printCallback, boolean track) throws Exception {
      HijackedProcess p; long pid;
      if (isWindows()) {
	  System.out.println("Hijacker.create2() starting\n\tapp = " + app);
	  boolean showConsole = SettingList.globalSettings().getValueBoolean("Show Console",false);
	  String wd = System.getProperty("user.dir");
	  // The string is passed as is, with an empty environment and the JVM's current directory.
	  pid = GoKillIt.startWindowsProcess(app,new String[]{},wd,showConsole);
	  p = new HijackedWindowsProcess(pid);
      }
      else {
	  // Runtime.exec(String) splits app on whitespace, so this form cannot carry an argument that
	  // contains spaces.
	  p = new BufferedHijackedNativeProcess(runtime.exec(app), title, null, printCallback);
	  pid = p.getPID();
      }
      if(track) addProcess(pid);
      return p;
  }

  public static HijackedProcess create (String title,String[] app,PrintCallback printCallback, boolean track) throws Exception {
      HijackedProcess p; long pid;
      if (isWindows()) {
	  String cmd = "";
	  for (int i=0; i<app.length; i++){
	      String str;
	      if (isWindows() &&
		  app[i].indexOf(' ') != -1 ) str = "\"" + app[i] + "\"";
	      else str = app[i];
	      cmd = cmd + str + " ";
	  }
	  System.out.println("Hijacker.create3() starting\n\tcmd = " + cmd);
	  boolean showConsole = SettingList.globalSettings().getValueBoolean("Show Console",false);
	  String wd = System.getProperty("user.dir");
	  pid = GoKillIt.startWindowsProcess(cmd,new String[]{},wd,showConsole);
	  p = new HijackedWindowsProcess(pid);
      }
      else {
	  p = new BufferedHijackedNativeProcess(runtime.exec(app), title,null,printCallback);
	  pid = p.getPID();
      }
      if(track) addProcess(pid);
      return p;
  }

  /**
   * The short overloads without a track flag track by default.
   */
  public static HijackedProcess create (String title,String app) throws Exception {
      return Hijacker.create(title,app,true);
  }
  
  public static HijackedProcess create (String title, String[] cmdarray, String[] envp, File wd) throws Exception {
    return Hijacker.create(title,cmdarray,envp,wd,true);
  }
  
  /**
   * Wraps an existing pid without adding it to the tracked set.
   */
  public static HijackedProcess intercept (long pid) throws IOException {
    return new HijackedFakeProcess(pid);
  }

  
  public static HijackedProcess createJava(String title, String arg) throws Exception {
    return Hijacker.createJava(title,arg,null);
  }
  
  public static HijackedProcess createJava(String title, String[] args) throws Exception {
    return Hijacker.createJava(title,args,null);
  }
  
  public static HijackedProcess createJava(String title, String[] args, PrintCallback printCallback) throws Exception {
      return createJava(title,args,printCallback,true);
  }

  public static HijackedProcess createJava(String title, String arg, PrintCallback printCallback) throws Exception {
      return createJava(title,arg,printCallback,true);
  }
  
  public static HijackedProcess createJava(String title, String[] args, boolean track) throws Exception {
      return Hijacker.createJava(title,args,null, track);
  }

  public static HijackedProcess createJava(String title, String arg, boolean track) throws Exception {
      return Hijacker.createJava(title,arg,null, track);
  }

  public static HijackedProcess createJava(String title, String arg,
					   PrintCallback printCallback, boolean track) throws Exception
  {
      String[] args = new String[1]; args[0] = arg;
      return createJava(title,args,printCallback, track);
  }

  /**
   * Runs a new JVM with this JVM's java binary and classpath; for args {"Main","x"}, cmdarray is
   * {javapath,"-cp",classpath,"Main","x"}, and the Windows branch of create joins it into one
   * string.
   */
  public static HijackedProcess createJava(String title, String[] args,
      PrintCallback printCallback, boolean track) throws Exception
  {
    String javapath = getJavaPath();
    String classpath = System.getProperty("java.class.path");
    String wd = System.getProperty("user.dir");

    String[] cmdarray = new String[3+args.length];
    // If java.class.path is unset, no process starts and an exception is thrown instead.
    if ((classpath != null))
    {
	cmdarray[0] = javapath;
	cmdarray[1] = "-cp";
	cmdarray[2] = classpath;
	for (int i = 0; i < args.length; i++)
	    cmdarray[3+i] = args[i];

	return Hijacker.create(title,cmdarray,printCallback,track);
    }
    else throw new Exception("Couldn't get the system classpath.");
  }

  /** Builds the path to the java executable of the running JRE. */
  public static String getJavaPath () throws Exception {
    String filesep = System.getProperty("file.separator");
    String pathsep = System.getProperty("path.separator");                
    String javahome = System.getProperty("java.home");
    if ((filesep == null) || (pathsep == null) || (javahome == null)) 
      throw new Exception ("Could get a system property");
      
    // Both branches give "java".
    String javaname = (isWindows()) ? "java" : "java";
    String javapath  = javahome+filesep+"bin"+filesep+javaname;
    return javapath;
  }
  
  public static HijackedProcess createURL (String title, String args) throws Exception {
    return createURL(title,args,true);
  }

  /**
   * On Windows, the escaped text follows "cmd start /C start "; elsewhere, it follows "open "
   * without escaping. In both cases the string goes to the string form of create, which splits it
   * on whitespace outside Windows.
   */
  public static HijackedProcess createURL (String title, String args, boolean track) throws Exception {
      String cmd = "";
      if (Hijacker.isWindows()) {
	  cmd += "cmd start /C start ";
	  cmd += escapeForCmd(args);
      } else {
	  cmd += "open ";
	  cmd += args;
      }
      
      return create(title,cmd,track);
  }

  /** Escapes the characters that cmd.exe treats as operators so the whole text reaches start as one argument. */
  private static String escapeForCmd(String s) {
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < s.length(); i++) {
	  char c = s.charAt(i);
	  // A caret is put before each special character; for example, a&b becomes a^&b.
	  if ("&|<>^()%!\"".indexOf(c) != -1) sb.append('^');
	  sb.append(c);
      }
      return sb.toString();
  }

  public static boolean isWindows() {
     return isPlatform("win");
  }

  public static boolean isMac() {
      // True only when the mrj.version system property is set, unlike isWindows, which looks at
      // os.name.
      return System.getProperty("mrj.version") != null;
  }

  public static boolean isPlatform(String name) {
     // Substring match on the lowercased os.name; for example, "Windows 10" contains "win".
     String osname = System.getProperty("os.name").toLowerCase();
     if (osname.indexOf(name) != -1) return true;
     else return false;
  }

  /**
   * Synchronized with addProcess and quitAllProcesses so that each load, change and save runs
   * alone within this JVM; other JVMs using the same file are not excluded.
   */
  public static synchronized void removeProcess (long pid) {
    loadProcesses();
    String str = String.valueOf(pid);
    processes.remove(str);
    saveProcesses();
  }
  
  public static synchronized void addProcess (long pid) {
    loadProcesses();
    String str = String.valueOf(pid);
    processes.add(str);
    saveProcesses();
  }

  public static synchronized void quitAllProcesses() {
    // load the pids in the process file and kill each of them
    loadProcesses();
    Iterator it = processes.iterator();
    while(it.hasNext()){
      String str = (String) it.next();
      // Each entry is parsed back to a long; a failed kill is printed and the loop moves on.
      long pid = Long.parseLong(str);
      try {
	GoKillIt.killPid(pid);
      } catch(Exception ex) {
	ex.printStackTrace();
      }
    }
    // The set is cleared even for pids whose kill failed, so saveProcesses then deletes the file.
    processes.clear();
    saveProcesses();
  }

  /**
   * Replaces the set with the file's contents, skipping blank lines and lines starting with #; a
   * missing file leaves the set empty, and a read error keeps the lines read so far.
   */
  public static void loadProcesses(){
    processes.clear();
    if (!processesFile.exists()) return;
     
    try {
      BufferedReader r = new BufferedReader(new FileReader(processesFile));
      while(true) {
	String line = r.readLine();
	if (line == null) break;
	if ("".equals(line) || line.startsWith("#")) continue;
	processes.add(line);
      }
      r.close();
    } catch (Exception ex){ ex.printStackTrace(); }
  }
  
  /**
   * Overwrites the file with the header followed by one pid per line, in the set's iteration
   * order.
   */
  public static void saveProcesses(){
    if (processes.size()>0) {
      try {
	BufferedWriter w = new BufferedWriter(new FileWriter(processesFile));
	writeProcessFileHeader(w);
	Iterator it = processes.iterator();
	while(it.hasNext()){
	  String s = (String) it.next();
	  w.write(s);
	  w.newLine();
	}
	w.close();
      } catch (Exception ex){ ex.printStackTrace(); }
    }
    // no tracked processes left: delete the file
    else processesFile.delete();  
  }
  
 
  /**
   * Every header line starts with # and the header ends with a blank line, so loadProcesses skips
   * all of it.
   */
  public static void writeProcessFileHeader(BufferedWriter w) throws IOException {
    w.write("# "+PROCESS_FILE_NAME+"\n");
    w.write("# -----------\n");
    w.write("# This file is used by iROS Manager\n");
    w.write("# to keep track of the pids of running processes\n");
    w.write("# so that they can be recovered if one\n");
    w.write("# of the components crashes.\n\n");
  }

  /**
   * The pid is removed from tracking even when the kill throws.
   */
  public static void kill(long pid){
    try {
      GoKillIt.killPid(pid);
    } catch(Exception ex) {
      ex.printStackTrace();
    }
    removeProcess(pid);
  }
}
