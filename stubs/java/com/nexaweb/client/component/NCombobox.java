/*
 * Stand-in for the Nexaweb combo box component, for tests: its items are the rows below the root
 * of the tree table it selects from (its selection component), its value the selected row; its
 * accessible context is an AccessibleNCombobox.
 */
package com.nexaweb.client.component;

import com.nexaweb.client.component.accessible.AccessibleNCombobox;
import com.nexaweb.client.component.treetable.NRow;
import com.nexaweb.client.component.treetable.NTreeTable;

import java.awt.Dimension;

import javax.accessibility.AccessibleContext;
import javax.swing.JPanel;

public class NCombobox extends JPanel {
	private final NTreeTable selectionComponent;

	public NCombobox(NTreeTable selectionComponent) {
		this.selectionComponent = selectionComponent;
		setPreferredSize(new Dimension(100, 20));
	}

	public AccessibleContext getAccessibleContext() {
		if (accessibleContext == null) {
			accessibleContext = new AccessibleNCombobox(this);
		}
		return accessibleContext;
	}

	public NTreeTable getSelectionComponent() {
		return selectionComponent;
	}

	/** The first selected row below the root, null when none is */
	public NRow getSelectedTreeRow() {
		NRow root = selectionComponent.getRootRowData();
		for (int i = 0; i < root.getChildCount(); i++) {
			if (root.getChild(i).isSelected()) {
				return root.getChild(i);
			}
		}
		return null;
	}
}
