package iwork.manager.menu;

import java.awt.event.ActionListener;

/**
 * An entry of a tray menu.
 */
public interface TrayMenuItem
{
  public void addActionListener(ActionListener l);

  public void setEnabled(boolean enabled);
}
