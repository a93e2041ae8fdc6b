package iwork.patchpanel.manager;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A panel that edits one patch panel node and tells its listeners when the
 * node's data or name change. Subclasses put their controls in the center.
 */
public abstract class NodeInspector extends JPanel {

  /** hears of the changes a NodeInspector makes to its node */
  public interface Listener {
    public void dataChanged(NodeInspector inspector);

    public void nameChanged(PPNode node);
  }

  protected PPNode node;
  private ArrayList listeners = new ArrayList();
  private JLabel title = new JLabel();

  public NodeInspector() {
    setLayout(new BorderLayout());
    title.setText(getTitle());
    add(title, BorderLayout.NORTH);
  }

  public void setNode(PPNode node) {
    this.node = node;
  }

  public abstract String getTitle();

  public void addListener(Listener l) {
    listeners.add(l);
  }

  protected void notifyListenersDataChanged() {
    for (Iterator it = listeners.iterator(); it.hasNext();) {
      ((Listener) it.next()).dataChanged(this);
    }
  }

  protected void notifyListenersNameChanged(PPNode node) {
    for (Iterator it = listeners.iterator(); it.hasNext();) {
      ((Listener) it.next()).nameChanged(node);
    }
  }
}
