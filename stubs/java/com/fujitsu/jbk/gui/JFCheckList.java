// Stand-in for the Fujitsu JBK class JFCheckList, for tests: items given by the test, each with a
// check box, in rows of a fixed height inside a viewport inset by a border; one item selected.
package com.fujitsu.jbk.gui;

import java.awt.Container;
import java.awt.Rectangle;

public class JFCheckList extends Container {
	private static final int BORDER = 2;
	private final String[] items;
	private final boolean[] states;
	private int rowHeight;
	private int visibleRows;
	private int topIndex;
	private int selected = -1;

	public JFCheckList(String[] items, int rowHeight) {
		this.items = items;
		this.states = new boolean[items.length];
		this.rowHeight = rowHeight;
	}

	@Override
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		visibleRows = (height - 2 * BORDER) / rowHeight;
	}

	public int getItemCount() {
		return items.length;
	}

	public String getItem(int index) {
		return items[index];
	}

	public boolean getState(int index) {
		return states[index];
	}

	public void setState(int index, boolean state) {
		states[index] = state;
	}

	public Rectangle getViewportRect() {
		return new Rectangle(BORDER, BORDER, getWidth() - 2 * BORDER, getHeight() - 2 * BORDER);
	}

	public int getTopIndex() {
		return topIndex;
	}

	public void select(int index) {
		selected = index;
	}

	public void deselectAll() {
		selected = -1;
	}

	public int getSelectedIndex() {
		return selected;
	}
}
