package iwork.manager.menu;

import iwork.manager.core.Loader;
import iwork.manager.core.hijacker.Hijacker;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * What a menu of the manager shares: whether the manager is alive, its
 * Loader, the status of the services as last read from it, and starting
 * and stopping. A subclass redraws its menu in refreshScreen.
 */
public abstract class iROSAbstractMenu
{
  /** the menu StartAction and StopAction act on: the one made last */
  static iROSAbstractMenu current;

  protected boolean alive = false;
  protected Loader loader = null;

  /** status lines of the running services: name, group, pid */
  protected String[] runningApps = new String[0];
  protected String[] runningAppNames = new String[0];
  protected String[] runningAppGroups = new String[0];
  /** the running services' labels in the menu */
  protected String[] runningAppFields = new String[0];
  /** status lines of the services that can be started: name, group, count */
  protected String[] installedApps = new String[0];

  protected AbstractAction refreshAction = new AbstractAction("Refresh")
  {
    public void actionPerformed(ActionEvent event)
    {
      refreshFromController();
    }
  };

  public iROSAbstractMenu()
  {
    current = this;
  }

  /** redraws the menu from the status last read */
  public abstract void refreshScreen();

  /** reads the status of the services from the Loader, then redraws */
  public void refreshFromController()
  {
    if(alive && loader != null)
    {
      installedApps = loader.getInstalledServices();
      runningApps = loader.getRunningServices();
      runningAppNames = new String[runningApps.length];
      runningAppGroups = new String[runningApps.length];
      runningAppFields = new String[runningApps.length];
      for(int i=0; i < runningApps.length; i++)
      {
        runningAppNames[i] = iROSTrayMenu.getServiceName(runningApps[i]);
        runningAppGroups[i] = iROSTrayMenu.getGroupName(runningApps[i]);
        runningAppFields[i] = runningAppNames[i] + " (" + runningAppGroups[i] + ", pid "
          + runningApps[i].substring(runningApps[i].lastIndexOf('\n') + 1) + ")";
      }
    }
    refreshScreen();
  }

  public void refreshAfterPause(final long delay)
  {
    new Thread("refreshAfterPause")
    {
      public void run()
      {
        try
        {
          Thread.sleep(delay);
        }
        catch(InterruptedException ex)
        {
        }
        SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          {
            refreshFromController();
          }
        });
      }
    }.start();
  }

  /**
   * Starts the manager. The status is read again shortly after, so the
   * status read before is still there for those who need it now.
   */
  public void startManager(Console console)
  {
    try
    {
      loader = new Loader(console);
      alive = true;
      console.print("Manager started");
    }
    catch(Exception ex)
    {
      JOptionPane.showMessageDialog(null, "The manager could not be started.\n" + ex.getMessage(), "Manager Error", JOptionPane.ERROR_MESSAGE);
    }
    refreshAfterPause(500);
  }

  public boolean stopManager(String msg, String title)
  {
    return stopManager(msg, "quit", title);
  }

  /**
   * Asks the user to confirm, then stops the manager: the command "quit"
   * stops its services first. Every process the Hijacker tracks is killed.
   *
   * @return whether the user confirmed
   */
  public boolean stopManager(String msg, String command, String title)
  {
    int result = JOptionPane.showConfirmDialog(null, msg, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
    if(result != JOptionPane.OK_OPTION)
      return false;
    if("quit".equals(command) && loader != null)
      loader.stopAllServices();
    Hijacker.quitAllProcesses();
    alive = false;
    loader = null;
    refreshScreen();
    return true;
  }

  public void startAllServices(String[] names, String[] groups) throws Exception
  {
    for(int i=0; i < names.length; i++)
      loader.startService(names[i], groups[i]);
  }
}
