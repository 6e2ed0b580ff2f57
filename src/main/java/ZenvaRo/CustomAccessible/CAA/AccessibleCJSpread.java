/*
 * Wraps a CAA spread reached by reflection as a table that is also its own AccessibleTable, with
 * children numbered row after row. Row and column counts, cells, cell components and cell
 * rectangles are fetched from the source on each call. getAccessibleAt(row, column) is where cells
 * are made: when the cell's component translates to a CJSpreadCellComponent, that wrapper is bound
 * to the cell and returned; otherwise a new value cell is built. Captions, headers, descriptions
 * and selections are reported as empty.
 */
package ZenvaRo.CustomAccessible.CAA;

import ZenvaRo.CustomAccessible.CustomTranslator;
import ZenvaRo.CustomAccessible.ReflectionHelpers;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Objects;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleTable;

/**
 * A CAA spread: a table of cells, row after row. A cell drawn by a component whose wrapper is a
 * CJSpreadCellComponent is that wrapper bound to the cell; any other cell is read as its value.
 */
public class AccessibleCJSpread extends AccessibleCJContainer implements
		AccessibleTable {

	public AccessibleCJSpread(Object source) {
		super(source);
	}

	@Override
	public AccessibleRole getAccessibleRole() {
		return AccessibleRole.TABLE;
	}

	@Override
	public AccessibleTable getAccessibleTable() {
		return this;
	}

	@Override
	public Accessible getAccessibleChild(int i) {
		// Child indices map row after row: with 4 columns, child 9 is row 2, column 1. The range
		// check comes before the division, and with 0 columns the count is 0, so no index reaches
		// it.
		int columnCount = getColumnCount();
		if (i >= 0 && i < getAccessibleChildrenCount()) {
			return getAccessibleAt(i / columnCount, i % columnCount);
		}
		return null;
	}

	@Override
	public int getAccessibleChildrenCount() {
		// A missing row or column count reads as 0 and leaves the spread with no children.
		return getRowCount() * getColumnCount();
	}

	@Override
	public Accessible getAccessibleAt(Point p) {
		int rowCount = getRowCount();
		int columnCount = getColumnCount();
		// Tests every cell rectangle in row order and returns the first that contains the point,
		// skipping cells with no rectangle; the point must be in the coordinates that getCellRect
		// uses.
		for (int row = 0; row < rowCount; row++) {
			for (int column = 0; column < columnCount; column++) {
				Rectangle rect = getCellRect(row, column);
				if (rect != null && rect.contains(p)) {
					return getAccessibleAt(row, column);
				}
			}
		}
		return null;
	}

	// AccessibleTable

	public Accessible getAccessibleCaption() {
		return null;
	}

	public void setAccessibleCaption(Accessible a) {
	}

	public Accessible getAccessibleSummary() {
		return null;
	}

	public void setAccessibleSummary(Accessible a) {
	}

	public int getAccessibleRowCount() {
		return getRowCount();
	}

	public int getAccessibleColumnCount() {
		return getColumnCount();
	}

	public Accessible getAccessibleAt(int r, int c) {
		// Out-of-range indices give null before any call into the source.
		if (r < 0 || r >= getRowCount() || c < 0 || c >= getColumnCount()) {
			return null;
		}
		Object cell = getCell(r, c);
		Object component = getCellComponent(r, c);
		if (component != null) {
			Accessible accessible = CustomTranslator.getAccessible(component);
			if (accessible instanceof CJSpreadCellComponent) {
				((CJSpreadCellComponent) accessible).setCell(cell, new AccessibleCJSpreadCell(this, cell, r, c));
				return accessible;
			}
		}
		// A missing component, or one whose wrapper is not a cell component, is read through the
		// cell's value.
		return new AccessibleCJSpreadCell(this, cell, r, c);
	}

	public int getAccessibleRowExtentAt(int r, int c) {
		return 1;
	}

	public int getAccessibleColumnExtentAt(int r, int c) {
		return 1;
	}

	public AccessibleTable getAccessibleRowHeader() {
		return null;
	}

	public void setAccessibleRowHeader(AccessibleTable a) {
	}

	public AccessibleTable getAccessibleColumnHeader() {
		return null;
	}

	public void setAccessibleColumnHeader(AccessibleTable a) {
	}

	public Accessible getAccessibleRowDescription(int r) {
		return null;
	}

	public void setAccessibleRowDescription(int r, Accessible a) {
	}

	public Accessible getAccessibleColumnDescription(int c) {
		return null;
	}

	public void setAccessibleColumnDescription(int c, Accessible a) {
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
		return new int[0];
	}

	public int[] getSelectedAccessibleColumns() {
		return new int[0];
	}

	/**
	 * 0 when the source returns no number.
	 */
	private int getRowCount() {
		Number returnValue = (Number) ReflectionHelpers.callMethod(source, "getRowCount"); //$NON-NLS-1$
		if (returnValue != null) {
			return returnValue.intValue();
		}
		return 0;
	}

	private int getColumnCount() {
		Number returnValue = (Number) ReflectionHelpers.callMethod(source, "getColumnCount"); //$NON-NLS-1$
		if (returnValue != null) {
			return returnValue.intValue();
		}
		return 0;
	}

	private Object getCell(int row, int column) {
		return ReflectionHelpers.callMethod(source, "getCell", new Object[] { row, column }); //$NON-NLS-1$
	}

	private Object getCellComponent(int row, int column) {
		return ReflectionHelpers.callMethod(source, "getCellComponent", new Object[] { row, column }); //$NON-NLS-1$
	}

	private Rectangle getCellRect(int row, int column) {
		return (Rectangle) ReflectionHelpers.callMethod(source, "getCellRect", new Object[] { row, column }); //$NON-NLS-1$
	}

	/** A cell read as its value. */
	protected static class AccessibleCJSpreadCell extends AccessibleCJComponent {

		private final AccessibleCJSpread spread;
		private final Object cell;
		private final int row;
		private final int column;

		public AccessibleCJSpreadCell(AccessibleCJSpread spread, Object cell, int row, int column) {
			// No source of its own: the name comes from the cell and everything else from the
			// spread.
			super(null);
			this.spread = spread;
			this.cell = cell;
			this.row = row;
			this.column = column;
		}

		@Override
		public String getAccessibleName() {
			// The name is the value's toString; a null value gives a null name.
			Object value = ReflectionHelpers.callMethod(cell, "getValue"); //$NON-NLS-1$
			if (value != null) {
				return value.toString();
			}
			return null;
		}

		@Override
		public AccessibleRole getAccessibleRole() {
			return AccessibleRole.LABEL;
		}

		@Override
		public Accessible getAccessibleParent() {
			return spread;
		}

		@Override
		public int getAccessibleIndexInParent() {
			// Matches the numbering of getAccessibleChild: row 2, column 1 in a 4-column spread is
			// 9.
			return row * spread.getColumnCount() + column;
		}

		@Override
		public AccessibleStateSet getAccessibleStateSet() {
			// Shares the spread's state set, CAA state included.
			return spread.getAccessibleStateSet();
		}

		@Override
		public Rectangle getBounds() {
			return spread.getCellRect(row, column);
		}

		@Override
		public Point getLocation() {
			Rectangle bounds = getBounds();
			if (bounds != null) {
				return bounds.getLocation();
			}
			return null;
		}

		@Override
		public Point getLocationOnScreen() {
			// Adds the cell rectangle's origin to the spread's screen origin: a spread at (300,
			// 100) with a cell at (40, 20) gives (340, 120). Null when the spread is not showing
			// or either point is missing.
			if (spread.isShowing()) {
				Point spreadLocationOnScreen = spread.getLocationOnScreen();
				Point p = getLocation();
				if (spreadLocationOnScreen != null && p != null) {
					spreadLocationOnScreen.translate(p.x, p.y);
					return spreadLocationOnScreen;
				}
			}
			return null;
		}

		@Override
		public Dimension getSize() {
			Rectangle bounds = getBounds();
			if (bounds != null) {
				return bounds.getSize();
			}
			return null;
		}

		@Override
		public boolean isShowing() {
			return spread.isShowing();
		}

		@Override
		public boolean isVisible() {
			return spread.isVisible();
		}

		@Override
		public boolean isEnabled() {
			return spread.isEnabled();
		}

		@Override
		public boolean equals(Object object) {
			// Equal by spread, row and column, not by the cell object, so two wrappers for the
			// same position match and hash alike.
			return object instanceof AccessibleCJSpreadCell
					&& ((AccessibleCJSpreadCell) object).spread.equals(spread)
					&& ((AccessibleCJSpreadCell) object).row == row
					&& ((AccessibleCJSpreadCell) object).column == column;
		}

		@Override
		public int hashCode() {
			return Objects.hash(spread, row, column);
		}
	}
}
