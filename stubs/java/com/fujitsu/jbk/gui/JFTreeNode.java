// Stand-in for the node class of the Fujitsu JBK JFTree, for tests (the wrapper reads nodes by
// reflection alone, so the name is this stand-in's own): a node holding the texts of its columns,
// whether it is opened and its child nodes, all given by the test, and the node it was added to.
package com.fujitsu.jbk.gui;

import java.util.ArrayList;
import java.util.List;

public class JFTreeNode {
	private final Object[] columnObjects;
	private final List<JFTreeNode> children = new ArrayList<JFTreeNode>();
	boolean opened;
	JFTreeNode parent;

	public JFTreeNode(boolean opened, Object... columnObjects) {
		this.opened = opened;
		this.columnObjects = columnObjects;
	}

	public JFTreeNode add(JFTreeNode child) {
		children.add(child);
		child.parent = this;
		return this;
	}

	public Object[] getColumnObjects() {
		return columnObjects;
	}

	public int getChildCount() {
		return children.size();
	}

	public JFTreeNode getChild(int index) {
		return children.get(index);
	}

	public boolean hasChildren() {
		return !children.isEmpty();
	}

	public Object[] getChildren() {
		return children.toArray();
	}
}
