/*
 * Builds and runs a system-tray menu that controls the iROS manager and its services. A
 * configuration file is parsed into a list of entries, and every rebuild of the popup walks that
 * list, turning action objects into items and keyword strings into blocks for status, locations,
 * services, console toggling and quitting. Switching location stops the manager, stores the new
 * Event Heap server and starts the manager again, then after a fixed delay restarts the services
 * that were running before, showing a non-modal progress dialog meanwhile. An edit window changes
 * the list of possible Event Heap servers through a table bound to possibleLocations, which the
 * locations block refills on each rebuild. main chooses a Windows-specific or a Swing tray front
 * end.
 */
package iwork.manager.menu;

import iwork.manager.core.hijacker.Hijacker;
import iwork.manager.core.settings.SettingList;
import iwork.manager.installer.FiletypeBindings;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.table.AbstractTableModel;

/**
 * Reads inherited state from its base class: the alive flag, the service loader and the running
 * and installed service arrays that the popup builders turn into items.
 */
public class iROSTrayMenu extends iROSAbstractMenu implements iROSQuitHandler
{
  /**
   * One console shared by the start actions and the show/hide console items, so the toggle label
   * always reflects this same window.
   */
  protected Console console = new Console();

  /**
   * Name of the file whose parsed entries define the popup layout; it is also quoted in the
   * message for lines that are not understood.
   */
  public static final String CONFIGURATION_FILE = "traymenu.dat";
  /**
   * Delay in milliseconds between restarting the manager and restarting services after a switch;
   * it is also the progress bar maximum, so the bar fills across this wait.
   */
  public static final int SWITCH_EH_DELAY = 15000;
  
  /**
   * Parsed entries, either AbstractAction objects or keyword strings; loadMenuItems dispatches on
   * their runtime type.
   */
  protected ArrayList menuItems;

  TrayMenu icon;
  JDialog switching;

  /**
   * Server list read from settings at the last locations block build; Cancel in the edit window
   * restores the table from this copy.
   */
  String[] possibleEventHeaps = new String[0];
  /**
   * Editable working copy shown in the edit table; it is cleared and refilled on each locations
   * block build, so unsaved table edits are lost if the popup is rebuilt while the window is open.
   */
  ArrayList possibleLocations = new ArrayList();
  LocationsModel locationsModel = new LocationsModel();
  /**
   * Field initializers run in textual order, so this must stay below locationsModel for the
   * window's table to be bound to that model.
   */
  EditLocationsWindow editLocationsWindow = new EditLocationsWindow();

  /**
   * Lock on which closeDialogThread waits and startAllThread notifies once the delayed service
   * start has finished or failed.
   */
  final Object semaphore = new Object();
  /**
   * Created with the outer object so it already exists when the constructor calls
   * getSwitchingDialog, which embeds it in the dialog.
   */
  final JProgressBar progBar = new JProgressBar();
  
  /* Fields */
  protected ConfigFile configFile;

  /**
   ** Sets up the tray icon and builds its popup menu.
   **/
  public iROSTrayMenu(TrayMenu menu)
  {
    // Must be set before buildPopupMenu, because refreshPopup returns early when icon is null.
    icon = menu;
    // The switching dialog is built once here and reused for every location switch.
    switching = getSwitchingDialog();

    if(Hijacker.isMac())
      new iROSMacDelegate(this);

    icon.setToolTipText("iROS Manager");
    icon.setVisible(true);
    buildPopupMenu();
  }

  // PUBLIC METHODS:
  public void buildPopupMenu()
  {
    // The file is read again on each call, so edits to the layout are picked up whenever the popup
    // is rebuilt this way.
    configFile = new ConfigFile(CONFIGURATION_FILE);
    menuItems = configFile.parse();
    
    refreshFromController();

    // Starts the manager with the shared console only when it is not already running.
    if(!alive)
    	startManager(console);
  }

  public void quit()
  {
    // stopManager returns whether the user confirmed; the process exits only in that case.
    boolean confirmed = stopManager("Are you sure you want to quit iROS Manager?", "Quit iROS Manager");
    if(confirmed)
    {
      icon.doCleanUp();
      System.exit(0);
    }
  }
  
