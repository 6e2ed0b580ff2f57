/*
 * Stand-in for the Nexaweb class AccessibleTableHeader, for tests: the header of a table as an
 * AccessibleTable over the header's components (one label per column, or per row when
 * "vertical").
 */
package com.nexaweb.client.component.accessible.treetable;

import java.awt.Container;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleTable;

public class AccessibleTableHeader implements AccessibleTable {
	private final Container header;
	private final boolean horizontal;

	public AccessibleTableHeader(Container header, String orientation) {
		this.header = header;
		this.horizontal = "horizontal".equals(orientation);
	}

	public int getAccessibleRowCount() {
		return horizontal ? 1 : header.getComponentCount();
	}

	public int getAccessibleColumnCount() {
		return horizontal ? header.getComponentCount() : 1;
	}

	public Accessible getAccessibleAt(int r, int c) {
		int i = horizontal ? c : r;
		if (r < 0 || c < 0 || r >= getAccessibleRowCount() || c >= getAccessibleColumnCount() || !(header.getComponent(i) instanceof Accessible)) {
			return null;
		}
		return (Accessible) header.getComponent(i);
	}

	public Accessible getAccessibleCaption() {
		return null;
	}

	public void setAccessibleCaption(Accessible a) {
	}

	public Accessible getAccessibleSummary() {
		return null;
	}

	public void setAccessibleSummary(Accessible a) {
	}

	public int getAccessibleRowExtentAt(int r, int c) {
		return 1;
	}

	public int getAccessibleColumnExtentAt(int r, int c) {
		return 1;
	}

	public AccessibleTable getAccessibleRowHeader() {
		return null;
	}

	public void setAccessibleRowHeader(AccessibleTable table) {
	}

	public AccessibleTable getAccessibleColumnHeader() {
		return null;
	}

	public void setAccessibleColumnHeader(AccessibleTable table) {
	}

	public Accessible getAccessibleRowDescription(int r) {
		return null;
	}

	public void setAccessibleRowDescription(int r, Accessible a) {
	}

	public Accessible getAccessibleColumnDescription(int c) {
		return null;
	}

	public void setAccessibleColumnDescription(int c, Accessible a) {
	}

	public boolean isAccessibleSelected(int r, int c) {
		return false;
	}

	public boolean isAccessibleRowSelected(int r) {
		return false;
	}

	public boolean isAccessibleColumnSelected(int c) {
		return false;
	}

	public int[] getSelectedAccessibleRows() {
		return new int[0];
	}

	public int[] getSelectedAccessibleColumns() {
		return new int[0];
	}
}
