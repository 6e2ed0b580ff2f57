// Stand-in for the Fujitsu JBK class JFTabPanel, for tests: tabs with the titles given by the test,
// each showing the page (component) of the same index, the others hidden; the first tab shows.
package com.fujitsu.jbk.gui;

import java.awt.Container;

public class JFTabPanel extends Container {
	private final String[] titles;
	private int selected;

	public JFTabPanel(String... titles) {
		this.titles = titles;
	}

	public int getTabCount() {
		return titles.length;
	}

	public String getTitle(int tab) {
		return titles[tab];
	}

	public int getSelectedIndex() {
		return selected;
	}

	public void select(int tab) {
		selected = tab;
		for (int i = 0; i < getComponentCount(); i++) {
			getComponent(i).setVisible(i == tab);
		}
	}
}
