package iwork.manager.menu;

/**
 * The manager's icon on the desktop, with its popup menu.
 */
public interface TrayMenu
{
  public void setToolTipText(String text);

  public void setVisible(boolean visible);

  /** takes the icon off the desktop */
  public void doCleanUp();

  public TrayMenuItem getNewItem(String title);

  public TrayMenuItem getNewSeparator();

  /** @return a new top-level popup */
  public TrayMenuPopup getNewPopup();

  /** @return a new submenu with the title */
  public TrayMenuPopup getNewPopup(String title);

  /** makes the popup the icon's menu */
  public void setPopup(TrayMenuPopup popup);
}
