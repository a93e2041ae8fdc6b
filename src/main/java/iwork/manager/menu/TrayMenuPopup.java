package iwork.manager.menu;

/**
 * A tray menu, or a submenu of one.
 */
public interface TrayMenuPopup
{
  public void addMenuItem(TrayMenuItem item);

  public void addMenuSeparator(TrayMenuItem separator);

  public void addMenuPopup(TrayMenuPopup popup);
}
