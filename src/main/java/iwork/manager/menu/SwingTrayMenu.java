/*
 * A small always-open window, titled and labelled "Manager", stands in for a tray icon: pressing
 * its label shows the current popup menu at the press point. Menus are built through the Item and
 * Popup wrappers, which hold the Swing components that getNewItem, getNewSeparator and getNewPopup
 * create, and setPopup makes a top-level Popup the menu the label opens. start builds an
 * iROSTrayMenu over a new instance on the event thread.
 */
package iwork.manager.menu;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

/**
 * A tray menu for desktops without a system tray: a small window whose
 * label opens the popup menu when clicked.
 */
public class SwingTrayMenu implements TrayMenu
{
  protected JFrame window = new JFrame("Manager");
  protected JLabel label = new JLabel("Manager", new ImageIcon(iROSTrayMenu.getImage()), JLabel.LEFT);
  /**
   * Starts empty; setPopup replaces it, so a press before then shows an empty menu.
   */
  protected JPopupMenu popup = new JPopupMenu();

  public SwingTrayMenu()
  {
    label.setBorder(BorderFactory.createEmptyBorder(4, 8, 4, 8));
    label.addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent e)
      {
        // The event's component is the label, so the coordinates are relative to it and the popup
        // opens where the press happened.
        showPopup(e.getComponent(), e.getX(), e.getY());
      }
    });
    window.getContentPane().add(label);
    // Closing the window does nothing; only doCleanUp disposes it.
    window.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    window.pack();
    // Places the window near the top-right corner: on a 1920-wide screen with a 120-wide window, x
    // is 1920 - 120 - 10 = 1790 and y is 10.
    window.setLocation(Toolkit.getDefaultToolkit().getScreenSize().width - window.getWidth() - 10, 10);
  }

  /** starts the manager's menu in a window of its own */
  public static void start()
  {
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        new iROSTrayMenu(new SwingTrayMenu());
      }
    });
  }

  protected void showPopup(Component invoker, int x, int y)
  {
    popup.show(invoker, x, y);
  }

  public void setToolTipText(String text)
  {
    label.setToolTipText(text);
  }

  public void setVisible(boolean visible)
  {
    window.setVisible(visible);
  }

  public void doCleanUp()
  {
    window.dispose();
  }

  public TrayMenuItem getNewItem(String title)
  {
    return new Item(new JMenuItem(title));
  }

  public TrayMenuItem getNewSeparator()
  {
    return new Item(new JSeparator());
  }

  public TrayMenuPopup getNewPopup()
  {
    return new Popup(new JPopupMenu());
  }

  public TrayMenuPopup getNewPopup(String title)
  {
    return new Popup(new JMenu(title));
  }

  public void setPopup(TrayMenuPopup popup)
  {
    // Only a Popup from getNewPopup() holds a JPopupMenu; one from getNewPopup(String) holds a
    // JMenu, and this cast throws ClassCastException on it.
    this.popup = (JPopupMenu) ((Popup) popup).menu;
  }

  /** @return the current popup */
  public JPopupMenu getPopup()
  {
    return popup;
  }

  static class Item implements TrayMenuItem
  {
    JComponent component;

    Item(JComponent component)
    {
      this.component = component;
    }

    /**
     * Only items from getNewItem hold an AbstractButton; a separator's JSeparator fails this cast.
     */
    public void addActionListener(ActionListener l)
    {
      ((AbstractButton) component).addActionListener(l);
    }

    public void setEnabled(boolean enabled)
    {
      component.setEnabled(enabled);
    }
  }

  static class Popup implements TrayMenuPopup
  {
    /** a JPopupMenu or a JMenu */
    JComponent menu;

    Popup(JComponent menu)
    {
      this.menu = menu;
    }

    public void addMenuItem(TrayMenuItem item)
    {
      // Adds the wrapped component as it is, so items and separators go in the same way.
      menu.add(((Item) item).component);
    }

    public void addMenuSeparator(TrayMenuItem separator)
    {
      addMenuItem(separator);
    }

    public void addMenuPopup(TrayMenuPopup popup)
    {
      menu.add(((Popup) popup).menu);
    }
  }
}