  public void quitGUI()
  {
	  
    // Unlike quit(), this path does not call stopManager; it only asks for confirmation before
    // cleaning up the tray and exiting.
    int result = JOptionPane.showConfirmDialog(null, "Are you sure you want to quit the GUI?\niROS Manager will continue running in the background.", "Quit GUI", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
    if(result == JOptionPane.OK_OPTION)
    {
      icon.doCleanUp();
      System.exit(0);
    }

  }

  public static Image getImage() {
    // Toolkit.getImage with a plain file name resolves it against the working directory and loads
    // the image lazily.
    return loadImage("TrayMenu.gif");
  }

  public static Image loadImage(String fileName)
  {
	    return Toolkit.getDefaultToolkit().getImage(fileName);
  }
  // MENU ACTIONS:

  public class QuitAction extends StopAction
  {
    public QuitAction()
    {
      super("Quit iROS Manager");
    }
    public void actionPerformed(ActionEvent event)
    {
      quit();
    }
    
  }

  public class QuitGUIAction extends StopAction
  {
    public QuitGUIAction()
    {
      super("Quit GUI Only");
    }
    public void actionPerformed(ActionEvent event)
    {
    	quitGUI();
    }
    
  }

  /**
   * Refreshing after showing lets the next popup offer the hide item instead of this one.
   */
  public class ShowConsoleAction extends AbstractAction
  {
    public ShowConsoleAction()
    {
      super("Show Console");
    }

    public void actionPerformed(ActionEvent event)
    {
      console.show();
      refreshFromController();
    }
  }

  public class HideConsoleAction extends AbstractAction
  {
    public HideConsoleAction()
    {
      super("Hide Console");
    }

    public void actionPerformed(ActionEvent event)
    {
      console.hide();
      refreshFromController();
    }
  }

  /**
   * The table shows possibleLocations as filled by the most recent locations block build.
   */
  AbstractAction editLocationsAction = new AbstractAction("Edit locations...") {
    public void actionPerformed(ActionEvent event) {
      editLocationsWindow.setVisible(true);
    }
  };

  /**
   * If reloading throws, the error is shown and the refresh is skipped.
   */
  AbstractAction reloadAction = new AbstractAction("Refresh configuration") {
    public void actionPerformed(ActionEvent event) {
      try
      {
        loader.reloadConfiguration();
        refreshFromController();
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
        JOptionPane.showMessageDialog(null, "The configuration could not be reloaded.\n" + ex.getMessage(), "Manager Error", JOptionPane.ERROR_MESSAGE);
      }
    }
  };


  /**
   * Single-column model over possibleLocations; changed() must be called after the list is
   * modified outside the table so the view redraws.
   */
  private class LocationsModel extends AbstractTableModel
  {
    public Object getValueAt(int row, int col)
    {
      return possibleLocations.get(row);
    }

    public int getColumnCount()
    {
      return 1;
    }

    /**
     * A cell edit replaces the list element directly; it reaches the settings only when OK is
     * pressed.
     */
    public void setValueAt(Object aValue, int rowIndex, int colIndex)
    {
      possibleLocations.set(rowIndex, aValue);
    }

    public String getColumnName(int col)
    {
      return "Event Heap server";
    }

    public int getRowCount()
    {
      return possibleLocations.size();
    }

    public void changed()
    {
      super.fireTableDataChanged();
    }

    public boolean isCellEditable(int row, int col)
    {
      return true;
    }
  }

  /**
   * Keeps the service name and group passed to the loader when the item is chosen.
   */
  private abstract class ProcessController extends AbstractAction
  {
    protected String processName;
    protected String groupName;
    public ProcessController(String title, String processName, String groupName)
    {
      super(title);
      this.processName = processName;
      this.groupName = groupName;
    }
  }

  /**
   * The item title is the process name itself, and the group is always "direct".
   */
  private class ProcessStarter extends ProcessController
  {
    public ProcessStarter(String processName)
    {
      super(processName, processName, "direct");
    }
    public void actionPerformed(ActionEvent event)
    {
      try
      {
        loader.startService(processName, groupName);
      }
      catch(Exception ex)
      {
        JOptionPane.showMessageDialog(null, "The service could not be started.\n" + ex.getMessage(), "iROS Manager Error", JOptionPane.ERROR_MESSAGE);
      }
      // The refresh runs after a 2000 ms pause even when starting failed.
      refreshAfterPause(2000);
    }
  }

  private class ProcessStopper extends ProcessController
  {
    public ProcessStopper(String processName, String groupName)
    {
      super("Stop", processName, groupName);
    }

    public void actionPerformed(ActionEvent event)
    {
      try
      {
        loader.stopService(processName, groupName);
      }
      catch(Exception ex)
      {
        JOptionPane.showMessageDialog(null, "The service could not be stopped.\n" + ex.getMessage(), "iROS Manager Error", JOptionPane.ERROR_MESSAGE);
      }
      refreshAfterPause(2000);
    }
  }
  
  /**
   * Unlike the starter and stopper, this refreshes only when the restart call succeeded.
   */
  private class ProcessRestarter extends ProcessController
  {
    public ProcessRestarter(String processName, String groupName)
    {
      super("Restart", processName, groupName);
    }
    
    public void actionPerformed(ActionEvent event)
    {
      try
      {
        loader.restartService(processName, groupName);
        refreshAfterPause(2000);
      }
      catch(Exception ex)
      {
    	  JOptionPane.showMessageDialog(null, "The service could not be restarted.\n" + ex.getMessage(), "iROS Manager Error", JOptionPane.ERROR_MESSAGE);
      }
      
    }

  }
  
  /**
   * A StopAction subclass whose item label is the server address to switch to.
   */
  private class SwitchEventHeapAction extends StopAction
  {
    String eheap;
    public SwitchEventHeapAction(String eheap)
    {
      super(eheap);
      this.eheap = eheap;
    }
    
    public void actionPerformed(ActionEvent e)
    {
      try
      {
        // Refresh first so the running services are known
        // before the manager is stopped.
        refreshFromController();

        String msg = "Are you sure you want to switch the location to '"+eheap+"'?";
        // stopManager returns whether the user confirmed; nothing changes otherwise.
        boolean confirmed = stopManager(msg, "quit", "Switch Location");
        if(confirmed)
        {
          // The new server is stored before startManager so the restarted manager is started after
          // the setting changes, and services are restarted only after SWITCH_EH_DELAY.
          SettingList.setEventHeapServer(eheap);
          startManager(console);
          startAllServicesAfterPause(SWITCH_EH_DELAY);
        }
        
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
        JOptionPane.showMessageDialog(null, "The location could not be switched.\n" + ex.getMessage(), "Manager Error", JOptionPane.ERROR_MESSAGE);
      }
  
          
    }
  }

  private TrayMenuItem switchToEventHeapItem(String eheap) 
  {
    AbstractAction switchAction = new SwitchEventHeapAction(eheap);
    return createItem(switchAction);
  }

  /**
   * Restarts every running service by index, treating runningAppNames and runningAppGroups as
   * parallel to runningApps.
   */
  private void restartAllServices() throws Exception
  {
    
    for(int i=0; i < runningApps.length; i++)  
    {
        loader.restartService(runningAppNames[i], runningAppGroups[i]);
    }
    
  }
  
  /**
   * Builds a non-modal option-pane dialog with the message, the shared progress bar and a single
   * Hide button, so showing it does not block the caller.
   */
  private JDialog getSwitchingDialog()
  {
    String msg = "Switching location...";

    // With the maximum equal to the delay, setting the value to elapsed milliseconds fills the bar
    // over the wait.
    progBar.setMaximum(SWITCH_EH_DELAY);
    Object[] messages = new Object[] { msg, progBar };
    String[] options = new String[] { "Hide" };
    JOptionPane pane = new JOptionPane(messages, 
                                    JOptionPane.INFORMATION_MESSAGE, 
                                    JOptionPane.YES_NO_OPTION, 
                                    null, options);
    JDialog switching = pane.createDialog(null, "Switch Location");
    
    switching.setModal(false);
    switching.pack();
    return switching;
  }

  /**
   * Returns at once if nothing was running, so no dialog is shown and no threads are started.
   */
  private void startAllServicesAfterPause(final long delay)
                                          throws Exception
  {
    if(runningApps.length == 0)
      return;

    // Create copy of arrays
    final String[] oldAppNames = new String[runningAppNames.length];
    final String[] oldAppGroups = new String[runningAppGroups.length];

    for(int i=0; i < runningAppNames.length; i++)
      oldAppNames[i] = runningAppNames[i];

    for(int i=0; i < runningAppGroups.length; i++)
      oldAppGroups[i] = runningAppGroups[i];


    // Shows the dialog and updates the bar once a second for a fixed 15 ticks; for example after
    // about 7 s the value is near 7000 of 15000.
    Thread dialogThread = new Thread("dialogThread")
    {
      public void run()
      {
        long now = System.currentTimeMillis();
        System.out.println("Showing switching dialog");
        switching.show();

        for(int i=0; i<15; i++)
        {
          progBar.setValue((int)(System.currentTimeMillis() - now));
          try
          {
            Thread.sleep(1000);
          }
          catch(InterruptedException ex)
          {
            ex.printStackTrace();
          }
        }
      

      }
    };
    dialogThread.start();

    // Waits on the semaphore, then disposes the dialog once the start thread has notified.
    final Thread closeDialogThread = new Thread("closeDialogThread")
    {
      public void run()
      {
          try
          {
            synchronized(semaphore)
            {
              semaphore.wait();
            }
          }
          catch(InterruptedException ex)
          {
            ex.printStackTrace();
          }

        switching.dispose();
      }
    };

    // closeDialogThread is started first and this thread then sleeps for delay, which gives it
    // time to reach wait() before the notify in finally.
    Thread startAllThread = new Thread("startAllThread")
    {
      public void run()
      {
        try
        {
          // closeDialogThread waits until the services have been started
          closeDialogThread.start();
          
          // Wait before starting the services again
          Thread.sleep(delay);
          
          // Start all services
          startAllServices(oldAppNames, oldAppGroups);
          
          // Refreshing after the start lets the menu list the restarted services.
          refreshFromController();

        }
        catch(Exception ex)
        {
          ex.printStackTrace();
        }
        finally
        {
          // Let closeDialogThread close the dialog, also after a failure
          synchronized(semaphore)
          {
            semaphore.notify();
          }
        }
      }
    };
    startAllThread.start();

  }
  
  /**
   * The label comes from the action's "Name" value, and a new item is created on each call, so
   * every rebuild produces fresh items with the same listener.
   */
  protected TrayMenuItem createItem(AbstractAction action)
  {
    String name = action.getValue("Name").toString();
    TrayMenuItem item = icon.getNewItem(name);
    item.addActionListener(action);
    return item;
  }

  public void refreshScreen()
  {
    refreshPopup();
  }


  /**
   * Rebuilds the whole popup from menuItems; if no new popup can be created, the old one stays
   * installed.
   */
  public void refreshPopup()
  { 
    if(icon == null)
    {
      System.out.println("Error: iROSTrayMenu.refreshPopup(): icon == null");
      return;
    }

    TrayMenuPopup popup = loadMenuItems(icon, menuItems);
    if (popup != null)
    	icon.setPopup(popup);
  }

  /**
   * StartAction and StopAction are tested before the general AbstractAction case because both are
   * passed to createItem as actions; in reverse order they would be shown regardless of alive.
   */
  protected TrayMenuPopup loadMenuItems(TrayMenu icon, ArrayList menuItems)
  {
    TrayMenuPopup popup = icon.getNewPopup();

    if(popup == null)
    {
      System.out.println("Error: iROSTrayMenu.refreshPopup(): popup == null");
      return null;
    }

    // Read once so every location item in this build is compared against the same value.
    String currentLoc = SettingList.getEventHeapServer();

    Iterator it = menuItems.iterator();
    while(it.hasNext())
    {
      Object o = it.next();

      if(o instanceof StartAction)
      {
        AbstractAction action = (AbstractAction) o;
        if(alive == false)
          popup.addMenuItem(createItem(action));
      }
      else if(o instanceof StopAction)
      {
        AbstractAction action = (AbstractAction) o;
        if(alive == true)
          popup.addMenuItem(createItem(action));
      }
      else if(o instanceof AbstractAction)
      {
        AbstractAction action = (AbstractAction) o;
        popup.addMenuItem(createItem(action));
      }
      else if(o instanceof String)
      {
        String str = (String) o;

        // Both spellings produce a separator.
        if(str.equals("---") || str.equals("SEPARATOR"))
        {
          popup.addMenuSeparator(icon.getNewSeparator());
        }
        else if(str.equals("STATUS"))
        {
          addStatusToPopup(popup, alive);
        }
        else if(str.equals("REFRESH"))
        {
          addRefreshToPopup(popup);
        }
        else if(str.equals("MANAGER"))
        {
          addManagerMenuToPopup(popup, alive, currentLoc);
        }
        else if(str.equals("LOCATIONS"))
        {
          addLocationsMenuToPopup(popup, currentLoc);
        }
        else if(str.equals("SERVICES"))
        {
          addServicesMenuToPopup(popup, alive);
        }
        else if(str.equals("STOP"))
        {
          if(alive)
            popup.addMenuItem(createItem(new StopAction()));
        }
        else if(str.equals("START"))
        {
          if(!alive)
            popup.addMenuItem(createItem(new StartAction(console)));
        }
        else if(str.equals("QUIT"))
        {
            popup.addMenuItem(createItem(new QuitAction()));
        }
        else if(str.equals("FORCEQUIT"))
        {
            // Adds the same QuitAction as the QUIT keyword.
            popup.addMenuItem(createItem(new QuitAction()));
        }
        
        else if(str.equals("QUITGUI"))
        {
            popup.addMenuItem(createItem(new QuitGUIAction()));
        }
        else if(str.equals("CONSOLE"))
        {
          // The label is chosen from the console's visibility at build time.
          if(console.isVisible())
            popup.addMenuItem(createItem(new HideConsoleAction()));
          else
            popup.addMenuItem(createItem(new ShowConsoleAction()));

        }
        else if(str.trim().startsWith("//"))
        {
          ; // comment line in the configuration file
        }
        else
        {
          // Unknown lines are only logged, and the popup is still built from the remaining
          // entries.
          System.out.println("Error: line '"+str+"' from file "+CONFIGURATION_FILE +" not understood.");
        }
      }
    }
    return popup;
  }

  /**
   * The status line is a plain item whose text depends only on the alive flag.
   */
  protected void addStatusToPopup(TrayMenuPopup popup, boolean alive)
  {
    TrayMenuItem status;
    if(alive)
      status = icon.getNewItem("iROS Manager is running");
    else 
      status = icon.getNewItem("iROS Manager is not running");
    popup.addMenuItem(status);
  }

  protected void addManagerMenuToPopup(TrayMenuPopup popup, boolean alive, String currentLoc)
  {
  }

  protected void addLocationsMenuToPopup(TrayMenuPopup popup, String currentLoc)
  {
      // With no current location no switch submenu is built, but the edit item below is still
      // appended.
      if(currentLoc == null)
      {
        popup.addMenuItem(icon.getNewItem("No locations defined!"));
      }
      else   
      {
        TrayMenuItem currentLocItem = icon.getNewItem("Current location: " + currentLoc);
        popup.addMenuItem(currentLocItem);


        //prepare the sub menu

        TrayMenuPopup locations = icon.getNewPopup("Switch to location");
        // Reloaded from settings on each build, and possibleLocations is refilled in the same
        // order, so the table rows match the submenu entries.
        possibleEventHeaps = SettingList.getPossibleEventHeaps();
        possibleLocations.clear();
        if(possibleEventHeaps.length > 0)
        {
          for(int i=0; i < possibleEventHeaps.length; i++)
          {
            String thisLoc = possibleEventHeaps[i];
            TrayMenuItem tmi = switchToEventHeapItem(thisLoc);
            // The entry equal to the current location is disabled; with two servers where the
            // first is current, only the second can be chosen.
            if(thisLoc.equals(currentLoc))
            {
              tmi.setEnabled(false);
            }
            locations.addMenuItem(tmi);
            possibleLocations.add(thisLoc);
          }
          
          popup.addMenuPopup(locations);
        }
        else
        {
          popup.addMenuItem(icon.getNewItem("No locations defined!"));
        }

      }
      TrayMenuItem editLocations = createItem(editLocationsAction);
      popup.addMenuItem(editLocations);
      
      // Tells the edit table that possibleLocations was refilled.
      locationsModel.changed(); //update edit window
  }

  protected void addRefreshToPopup(TrayMenuPopup popup)
  {
      // refreshAction is inherited from the base class.
      TrayMenuItem refreshItem = createItem(refreshAction);
      popup.addMenuItem(refreshItem);
  }

  /* This menu uses the service status loaded by the
   * last call to refreshFromController().
   */
  protected void addServicesMenuToPopup(TrayMenuPopup popup, boolean alive)
  {
      try
      {
        // Service submenus are built only when the manager is alive and both icon and loader are
        // set; if alive but one is null, their values are logged instead.
        if(alive && icon != null && loader != null)
        {
          int i;
          
          TrayMenuPopup runningAppsMenu = icon.getNewPopup("Running services");
          TrayMenuPopup installedAppsMenu = icon.getNewPopup("Launch services");
          
          TrayMenuItem numRunning = icon.getNewItem(runningApps.length + " applications running");
          numRunning.setEnabled(false);
          runningAppsMenu.addMenuItem(numRunning);

          for(i = 0; i < runningApps.length; i++)
          {
            // Each running service gets a submenu titled by runningAppFields[i] with stop and
            // restart items for the same index.
            TrayMenuPopup itemPopup = icon.getNewPopup(runningAppFields[i]);
            runningAppsMenu.addMenuPopup(itemPopup);
            itemPopup.addMenuItem(createItem(new ProcessStopper(runningAppNames[i], runningAppGroups[i])));
            itemPopup.addMenuItem(createItem(new ProcessRestarter(runningAppNames[i], runningAppGroups[i])));
          }
          
          TrayMenuItem numInstalled = icon.getNewItem(installedApps.length + " applications installed");
          numInstalled.setEnabled(false);
          installedAppsMenu.addMenuItem(numInstalled);

          for(i = 0; i < installedApps.length; i++)
          {
              // Installed entries are status text, so the first line is taken as the service name
              // to start.
              String name = getServiceName(installedApps[i]);
              installedAppsMenu.addMenuItem(createItem(new ProcessStarter(name)));
          }

          // The reload item closes the launch submenu after a separator.
          installedAppsMenu.addMenuSeparator(icon.getNewSeparator());
          installedAppsMenu.addMenuItem(createItem(reloadAction));

          popup.addMenuPopup(runningAppsMenu);

          popup.addMenuPopup(installedAppsMenu);
        }
        else if(alive)
        {
          System.out.println("icon = " + icon + "\n, loader = " + loader);
        }
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
      }
  }

  /**
   * Returns the text before the first newline, e.g. "DisplayManager\ndirect\n0 true" gives
   * "DisplayManager"; with no newline, indexOf is -1 and substring throws
   * StringIndexOutOfBoundsException.
   */
  public static String getServiceName(String statusLine)
  {
    //statusLine is in the format below:
    //DisplayManager
    //direct
    //0   true    

    return statusLine.substring(0, statusLine.indexOf("\n"));
  }


  /**
   * Returns the second line, e.g. "direct" for the sample; with no newline the whole string is
   * returned, and with a single newline everything after it.
   */
  public static String getGroupName(String statusLine)
  {
    //statusLine is in the format below:
    //DisplayManager
    //direct
    //0   true    

    int start = statusLine.indexOf("\n");
    if(start < 0)
      return statusLine;
    start++;
    int end = statusLine.indexOf("\n", start);
    if(end < 0)
      end = statusLine.length();
    return statusLine.substring(start, end);
     
  }

  /**
   ** Displays a window that allows you to edit the
   ** list of possible Event Heap servers.
   **/
  private class EditLocationsWindow extends JFrame
  {
    /**
     * Bound to the shared model, so table edits go straight into possibleLocations.
     */
    JTable table = new JTable(locationsModel);
    JButton ok = new JButton("OK");
    JButton cancel = new JButton("Cancel");
    JButton add = new JButton("Add");
    JButton delete = new JButton("Delete");

    public EditLocationsWindow()
    {
      super("Edit Locations");
      setSize(new Dimension(400,200));
      getContentPane().setLayout(new BorderLayout());

      JScrollPane sp = new JScrollPane(table);
      table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      sp.setBorder(new EmptyBorder(5,5,5,5));

      getContentPane().add(sp, BorderLayout.CENTER);

      Box south = Box.createHorizontalBox();

      south.add(add);
      south.add(Box.createHorizontalStrut(10));
      south.add(delete);
      south.add(Box.createHorizontalStrut(10));
      south.add(cancel);
      south.add(Box.createHorizontalStrut(10));
      south.add(ok);
      south.setBorder(new EmptyBorder(5,5,5,5));

      getContentPane().add(south, BorderLayout.SOUTH);

      setupActions();
    }

    private void setupActions()
    {
        ok.addActionListener(new AbstractAction()
        {
          public void actionPerformed(ActionEvent event)
          {
            // The window is hidden first, then the list is converted to an array and saved; on
            // failure the error is shown and the refresh is skipped.
            setVisible(false);

            String[] locs = new String[0];
            locs = (String[]) possibleLocations.toArray(locs);

            // Save the results
            try
            {
              SettingList.setPossibleEventHeapServers(locs);
              refreshFromController();
            }
            catch(Exception ex)
            {
              ex.printStackTrace();
              JOptionPane.showMessageDialog(null, "The locations could not be saved.\n" + ex.getMessage(), "Manager Error", JOptionPane.ERROR_MESSAGE);
            }
          }
        });

        // Cancel discards table edits by refilling possibleLocations from the snapshot taken at
        // the last locations block build.
        cancel.addActionListener(new AbstractAction()
        {
          public void actionPerformed(ActionEvent event)
          {
            setVisible(false);
            possibleLocations.clear();
            for(int i=0; i < possibleEventHeaps.length; i++)
              possibleLocations.add(possibleEventHeaps[i]);
            locationsModel.changed();
          }
        });

        // Removes the selected row; with no selection, getSelectedRow returns -1 and nothing
        // happens.
        delete.addActionListener(new AbstractAction()
        {
          public void actionPerformed(ActionEvent event)
          {
            int sel = table.getSelectedRow();
            if(sel < 0)
              return;
            possibleLocations.remove(sel);
            locationsModel.changed();
          }
        });

        // Appends a placeholder row and moves the lead selection to it, the last index after the
        // add.
        add.addActionListener(new AbstractAction()
        {
          public void actionPerformed(ActionEvent event)
          {
            possibleLocations.add("fill in new Event Heap address");
            locationsModel.changed();
            table.getSelectionModel().setLeadSelectionIndex(possibleLocations.size()-1);
          }
        });
    }
  }

  /**
   * File type bindings are set up before either tray front end is started, and the operating
   * system decides which one runs.
   */
  public static void main(String[] args) throws Exception 
  {
    FiletypeBindings.setup();

    if (Hijacker.isWindows())
    {
    	WindowsTrayMenu.start();
    }
    else
    {
	    SwingTrayMenu.start();
    }

  }
  
}
