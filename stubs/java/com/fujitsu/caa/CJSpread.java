package com.fujitsu.caa;

import java.awt.Component;
import java.awt.Rectangle;

/**
 * Stand-in for the Fujitsu CAA class CJSpread, for tests: a grid of cells holding the values a
 * test gives, each column drawn by the component the test gives for it (null for plain text);
 * rows and columns share the component's height and width evenly.
 */
public class CJSpread extends CJContainer {
	/** A cell of the spread, holding its value. */
	public static class Cell {
		private Object value;

		Cell(Object value) {
			this.value = value;
		}

		public Object getValue() {
			return value;
		}

		public void setValue(Object value) {
			this.value = value;
		}
	}

	private final Cell[][] cells;
	private final Component[] columnComponents;

	public CJSpread(Object[][] values, Component[] columnComponents) {
		cells = new Cell[values.length][];
		for (int row = 0; row < values.length; row++) {
			cells[row] = new Cell[values[row].length];
			for (int column = 0; column < values[row].length; column++) {
				cells[row][column] = new Cell(values[row][column]);
			}
		}
		this.columnComponents = columnComponents;
	}

	public int getRowCount() {
		return cells.length;
	}

	public int getColumnCount() {
		return cells.length == 0 ? 0 : cells[0].length;
	}

	public Cell getCell(int row, int column) {
		return cells[row][column];
	}

	public Component getCellComponent(int row, int column) {
		return columnComponents[column];
	}

	public Rectangle getCellRect(int row, int column) {
		int width = getWidth() / getColumnCount();
		int height = getHeight() / getRowCount();
		return new Rectangle(column * width, row * height, width, height);
	}
}
