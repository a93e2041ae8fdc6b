package iwork.manager.menu;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Starts the manager; its output goes to the console. Shown while the
 * manager is not running.
 */
public class StartAction extends AbstractAction
{
  private Console console;

  public StartAction(Console console)
  {
    super("Start Manager");
    this.console = console;
  }

  public void actionPerformed(ActionEvent event)
  {
    iROSAbstractMenu.current.startManager(console);
  }
}
