package iwork.manager.launcher;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Builds a tree of names below a top node: enter opens a child node, add
 * puts a leaf in the current node, leave goes back up.
 */
class TreeBuilder {
	DefaultMutableTreeNode current;

	TreeBuilder(DefaultMutableTreeNode top) {
		current = top;
	}

	void enter(String name) {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(name);
		current.add(node);
		current = node;
	}

	void add(String name) {
		current.add(new DefaultMutableTreeNode(name));
	}

	void leave() {
		current = (DefaultMutableTreeNode) current.getParent();
	}
}
