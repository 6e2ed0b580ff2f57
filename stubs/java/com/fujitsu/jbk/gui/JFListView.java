// Stand-in for the Fujitsu JBK class JFListView, for tests: rows of column texts given by the test,
// drawn under a header in rows of a fixed height, the columns side by side in the widths given,
// scrolled down to a top row; one row is selected at a time.
package com.fujitsu.jbk.gui;

import java.awt.Container;

public class JFListView extends Container {
	private final String[][] rows;
	private final int[] columnWidths;
	private final int rowHeight;
	private final int headerHeight;
	private int topIndex;
	private int selected = -1;

	public JFListView(String[][] rows, int[] columnWidths, int rowHeight, int headerHeight) {
		this.rows = rows;
		this.columnWidths = columnWidths;
		this.rowHeight = rowHeight;
		this.headerHeight = headerHeight;
	}

	public int getRowCount() {
		return rows.length;
	}

	public int getColumnCount() {
		return columnWidths.length;
	}

	public String getString(int row, int col) {
		return rows[row][col];
	}

	public int getRowHeight() {
		return rowHeight;
	}

	public int getHeaderHeight() {
		return headerHeight;
	}

	// the rows that fit below the header
	public int getRows() {
		return (getHeight() - headerHeight) / rowHeight;
	}

	public int getTopIndex() {
		return topIndex;
	}

	public void setTopIndex(int topIndex) {
		this.topIndex = topIndex;
	}

	// the left edge of a column
	private int getCellPosX(int col) {
		int x = 0;
		for (int i = 0; i < col; i++) {
			x += columnWidths[i];
		}
		return x;
	}

	private void selectOne(int row) {
		selected = row;
	}

	private void deselectAll() {
		selected = -1;
	}

	public void deselect(int row) {
		if (row == selected) {
			selected = -1;
		}
	}

	public boolean isSelected(int row) {
		return row == selected;
	}

	public int getSelectedCount() {
		return (selected < 0) ? 0 : 1;
	}

	public int[] getSelectedIndexes() {
		return (selected < 0) ? new int[0] : new int[] { selected };
	}
}
