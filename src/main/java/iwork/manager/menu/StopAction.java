package iwork.manager.menu;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Stops the manager and its services, once the user confirms. Shown while
 * the manager is running; the titled form is the base of other such actions.
 */
public class StopAction extends AbstractAction
{
  public StopAction()
  {
    this("Stop Manager");
  }

  public StopAction(String title)
  {
    super(title);
  }

  public void actionPerformed(ActionEvent event)
  {
    iROSAbstractMenu.current.stopManager("Are you sure you want to stop the manager and its services?", "Stop Manager");
  }
}
