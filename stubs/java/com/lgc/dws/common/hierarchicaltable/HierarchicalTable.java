/*
 * Stand-in for the OpenWells class HierarchicalTable, for tests: a component that is not
 * Accessible, holding the cells a test gives it in rows of equal height and columns of equal width.
 */
package com.lgc.dws.common.hierarchicaltable;

import java.awt.Dimension;

import javax.swing.JComponent;

public class HierarchicalTable extends JComponent {
	private final Object[][] cells;
	private final int rowHeight;
	private final int columnWidth;

	public HierarchicalTable(Object[][] cells, int rowHeight, int columnWidth) {
		this.cells = cells;
		this.rowHeight = rowHeight;
		this.columnWidth = columnWidth;
		setPreferredSize(new Dimension(getNumColumns() * columnWidth, getNumRows() * rowHeight));
	}

	public int getNumRows() {
		return cells.length;
	}

	public int getNumColumns() {
		return cells.length == 0 ? 0 : cells[0].length;
	}

	public Object getCellValue(int row, int column) {
		return cells[row][column];
	}

	public int getRowPosition(int row) {
		return row * rowHeight;
	}

	public int getColumnPosition(int column) {
		return column * columnWidth;
	}

	public int getRowHeight(int row) {
		return rowHeight;
	}

	public int getColumnWidth(int column) {
		return columnWidth;
	}
}
