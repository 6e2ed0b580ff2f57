/*
 * Stand-in for the Nexaweb tree table component, for tests: a header of column titles over a main
 * view where the rows that show (those under expanded rows, in display order) stand one below the
 * other, cells ROW_HEIGHT high and COLUMN_WIDTH wide. A mouse press on the main view selects the
 * row at that point alone; a cell is edited by its column's editor (a text field) between
 * startEditing and finishEditing. Its accessible context is an AccessibleNTreeTable.
 */
package com.nexaweb.client.component.treetable;

import com.nexaweb.client.component.accessible.treetable.AccessibleNTreeTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.accessibility.AccessibleContext;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class NTreeTable extends JPanel {
	public static final int ROW_HEIGHT = 18;
	public static final int COLUMN_WIDTH = 60;

	private final NRow root;
	private final List<NColumn> columns = new ArrayList<NColumn>();
	private final JPanel header = new JPanel(new GridLayout(1, 0));
	private final JPanel mainView = new JPanel();
	private NRow activeRow;
	private NColumn activeColumn;
	private Object[] shiftRootCell;
	private NRow editingRow;
	private int editingColumn;

	/** A table showing the rows below root, with a column for each title */
	public NTreeTable(NRow root, String... titles) {
		super(new BorderLayout());
		this.root = root;
		for (String title : titles) {
			columns.add(new NColumn(columns.size(), new JTextField()));
			header.add(new JLabel(title));
		}
		mainView.setPreferredSize(new Dimension(COLUMN_WIDTH * titles.length, ROW_HEIGHT * Math.max(1, visibleRows().size())));
		mainView.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				List<NRow> rows = visibleRows();
				int row = e.getY() / ROW_HEIGHT;
				if (e.getX() >= 0 && e.getX() < COLUMN_WIDTH * columns.size() && e.getY() >= 0 && row < rows.size()) {
					for (NRow each : rows) {
						each.setSelected(each == rows.get(row));
					}
				}
			}
		});
		add(header, BorderLayout.NORTH);
		add(mainView, BorderLayout.CENTER);
	}

	public AccessibleContext getAccessibleContext() {
		if (accessibleContext == null) {
			accessibleContext = new AccessibleNTreeTable(this);
		}
		return accessibleContext;
	}

	public NRow getRootRowData() {
		return root;
	}

	public int getColumnCount() {
		return columns.size();
	}

	public NColumn getColumn(int index) {
		return columns.get(index);
	}

	public String getCellText(NRow row, NColumn column) {
		return row.getValue(column.getIndex());
	}

	/** The header: a label with the title of each column */
	public JPanel getColumnHeader() {
		return header;
	}

	/** The view the rows are drawn in, and that takes the mouse */
	public JPanel getMainView() {
		return mainView;
	}

	/** The rows that show: the children of each expanded row from the root down, in display order */
	public List<NRow> visibleRows() {
		List<NRow> rows = new ArrayList<NRow>();
		addVisible(root, rows);
		return rows;
	}

	private static void addVisible(NRow row, List<NRow> rows) {
		if (row.isExpanded()) {
			for (int i = 0; i < row.getChildCount(); i++) {
				rows.add(row.getChild(i));
				addVisible(row.getChild(i), rows);
			}
		}
	}

	/** Where a cell stands in the main view */
	public Rectangle getCellBounds(NRow row, NColumn column) {
		return new Rectangle(column.getIndex() * COLUMN_WIDTH, visibleRows().indexOf(row) * ROW_HEIGHT, COLUMN_WIDTH, ROW_HEIGHT);
	}

	/** The active cell, which a real table scrolls into view */
	void setActiveRow(NRow row) {
		activeRow = row;
	}

	void setActiveColumn(NColumn column) {
		activeColumn = column;
	}

	/** Anchors shift selection at the active cell */
	void setShiftRootCell() {
		shiftRootCell = new Object[] { activeRow, activeColumn };
	}

	/** Puts the cell's text in its column's editor */
	void startEditing(NRow row, int column) {
		editingRow = row;
		editingColumn = column;
		((JTextField) columns.get(column).getEditor()).setText(row.getValue(column));
	}

	/** Ends editing; the editor's text goes into the cell unless cancelled */
	void finishEditing(Object editor, boolean cancel) {
		if (editingRow != null && !cancel) {
			editingRow.setValue(editingColumn, ((JTextField) editor).getText());
		}
		editingRow = null;
	}
}
