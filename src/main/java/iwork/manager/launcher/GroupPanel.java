/*
 * Keeps named service groups, each a list of machine/service pairs, and shows them as a tree of
 * group, then machine, then service. Groups are read from and written to a PersistentStorage as
 * tab-separated lines of group, machine and service, one line per pair. Start launches every
 * service of the selected group through the Loader that findMachine gives for its machine. Delete
 * removes a group, a machine's services within a group, or one service, depending on the depth of
 * the selected node. Selected services can be dragged out as text, and new groups arrive through
 * addGroup from the creation dialog.
 */
package iwork.manager.launcher;

import iwork.manager.core.Loader;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * GUI Element for the display and control of service groups.
 * Makes the list of groups known to iManage easily...
 * visible.
 */
class GroupPanel extends TreePanel {

	public static final String PREFIX = "[Launcher] ";

	/**
	 * Matches exactly three non-empty, tab-free fields separated by single tabs; e.g.
	 * "demo\thost1\tviewer" gives group demo, machine host1 and service viewer.
	 */
	static final Pattern storageLinePattern = Pattern.compile("([^\\t]+)\\t([^\\t]+)\\t([^\\t]+)");
	PersistentStorage storage; // contains lines
	List groups = new ArrayList(); // contains GroupEntry instances

	/**
	 * Within each group, machines follow the order of first appearance and list all their
	 * services; a group with no entries becomes a leaf directly under the root.
	 */
	protected DefaultMutableTreeNode getNodes() {
		DefaultMutableTreeNode top = new DefaultMutableTreeNode("iRoom");
		TreeBuilder b = new TreeBuilder(top);
		Iterator it = groups.iterator();
		while (it.hasNext()) {
			GroupEntry group = (GroupEntry)(it.next());
			String groupName = group.groupName;
			List groupList = group.groupList;
			b.enter(groupName);
			HashSet processed = new HashSet();
			for (int i=0; i<groupList.size(); i++) {
				ServiceEntry entry = (ServiceEntry)(groupList.get(i));
				String machine = entry.machine;
				if (!(processed.contains(machine))) {
					processed.add(machine);
					b.enter(machine);
						// Begins at i because i is this machine's first entry in the group.
						for (int j=i; j<groupList.size(); j++) {
						ServiceEntry entry2 = (ServiceEntry)(groupList.get(j));
						if (machine.equals(entry2.machine)) {
							b.add(entry2.service);
						}
					}
					b.leave();
				}
			}
			b.leave();
		}
		return top;
	}

	/**
	 * Rejects any name that findGroup already finds; on success the tree is refreshed at once.
	 */
	public void addGroup(String groupName, List groupList) throws DuplicateGroupException {
		if (findGroup(groupName)!=null) {
			throw new DuplicateGroupException("Duplicate group name!");
		}
		groups.add(new GroupEntry(groupName, groupList));
		updateView();
	}

	/**
	 * Linear search by exact, case-sensitive name; returns the first match or null.
	 */
	GroupEntry findGroup(String groupName) {
		Iterator it =groups.iterator();
		while (it.hasNext()) {
			GroupEntry entry = (GroupEntry)(it.next());
			if (groupName.equals(entry.groupName)) {
				return entry;
			}
		}
		return null;
	}

	/**
	 * Used while loading: the first line that names a group creates it and later lines append to
	 * it. Identical lines are not merged, so each one adds its own entry.
	 */
	void add(String groupName, String machine, String service) {
		GroupEntry group = findGroup(groupName);
		if (group==null) {
			group = new GroupEntry(groupName, new ArrayList());
			groups.add(group);
		}
		List groupList = group.groupList;
		groupList.add(new ServiceEntry(machine, service));
	}

	/**
	 * A group that is gone (removed earlier in the same delete) leaves nothing to do.
	 */
	void remove(String groupName, String machine, String service) {
		GroupEntry group = findGroup(groupName);
		if (group == null) { return; }
		List groupList = group.groupList;
		Iterator it = groupList.iterator();
		while (it.hasNext()) {
			ServiceEntry entry = (ServiceEntry)it.next();
			if (entry.machine.equals(machine) & entry.service.equals(service)) {
				it.remove();
			}
		}
	}
  
	void remove(String groupName, String machine) {
		GroupEntry group = findGroup(groupName);
		if (group == null) { return; }
		List groupList = group.groupList;
		Iterator it = groupList.iterator();
		while (it.hasNext()) {
			ServiceEntry entry = (ServiceEntry)it.next();
			if (entry.machine.equals(machine)) {
				it.remove();
			}
		}
	}

	/**
	 * Removes every group with this name, not just the first.
	 */
	void remove(String group) {
		Iterator it = groups.iterator();
		while (it.hasNext()) {
			GroupEntry entry = (GroupEntry)it.next();
			if (entry.groupName.equals(group)) {
				it.remove();
			}
		}
	}

	// Persistent Stuff

	public void load(PersistentStorage storage) throws Exception {
		// Lines are appended to the groups already in memory, so loading twice doubles every
		// entry.
		String data[] = storage.retrieve();
		for (int i=0; i<data.length; i++) {
			Matcher m = storageLinePattern.matcher(data[i]);
			// One malformed line aborts the load; lines before it stay added and updateView is not
			// reached.
			if (!m.matches()) { throw new Exception("Internal Error: Invalid storage line!"); }
			add(m.group(1), m.group(2), m.group(3));
		}
		updateView();
	}

	public void load() throws Exception {
		load(storage);
	}

