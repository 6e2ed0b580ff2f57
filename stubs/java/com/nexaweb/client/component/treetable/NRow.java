/*
 * Stand-in for the Nexaweb tree table row, for tests: a row of cell texts with child rows, an
 * expanded flag (its children show only when it is expanded) and a selected flag. The root row of
 * a table holds the top rows; a test builds the rows and reads them back.
 */
package com.nexaweb.client.component.treetable;

import java.util.ArrayList;
import java.util.List;

public class NRow {
	private final String[] values;
	private final List<NRow> children = new ArrayList<NRow>();
	private boolean expanded;
	private boolean selected;

	public NRow(boolean expanded, String... values) {
		this.expanded = expanded;
		this.values = values;
	}

	/** Adds child rows, for the test building the data; returns this row */
	public NRow add(NRow... rows) {
		for (NRow row : rows) {
			children.add(row);
		}
		return this;
	}

	public NRow getChild(int index) {
		return children.get(index);
	}

	public int getChildCount() {
		return children.size();
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getValue(int column) {
		return values[column];
	}

	public void setValue(int column, String value) {
		values[column] = value;
	}
}
