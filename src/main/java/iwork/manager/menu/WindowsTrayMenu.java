/*
 * Puts the icon in the desktop's system tray instead of the inherited window. Releasing a mouse
 * button on the icon moves a 1x1 undecorated dialog to the event point, shows it and opens the
 * inherited popup from it, and a listener hides the dialog again once the popup closes. start uses
 * SwingTrayMenu when the tray is unsupported.
 */
package iwork.manager.menu;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * The tray menu in the desktop's system tray (java.awt.SystemTray), as on
 * Windows; where there is no system tray, the Swing window stands in.
 */
public class WindowsTrayMenu extends SwingTrayMenu
{
  private TrayIcon trayIcon = new TrayIcon(iROSTrayMenu.getImage(), "Manager");
  /** an invisible window the popup opens from */
  private JDialog host = new JDialog();

  public WindowsTrayMenu()
  {
    // Scales the image to the size of the tray slot.
    trayIcon.setImageAutoSize(true);
    host.setUndecorated(true);
    host.setSize(1, 1);
    trayIcon.addMouseListener(new MouseAdapter()
    {
      public void mouseReleased(MouseEvent e)
      {
        host.setLocation(e.getX(), e.getY());
        host.setVisible(true);
        // Opens the popup at the dialog's origin, which is the event point.
        showPopup(host, 0, 0);
      }
    });
  }

  public static void start()
  {
    if(!SystemTray.isSupported())
    {
      SwingTrayMenu.start();
      return;
    }
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        new iROSTrayMenu(new WindowsTrayMenu());
      }
    });
  }

  protected void showPopup(Component invoker, int x, int y)
  {
    popup.addPopupMenuListener(new PopupMenuListener()
    {
      public void popupMenuWillBecomeVisible(PopupMenuEvent e) {}
      public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
      {
        // Fires whether an entry was chosen or the menu was dismissed, so the dialog never stays
        // shown.
        host.setVisible(false);
      }
      public void popupMenuCanceled(PopupMenuEvent e) {}
    });
    super.showPopup(invoker, x, y);
  }

  public void setToolTipText(String text)
  {
    trayIcon.setToolTip(text);
  }

  public void setVisible(boolean visible)
  {
    try
    {
      // add throws AWTException when the tray cannot take the icon; the trace is printed and the
      // icon stays off the desktop.
      if(visible)
        SystemTray.getSystemTray().add(trayIcon);
      else
        SystemTray.getSystemTray().remove(trayIcon);
    }
    catch(AWTException ex)
    {
      ex.printStackTrace();
    }
  }

  public void doCleanUp()
  {
    SystemTray.getSystemTray().remove(trayIcon);
    host.dispose();
    super.doCleanUp();
  }
}