	public void save(PersistentStorage storage) throws Exception {
		// Only entries are written, so a group with an empty list produces no line and is gone
		// after a save and reload.
		List result = new ArrayList();
		Iterator it = groups.iterator();
		while (it.hasNext()) {
			GroupEntry group = (GroupEntry)(it.next());
			String groupName = group.groupName;
			List groupList = group.groupList;
			for (int i=0; i<groupList.size(); i++) {
				ServiceEntry entry = (ServiceEntry)(groupList.get(i));
				String machine = entry.machine;
				String service = entry.service;
				result.add(groupName+"\t"+machine+"\t"+service);
			}
		}
		storage.store((String[])(result.toArray(new String[0])));
	}

	public void save() throws Exception {
		save(storage);
	}

	AbstractAction deleteAction = new AbstractAction("Delete") {
		public void actionPerformed(ActionEvent event) {
			TreePath[] paths = tree.getSelectionPaths();
			for (int j=0; j<paths.length; j++) {
				TreePath path = paths[j];
				if (path == null) { continue; } // skip invalid nodes
				if (path.getPathCount()<2) { continue; } // skip invalid node
				DefaultMutableTreeNode node;
				String group, machine, service;
				node = (DefaultMutableTreeNode)(path.getPathComponent(1));
				group = (String)(node.getUserObject());
				// Depth 2 is a group, 3 a machine inside it, 4 a single service; deeper paths are
				// ignored.
				if (path.getPathCount()==2) {
					// group level
					remove(group);
				} else if ((path.getPathCount()>=3) & (path.getPathCount()<=4)) {
					// service level
					node = (DefaultMutableTreeNode)(path.getPathComponent(2));
					machine = (String)(node.getUserObject());
					if (path.getPathCount()==3) {
						// machine level
						remove(group, machine);
					} else {
						// entry level
						node = (DefaultMutableTreeNode)(path.getPathComponent(3));
						service = (String)(node.getUserObject());
						remove(group, machine, service);
					}
				}
			}
			updateView();
		}
	};

	AbstractAction startAction = new AbstractAction("Start") {
		public void actionPerformed(ActionEvent event) {
			// Works on the last selected node; leaves are rejected, and a machine node starts
			// something only if a group shares its name, since the name goes through findGroup.
			DefaultMutableTreeNode node =  (DefaultMutableTreeNode)(tree.getLastSelectedPathComponent());
			if (node==null) { return; }
			if (node.isLeaf()) { return; }
			String groupName = (String)(node.getUserObject());
			GroupEntry entry = findGroup(groupName);
			if (entry!=null) {
				Iterator it = entry.groupList.iterator();
				while (it.hasNext()) {
					ServiceEntry se = (ServiceEntry)(it.next());
					// A service that fails to start is reported, and the rest of the group still
					// starts.
					try {
						// Any exception, including one from findMachine, is caught below; the
						// group name is passed to startService together with the service.
						Loader parent = findMachine(se.machine);
						parent.startService(se.service, groupName);
					} catch (Exception e) {
						e.printStackTrace();
						JOptionPane.showMessageDialog(GroupPanel.this, se.machine + ":" + se.service + " could not be started.\n" + e.getMessage(), "Launcher", JOptionPane.ERROR_MESSAGE);
					}
				}
			}
		}
	};

	AbstractAction createAction = new AbstractAction("Create") {
		public void actionPerformed(ActionEvent event) {
			// Shows the GroupCreator built last; pack sizes it to its contents each time it opens.
			JDialog creator = GroupCreator.defaultCreator;
			creator.pack();
			creator.setVisible(true);
		}
	};

	protected JPanel getSettingsPanel() {
		// Buttons
		JButton startButton = new JButton(startAction);
		JButton deleteButton = new JButton(deleteAction);
		JButton createButton = new JButton(createAction);

		JPanel settingsPanel = new JPanel();
		settingsPanel.add(startButton);
		settingsPanel.add(deleteButton);
		settingsPanel.add(createButton);
		return settingsPanel;
	}

	public void init() {
		super.init();

		// Setup Dragging
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);

		// Listener
		tree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				startAction.setEnabled(false);
				deleteAction.setEnabled(false);
				// getSelectionPath gives only the first selected path, so the enabled states
				// reflect that path alone: Start for a group node, Delete for anything below the
				// root.
				TreePath path = tree.getSelectionPath();
				if (path == null) { return; }
				if (path.getPathCount() == 2) { startAction.setEnabled(true); }
				if (path.getPathCount() > 1) { deleteAction.setEnabled(true); }
			}
		});

		// Drag Handler
		tree.setTransferHandler(new StringTransferHandler() {
			protected boolean mayExport() { return true; }
			// Each selected path becomes one line that joins the nodes from depth 2 on with
			// colons; e.g. iRoom/demo/host1/viewer gives host1:viewer. A group with no services is
			// a leaf and yields an empty line.
			protected String exportString(JComponent c) {
				StringBuffer buffer = new StringBuffer();
				TreePath[] paths = tree.getSelectionPaths();
				for (int j=0; j<paths.length; j++) {
					if (j>0) { buffer.append("\n"); }
					TreePath path = paths[j];
					if (path == null) { return null; }
					DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();
					// A single selected non-leaf node cancels the whole export.
					if (!node.isLeaf()) { return null; }
					for (int i=2; i<path.getPathCount(); i++) {
						if (i>2) { buffer.append(":"); }
						node = (DefaultMutableTreeNode)path.getPathComponent(i);
						buffer.append((String)(node.getUserObject()));
					}
				}
				return buffer.toString();
			}
		});
		tree.setDragEnabled(true);
	}

	public GroupPanel(List hosts, PersistentStorage storage) {
		super("Known Groups: ", hosts);
		this.storage = storage;
		// Both actions start disabled until the selection listener added in init sees a suitable
		// node; nothing is loaded from storage here.
		deleteAction.setEnabled(false);
		startAction.setEnabled(false);
		init();
	}
}
