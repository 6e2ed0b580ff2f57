/*
 * Stand-in for the Nexaweb class AccessibleNTreeTable, for tests: the accessible context of a tree
 * table, that of a plain Swing component holding its header and main view.
 */
package com.nexaweb.client.component.accessible.treetable;

import com.nexaweb.client.component.treetable.NTreeTable;

import javax.swing.JComponent;

public class AccessibleNTreeTable extends JComponent.AccessibleJComponent {
	public AccessibleNTreeTable(NTreeTable table) {
		table.super();
	}
}
