/*
 * Stand-in for the Nexaweb class AccessibleComboBoxCell, for tests: an item of a combo box, a row
 * of the tree table the combo box selects from; its name is the row's text in the first column.
 */
package com.nexaweb.client.component.accessible.treetable;

import com.nexaweb.client.component.treetable.NRow;
import com.nexaweb.client.component.treetable.NTreeTable;

import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

public class AccessibleComboBoxCell extends AccessibleContext implements Accessible {
	private final NRow row;
	private final NTreeTable treeTable;

	public AccessibleComboBoxCell(NRow row, NTreeTable treeTable) {
		this.row = row;
		this.treeTable = treeTable;
	}

	public AccessibleContext getAccessibleContext() {
		return this;
	}

	public String getAccessibleName() {
		return treeTable.getCellText(row, treeTable.getColumn(0));
	}

	public AccessibleRole getAccessibleRole() {
		return AccessibleRole.LIST_ITEM;
	}

	public AccessibleStateSet getAccessibleStateSet() {
		AccessibleStateSet states = new AccessibleStateSet(new AccessibleState[] { AccessibleState.SELECTABLE });
		if (row.isSelected()) {
			states.add(AccessibleState.SELECTED);
		}
		return states;
	}

	public int getAccessibleIndexInParent() {
		NRow root = treeTable.getRootRowData();
		for (int i = 0; i < root.getChildCount(); i++) {
			if (root.getChild(i) == row) {
				return i;
			}
		}
		return -1;
	}

	public int getAccessibleChildrenCount() {
		return 0;
	}

	public Accessible getAccessibleChild(int i) {
		return null;
	}

	public Locale getLocale() {
		return treeTable.getLocale();
	}
}
