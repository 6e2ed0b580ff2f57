/*
 * Exposes a list-view object, reached by reflection, as an accessible LIST whose rows are LABEL
 * children with readable text. Every query goes through ReflectionHelpers to a named method on
 * source, and a null result falls back to 0, false or -1. A row child is created fresh on each
 * request and holds only the parent and its row index. It reads selection, text, position and
 * visibility back through the parent's private helpers, and its geometry comes from the top index,
 * row height and header height that source reports.
 */
package ZenvaRo.CustomAccessible.CAA;

import ZenvaRo.CustomAccessible.AccessibleCustomComponent;
import ZenvaRo.CustomAccessible.ReflectionHelpers;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleText;
import javax.swing.text.AttributeSet;

public class AccessibleCJListView extends AccessibleCJContainer
		implements AccessibleSelection {

	/** Constructs an <code>AccessibleCJListView</code> object. */
	public AccessibleCJListView(Object source) {
		super(source);
	}

	public AccessibleRole getAccessibleRole() {
		return AccessibleRole.LIST;
	}

	/**
	 * Out-of-range indexes are ignored rather than passed on to the source's select.
	 */
	public void addAccessibleSelection(int i) {
		if (i >= 0 && i < getAccessibleChildrenCount()) {
			select(i);
		}
	}

	public void clearAccessibleSelection() {
		deselectAll();
	}

	/**
	 * Maps the i-th selected entry to its row: with selected rows {1, 4}, i = 1 gives the child
	 * for row 4. The count and the index array come from separate calls, so i is checked against
	 * both.
	 */
	public Accessible getAccessibleSelection(int i) {
		if (i < 0 || i >= getAccessibleSelectionCount()) {
			return null;
		}
		int[] rows = getSelectedIndexes();
		if (rows == null || i >= rows.length) {
			return null;
		}
		return new AccessibleCJListViewItem(this, rows[i]);
	}

	public int getAccessibleSelectionCount() {
		return getSelectedCount();
	}

	public boolean isAccessibleChildSelected(int i) {
		return isSelected(i);
	}

	public void removeAccessibleSelection(int i) {
		deselect(i);
	}

	public void selectAllAccessibleSelection() {
		// not supported
	}
	
	/**
	 * Each call builds a new item object, so repeated calls for the same row return distinct
	 * objects.
	 */
	public Accessible getAccessibleChild(int i) {
		if ( i >= 0 && i < getAccessibleChildrenCount()) {
			return new AccessibleCJListViewItem(this, i);
		}
		return null;
	}

	/**
	 * The children are the source's rows, and there are none when getRowCount yields null.
	 */
	public int getAccessibleChildrenCount() {
		return getRowCount();
	}
	
	private int getRowCount()
	{
		Number returnValue = (Number)ReflectionHelpers.callMethod(source, "getRowCount");
		if ( returnValue != null ) {
			return returnValue.intValue();
		}
		return 0;
	}
	
	private int getColumnCount()
	{
		Number returnValue = (Number)ReflectionHelpers.callMethod(source, "getColumnCount");
		if ( returnValue != null ) {
			return returnValue.intValue();
		}
		return 0;
	}
	
	private void select(int numItem)
	{
		ReflectionHelpers.callMethod(source, "select", new Object[] {numItem});
	}
	
	private void deselect(int index)
	{
		ReflectionHelpers.callMethod(source, "deselect", new Object[] {index});
	}
	
	private void deselectAll()
	{
		ReflectionHelpers.callDeclaredMethod(source, "deselectAll");
	}
	
	private boolean isSelected(int index)
	{
		Boolean returnValue = (Boolean)ReflectionHelpers.callMethod(source, "isSelected", new Object[] {index});
		if ( returnValue != null ) {
			return returnValue.booleanValue();
		}
		return false;
	}
	
	/** Joins the non-null cells of a row with single spaces. */
	private String getString(int row)
	{
		String returnValue = "";
		int columnCount = getColumnCount();
		for ( int i = 0; i < columnCount; i++ ) {
			String cell = getString(row, i);
			if ( cell != null ) {
				// The separator goes in only once text exists, so cells "a", null, "b" yield "a b"
				// with no leading or doubled space.
				if ( !returnValue.equals("") ) {
					returnValue = returnValue + " ";
				}
				returnValue = returnValue + cell;
			}
		}
		return returnValue;
	}
	
	private String getString(int row, int column)
	{
		return (String)ReflectionHelpers.callMethod(source, "getString", new Object[] {row, column});
	}
	public int[] getSelectedIndexes() {
		return (int[])ReflectionHelpers.callMethod(source, "getSelectedIndexes");
	}
	/**
	 * The fallback here is -1, not 0. Since every i is at least -1, getAccessibleSelection then
	 * rejects every index when the count is unavailable.
	 */
	private int getSelectedCount()
	{
		Number returnValue = (Number)ReflectionHelpers.callMethod(source, "getSelectedCount");
		if ( returnValue != null ) {
			return returnValue.intValue();
		}
		return -1;
	}
	
	private int getTopIndex()
	{
		Number returnValue = (Number)ReflectionHelpers.callMethod(source, "getTopIndex");
		if ( returnValue != null ) {
			return returnValue.intValue();
		}
		return 0;
	}
	
	private int getRowHeight()
	{
		Number returnValue = (Number)ReflectionHelpers.callMethod(source, "getRowHeight");
		if ( returnValue != null ) {
			return returnValue.intValue();
		}
		return 0;
	}
	
	private int getHeaderHeight()
	{
		Number returnValue = (Number)ReflectionHelpers.callMethod(source, "getHeaderHeight");
		if ( returnValue != null ) {
			return returnValue.intValue();
		}
		return 0;
	}
	
	private int getVisibleRows()
	{
		// The visible row count comes from the source's getRows method.
		Number returnValue = (Number)ReflectionHelpers.callMethod(source, "getRows");
		if ( returnValue != null ) {
			return returnValue.intValue();
		}
		return 0;
	}
	
	/**
	 * A row child with no source of its own (super(null)). All its data is read through listView
	 * using indexInParent, which is a row index, not a position within the selection.
	 */
	protected static class AccessibleCJListViewItem extends
			AccessibleCJComponent implements AccessibleText {

		int indexInParent;
		private final AccessibleCJListView listView;

		public AccessibleCJListViewItem(AccessibleCJListView parent,
				int indexInParent) {
			super(null);
			this.listView = parent;
			this.indexInParent = indexInParent;
		}

		@Override
		public String getAccessibleName() {
			// The name is synthetic: row 3 gives "cjcell3". The row's text is exposed through
			// AccessibleText instead.
			return "cjcell" + indexInParent;
		}

		@Override
		public Accessible getAccessibleParent() {
			return listView;
		}

		@Override
		public Accessible getAccessibleChild(int i) {
			// this has no children
			return null;
		}

		@Override
		public int getAccessibleChildrenCount() {
			// this has no children
			return 0;
		}

		@Override
		public int getAccessibleIndexInParent() {
			return indexInParent;
		}

		@Override
		public AccessibleRole getAccessibleRole() {
			return AccessibleRole.LABEL;
		}

		@Override
		public AccessibleStateSet getAccessibleStateSet() {
			// Starts from the list's state set and adds SELECTABLE, plus SELECTED when source
			// reports the row as selected.
			AccessibleStateSet ret = listView.getAccessibleStateSet();
			ret.add(AccessibleState.SELECTABLE);
			if (listView.isSelected(indexInParent)) {
				ret.add(AccessibleState.SELECTED);
			}
			return ret;
		}

		@Override
		public Rectangle getBounds() {
			// Keeps the list's width, sets x to 0 and offsets y by the rows scrolled past plus the
			// header. Row 5 with top index 2, row height 20 and header 24 gives y = 3*20 + 24 =
			// 84. Rows above the top index get a negative y.
			Rectangle ret = listView.getBounds();
			if (ret != null) {
				ret.x = 0;
				ret.y = (indexInParent - listView.getTopIndex())
						* listView.getRowHeight() + listView.getHeaderHeight();
				ret.height = listView.getRowHeight();
				return ret;
			}
			return null;
		}

		@Override
		public Point getLocation() {
			Rectangle bounds = getBounds();
			if (bounds != null) {
				return bounds.getLocation();
			}
			return null;
		}

		@Override
		public Point getLocationOnScreen() {
			// The item's location is relative to the list, so the screen point is the list's
			// screen origin shifted by it. The result is null when the list is not showing or
			// either point is missing.
			if (listView != null && listView.isShowing()) {
				Point listViewLocationOnScreen = listView.getLocationOnScreen();
				Point p = getLocation();
				if ((listViewLocationOnScreen != null) && (p != null)) {
					listViewLocationOnScreen.translate(p.x, p.y);
					return listViewLocationOnScreen;
				}
				return null;
			}
			return null;
		}

		@Override
		public Dimension getSize() {
			Rectangle bounds = getBounds();
			if (bounds != null) {
				return new Dimension(bounds.width, bounds.height);
			}
			return null;
		}

		@Override
		public boolean isShowing() {
			return listView.isShowing();
		}

		@Override
		public boolean isEnabled() {
			return listView.isEnabled();
		}

		@Override
		public boolean isVisible() {
			// A row is visible when it lies in the scrolled window: top index 2 with 10 visible
			// rows admits rows 2 through 11.
			int topIndex = listView.getTopIndex();
			int visibleRows = listView.getVisibleRows();
			return (indexInParent >= topIndex)
					&& (indexInParent < (topIndex + visibleRows));
		}

		@Override
		public String getAfterIndex(int part, int index) {
			throw new UnsupportedOperationException("Not implemented yet");
		}

		@Override
		public String getAtIndex(int part, int index) {
			// The text is the row's joined cells. A null text, an index outside 0..length-1, or a
			// part other than CHARACTER, WORD or SENTENCE gives null.
			String str = listView.getString(indexInParent);
			if (str != null && index >= 0 && index < str.length()) {
				switch (part) {
				case AccessibleText.CHARACTER:
					return Character.toString(str.charAt(index));
				case AccessibleText.WORD:
				case AccessibleText.SENTENCE:
					return AccessibleCustomComponent.getWordOrSentence(part, str, index);
				default:
					return null;
				}
			}
			return null;
		}

		@Override
		public String getBeforeIndex(int part, int index) {
			throw new UnsupportedOperationException("Not implemented yet");
		}

		@Override
		public int getCaretPosition() {
			return -1;
		}

		@Override
		public int getCharCount() {
			String str = listView.getString(indexInParent);
			return str.length();
		}

		@Override
		public AttributeSet getCharacterAttribute(int index) {
			return null;
		}

		@Override
		public Rectangle getCharacterBounds(int index) {
			return null;
		}

		@Override
		public int getIndexAtPoint(Point point) {
			return 0;
		}

		@Override
		public String getSelectedText() {
			return null;
		}

		@Override
		public int getSelectionEnd() {
			return -1;
		}

		@Override
		public int getSelectionStart() {
			return -1;
		}

	}
}
