/*
 * Stand-in for the NetPhantom class PJListBox, for tests: a component that is not Accessible,
 * holding the items a test gives it, one a row from its top visible row, and a set of selected
 * indexes.
 */
package se.entra.phantom.client;

import java.awt.Dimension;
import java.util.TreeSet;

import javax.swing.JComponent;

public class PJListBox extends JComponent {
	private final String[] items;
	private final int rowHeight;
	private final TreeSet<Integer> selected = new TreeSet<Integer>();
	private int topIndex;

	public PJListBox(String[] items, int rowHeight) {
		this.items = items;
		this.rowHeight = rowHeight;
		setPreferredSize(new Dimension(100, items.length * rowHeight));
	}

	public int getItemCount() {
		return items.length;
	}

	public String getItem(int index) {
		return items[index];
	}

	public int[] getSelectedIndexes() {
		return selected.stream().mapToInt(Integer::intValue).toArray();
	}

	public boolean isIndexSelected(int index) {
		return selected.contains(index);
	}

	public void select(int index) {
		selected.add(index);
	}

	public void deselect(int index) {
		selected.remove(index);
	}

	public int getTopIndex() {
		return topIndex;
	}

	public void setTopIndex(int index) {
		topIndex = index;
	}

	public int getRowHeight() {
		return rowHeight;
	}
}
