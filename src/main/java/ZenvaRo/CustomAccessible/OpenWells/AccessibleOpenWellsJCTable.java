/*
 * Exposes a table source object to Java Accessibility as a TABLE whose children are its cells,
 * numbered row by row. The row count, column count, cell text and cell geometry are all read from
 * the source by reflective calls. A missing result counts as zero, or as null text. Each lookup
 * builds a fresh cell object that holds only the table and its coordinates, so a cell re-reads its
 * text and bounds through the table on every call. Caption, summary, headers, descriptions and
 * selection are not supported: the getters return null, false or an empty array, and the setters
 * do nothing.
 */
package ZenvaRo.CustomAccessible.OpenWells;

import ZenvaRo.CustomAccessible.AccessibleCustomComponent;
import ZenvaRo.CustomAccessible.ReflectionHelpers;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleTable;

/**
 * OpenWells' hierarchical table: a TABLE whose cells, row by row, are its children.
 */
public class AccessibleOpenWellsJCTable extends AccessibleCustomComponent implements AccessibleTable {

    public AccessibleOpenWellsJCTable(Object source) {
        super(source);
    }

    public AccessibleRole getAccessibleRole() {
        return AccessibleRole.TABLE;
    }

    public AccessibleTable getAccessibleTable() {
        return this;
    }

    public int getAccessibleChildrenCount() {
        // With zero rows or zero columns the product is zero, so the table then reports no
        // children.
        return getNumRows() * getNumColumns();
    }

    public Accessible getAccessibleChild(int i) {
        int columns = getNumColumns();
        // Guards the division and modulo below; with no columns there is no cell to return.
        if (columns == 0) {
            return null;
        }
        // Child indexes map row-major: with 4 columns, index 9 is row 9 / 4 = 2, column 9 % 4 = 1.
        return getAccessibleAt(i / columns, i % columns);
    }

    /**
     * Hit-tests the cells in row order and returns the first whose rectangle contains the point,
     * or null when none does. Each test makes four reflective calls, so the cost grows with rows
     * times columns.
     */
    public Accessible getAccessibleAt(Point p) {
        int rows = getNumRows();
        int columns = getNumColumns();
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                if (getCellBounds(r, c).contains(p)) {
                    return getAccessibleAt(r, c);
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
        return getNumRows();
    }

    public int getAccessibleColumnCount() {
        return getNumColumns();
    }

    public Accessible getAccessibleAt(int r, int c) {
        // Out-of-range coordinates give null instead of a cell, so getAccessibleChild also yields
        // null for an index at or past rows times columns.
        if (r < 0 || r >= getNumRows() || c < 0 || c >= getNumColumns()) {
            return null;
        }
        // A new cell object is made on each call, so two lookups of the same cell never return the
        // same instance.
        return new AccessibleOpenWellsJCTableCell(this, r, c);
    }

    /**
     * Every cell spans exactly one row and one column.
     */
    public int getAccessibleRowExtentAt(int r, int c) {
        return 1;
    }

    public int getAccessibleColumnExtentAt(int r, int c) {
        return 1;
    }

    public AccessibleTable getAccessibleRowHeader() {
        return null;
    }

    public void setAccessibleRowHeader(AccessibleTable table) {
    }

    public AccessibleTable getAccessibleColumnHeader() {
        return null;
    }

    public void setAccessibleColumnHeader(AccessibleTable table) {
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
        // No row or column is ever reported as selected.
        return new int[0];
    }

    public int[] getSelectedAccessibleColumns() {
        return new int[0];
    }

    // HierarchicalTable methods

    private int getNumRows() {
        // A null result counts as zero rows, which makes the table empty.
        Number rows = (Number) ReflectionHelpers.callMethod(source, "getNumRows");
        return (rows != null) ? rows.intValue() : 0;
    }

    private int getNumColumns() {
        Number columns = (Number) ReflectionHelpers.callMethod(source, "getNumColumns");
        return (columns != null) ? columns.intValue() : 0;
    }

    private String getCellText(int row, int column) {
        // Row and column are boxed into the argument array; a null value gives the cell a null
        // name rather than empty text.
        Object value = ReflectionHelpers.callMethod(source, "getCellValue", new Object[] { row, column });
        return (value != null) ? value.toString() : null;
    }

    /**
     * Shared helper for the per-index geometry calls; a null result reads as 0, so a missing
     * position or size becomes a zero coordinate or zero extent.
     */
    private int getIntOf(String methodName, int index) {
        Number result = (Number) ReflectionHelpers.callMethod(source, methodName, new Object[] { index });
        return (result != null) ? result.intValue() : 0;
    }

    // The cell's rectangle in the table's coordinates
    private Rectangle getCellBounds(int row, int column) {
        // Columns supply x and width, rows supply y and height: column position 40, row position
        // 18, column width 60 and row height 18 give Rectangle(40, 18, 60, 18).
        return new Rectangle(getIntOf("getColumnPosition", column), getIntOf("getRowPosition", row),
                getIntOf("getColumnWidth", column), getIntOf("getRowHeight", row));
    }

    // inner classes

    protected static class AccessibleOpenWellsJCTableCell extends AccessibleCustomComponent {

        /**
         * A cell keeps only its table and its coordinates; its text, bounds and index are
         * recomputed through the table on each query.
         */
        private final AccessibleOpenWellsJCTable table;
        private final int row;
        private final int column;

        public AccessibleOpenWellsJCTableCell(AccessibleOpenWellsJCTable table, int row, int column) {
            // No source is passed, because everything the cell reports comes through the parent
            // table.
            super(null);
            this.table = table;
            this.row = row;
            this.column = column;
        }

        public String getAccessibleName() {
            return table.getCellText(row, column);
        }

        public AccessibleRole getAccessibleRole() {
            return AccessibleRole.LABEL;
        }

        public Accessible getAccessibleParent() {
            return table;
        }

        public AccessibleStateSet getAccessibleStateSet() {
            // Cells share the table's state set instead of keeping states of their own.
            return table.getAccessibleStateSet();
        }

        public int getAccessibleIndexInParent() {
            // Inverse of the row-major mapping in getAccessibleChild: row 2, column 1 with 4
            // columns gives 9.
            return row * table.getNumColumns() + column;
        }

        public Rectangle getBounds() {
            return table.getCellBounds(row, column);
        }

        public Point getLocation() {
            return getBounds().getLocation();
        }

        public Point getLocationOnScreen() {
            // The table's screen origin is shifted by the cell's offset inside the table; when the
            // table has no screen location, null is returned.
            Point location = table.getLocationOnScreen();
            if (location != null) {
                Point offset = getLocation();
                location.translate(offset.x, offset.y);
            }
            return location;
        }

        public Dimension getSize() {
            return getBounds().getSize();
        }

        public boolean isShowing() {
            return table.isShowing();
        }
    }
}
