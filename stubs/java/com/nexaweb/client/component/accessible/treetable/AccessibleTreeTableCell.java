/*
 * Stand-in for the Nexaweb class AccessibleTreeTableCell, for tests: the accessible cell of a tree
 * table at a row (field nrow) and a column (field ncolumn), the index-th child of the table. Its
 * name is the cell's text now, its description the tooltip it was made with; it stands where the
 * table's main view draws the cell. Its one action, a click, expands or collapses its row.
 */
package com.nexaweb.client.component.accessible.treetable;

import com.nexaweb.client.component.treetable.NColumn;
import com.nexaweb.client.component.treetable.NRow;
import com.nexaweb.client.component.treetable.NTreeTable;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusListener;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

public class AccessibleTreeTableCell extends AccessibleContext implements Accessible, AccessibleComponent, AccessibleAction {
	private final NRow nrow;
	private final NColumn ncolumn;
	private final int index;
	private final NTreeTable table;

	public AccessibleTreeTableCell(NRow row, NColumn column, int index, String toolTip, NTreeTable table) {
		this.nrow = row;
		this.ncolumn = column;
		this.index = index;
		this.table = table;
		setAccessibleDescription(toolTip);
	}

	public AccessibleContext getAccessibleContext() {
		return this;
	}

	public String getAccessibleName() {
		return table.getCellText(nrow, ncolumn);
	}

	public AccessibleRole getAccessibleRole() {
		return AccessibleRole.LABEL;
	}

	public AccessibleStateSet getAccessibleStateSet() {
		AccessibleStateSet states = new AccessibleStateSet(new AccessibleState[] { AccessibleState.SELECTABLE, AccessibleState.VISIBLE });
		if (isShowing()) {
			states.add(AccessibleState.SHOWING);
		}
		if (nrow.isSelected()) {
			states.add(AccessibleState.SELECTED);
		}
		return states;
	}

	public int getAccessibleIndexInParent() {
		return index;
	}

	public int getAccessibleChildrenCount() {
		return 0;
	}

	public Accessible getAccessibleChild(int i) {
		return null;
	}

	public Locale getLocale() {
		return table.getLocale();
	}

	public AccessibleComponent getAccessibleComponent() {
		return this;
	}

	public AccessibleAction getAccessibleAction() {
		return this;
	}

	// AccessibleAction

	public int getAccessibleActionCount() {
		return 1;
	}

	public String getAccessibleActionDescription(int i) {
		return i == 0 ? "toggle" : null;
	}

	public boolean doAccessibleAction(int i) {
		if (i != 0) {
			return false;
		}
		nrow.setExpanded(!nrow.isExpanded());
		return true;
	}

	// AccessibleComponent: where the main view draws the cell

	public Rectangle getBounds() {
		return table.getCellBounds(nrow, ncolumn);
	}

	public Point getLocation() {
		return getBounds().getLocation();
	}

	public Dimension getSize() {
		return getBounds().getSize();
	}

	public Point getLocationOnScreen() {
		if (!isShowing()) {
			return null;
		}
		Point view = table.getMainView().getLocationOnScreen();
		Rectangle bounds = getBounds();
		return new Point(view.x + bounds.x, view.y + bounds.y);
	}

	public boolean contains(Point p) {
		return new Rectangle(getSize()).contains(p);
	}

	public boolean isShowing() {
		return table.getMainView().isShowing() && table.visibleRows().contains(nrow);
	}

	public boolean isVisible() {
		return table.visibleRows().contains(nrow);
	}

	public boolean isEnabled() {
		return table.isEnabled();
	}

	public Color getBackground() {
		return table.getBackground();
	}

	public Color getForeground() {
		return table.getForeground();
	}

	public Cursor getCursor() {
		return table.getCursor();
	}

	public Font getFont() {
		return table.getFont();
	}

	public FontMetrics getFontMetrics(Font f) {
		return table.getFontMetrics(f);
	}

	public Accessible getAccessibleAt(Point p) {
		return null;
	}

	public boolean isFocusTraversable() {
		return false;
	}

	public void requestFocus() {
	}

	public void setBackground(Color c) {
	}

	public void setForeground(Color c) {
	}

	public void setCursor(Cursor cursor) {
	}

	public void setFont(Font f) {
	}

	public void setEnabled(boolean b) {
	}

	public void setVisible(boolean b) {
	}

	public void setLocation(Point p) {
	}

	public void setBounds(Rectangle r) {
	}

	public void setSize(Dimension d) {
	}

	public void addFocusListener(FocusListener l) {
	}

	public void removeFocusListener(FocusListener l) {
	}
}
