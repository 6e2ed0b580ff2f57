package com.fujitsu.caa;

/** Stand-in for the Fujitsu CAA class CJChoice, for tests: the items a test gives, one of them selected. */
public class CJChoice extends CJComponent {
	private final String[] items;
	private int selectedIndex;

	public CJChoice(String[] items, int selectedIndex) {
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
