package iwork.manager.menu;

import iwork.manager.core.hijacker.PrintCallback;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * A window showing the output lines of the services the manager started.
 */
public class Console extends JFrame implements PrintCallback
{
  private JTextArea text = new JTextArea(25, 80);

  public Console()
  {
    super("Console");
    text.setEditable(false);
    getContentPane().add(new JScrollPane(text));
    setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
    pack();
  }

  /** appends a line; may be called from any thread */
  public void print(final String line)
  {
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        text.append(line + "\n");
        text.setCaretPosition(text.getDocument().getLength());
      }
    });
  }
}
