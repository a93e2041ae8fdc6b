/*
 * Tests the manager's editing side. A set-variable inspector edits a node through its Swing fields
 * and tells its listeners; a simple mapping builds its target event only once every parameter has
 * a value; a table model refuses a badly typed value with an error dialog. The Swing tests find
 * controls by walking the component tree, so they depend on the order in which the inspector adds
 * its text fields and combo boxes.
 */
package iwork.patchpanel.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import iwork.eheap2.Event;
import iwork.eheap2.Tuple;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

public class InspectorTest {

    /**
     * Depth-first walk that adds every descendant of c that is an instance of type to found, in
     * getComponents order. A match that is itself a container is still searched below.
     */
    static void collect(Container c, Class type, List found) {
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (type.isInstance(children[i])) {
                found.add(children[i]);
            }
            if (children[i] instanceof Container) {
                collect((Container) children[i], type, found);
            }
        }
    }

    @Test
    public void inspectorEditsReachTheNodeAndItsListeners() throws Exception {
        SetVarEventNode node = new SetVarEventNode("room", "volume", "int", "3");
        SetVarInspector inspector = new SetVarInspector();
        final List heard = new ArrayList();
        // Records each notice in arrival order, so the whole sequence can be compared as one
        // string at the end.
        inspector.addListener(new NodeInspector.Listener() {
            public void dataChanged(NodeInspector source) {
                heard.add("data");
            }
            public void nameChanged(PPNode changed) {
                heard.add("name " + changed.getName());
            }
        });
        // setNode only loads values; the assertion below expects it to fire no listener call.
        inspector.setNode(node);
        assertEquals("loading a node sends no notice", 0, heard.size());

        List fields = new ArrayList();
        collect(inspector, JTextField.class, fields);
        List combos = new ArrayList();
        collect(inspector, JComboBox.class, combos);
        // Index 0 is the group field and index 2 the value field; this relies on the inspector's
        // layout order.
        JTextField group = (JTextField) fields.get(0);
        JTextField value = (JTextField) fields.get(2);
        assertEquals("room", group.getText());
        assertEquals("3", value.getText());

        // postActionEvent fires the field's action listeners as pressing Enter would. Each commit
        // is expected to send a data notice and then a name notice labelled "group.name = value".
        // The combo change sends a further pair even though the label stays the same.
        value.setText("7");
        value.postActionEvent();
        group.setText("kitchen");
        group.postActionEvent();
        ((JComboBox) combos.get(0)).setSelectedItem("long");
        assertEquals("[data, name room.volume = 7, data, name kitchen.volume = 7, data, name kitchen.volume = 7]",
            heard.toString());
        // The same edits must also reach the node's event, in the Group, VarType and Value fields.
        Event ev = node.getEvent();
        assertEquals("kitchen", ev.getPostValue("Group"));
        assertEquals("long", ev.getPostValue("VarType"));
        assertEquals("7", ev.getPostValue("Value"));
    }

    static SimpleMapping lampMapping() throws Exception {
        // The Lamp target gets three typed parameters, each tied to an event field name, plus a
        // fixed "room" field with no parameter. Brightness starts at 0.
        SimpleItem lamp = new SimpleItem("Lamp", "LampCommand");
        lamp.addField("brightness", Integer.valueOf(0));
        lamp.addField("room", "hall");
        lamp.addParameter("Brightness", "int", "brightness");
        lamp.addParameter("Color", "string", "color");
        lamp.addParameter("On", "boolean", "on");
        return new SimpleMapping(new SimpleItem("Button", "ButtonPress"), lamp, null);
    }

    @Test
    public void targetEventOnlyOnceEveryParameterIsFilled() throws Exception {
        SimpleMapping mapping = lampMapping();
        // Nothing is built while any parameter is still unset; one of three set is not enough.
        assertNull(mapping.getTargetEvent());
        mapping.setParameter("Brightness", "80");
        assertNull(mapping.getTargetEvent());
        mapping.setParameter("Color", "red");
        // A boolean parameter given as "1" is expected to become Boolean.TRUE in the event.
        mapping.setParameter("On", "1");
        // An unknown parameter name is ignored and adds no field, as the last assertion checks.
        mapping.setParameter("NotAParameter", "x");
        Event ev = mapping.getTargetEvent();
        assertEquals("LampCommand", ev.getEventType());
        assertEquals(Integer.valueOf(80), ev.getPostValue("brightness"));
        assertEquals(Tuple.FORMAL, ev.getTemplateValueKind("brightness"));
        assertEquals("red", ev.getPostValue("color"));
        assertEquals("a boolean written as a number", Boolean.TRUE, ev.getPostValue("on"));
        assertEquals("hall", ev.getPostValue("room"));
        assertTrue(!ev.fieldExists("NotAParameter"));
    }

    @Test
    public void theModelRefusesAValueOfTheWrongType() throws Exception {
        // Skipped on headless machines, because the refused value opens a dialog.
        Assume.assumeFalse("needs a display for the error dialog", GraphicsEnvironment.isHeadless());
        final SimpleMappingInspectorModel model = new SimpleMappingInspectorModel();
        SimpleMapping mapping = lampMapping();
        model.setMapping(mapping);
        // One row per parameter of the target.
        assertEquals(3, model.getRowCount());
        // A valid value is stored first, so the refused one can be checked against it afterwards.
        model.setValueAt("80", 0, 1);
        final boolean[] dialogShown = new boolean[1];
        // Polls the open windows up to 100 times, 100 ms apart, which is about ten seconds. It
        // disposes any showing JDialog, so the setValueAt call waiting on the event thread can
        // finish, and records that a dialog appeared.
        Thread closer = new Thread() {
            public void run() {
                for (int i = 0; i < 100 && !dialogShown[0]; i++) {
                    Window[] windows = Window.getWindows();
                    for (int w = 0; w < windows.length; w++) {
                        if (windows[w] instanceof JDialog && windows[w].isShowing()) {
                            dialogShown[0] = true;
                            windows[w].dispose();
                        }
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                    }
                }
            }
        };
        closer.start();
        // Runs the edit on the event dispatch thread, as Swing requires, and blocks until it
        // returns.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                model.setValueAt("bright", 0, 1);
            }
        });
        // Waits for the closer, so dialogShown holds its final value before it is checked.
        closer.join();
        assertTrue(dialogShown[0]);
        // The refused value must leave the earlier "80" and the parameter name column unchanged.
        assertEquals("80", model.getValueAt(0, 1));
        assertEquals("Brightness", model.getValueAt(0, 0));
    }
}
