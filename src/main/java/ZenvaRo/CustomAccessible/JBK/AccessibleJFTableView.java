/*
 * Presents a table view as an accessible TABLE whose children are cells built on demand, one for
 * each row and column pair in row-major order. Counts, texts and geometry are read from the view
 * by reflection on each call, so nothing is cached and each cell keeps only its row, column and
 * view. A cell's bounds come from the view's column start positions, top index, row height and
 * header height. A cell is visible only while its row lies in the window of rows the view shows.
 * Selection, caption, summary, headers and descriptions report nothing.
 */
package ZenvaRo.CustomAccessible.JBK;

import ZenvaRo.CustomAccessible.AccessibleCustomComponent;
import ZenvaRo.CustomAccessible.ReflectionHelpers;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleTable;
import javax.accessibility.AccessibleText;
import javax.swing.text.AttributeSet;

/**
 * Exposes a table view as a TABLE whose children are its cells, row by row; a cell is read as a
 * list view row is.
 */
public class AccessibleJFTableView extends AccessibleJFContainer implements AccessibleTable {

	public AccessibleJFTableView(Object source) {
		super(source);
	}

	@Override
	public AccessibleRole getAccessibleRole() {
		return AccessibleRole.TABLE;
	}

	@Override
	public AccessibleTable getAccessibleTable() {
		// The view serves its own AccessibleTable interface.
		return this;
	}

	@Override
	public Accessible getAccessibleChild(int i) {
		// Child i maps to row i / columns and column i % columns: with 4 columns, child 9 is row
		// 2, column 1. With 0 columns the count is 0, so no index passes the guard and the
		// division never runs.
		int columns = getColumnCount();
		if (i >= 0 && i < getAccessibleChildrenCount()) {
			return new AccessibleJFTableViewCell(this, i / columns, i % columns);
		}
		return null;
	}

	@Override
	public int getAccessibleChildrenCount() {
		// Row-major count: 5 rows and 4 columns give 20 children.
		return getRowCount() * getColumnCount();
	}

	@Override
	public Accessible getAccessibleAt(Point p) {
		// Scans every cell in order, building one object per index, and returns the first visible
		// cell whose bounds contain p. The visibility test skips rows scrolled out of view, whose
		// computed rectangles lie above or below the shown rows. Gives null when no cell matches.
		for (int i = 0; i < getAccessibleChildrenCount(); i++) {
			AccessibleJFTableViewCell cell = (AccessibleJFTableViewCell) getAccessibleChild(i);
			if (cell.isVisible() && cell.getBounds().contains(p)) {
				return cell;
			}
		}
		return null;
	}

	// AccessibleTable

	public Accessible getAccessibleCaption() {
		return null;
	}

	public void setAccessibleCaption(Accessible a) {
		// not supported
	}

	public Accessible getAccessibleSummary() {
		return null;
	}

	public void setAccessibleSummary(Accessible a) {
		// not supported
	}

	public int getAccessibleRowCount() {
		return getRowCount();
	}

	public int getAccessibleColumnCount() {
		return getColumnCount();
	}

	public Accessible getAccessibleAt(int r, int c) {
		// Both indexes are range-checked, and the cell built is the same as child r * columns + c.
		if (r >= 0 && r < getRowCount() && c >= 0 && c < getColumnCount()) {
			return new AccessibleJFTableViewCell(this, r, c);
		}
		return null;
	}

	public int getAccessibleRowExtentAt(int r, int c) {
		// Every cell spans exactly one row and one column.
		return 1;
	}

	public int getAccessibleColumnExtentAt(int r, int c) {
		return 1;
	}

	public AccessibleTable getAccessibleRowHeader() {
		return null;
	}

	public void setAccessibleRowHeader(AccessibleTable table) {
		// not supported
	}

	public AccessibleTable getAccessibleColumnHeader() {
		return null;
	}

	public void setAccessibleColumnHeader(AccessibleTable table) {
		// not supported
	}

