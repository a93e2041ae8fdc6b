/*
 * Dialog that wraps a CreationPanel with Cancel and Create buttons and hands the finished group to
 * a GroupPanel. Create passes the typed name and a copy of the collected list to addGroup, then
 * closes. A name that is already in use keeps the dialog open and shows a message. The constructor
 * registers the dialog in defaultCreator, and GroupPanel's Create button shows it from there.
 */
package iwork.manager.launcher;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Dialogue to allow the user to create groups
 */
class GroupCreator extends JDialog {

	/**
	 * Last dialog constructed; GroupPanel's create action shows this one, so a GroupCreator must
	 * exist before that button is used.
	 */
	public static GroupCreator defaultCreator;

	GroupPanel groups;

	CreationPanel creator;

	AbstractAction cancelAction = new AbstractAction("Cancel") {
		public void actionPerformed(ActionEvent event) {
			dispose();
		}
	};

	AbstractAction createAction = new AbstractAction("Create") {
		public void actionPerformed(ActionEvent event) {
			try {
				groups.addGroup(creator.getGroupName(), creator.getGroupList());
				dispose();
			} catch (DuplicateGroupException e) {
				// The dialog stays open so the name can be changed and Create tried again.
				JOptionPane.showMessageDialog(GroupCreator.this, "Duplicate Group Name!");
			}
		}
	};

	public GroupCreator(JFrame parent, GroupPanel groups) {
		super(parent, "iGroupCreator");
		this.groups = groups;
		this.creator = new CreationPanel();
		JPanel controlPanel = new JPanel();
		controlPanel.add(new JButton(cancelAction));
		controlPanel.add(new JButton(createAction));
		Container inside = getContentPane();
		inside.setLayout(new BorderLayout());
		inside.add(creator, BorderLayout.CENTER);
		inside.add(controlPanel, BorderLayout.SOUTH);
		defaultCreator = this;
	}
}
