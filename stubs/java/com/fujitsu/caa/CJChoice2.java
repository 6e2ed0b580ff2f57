package com.fujitsu.caa;

/** Stand-in for the Fujitsu CAA class CJChoice2, for tests: the items a test gives, one of them selected. */
public class CJChoice2 extends CJComponent {
	private final String[] items;
	private int selectedIndex;

	public CJChoice2(String[] items, int selectedIndex) {
		this.items = items;
		this.selectedIndex = selectedIndex;
	}

	public int getItemCount() {
		return items.length;
	}

	public String getItem(int index) {
		return items[index];
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void select(int index) {
		selectedIndex = index;
	}
}