	public Accessible getAccessibleRowDescription(int r) {
		return null;
	}

	public void setAccessibleRowDescription(int r, Accessible a) {
		// not supported
	}

	public Accessible getAccessibleColumnDescription(int c) {
		return null;
	}

	public void setAccessibleColumnDescription(int c, Accessible a) {
		// not supported
	}

	public boolean isAccessibleSelected(int r, int c) {
		return false;
	}

	public boolean isAccessibleRowSelected(int r) {
		return false;
	}

	public boolean isAccessibleColumnSelected(int c) {
		return false;
	}

	public int[] getSelectedAccessibleRows() {
		// No rows or columns are reported as selected, so both arrays are empty.
		return new int[0];
	}

	public int[] getSelectedAccessibleColumns() {
		return new int[0];
	}

	// table view

	private int getRowCount() {
		// A null count counts as 0, which leaves the table with no children.
		Number count = (Number) ReflectionHelpers.callMethod(source, "getRowCount"); //$NON-NLS-1$
		if (count != null) {
			return count.intValue();
		}
		return 0;
	}

	private int getColumnCount() {
		Number count = (Number) ReflectionHelpers.callMethod(source, "getColumnCount"); //$NON-NLS-1$
		if (count != null) {
			return count.intValue();
		}
		return 0;
	}

	private String getString(int row, int col) {
		// The text of one cell, which serves as the cell's name and its AccessibleText content.
		return (String) ReflectionHelpers.callMethod(source, "getString", new Object[] { row, col }); //$NON-NLS-1$
	}

	private int getTopIndex() {
		// The index of the row drawn at the top; the cell y positions and the visibility window
		// are measured from it.
		Number topIx = (Number) ReflectionHelpers.callMethod(source, "getTopIndex"); //$NON-NLS-1$
		if (topIx != null) {
			return topIx.intValue();
		}
		return 0;
	}

	private int getRowHeight() {
		Number rowHeight = (Number) ReflectionHelpers.callMethod(source, "getRowHeight"); //$NON-NLS-1$
		if (rowHeight != null) {
			return rowHeight.intValue();
		}
		return 0;
	}

	private int getHeaderHeight() {
		Number headerHeight = (Number) ReflectionHelpers.callMethod(source, "getHeaderHeight"); //$NON-NLS-1$
		if (headerHeight != null) {
			return headerHeight.intValue();
		}
		return 0;
	}

	private int getVisibleRows() {
		// Read as the number of rows shown at once; isVisible uses it as the window's height.
		Number rows = (Number) ReflectionHelpers.callMethod(source, "getRows"); //$NON-NLS-1$
		if (rows != null) {
			return rows.intValue();
		}
		return 0;
	}

	private int getCellPosX(int col) {
		// The x position where a column starts; null counts as 0.
		Number x = (Number) ReflectionHelpers.callDeclaredMethod(source, "getCellPosX", //$NON-NLS-1$
				new Object[] { col });
		if (x != null) {
			return x.intValue();
		}
		return 0;
	}

	// inner

	protected static class AccessibleJFTableViewCell extends AccessibleJFComponent implements AccessibleText {

		/**
		 * Row and column are fixed when the cell is built, so the cell keeps the same indexes if
		 * the view's contents change.
		 */
		private final int row;
		private final int column;
		private final AccessibleJFTableView tableView;

		public AccessibleJFTableViewCell(AccessibleJFTableView tableView, int row, int column) {
			// A cell has no component of its own, so its name, state and geometry are read through
			// the view.
			super(null);
			this.tableView = tableView;
			this.row = row;
			this.column = column;
		}

		@Override
		public String getAccessibleName() {
			return tableView.getString(row, column);
		}

		@Override
		public Accessible getAccessibleParent() {
			return tableView;
		}

		@Override
		public int getAccessibleIndexInParent() {
			// The inverse of the child mapping: row 2, column 1 in a 4-column view gives index 9.
			return row * tableView.getColumnCount() + column;
		}

