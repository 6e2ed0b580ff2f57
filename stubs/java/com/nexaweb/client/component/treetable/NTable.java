/*
 * Stand-in for the Nexaweb table component, for tests: a tree table whose rows are the root's
 * children, with an AccessibleNTable as its accessible context.
 */
package com.nexaweb.client.component.treetable;

import com.nexaweb.client.component.accessible.treetable.AccessibleNTable;

import javax.accessibility.AccessibleContext;

public class NTable extends NTreeTable {
	public NTable(NRow root, String... titles) {
		super(root, titles);
	}

	public AccessibleContext getAccessibleContext() {
		if (accessibleContext == null) {
			accessibleContext = new AccessibleNTable(this);
		}
		return accessibleContext;
	}
}
