// Stand-in for the Fujitsu JBK class JFTableView, for tests: a table of cell texts given by the
// test, laid out as the JFListView stand-in lays out its rows and columns.
package com.fujitsu.jbk.gui;

public class JFTableView extends JFListView {
	public JFTableView(String[][] cells, int[] columnWidths, int rowHeight, int headerHeight) {
		super(cells, columnWidths, rowHeight, headerHeight);
	}
}
