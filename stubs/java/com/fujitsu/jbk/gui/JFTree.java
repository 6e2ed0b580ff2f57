// Stand-in for the Fujitsu JBK class JFTree, for tests: a tree of JFTreeNode given by the test,
// its root shown or not, each node opened or not, one node selected at a time; sendItemEvent tells
// the item listeners about a node.
package com.fujitsu.jbk.gui;

import java.awt.Container;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

public class JFTree extends Container implements ItemSelectable {
	private final JFTreeNode root;
	private final boolean visibleRoot;
	private final List<ItemListener> listeners = new ArrayList<ItemListener>();
	private JFTreeNode selected;
	private JFTreeNode topNode;

	public JFTree(JFTreeNode root, boolean visibleRoot) {
		this.root = root;
		this.visibleRoot = visibleRoot;
	}

	public JFTreeNode getRoot() {
		return root;
	}

	public boolean isVisibleRoot() {
		return visibleRoot;
	}

	public boolean isOpened(JFTreeNode node) {
		return node.opened;
	}

	public boolean isSelected(JFTreeNode node) {
		return node == selected;
	}

	public void select(JFTreeNode node) {
		selected = node;
	}

	public void deselect(JFTreeNode node) {
		if (node == selected) {
			selected = null;
		}
	}

	// the node shown in the first row
	public void setTopNode(JFTreeNode node) {
		topNode = node;
	}

	private void sendItemEvent(JFTreeNode node, int stateChange) {
		ItemEvent event = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, node, stateChange);
		for (ItemListener listener : listeners) {
			listener.itemStateChanged(event);
		}
	}

	public Object[] getSelectedObjects() {
		return (selected == null) ? null : new Object[] { selected };
	}

	public void addItemListener(ItemListener listener) {
		listeners.add(listener);
	}

	public void removeItemListener(ItemListener listener) {
		listeners.remove(listener);
	}
}
