/*
 * Stand-in for the Nexaweb class AccessibleNCombobox, for tests: the accessible context of a
 * combo box, counting its items and telling its selected row (an AccessibleComboBoxCell).
 */
package com.nexaweb.client.component.accessible;

import com.nexaweb.client.component.NCombobox;
import com.nexaweb.client.component.accessible.treetable.AccessibleComboBoxCell;
import com.nexaweb.client.component.treetable.NRow;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleSelection;
import javax.swing.JComponent;

public class AccessibleNCombobox extends JComponent.AccessibleJComponent implements AccessibleSelection {
	private final NCombobox combo;

	public AccessibleNCombobox(NCombobox combo) {
		combo.super();
		this.combo = combo;
	}

	public AccessibleRole getAccessibleRole() {
		return AccessibleRole.COMBO_BOX;
	}

	public AccessibleSelection getAccessibleSelection() {
		return this;
	}

	int getItemCount() {
		return combo.getSelectionComponent().getRootRowData().getChildCount();
	}

	public int getAccessibleSelectionCount() {
		return combo.getSelectedTreeRow() == null ? 0 : 1;
	}

	public Accessible getAccessibleSelection(int i) {
		NRow selected = combo.getSelectedTreeRow();
		return (i != 0 || selected == null) ? null : new AccessibleComboBoxCell(selected, combo.getSelectionComponent());
	}

	public boolean isAccessibleChildSelected(int i) {
		return i >= 0 && i < getItemCount() && combo.getSelectionComponent().getRootRowData().getChild(i).isSelected();
	}

	// The combo box changes its selection through its rows; these are not used

	public void addAccessibleSelection(int i) {
	}

	public void removeAccessibleSelection(int i) {
	}

	public void clearAccessibleSelection() {
	}

	public void selectAllAccessibleSelection() {
	}
}
