/*
 * Stand-in for the Nexaweb class AccessibleNTable, for tests: the accessible context of a table,
 * whose children are its cells (AccessibleTreeTableCell) row by row over the rows that show. A
 * row is selected with all its cells.
 */
package com.nexaweb.client.component.accessible.treetable;

import com.nexaweb.client.component.treetable.NColumn;
import com.nexaweb.client.component.treetable.NRow;
import com.nexaweb.client.component.treetable.NTreeTable;

import java.util.ArrayList;
import java.util.List;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleTable;
import javax.swing.JComponent;

public class AccessibleNTable extends JComponent.AccessibleJComponent implements AccessibleTable, AccessibleSelection {
	protected final NTreeTable table;

	public AccessibleNTable(NTreeTable table) {
		table.super();
		this.table = table;
	}

	public AccessibleRole getAccessibleRole() {
		return AccessibleRole.TABLE;
	}

	public AccessibleTable getAccessibleTable() {
		return this;
	}

	public AccessibleSelection getAccessibleSelection() {
		return this;
	}

	public int getAccessibleChildrenCount() {
		return getAccessibleRowCount() * getAccessibleColumnCount();
	}

	public Accessible getAccessibleChild(int i) {
		int columns = getAccessibleColumnCount();
		List<NRow> rows = table.visibleRows();
		if (i < 0 || columns == 0 || i / columns >= rows.size()) {
			return null;
		}
		NRow row = rows.get(i / columns);
		NColumn column = table.getColumn(i % columns);
		return new AccessibleTreeTableCell(row, column, i, table.getCellText(row, column), table);
	}

	private List<NRow> selectedRows() {
		List<NRow> selected = new ArrayList<NRow>();
		for (NRow row : table.visibleRows()) {
			if (row.isSelected()) {
				selected.add(row);
			}
		}
		return selected;
	}

	// AccessibleTable

	public int getAccessibleRowCount() {
		return table.visibleRows().size();
	}

	public int getAccessibleColumnCount() {
		return table.getColumnCount();
	}

	public Accessible getAccessibleAt(int r, int c) {
		return (c < 0 || c >= getAccessibleColumnCount()) ? null : getAccessibleChild(r * getAccessibleColumnCount() + c);
	}

	public AccessibleTable getAccessibleColumnHeader() {
		return new AccessibleTableHeader(table.getColumnHeader(), "horizontal");
	}

	public boolean isAccessibleRowSelected(int r) {
		List<NRow> rows = table.visibleRows();
		return r >= 0 && r < rows.size() && rows.get(r).isSelected();
	}

	public boolean isAccessibleSelected(int r, int c) {
		return isAccessibleRowSelected(r);
	}

	public int[] getSelectedAccessibleRows() {
		List<NRow> rows = table.visibleRows();
		return selectedRows().stream().mapToInt(rows::indexOf).toArray();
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

	public void setAccessibleRowHeader(AccessibleTable header) {
	}

	public void setAccessibleColumnHeader(AccessibleTable header) {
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

	public boolean isAccessibleColumnSelected(int c) {
		return false;
	}

	public int[] getSelectedAccessibleColumns() {
		return new int[0];
	}

	// AccessibleSelection, by rows

	public int getAccessibleSelectionCount() {
		return selectedRows().size() * getAccessibleColumnCount();
	}

	public Accessible getAccessibleSelection(int i) {
		int columns = getAccessibleColumnCount();
		List<NRow> selected = selectedRows();
		if (i < 0 || columns == 0 || i / columns >= selected.size()) {
			return null;
		}
		return getAccessibleAt(table.visibleRows().indexOf(selected.get(i / columns)), i % columns);
	}

	public boolean isAccessibleChildSelected(int i) {
		int columns = getAccessibleColumnCount();
		return columns > 0 && isAccessibleRowSelected(i / columns);
	}

	public void addAccessibleSelection(int i) {
		setRowSelected(i, true);
	}

	public void removeAccessibleSelection(int i) {
		setRowSelected(i, false);
	}

	private void setRowSelected(int i, boolean selected) {
		int columns = getAccessibleColumnCount();
		List<NRow> rows = table.visibleRows();
		if (i >= 0 && columns > 0 && i / columns < rows.size()) {
			rows.get(i / columns).setSelected(selected);
		}
	}

	public void clearAccessibleSelection() {
		for (NRow row : table.visibleRows()) {
			row.setSelected(false);
		}
	}

	public void selectAllAccessibleSelection() {
		for (NRow row : table.visibleRows()) {
			row.setSelected(true);
		}
	}
}
