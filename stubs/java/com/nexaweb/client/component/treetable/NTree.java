/*
 * Stand-in for the Nexaweb tree component, for tests: a tree table of one column, with an
 * AccessibleNTree as its accessible context.
 */
package com.nexaweb.client.component.treetable;

import com.nexaweb.client.component.accessible.treetable.AccessibleNTree;

import javax.accessibility.AccessibleContext;

public class NTree extends NTreeTable {
	public NTree(NRow root) {
		super(root, "");
	}

	public AccessibleContext getAccessibleContext() {
		if (accessibleContext == null) {
			accessibleContext = new AccessibleNTree(this);
		}
		return accessibleContext;
	}
}
