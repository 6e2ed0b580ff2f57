// Stand-in for the Fujitsu JBK class JFTree, for tests: a tree of JFTreeNode given by the test,
// its root shown or not, each node opened or not, one node selected at a time; sendItemEvent tells
// the item listeners about a node. The shown nodes are laid out in rows of the font's height under
// an optional header of that height, indented a row's height a level, scrolled to the top node.
package com.fujitsu.jbk.gui;

import java.awt.Container;
import java.awt.ItemSelectable;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class JFTree extends Container implements ItemSelectable {
	private final JFTreeNode root;
	private final boolean visibleRoot;
	private final List<ItemListener> listeners = new ArrayList<ItemListener>();
	private JFTreeNode selected;
	private JFTreeNode topNode;
	private boolean visibleHeader;
	// the shown nodes in row order, and how far the rows are scrolled up, as laid out last
	private final Vector<JFTreeNode> visibleNode = new Vector<JFTreeNode>();
	private int vertValue;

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
		revalidate();
	}

	@Override
	public void doLayout() {
		visibleNode.clear();
		addVisible(root, visibleRoot);
		vertValue = Math.max(visibleNode.indexOf(topNode), 0) * getRowHeight();
	}

	// the node when shown, then its children when it is opened or is the hidden root
	private void addVisible(JFTreeNode node, boolean shown) {
		if (shown) {
			visibleNode.add(node);
		}
		if (!shown || node.opened) {
			for (Object child : node.getChildren()) {
				addVisible((JFTreeNode) child, true);
			}
		}
	}

	public Rectangle getViewportRect() {
		return new Rectangle(getSize());
	}

	public int getRowHeight() {
		return getFontMetrics(getFont()).getHeight();
	}

	public boolean isVisibleHeader() {
		return visibleHeader;
	}

	public void setVisibleHeader(boolean visibleHeader) {
		this.visibleHeader = visibleHeader;
	}

	public int getHeaderHeight() {
		return getRowHeight();
	}

	public int getIndent() {
		return getRowHeight();
	}

	// the levels between the root and a node
	private int getHierarchy(JFTreeNode node) {
		int hierarchy = 0;
		for (JFTreeNode parent = node.parent; parent != null; parent = parent.parent) {
			hierarchy++;
		}
		return hierarchy;
	}

	// the columns share the width evenly, as many as the most column objects of a shown node
	public int getColumnWidth(int column) {
		int columns = 1;
		for (JFTreeNode node : visibleNode) {
			columns = Math.max(columns, node.getColumnObjects().length);
		}
		return getWidth() / columns;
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
