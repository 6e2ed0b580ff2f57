package com.fujitsu.caa;

import java.util.Arrays;

/**
 * Stand-in for the Fujitsu CAA class CJListView, for tests: rows of cells a test gives, under a
 * header, with a multiple selection; the view does not scroll.
 */
public class CJListView extends CJContainer {
	private final String[][] rows;
	private final boolean[] selected;
	private final int rowHeight;
	private final int headerHeight;

	public CJListView(String[][] rows, int rowHeight, int headerHeight) {
		this.rows = rows;
		this.selected = new boolean[rows.length];
		this.rowHeight = rowHeight;
		this.headerHeight = headerHeight;
	}

	public int getRowCount() {
		return rows.length;
	}

	public int getColumnCount() {
		return rows.length == 0 ? 0 : rows[0].length;
	}

	public String getString(int row, int column) {
		return rows[row][column];
	}

	public void select(int row) {
		selected[row] = true;
	}

	public void deselectAll() {
		Arrays.fill(selected, false);
	}

	public void deselect(int row) {
		selected[row] = false;
	}

	public boolean isSelected(int row) {
		return selected[row];
	}

	public int[] getSelectedIndexes() {
		int[] indexes = new int[getSelectedCount()];
		for (int row = 0, n = 0; row < rows.length; row++) {
			if (selected[row]) {
				indexes[n++] = row;
			}
		}
		return indexes;
	}

	public int getSelectedCount() {
		int count = 0;
		for (boolean s : selected) {
			count += s ? 1 : 0;
		}
		return count;
	}

	public int getTopIndex() {
		return 0;
	}

	public int getRowHeight() {
		return rowHeight;
	}

	public int getHeaderHeight() {
		return headerHeight;
	}

	/** The rows the view has room for. */
	public int getRows() {
		return (getHeight() - headerHeight) / rowHeight;
	}
}
