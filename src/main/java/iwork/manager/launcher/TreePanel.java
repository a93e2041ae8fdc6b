package iwork.manager.launcher;

import iwork.manager.core.Loader;
import iwork.manager.core.hijacker.PrintCallback;

import java.awt.BorderLayout;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * A panel showing a tree of machines and services, with a settings panel of
 * buttons below. Subclasses build the tree in getNodes; init lays the panel
 * out and updateView redraws the tree.
 */
abstract class TreePanel extends JPanel {

	/** one machine:service pair of dragged text, which holds one per line */
	static final Pattern dragDropPattern = Pattern.compile("([^\\s:]+):([^\\s:]+)");

	/** the Loader of this machine, shared by all panels */
	private static Loader localLoader;

	JTree tree = new JTree(new DefaultMutableTreeNode(""));
	String title;
	/** the names under which this machine's Loader is found */
	List hosts;

	TreePanel(String title, List hosts) {
		this.title = title;
		this.hosts = hosts;
	}

	protected abstract DefaultMutableTreeNode getNodes();

	protected abstract JPanel getSettingsPanel();

	public void init() {
		setLayout(new BorderLayout());
		add(new JLabel(title), BorderLayout.NORTH);
		add(new JScrollPane(tree), BorderLayout.CENTER);
		add(getSettingsPanel(), BorderLayout.SOUTH);
		updateView();
	}

	/** rebuilds the tree from getNodes, all of it expanded */
	public void updateView() {
		tree.setModel(new DefaultTreeModel(getNodes()));
		for (int i = 0; i < tree.getRowCount(); i++) {
			tree.expandRow(i);
		}
	}

	/** @return the Loader of the machine; only this machine's is known */
	Loader findMachine(String machine) throws Exception {
		if (hosts == null || !hosts.contains(machine)) {
			throw new Exception("No Loader known for machine " + machine);
		}
		synchronized (TreePanel.class) {
			if (localLoader == null) {
				localLoader = new Loader(new PrintCallback() {
					public void print(String line) {
						System.out.println(line);
					}
				});
			}
			return localLoader;
		}
	}
}
