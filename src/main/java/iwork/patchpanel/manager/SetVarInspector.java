/*
 * Edits a set-variable event node through four fields: group, variable name, type and value.
 * setNode loads the node's values into the fields while the initializing flag is set. Each field's
 * action handler writes its one value back to the node, signals a data change, then has the node
 * rebuild its name and signals a name change.
 */
package iwork.patchpanel.manager;

import iwork.eheap2.Tuple;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Inspector for Set Variable events.
 */
public class SetVarInspector extends NodeInspector {

    /**
     * The type choices shown in the combo box are the tuple field type strings, so a node's type
     * can only be changed to one of these.
     */
    public static final String[] TYPES = Tuple.fieldTypeStrings;


    private JTextField group = new JTextField();
    private JTextField name = new JTextField();
    /**
     * This combo box holds its items as plain strings, which is why TypeChangedAction can cast the
     * selected item to String.
     */
    private JComboBox type = new JComboBox(TYPES);
    private JTextField value = new JTextField();

    /** Set to true during setNode() to avoid having the value changing actions fire.
     */
    private boolean initializing = false;

    public SetVarInspector() {
        initInterface();
        initActionListeners();
    }

    private void initInterface() {
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new FlowLayout());
        add(mainPanel, BorderLayout.CENTER);

        Box mainBox = Box.createVerticalBox();
        mainPanel.add(mainBox);

        JPanel groupBox = new JPanel();
        groupBox.setLayout(new GridLayout(1,2));
        groupBox.add(new JLabel("Group Name ",JLabel.RIGHT));
        groupBox.add(group);

        JPanel nameBox = new JPanel();
        nameBox.setLayout(new GridLayout(1,2));
        nameBox.add(new JLabel("Variable Name ",JLabel.RIGHT));
        nameBox.add(name);

        JPanel typeBox = new JPanel();
        typeBox.setLayout(new GridLayout(1,2));
        typeBox.add(new JLabel("Type ",JLabel.RIGHT));
        typeBox.add(type);

        JPanel valueBox = new JPanel();
        valueBox.setLayout(new GridLayout(1,2));
        valueBox.add(new JLabel("Value ",JLabel.RIGHT));
        valueBox.add(value);

        mainBox.add(groupBox);
        mainBox.add(Box.createVerticalStrut(10));
        mainBox.add(nameBox);
        mainBox.add(Box.createVerticalStrut(10));
        mainBox.add(typeBox);
        mainBox.add(Box.createVerticalStrut(10));
        mainBox.add(valueBox);
        mainBox.add(Box.createVerticalGlue());
    }

    /**
     * A text field fires its action only when Enter is pressed, so typing alone changes nothing on
     * the node, while the combo box fires on every selection change, including one made in code.
     */
    private void initActionListeners() {
        group.addActionListener(new GroupChangedAction());
        name.addActionListener(new NameChangedAction());
        type.addActionListener(new TypeChangedAction());
        value.addActionListener(new ValueChangedAction());
    }

    /**
     * The node must be a SetVarEventNode, or the cast below throws ClassCastException.
     */
    public void setNode(PPNode node) {
        super.setNode(node);
        SetVarEventNode varNode = (SetVarEventNode)node;
        // The flag must be raised before the fields are filled, because type.setSelectedItem fires
        // TypeChangedAction, which would otherwise write the loaded value back and send spurious
        // change notices.
        initializing = true;
        group.setText(varNode.getGroup());
        name.setText(varNode.getVarName());
        type.setSelectedItem(varNode.getType());
        value.setText(varNode.getValue());
        initializing = false;
    }

    /**
     * The node rebuilds its name from its current field values, and listeners are told afterwards
     * so they read the new name.
     */
    private void updateName() {
        ((SetVarEventNode)node).updateName();
        notifyListenersNameChanged(node);
    }

    private class GroupChangedAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            // Edits made while setNode is running are ignored, so only user actions reach the
            // node.
            if (!initializing) {
                ((SetVarEventNode) node).setGroup(group.getText());
                // alert listeners that data have changed
                notifyListenersDataChanged();
                // Data listeners are notified before the name is rebuilt, so they still see the
                // old node name.
                updateName();
            }
        }
    }

    private class NameChangedAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            if (!initializing) {
                ((SetVarEventNode) node).setVarName(name.getText());
                // alert listeners that data have changed
                notifyListenersDataChanged();
                updateName();
            }
        }
    }

    private class TypeChangedAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            // The selected item can be null if nothing is selected, in which case null is passed
            // to setType.
            if (!initializing) {
                ((SetVarEventNode) node).setType((String)type.getSelectedItem());
                // alert listeners that data have changed
                notifyListenersDataChanged();
                updateName();
            }
        }
    }

    private class ValueChangedAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            if (!initializing) {
                ((SetVarEventNode) node).setValue(value.getText());
                // alert listeners that data have changed
                notifyListenersDataChanged();
                updateName();
            }
        }
    }

    public String getTitle() {
        return "Set Variable Event Inspector:";
    }
}
