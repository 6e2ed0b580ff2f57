package ZenvaRo.CustomAccessible.Override.Nexaweb;

import ZenvaRo.CustomAccessible.Override.OverridableAccessible;
import ZenvaRo.UiPathTrace;

import java.awt.Point;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleTable;

public class OverridenAccessibleNTable extends OverridableAccessible implements AccessibleSelection, AccessibleTable {
   
	protected static class OverridenAccessibleNTableCell extends OverridableAccessible {
		
		private AccessibleComponent baseAccessibleComponent;
		private final OverridenAccessibleNTable table;

		public OverridenAccessibleNTableCell(OverridenAccessibleNTable table, Object obj) {
			super(obj);
			this.table = table;
			baseAccessibleComponent = (AccessibleComponent)baseAccessibleContext;
		}
		
		public AccessibleComponent getAccessibleComponent() {
			return baseAccessibleComponent;
		}
		
		public Accessible getAccessibleParent() {
	        return table;
	    }

	}
	private AccessibleTable baseAccessibleTable = super.getAccessibleTable();
	private AccessibleSelection baseAccessibleSelection = super.getAccessibleSelection();

	public OverridenAccessibleNTable(Object obj) {
		super(obj);
	}

	public AccessibleTable getAccessibleTable() {
		return this;
	}

    public AccessibleSelection getAccessibleSelection() {
        return this;
    }
	
	public AccessibleRole getAccessibleRole() {
		return AccessibleRole.TABLE;
	}
	
	public int getAccessibleChildrenCount() {
	    return getAccessibleRowCount() * getAccessibleColumnCount();
	}
	
	public Accessible getAccessibleChild(int i) {
	    Accessible baseChild = super.getAccessibleChild(i);
	    if (baseChild != null) {
	        return new OverridenAccessibleNTableCell(this, baseChild);
	    }
	    return null;
	}
	
	public Accessible getAccessibleCaption() {
		return baseAccessibleTable.getAccessibleCaption();
	}

	public void setAccessibleCaption(Accessible a) {
		baseAccessibleTable.setAccessibleCaption(a);
	}

	public Accessible getAccessibleSummary() {
		return baseAccessibleTable.getAccessibleSummary();
	}

	public void setAccessibleSummary(Accessible a) {
        baseAccessibleTable.setAccessibleSummary(a);
	}

	public int getAccessibleRowCount() {
		return baseAccessibleTable.getAccessibleRowCount();
	}

	public int getAccessibleColumnCount() {
		return baseAccessibleTable.getAccessibleColumnCount();
	}

	public Accessible getAccessibleAt(int r, int c) {
        Accessible baseCell = baseAccessibleTable.getAccessibleAt(r, c);
        if (baseCell != null) {
           return new OverridenAccessibleNTableCell(this, baseCell);
        }
        return null;
	}

	public Accessible getAccessibleAt(Point p) {
		return getAccessibleAt(p.x, p.y); 
	}

	public int getAccessibleRowExtentAt(int r, int c) {
		return 1;
	}

	public int getAccessibleColumnExtentAt(int r, int c) {
		return 1;
	}

	public AccessibleTable getAccessibleRowHeader() {
		return baseAccessibleTable.getAccessibleRowHeader();
	}

	public void setAccessibleRowHeader(AccessibleTable table) {
	}

	public AccessibleTable getAccessibleColumnHeader() {
		AccessibleTable t = baseAccessibleTable.getAccessibleColumnHeader();
	    if (t == null) {
            UiPathTrace.error("null header in getAccessibleColumnHeader");
        }
        return t;
	}

	public void setAccessibleColumnHeader(AccessibleTable table) {
	}

	public Accessible getAccessibleRowDescription(int r) {
		return baseAccessibleTable.getAccessibleRowDescription(r);
	}

	public void setAccessibleRowDescription(int r, Accessible a) {
        baseAccessibleTable.setAccessibleRowDescription(r, a);
	}

	public Accessible getAccessibleColumnDescription(int c) {
		return baseAccessibleTable.getAccessibleColumnDescription(c);
	}

	public void setAccessibleColumnDescription(int c, Accessible a) {
        baseAccessibleTable.setAccessibleColumnDescription(c, a);
	}

	public boolean isAccessibleSelected(int r, int c) {
		return baseAccessibleTable.isAccessibleSelected(r, c);
	}

	public boolean isAccessibleRowSelected(int r) {
		return baseAccessibleTable.isAccessibleRowSelected(r);
	}
	
	public boolean isAccessibleColumnSelected(int c) {
		return baseAccessibleTable.isAccessibleColumnSelected(c);
	}

	public int[] getSelectedAccessibleRows() {
		return baseAccessibleTable.getSelectedAccessibleRows();
	}

	public int[] getSelectedAccessibleColumns() {
		return baseAccessibleTable.getSelectedAccessibleColumns();
	}

	public int getAccessibleSelectionCount() {
        return baseAccessibleSelection.getAccessibleSelectionCount();
    }

    public Accessible getAccessibleSelection(int i) {
        Accessible baseCell = baseAccessibleSelection.getAccessibleSelection(i);
        if (baseCell != null) {
           return new OverridenAccessibleNTableCell(this, baseCell);
        }
        return null;
    }

    public boolean isAccessibleChildSelected(int i) {
        return baseAccessibleSelection.isAccessibleChildSelected(i);
    }
    
    public void addAccessibleSelection(int i) {
        baseAccessibleSelection.addAccessibleSelection(i);
    }

    public void removeAccessibleSelection(int i) {
        baseAccessibleSelection.removeAccessibleSelection(i);
    }

    public void clearAccessibleSelection() {
        baseAccessibleSelection.clearAccessibleSelection();
    }

    public void selectAllAccessibleSelection() {
        baseAccessibleSelection.selectAllAccessibleSelection();
    }

}
