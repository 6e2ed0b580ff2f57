package ZenvaRo.CustomAccessible.Override.Nexaweb;

import ZenvaRo.CustomAccessible.Override.OverridableAccessible;
import ZenvaRo.CustomAccessible.ReflectionHelpers;
import ZenvaRo.UiPathTrace;

import java.awt.Point;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleTable;

public class OverridenAccessibleNTreeTable extends OverridableAccessible
        implements AccessibleTable
{
    protected static class OverridenAccessibleNTreeTableCell extends OverridableAccessible
    {
        private final OverridenAccessibleNTreeTable table;
        private AccessibleComponent baseAccessibleComponent;

        public OverridenAccessibleNTreeTableCell(OverridenAccessibleNTreeTable table, Object cell) {
            super(cell);
            this.table = table;
            this.baseAccessibleComponent = (AccessibleComponent) baseAccessibleContext;
        }

        @Override
        public AccessibleComponent getAccessibleComponent() {
            return baseAccessibleComponent;
        }

        @Override
        public Accessible getAccessibleParent() {
            return table;
        }
    }

    private Object ntreeTable;

    public OverridenAccessibleNTreeTable(Object obj) {
        super(obj);
        ntreeTable = obj;
    }

    public AccessibleRole getAccessibleRole() {
        return AccessibleRole.TABLE;
    }

    public AccessibleTable getAccessibleTable() {
        return this;
    }

    public int getAccessibleChildrenCount() {
        return getAccessibleRowCount() * getAccessibleColumnCount();
    }

    public Accessible getAccessibleChild(int i) {
        Accessible accessibleNTreeTableCell = null;
        int row = getAccessibleRowAtIndex(i);
        int col = getAccessibleColumnAtIndex(i);
        if (row < 0 || col < 0) {
            return accessibleNTreeTableCell;
        }
        try {
            Object nRow = getNRow(row);
            Object column = ReflectionHelpers.callMethod(ntreeTable,
                    "getColumn", new Object[] {Integer.valueOf(col)});
            String cellText = (String) ReflectionHelpers.callMethod(ntreeTable,
                    "getCellText", new Object[] {nRow, column});
            Accessible accessible = createAccessibleNTreeTableCell(nRow, column, i, cellText, ntreeTable);
            if (accessible != null) {
                accessibleNTreeTableCell = new OverridenAccessibleNTreeTableCell(this, accessible);
            }
        } catch (Exception e) {
            UiPathTrace.exception("OverridenAccessibleNTreeTable getAccessibleChild: exception ", e);
        }
        return accessibleNTreeTableCell;
    }

    public Accessible getAccessibleCaption() {
        return null;
    }

    public void setAccessibleCaption(Accessible accessible) {

    }

    public Accessible getAccessibleSummary() {
        return null;
    }

    public void setAccessibleSummary(Accessible accessible) {

    }

    public int getAccessibleRowCount() {
        int rowCount = 0;
        Object root = ReflectionHelpers.callMethod(ntreeTable,
                "getRootRowData");
        if (root != null) {
            try {
                rowCount = getAllChildrenCount(root);
            } catch (Exception e) {
                UiPathTrace.exception("OverridenAccessibleNTreeTable getAccessibleChildrenCount: exception ", e);
            }
        }
        return rowCount;
    }

    public int getAccessibleColumnCount() {
        Integer columnCount = (Integer) ReflectionHelpers.callMethod(ntreeTable,
                "getColumnCount");
        if (columnCount != null) return columnCount;
        return 0;
    }

    public Accessible getAccessibleAt(int r, int c) {
        return getAccessibleChild(r * getAccessibleColumnCount() + c);
    }

    public Accessible getAccessibleAt(Point point) {
        throw new UnsupportedOperationException("Not implemented yet");
    }

    public int getAccessibleRowExtentAt(int i, int j) {
        return 1;
    }

    public int getAccessibleColumnExtentAt(int i, int j) {
        return 1;
    }

    public AccessibleTable getAccessibleRowHeader() {
        return null;
    }

    public void setAccessibleRowHeader(AccessibleTable accessibleTable) {
    }

    public AccessibleTable getAccessibleColumnHeader() {
        Object columnHeader = ReflectionHelpers.callMethod(ntreeTable,
                "getColumnHeader");
        String orientation = "horizontal";
        if (columnHeader != null) {
            try {
                Object accessibleTableHeader =
                        ReflectionHelpers.callDeclaredConstructor(
                                source.getClass().getClassLoader().loadClass("com.nexaweb.client.component.accessible.treetable.AccessibleTableHeader"),
                                new Object[]{columnHeader, orientation});
                if (accessibleTableHeader instanceof AccessibleTable) {
                    UiPathTrace.trace("getAccessibleColumnHeader: built using class loader");
                    return (AccessibleTable) accessibleTableHeader;
                }

            } catch (ClassNotFoundException e) {
                UiPathTrace.exception("getAccessibleColumnHeader", e);
            }
        }
        UiPathTrace.error("getAccessibleColumnHeader: not found");

        return null;
    }

    public void setAccessibleColumnHeader(AccessibleTable accessibleTable) {
    }

    public Accessible getAccessibleRowDescription(int i) {
        return null;
    }

    public void setAccessibleRowDescription(int i, Accessible accessible) {

    }

    public Accessible getAccessibleColumnDescription(int i) {
        return null;
    }

    public void setAccessibleColumnDescription(int i, Accessible accessible) {

    }

    public boolean isAccessibleSelected(int i, int i1) {
        return false;
    }

    public boolean isAccessibleRowSelected(int i) {
        return false;
    }

    public boolean isAccessibleColumnSelected(int i) {
        return false;
    }

    public int[] getSelectedAccessibleRows() {
        return new int[0];
    }

    public int[] getSelectedAccessibleColumns() {
        return new int[0];
    }

    private int getAccessibleRowAtIndex(int i) {
        int columns = getAccessibleColumnCount();
        if (columns == 0) {
            return -1;
        }
        return i / columns;
    }

    private int getAccessibleColumnAtIndex(int i) {
        int columns = getAccessibleColumnCount();
        if (columns == 0) {
            return -1;
        }
        return i % columns;
    }

    // counts all visible descendant rows (children of expanded rows, recursively)
    private int getAllChildrenCount(Object r) throws Exception {
        int count = 0;
        int expCount = 0;
        if (isRowExpanded(r)) {
            expCount = getRowChildCount(r);
            for (int i = 0; i < expCount; i++) {
                Object child = ReflectionHelpers.callMethod(r,
                        "getChild", new Object[] {i});
                int childCount = getAllChildrenCount(child);
                count += childCount;
            }
        }
        return count + expCount;
    }

    private Object getNRow(int i) {
        crtIndex = 0;
        Object root = ReflectionHelpers.callMethod(ntreeTable,
                "getRootRowData");
        return getNRow_Internal(i, root);
    }

    // depth-first walk over expanded rows; crtIndex counts the rows visited so far
    int crtIndex = 0;
    private Object getNRow_Internal(int i, Object r) {
        if (isRowExpanded(r)) {
            int childCount = getRowChildCount(r);
            for (int k = 0; k < childCount; k++) {
                Object child = ReflectionHelpers.callMethod(r,
                        "getChild", new Object[] {k});
                if (crtIndex++ == i) {
                    return child;
                }
                Object crtNRow = getNRow_Internal(i, child);
                if (crtNRow != null) {
                    return crtNRow;
                }
            }
        }
        return null;
    }
            
    private int getRowChildCount(Object r) {
        Integer cc = (Integer) ReflectionHelpers.callMethod(r,
                "getChildCount");
        if (cc != null) return cc;
        return 0;
    }

    private boolean isRowExpanded(Object r) {
        Boolean iE = (Boolean) ReflectionHelpers.callMethod(r,
                "isExpanded");
        if (iE != null) return iE;
        return false;
    }

    private Accessible createAccessibleNTreeTableCell(
                Object cellRowData, Object tableColumn,  int i, String label, Object table) 
    {
        if ((table == null) || (cellRowData == null) || (tableColumn == null)) {
            UiPathTrace.error("createAccessibleNTreeTableCell: not found");
            return null;
        }

        Object accessibleTableCell;
        try {
            accessibleTableCell =
                ReflectionHelpers.callDeclaredConstructor(
                    this.source.getClass().getClassLoader().loadClass(
                        "com.nexaweb.client.component.accessible.treetable.AccessibleTreeTableCell"),
                    new Object[] {
                        cellRowData,
                        tableColumn,
                        Integer.valueOf(i), 
                        label, 
                        table});

            if (accessibleTableCell instanceof Accessible) {
                AccessibleContext context = ((Accessible) accessibleTableCell).getAccessibleContext();
                if (context != null) {
                    context.setAccessibleParent(this); // fix parent
                }
                return (Accessible) accessibleTableCell;
            }

        } catch (ClassNotFoundException e) {
            UiPathTrace.exception("createAccessibleNTreeTableCell", e);
        }

        UiPathTrace.error("createAccessibleNTreeTableCell: not found");
        return null;
    }                
}
