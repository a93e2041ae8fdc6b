package iwork.manager.core;

import iwork.manager.core.hijacker.HijackedProcess;
import iwork.manager.core.hijacker.Hijacker;
import iwork.manager.core.hijacker.PrintCallback;
import iwork.manager.core.settings.SettingList;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Optional;

/**
 * Starts and stops the services of this machine. The services that can be
 * started are listed in services.dat, one per line: NAME MAIN-CLASS
 * [ARGUMENTS], where %EVENTHEAP% stands for the current event heap server.
 * Each is started as a Java process through the Hijacker, its output going
 * to the PrintCallback. The running services are kept in running.dat
 * (pid, name, group), so every Loader on this machine sees them.
 */
public class Loader
{
  public static final String SERVICES_FILE = "services.dat";
  public static final String RUNNING_FILE = "running.dat";

  /** service name to main class and arguments */
  private LinkedHashMap services = new LinkedHashMap();
  /** pid to the HijackedProcess of the services this Loader started */
  private HashMap processes = new HashMap();
  private PrintCallback output;

  public Loader(PrintCallback output) throws IOException
  {
    this.output = output;
    reloadConfiguration();
  }

  /** reads the list of services again */
  public synchronized void reloadConfiguration() throws IOException
  {
    LinkedHashMap read = new LinkedHashMap();
    BufferedReader r = new BufferedReader(new FileReader(SERVICES_FILE));
    String line;
    while((line = r.readLine()) != null)
    {
      line = line.trim();
      if(line.length() == 0 || line.startsWith("#"))
        continue;
      String[] parts = line.split("\\s+", 2);
      if(parts.length == 2)
        read.put(parts[0], parts[1]);
    }
    r.close();
    services = read;
  }

  public synchronized void startService(String name, String group) throws Exception
  {
    String command = (String) services.get(name);
    if(command == null)
      throw new Exception("No service named " + name + " in " + SERVICES_FILE);
    String server = SettingList.getEventHeapServer();
    command = command.replaceAll("%EVENTHEAP%", server == null ? "127.0.0.1" : server);
    HijackedProcess p = Hijacker.createJava(name, command.split("\\s+"), output, true);
    processes.put(new Long(p.getPID()), p);
    ArrayList running = readRunning();
    running.add(new String[] { String.valueOf(p.getPID()), name, group });
    writeRunning(running);
  }

  /** stops the first running service of that name and group */
  public synchronized void stopService(String name, String group) throws Exception
  {
    ArrayList running = readRunning();
    for(Iterator it = running.iterator(); it.hasNext(); )
    {
      String[] entry = (String[]) it.next();
      if(entry[1].equals(name) && entry[2].equals(group))
      {
        kill(Long.parseLong(entry[0]));
        it.remove();
        writeRunning(running);
        return;
      }
    }
    throw new Exception(name + " (" + group + ") is not running");
  }

  public synchronized void restartService(String name, String group) throws Exception
  {
    stopService(name, group);
    startService(name, group);
  }

  public synchronized void stopAllServices()
  {
    ArrayList running = readRunning();
    for(Iterator it = running.iterator(); it.hasNext(); )
      kill(Long.parseLong(((String[]) it.next())[0]));
    writeRunning(new ArrayList());
  }

  /** @return a status per service that can be started: name, "direct", then how many run */
  public synchronized String[] getInstalledServices()
  {
    ArrayList running = readRunning();
    String[] res = new String[services.size()];
    int i = 0;
    for(Iterator it = services.keySet().iterator(); it.hasNext(); i++)
    {
      String name = (String) it.next();
      int count = 0;
      for(int j = 0; j < running.size(); j++)
        if(((String[]) running.get(j))[1].equals(name))
          count++;
      res[i] = name + "\ndirect\n" + count + "   true";
    }
    return res;
  }

  /** @return a status per running service: name, group, then pid */
  public synchronized String[] getRunningServices()
  {
    ArrayList running = readRunning();
    String[] res = new String[running.size()];
    for(int i = 0; i < res.length; i++)
    {
      String[] entry = (String[]) running.get(i);
      res[i] = entry[1] + "\n" + entry[2] + "\n" + entry[0];
    }
    return res;
  }

  /** stops the process and waits for it to end, so a restart finds its port free */
  private void kill(long pid)
  {
    Optional handle = ProcessHandle.of(pid);
    HijackedProcess p = (HijackedProcess) processes.remove(new Long(pid));
    if(p != null)
      p.destroy();
    else
      Hijacker.kill(pid);
    if(handle.isPresent())
      ((ProcessHandle) handle.get()).onExit().join();
  }

  /** @return the entries of running.dat whose process is alive */
  private ArrayList readRunning()
  {
    ArrayList res = new ArrayList();
    File f = new File(RUNNING_FILE);
    if(!f.exists())
      return res;
    try
    {
      BufferedReader r = new BufferedReader(new FileReader(f));
      String line;
      while((line = r.readLine()) != null)
      {
        String[] entry = line.split("\t");
        if(entry.length == 3 && isAlive(Long.parseLong(entry[0])))
          res.add(entry);
      }
      r.close();
    }
    catch(IOException ex)
    {
      ex.printStackTrace();
    }
    return res;
  }

  private static boolean isAlive(long pid)
  {
    Optional handle = ProcessHandle.of(pid);
    return handle.isPresent() && ((ProcessHandle) handle.get()).isAlive();
  }

  private void writeRunning(ArrayList running)
  {
    try
    {
      FileWriter w = new FileWriter(RUNNING_FILE);
      for(Iterator it = running.iterator(); it.hasNext(); )
      {
        String[] entry = (String[]) it.next();
        w.write(entry[0] + "\t" + entry[1] + "\t" + entry[2] + "\n");
      }
      w.close();
    }
    catch(IOException ex)
    {
      ex.printStackTrace();
    }
  }
}
