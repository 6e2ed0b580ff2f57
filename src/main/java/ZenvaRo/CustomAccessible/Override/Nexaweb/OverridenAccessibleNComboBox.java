/*
 * Presents a combo box as an accessible whose children are the rows of its selection component,
 * all reached by reflection. The child count comes from the wrapped context's item count. Each
 * child is a cell accessible built from a row of the component's root row data. Selection queries
 * go to the base selection taken at construction, while adding a selection sets flags on the row
 * objects directly.
 */
package ZenvaRo.CustomAccessible.Override.Nexaweb;

import ZenvaRo.CustomAccessible.Override.OverridableAccessible;
import ZenvaRo.CustomAccessible.ReflectionHelpers;
import ZenvaRo.UiPathTrace;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleSelection;

public class OverridenAccessibleNComboBox extends OverridableAccessible implements AccessibleSelection {
   
	/**
	 * Taken through super because this class's own getAccessibleSelection returns this, so
	 * delegating to it would make each selection query call itself.
	 */
	private AccessibleSelection baseAccessibleSelection = super.getAccessibleSelection();

	public OverridenAccessibleNComboBox(Object obj) {
		super(obj);
	}

	public AccessibleSelection getAccessibleSelection() {
		return this;
	}

	public int getAccessibleChildrenCount() {
		Number resCount = (Number)ReflectionHelpers.callDeclaredMethod(baseAccessibleContext, "getItemCount");
		// A null result gives zero children rather than an exception.
		if (resCount != null)
			return resCount.intValue();
		return 0;
	}
	
	public Accessible getAccessibleChild(int i) {
		Object obj = null;
		Object treeTable = getTreeTable();
		Object row = getRowObjectAt(i);
		if (treeTable != null && row != null) {
			try {
				// Loaded through the source object's class loader, so the cell class is resolved
				// from the same place as the source's own classes.
				Class<?> clazz = source.getClass().getClassLoader().loadClass("com.nexaweb.client.component.accessible.treetable.AccessibleComboBoxCell");
				obj = ReflectionHelpers.callDeclaredConstructor(clazz, new Object[] { row, treeTable });
				if (obj instanceof Accessible) {
					AccessibleContext c = ((Accessible) obj).getAccessibleContext();
					if (c != null)
                       c.setAccessibleParent(this);
					UiPathTrace.trace("OverridenAccessibleNComboBox getAccessibleChild: Cell built using class loader");
					return (Accessible) obj;
				}
			} catch (ClassNotFoundException e) {
				UiPathTrace.exception("OverridenAccessibleNComboBox getAccessibleChild", e);
			}
		}
		// Reached when the selection component or row i is missing, the built object is not
		// Accessible, or the cell class cannot be loaded.
		UiPathTrace.error("OverridenAccessibleNComboBox: getAccessibleChild not found");
		return null;
	}

	public int getAccessibleSelectionCount() {
		return baseAccessibleSelection.getAccessibleSelectionCount();
	}

	public Accessible getAccessibleSelection(int i) {
	    return baseAccessibleSelection.getAccessibleSelection(i);
	}

	public boolean isAccessibleChildSelected(int i) {
		return baseAccessibleSelection.isAccessibleChildSelected(i);
	}
	
	public void addAccessibleSelection(int i) {
		Object treeTable = getTreeTable();
		Object row = getRowObjectAt(i);
        if (treeTable != null && row != null) {
        	// The old row is cleared before row i is set, so if both are the same object it ends
        	// up selected.
        	Object selected = getSelectedTreeRow();
        	if (selected != null)
        		ReflectionHelpers.callDeclaredMethod(selected, "setSelected", new Object[] {Boolean.valueOf(false)});
        	ReflectionHelpers.callDeclaredMethod(row, "setSelected", new Object[] {Boolean.valueOf(true)});
        } else {
            UiPathTrace.error("OverridenAccessibleNComboBox addAccessibleSelection: failed to get treeTable and row objects");
        }
    }

	public void removeAccessibleSelection(int i) {
	}
	
	public void clearAccessibleSelection() {
	}

	public void selectAllAccessibleSelection() {
	}
 
	private Object getRowObjectAt(int index) {
		Object rootNode = ReflectionHelpers.callMethod(getTreeTable(), "getRootRowData");
		if (rootNode != null) {
            return ReflectionHelpers.callMethod(rootNode, "getChild", new Object[] {Integer.valueOf(index)});
        }
		return null;
	}
		
    private Object getTreeTable() {
    	return ReflectionHelpers.callMethod(source, "getSelectionComponent");
    }

	private Object getSelectedTreeRow() {
		return ReflectionHelpers.callDeclaredMethod(source, "getSelectedTreeRow");
	}
}
