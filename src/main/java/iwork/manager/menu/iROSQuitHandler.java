package iwork.manager.menu;

/**
 * Quits the manager's user interface.
 */
public interface iROSQuitHandler
{
  public void quit();
}
