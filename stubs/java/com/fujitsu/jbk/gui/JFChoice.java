// Stand-in for the Fujitsu JBK class JFChoice, for tests: a drop-down choice of the items given by
// the test, showing one chosen item (none while it has no items).
package com.fujitsu.jbk.gui;

import java.awt.Component;

public class JFChoice extends Component {
	private final String[] items;
	private int selected;

	public JFChoice(String... items) {
		this.items = items;
		this.selected = (items.length > 0) ? 0 : -1;
	}

	public int getItemCount() {
		return items.length;
	}

	public String getItem(int index) {
		return items[index];
	}

	public void select(int index) {
		selected = index;
	}

	public int getSelectedIndex() {
		return selected;
	}
}
