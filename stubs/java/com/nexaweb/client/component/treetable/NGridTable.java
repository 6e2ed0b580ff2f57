/*
 * Stand-in for the Nexaweb grid table component, for tests: a tree table whose accessible context
 * is a plain panel's, so only an override registered for the component class itself makes it read
 * as a table.
 */
package com.nexaweb.client.component.treetable;

import javax.accessibility.AccessibleContext;

public class NGridTable extends NTreeTable {
	public NGridTable(NRow root, String... titles) {
		super(root, titles);
	}

	public AccessibleContext getAccessibleContext() {
		if (accessibleContext == null) {
			accessibleContext = new AccessibleJPanel() {
			};
		}
		return accessibleContext;
	}
}
