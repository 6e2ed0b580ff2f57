/*
 * Exposes a check-list object, reached by reflection, as an accessible LIST with at most one
 * selected item. Its children are CHECK_BOX items that also carry a 0/1 AccessibleValue for their
 * checked state. Every query calls a method or reads a declared field on source through
 * ReflectionHelpers, with null falling back to 0, false or -1. Items are created per request and
 * hold only the parent and their index. Selection (select/deselectAll) and check state
 * (getState/setState) are tracked separately.
 */
package ZenvaRo.CustomAccessible.JBK;

import ZenvaRo.CustomAccessible.ReflectionHelpers;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleValue;

/**
 * Exposes a check list as a LIST whose items are check boxes.
 */
public class AccessibleJFCheckList extends AccessibleJFContainer implements
		AccessibleSelection {
	/** Constructs an <code>AccessibleJFCheckList</code> object. */
	public AccessibleJFCheckList(Object source) {
		super(source);
	}

	@Override
	public AccessibleRole getAccessibleRole() {
		return AccessibleRole.LIST;
	}

	public void addAccessibleSelection(int i) {
		if (i >= 0 && i < getAccessibleChildrenCount()) {
			select(i);
		}
	}

	public void clearAccessibleSelection() {
		deselectAll();
	}

	/**
	 * Single selection: only i == 0 is valid. With nothing selected, the index -1 makes
	 * getAccessibleChild return null.
	 */
	public Accessible getAccessibleSelection(int i) {
		if (i == 0) {
			return getAccessibleChild(getSelectedIndex());
		}
		return null;
	}

	public int getAccessibleSelectionCount() {
		if (getSelectedIndex() >= 0) {
			return 1;
		}
		return 0;
	}

	public boolean isAccessibleChildSelected(int i) {
		// The i >= 0 test keeps i == -1 from matching the -1 that means nothing is selected.
		return getSelectedIndex() == i && i >= 0;
	}

	public void removeAccessibleSelection(int i) {
		// deselectAll clears the single selection, so it runs only when i is the selected item;
		// other indexes are left alone.
		if (isAccessibleChildSelected(i)) {
			deselectAll();
		}
	}

	public void selectAllAccessibleSelection() {
		// not supported
	}

	public Accessible getAccessibleChild(int i) {
		if (i >= 0 && i < getAccessibleChildrenCount()) {
			return new AccessibleJFCheckListItem(this, i);
		}
		return null;
	}

	public int getAccessibleChildrenCount() {
		return getItemCount();
	}

	private int getItemCount() {
		Number returnValue = (Number) ReflectionHelpers.callMethod(source,
				"getItemCount"); //$NON-NLS-1$
		if (returnValue != null) {
			return returnValue.intValue();
		}
		return 0;
	}

	private String getItem(int numItem) {
		return (String) ReflectionHelpers.callMethod(source, "getItem", //$NON-NLS-1$
				new Object[] { numItem });
	}

	private void select(int numItem) {
		ReflectionHelpers.callMethod(source, "select", //$NON-NLS-1$
				new Object[] { numItem });
	}

	private void deselectAll() {
		ReflectionHelpers.callMethod(source, "deselectAll"); //$NON-NLS-1$
	}

	private int getSelectedIndex() {
		Number returnValue = (Number) ReflectionHelpers.callMethod(source,
				"getSelectedIndex"); //$NON-NLS-1$
		if (returnValue != null) {
			return returnValue.intValue();
		}
		return -1;
	}

	private int getTopIndex() {
		Number returnValue = (Number) ReflectionHelpers.callMethod(source,
				"getTopIndex"); //$NON-NLS-1$
		if (returnValue != null) {
			return returnValue.intValue();
		}
		return 0;
	}

	/**
	 * Row height and visible row count are read from declared fields rather than through methods.
	 */
	private int getRowHeight() {
		Number returnValue = (Number) ReflectionHelpers.getDeclaredField(
				source, "rowHeight"); //$NON-NLS-1$
		if (returnValue != null) {
			return returnValue.intValue();
		}
		return 0;
	}

	private int getVisibleRows() {
		Number returnValue = (Number) ReflectionHelpers.getDeclaredField(
				source, "visibleRows"); //$NON-NLS-1$
		if (returnValue != null) {
			return returnValue.intValue();
		}
		return 0;
	}

	private Rectangle getViewportRect() {
		return (Rectangle) ReflectionHelpers.callMethod(source,
				"getViewportRect"); //$NON-NLS-1$
	}

	private boolean getState(int i) {
		Boolean state = (Boolean) ReflectionHelpers.callMethod(source,
				"getState", //$NON-NLS-1$
				new Object[] { i });
		if (state != null) {
			return state;
		}
		return false;
	}

	private void setState(int i, boolean value) {
		ReflectionHelpers.callMethod(source, "setState", new Object[] { i, value }); //$NON-NLS-1$
	}

	/**
	 * A check-box child with no source of its own. All its data goes through checkList by
	 * indexInParent.
	 */
	protected static class AccessibleJFCheckListItem extends
			AccessibleJFComponent implements AccessibleValue {

		int indexInParent;
		private final AccessibleJFCheckList checkList;

		public AccessibleJFCheckListItem(AccessibleJFCheckList parent,
				int indexInParent) {
			super(null);
			this.checkList = parent;
			this.indexInParent = indexInParent;
		}

		@Override
		public String getAccessibleName() {
			// The name is the item's text as returned by getItem.
			return checkList.getItem(indexInParent);
		}

		@Override
		public Accessible getAccessibleParent() {
			return checkList;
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
			return AccessibleRole.CHECK_BOX;
		}

		@Override
		public AccessibleStateSet getAccessibleStateSet() {
			// Adds CHECKED to the list's state set when source reports the item as checked.
			// Selection is not reflected in this set.
			AccessibleStateSet states = checkList.getAccessibleStateSet();
			if (checkList.getState(indexInParent)) {
				states.add(AccessibleState.CHECKED);
			}
			return states;
		}

		@Override
		public Rectangle getBounds() {
			// Starts from the viewport rectangle and shifts y by the rows scrolled past, with no
			// header offset. Viewport y 4, item 7, top index 3 and row height 16 give y = 4 + 4*16
			// = 68.
			Rectangle bounds = checkList.getViewportRect();
			if (bounds != null) {
				bounds.y += (indexInParent - checkList.getTopIndex())
						* checkList.getRowHeight();
				bounds.height = checkList.getRowHeight();
				return bounds;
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
			// The screen point is the list's screen origin shifted by the item's location, and
			// null when the list is not showing or either point is missing.
			if (checkList != null && checkList.isShowing()) {
				Point checkListLocationOnScreen = checkList
						.getLocationOnScreen();
				Point location = getLocation();
				if ((checkListLocationOnScreen != null) && (location != null)) {
					checkListLocationOnScreen.translate(location.x, location.y);
					return checkListLocationOnScreen;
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
			return checkList.isShowing();
		}

		@Override
		public boolean isEnabled() {
			return checkList.isEnabled();
		}

		@Override
		public boolean isVisible() {
			// An item is visible when it lies within the visibleRows rows starting at the top
			// index.
			int topIndex = checkList.getTopIndex();
			int visibleRows = checkList.getVisibleRows();
			return (indexInParent >= topIndex)
					&& (indexInParent < (topIndex + visibleRows));
		}

		/**
		 * Returns 1 when checked and 0 otherwise, matching the 0..1 range given below.
		 */
		public Number getCurrentAccessibleValue() {
			if (checkList.getState(indexInParent)) {
				return 1;
			}
			return 0;
		}

		public Number getMaximumAccessibleValue() {
			return 1;
		}

		public Number getMinimumAccessibleValue() {
			return 0;
		}

		/**
		 * Only null is refused. Any other value is truncated by intValue, so 0.5 unchecks the item
		 * while 2 or -1 checks it.
		 */
		public boolean setCurrentAccessibleValue(Number value) {
			if (value == null) {
				return false;
			}
			if (value.intValue() == 0) {
				checkList.setState(indexInParent, false);
			} else {
				checkList.setState(indexInParent, true);
			}
			return true;
		}

	}
}
