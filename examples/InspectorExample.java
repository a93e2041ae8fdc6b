/*
 * Builds a small Swing window. A SetVarInspector bound to a SetVarEventNode sits at the top, and a
 * JTable over a SimpleMappingInspectorModel fills the rest; the model shows a mapping from a
 * button item to a lamp item. One listener prints inspector data and name changes along with the
 * node's event. Another prints the mapping's target event, or a note when it is null, after each
 * table change.
 */
import iwork.eheap2.Event;
import iwork.patchpanel.manager.NodeInspector;
import iwork.patchpanel.manager.PPNode;
import iwork.patchpanel.manager.SetVarEventNode;
import iwork.patchpanel.manager.SetVarInspector;
import iwork.patchpanel.manager.SimpleItem;
import iwork.patchpanel.manager.SimpleMapping;
import iwork.patchpanel.manager.SimpleMappingInspectorModel;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * A SetVarInspector editing a SetVarEventNode (press Enter in a field to
 * apply it), and a table of the parameters of a SimpleMapping from a button
 * to a lamp. Edits print what the listeners hear and the events that
 * result.
 */
public class InspectorExample {
    public static void main(String[] args) throws Exception {
        // Declared final so the anonymous listener below can read the node's event.
        final SetVarEventNode node = new SetVarEventNode("livingroom", "volume", "int", "3");
        SetVarInspector inspector = new SetVarInspector();
        inspector.setNode(node);
        inspector.addListener(new NodeInspector.Listener() {
            public void dataChanged(NodeInspector source) {
                System.out.println("data changed in " + source.getTitle());
            }
            // getEvent can throw a checked exception, so the listener prints the trace instead of
            // letting it escape.
            public void nameChanged(PPNode changed) {
                try {
                    System.out.println("name changed: " + changed.getName());
                    System.out.println("node event: " + node.getEvent().toStringComplete());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        SimpleItem button = new SimpleItem("Button", "ButtonPress");
        SimpleItem lamp = new SimpleItem("Lamp", "LampCommand");
        lamp.addField("brightness", Integer.valueOf(0));
        lamp.addField("color", "white");
        // The two parameters refer to the brightness and color fields added just above.
        lamp.addParameter("Brightness", "int", "brightness");
        lamp.addParameter("Color", "string", "color");
        // Final because the table listener reads its target event after each edit.
        final SimpleMapping mapping = new SimpleMapping(button, lamp, null);
        SimpleMappingInspectorModel model = new SimpleMappingInspectorModel();
        model.setMapping(mapping);
        model.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                // Null when the mapping cannot build its event yet.
                Event target = mapping.getTargetEvent();
                System.out.println(target == null ? "target event: not all parameters are set"
                        : "target event: " + target.toStringComplete());
            }
        });

        JFrame frame = new JFrame("Inspector example");
        frame.getContentPane().add(inspector, BorderLayout.NORTH);
        frame.getContentPane().add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(420, 360);
        // main returns after this, but the visible Swing window keeps the program running until it
        // is closed, and EXIT_ON_CLOSE then ends it.
        frame.setVisible(true);
        System.out.println("node: " + node.getName());
    }
}