		@Override
		public AccessibleRole getAccessibleRole() {
			return AccessibleRole.LABEL;
		}

		@Override
		public AccessibleStateSet getAccessibleStateSet() {
			// Cells share the view's states and report no SELECTED of their own.
			return tableView.getAccessibleStateSet();
		}

		@Override
		public Rectangle getBounds() {
			// Starts from the view's bounds so that the last column can end at the view's width.
			Rectangle rect = tableView.getBounds();
			if (rect != null) {
				// the cell ends where the next column starts, the last one at the view's right edge
				int right = (column + 1 < tableView.getColumnCount()) ? tableView.getCellPosX(column + 1) : rect.width;
				// right must be computed before rect.width is replaced, and the width uses the new
				// x: with column starts 0, 40 and 90 and a view 200 wide, column 2 spans x 90 with
				// width 110.
				rect.x = tableView.getCellPosX(column);
				// Rows are counted from the top index and placed below the header: row 5 with top
				// index 3, row height 20 and header 24 gives y = 2 * 20 + 24 = 64. Rows above the
				// top index get a negative y.
				rect.y = (row - tableView.getTopIndex()) * tableView.getRowHeight() + tableView.getHeaderHeight();
				rect.width = right - rect.x;
				rect.height = tableView.getRowHeight();
				return rect;
			}
			return null;
		}

		@Override
		public Point getLocation() {
			Rectangle rect = getBounds();
			if (rect != null) {
				return rect.getLocation();
			}
			return null;
		}

		@Override
		public Point getLocationOnScreen() {
			// A view that is not showing has no screen position, so the cell gives null.
			if (tableView.isShowing()) {
				Point location = tableView.getLocationOnScreen();
				Point offset = getLocation();
				if (location != null && offset != null) {
					location.translate(offset.x, offset.y);
					return location;
				}
			}
			return null;
		}

		@Override
		public Dimension getSize() {
			Rectangle rect = getBounds();
			if (rect != null) {
				return new Dimension(rect.width, rect.height);
			}
			return null;
		}

		@Override
		public boolean isShowing() {
			return tableView.isShowing();
		}

		@Override
		public boolean isEnabled() {
			return tableView.isEnabled();
		}

		@Override
		public boolean isVisible() {
			// The row must fall in the half-open range from the top index to the top index plus
			// the shown rows: with top 3 and 10 shown rows, rows 3 to 12 are visible.
			int topIx = tableView.getTopIndex();
			return row >= topIx && row < topIx + tableView.getVisibleRows();
		}

		// AccessibleText, as a list view row's

		public String getAfterIndex(int part, int index) {
			throw new UnsupportedOperationException("Not implemented yet");
		}

		public String getAtIndex(int part, int index) {
			// The cell's text is its name, the view's string for this row and column.
			String text = getAccessibleName();
			if (text != null && index >= 0 && index < text.length()) {
				switch (part) {
				case AccessibleText.CHARACTER:
					return Character.toString(text.charAt(index));
				case AccessibleText.WORD:
				case AccessibleText.SENTENCE:
					return AccessibleCustomComponent.getWordOrSentence(part, text, index);
				}
			}
			return null;
		}

		public String getBeforeIndex(int part, int index) {
			throw new UnsupportedOperationException("Not implemented yet");
		}

		public int getCaretPosition() {
			// Reports -1 for the caret, and the selection methods below report -1 or null, where
			// the field wrapper reports 0.
			return -1;
		}

		public int getCharCount() {
			String text = getAccessibleName();
			return (text != null) ? text.length() : 0;
		}

		public AttributeSet getCharacterAttribute(int index) {
			return null;
		}

		public Rectangle getCharacterBounds(int index) {
			return null;
		}

		public int getIndexAtPoint(Point point) {
			return 0;
		}

		public String getSelectedText() {
			return null;
		}

		public int getSelectionEnd() {
			return -1;
		}

		public int getSelectionStart() {
			return -1;
		}
	}
}
