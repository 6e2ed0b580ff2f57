/*
 * Stand-in for the Nexaweb class AccessibleNTree, for tests: the accessible context of a tree, to
 * the toolkit a table of one column, whose children are its nodes (the rows that show, in display
 * order); selecting a node selects its row.
 */
package com.nexaweb.client.component.accessible.treetable;

import com.nexaweb.client.component.treetable.NTreeTable;

public class AccessibleNTree extends AccessibleNTable {
	public AccessibleNTree(NTreeTable tree) {
		super(tree);
	}
}
