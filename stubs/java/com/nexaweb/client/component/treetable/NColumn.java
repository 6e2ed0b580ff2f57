/*
 * Stand-in for the Nexaweb tree table column, for tests: its index among the table's columns,
 * which is the index of its value in each row, and the editor that edits its cells.
 */
package com.nexaweb.client.component.treetable;

public class NColumn {
	private final int index;
	private final Object editor;

	public NColumn(int index, Object editor) {
		this.index = index;
		this.editor = editor;
	}

	public int getIndex() {
		return index;
	}

	public Object getEditor() {
		return editor;
	}
}
