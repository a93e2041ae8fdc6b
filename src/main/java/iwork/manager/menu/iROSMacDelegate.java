package iwork.manager.menu;

import java.awt.Desktop;
import java.awt.desktop.QuitEvent;
import java.awt.desktop.QuitHandler;
import java.awt.desktop.QuitResponse;

/**
 * Lets the Quit item of the Mac application menu quit through the handler.
 */
public class iROSMacDelegate
{
  public iROSMacDelegate(final iROSQuitHandler handler)
  {
    if(!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.APP_QUIT_HANDLER))
      return;
    Desktop.getDesktop().setQuitHandler(new QuitHandler()
    {
      public void handleQuitRequestWith(QuitEvent e, QuitResponse response)
      {
        // the handler exits when the user confirms
        response.cancelQuit();
        handler.quit();
      }
    });
  }
}
