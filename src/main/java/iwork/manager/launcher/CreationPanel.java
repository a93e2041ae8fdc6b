/*
 * Collects the machine/service pairs for a new group before it is created. Strings dropped on the
 * tree are parsed into ServiceEntry pairs and kept in groupList with no duplicates. The tree shows
 * each machine with its services beneath it. The group name comes from a text field, and
 * getGroupList hands out a copy of the list. Every change to the list is followed by a call to
 * updateView, and the Delete button and the Delete key share one action.
 */
package iwork.manager.launcher;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

class CreationPanel extends TreePanel {

	public static final String PREFIX = "[Launcher] ";

	GroupPanel target;
	JTextField textfield;

	public String getGroupName() {
		return textfield.getText();
	}

	/**
	 * Holds ServiceEntry objects in the order they were added; add keeps each machine/service pair
	 * at most once.
	 */
	List groupList = new ArrayList();

	public List getGroupList() {
		// Shallow copy: the list is new but the ServiceEntry objects are shared, so adding or
		// removing entries here later does not alter a list already handed out.
		return (List)(((ArrayList)groupList).clone());
	}

	/**
	 * Machines appear in order of first occurrence, each with all its services in list order; e.g.
	 * [(a,x),(b,y),(a,z)] gives a with x and z, then b with y.
	 */
	protected DefaultMutableTreeNode getNodes() {
		DefaultMutableTreeNode top = new DefaultMutableTreeNode("");
		TreeBuilder b = new TreeBuilder(top);
		HashSet processed = new HashSet();
		for (int i=0; i<groupList.size(); i++) {
			ServiceEntry entry = (ServiceEntry)(groupList.get(i));
			String machine = entry.machine;
			if (!(processed.contains(machine))) {
				processed.add(machine);
				b.enter(machine);
					// Starting at i is enough: i is this machine's first entry, since an earlier
					// one would already have put the machine in processed.
					for (int j=i; j<groupList.size(); j++) {
					ServiceEntry entry2 = (ServiceEntry)(groupList.get(j));
					if (machine.equals(entry2.machine)) {
						b.add(entry2.service);
					}
				}
				b.leave();
			}
		}
		return top;
	}

	void add(String machine, String service) {
		Iterator it = groupList.iterator();
		while (it.hasNext()) {
			ServiceEntry entry = (ServiceEntry)it.next();
			// A pair that is already present ends the call without change, so dropping the same
			// service twice leaves one entry.
			if (entry.machine.equals(machine) & entry.service.equals(service)) {
				return;
			}
		}
		groupList.add(new ServiceEntry(machine, service));
	}

	void remove(String machine, String service) {
		Iterator it = groupList.iterator();
		while (it.hasNext()) {
			ServiceEntry entry = (ServiceEntry)it.next();
			if (entry.machine.equals(machine) & entry.service.equals(service)) {
				// Removing through the iterator lets the scan continue and drop every matching
				// entry.
				it.remove();
			}
		}
	}
  
	void remove(String machine) {
		Iterator it = groupList.iterator();
		while (it.hasNext()) {
			ServiceEntry entry = (ServiceEntry)it.next();
			if (entry.machine.equals(machine)) {
				it.remove();
			}
		}
	}

	void remove() {
		groupList = new ArrayList();
	}

	AbstractAction deleteAction = new AbstractAction("Delete") {
		public void actionPerformed(ActionEvent e) {
			TreePath[] paths = tree.getSelectionPaths();
			for (int j=0; j<paths.length; j++) {
				TreePath path = paths[j];
				if (path == null) { return; }
				// A path of length 1 is the root: deleting it empties the whole list and stops,
				// ignoring any other selected paths.
				if (path.getPathCount()==1) {
					remove();
					updateView();
					return;
				}
				if (path.getPathCount()<2) { return; } // invalid node
				if (path.getPathCount()>3) { return; } // invalid node
				DefaultMutableTreeNode node;
				String machine, service;
				node = (DefaultMutableTreeNode)(path.getPathComponent(1));
				machine = (String)(node.getUserObject());
				// Length 3 is a service under a machine and removes that one pair; length 2 is a
				// machine and removes all of its services.
				if (path.getPathCount()==3) {
					node = (DefaultMutableTreeNode)(path.getPathComponent(2));
					service = (String)(node.getUserObject());
					remove(machine, service);
				} else {
					remove(machine);
				}
			}
			updateView();
		}
	};

	protected JPanel getSettingsPanel() {
		textfield = new JTextField("Group Name", 13);

		// Buttons
		JButton deleteButton = new JButton(deleteAction);

		// Delete KeyBinding
		tree.getInputMap().put(KeyStroke.getKeyStroke("DELETE"), "deleted");
		// The Delete key runs the same action object as the button, so it follows the same enabled
		// state.
		tree.getActionMap().put("deleted", deleteAction);

		// Put them together
		JPanel settingsPanel = new JPanel();
		settingsPanel.add(textfield);
		settingsPanel.add(deleteButton);
		return settingsPanel;
	}

	public void init() {
		super.init();

		// Setup Dragging
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		tree.setShowsRootHandles( true );
		tree.setRootVisible( false );

		// Listener
		tree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				DefaultMutableTreeNode node =  (DefaultMutableTreeNode)(tree.getLastSelectedPathComponent());
				// Delete is enabled only while some node is selected.
				deleteAction.setEnabled(false);
				if (node==null) { return; }
				deleteAction.setEnabled(true);
			}
		});

		// Drop Handler
		tree.setTransferHandler(new StringTransferHandler() {
			protected boolean mayImport() { return true; }
			protected void importString(JComponent c, String s) {
				System.err.println(PREFIX+"\""+s+"\" dropped!");
				Matcher m = dragDropPattern.matcher(s);
				// One drop can carry several pairs; each match adds one, using the first capture
				// group as machine and the second as service.
				while (m.find()) {
					add(m.group(1), m.group(2));
					updateView();
				}
			}
		});
	}

	public CreationPanel() {
		super("Create Group: ", null);
		// Delete stays disabled until the selection listener registered in init sees a selection.
		deleteAction.setEnabled(false);
		init();
	}
}
