/*
 * Wraps a CAA choice reached by reflection as a combo box with one child, a list whose children
 * are the choice's items. List and item wrappers are built anew on each call, so their equals and
 * hashCode compare the wrapped choice and index, not identity. Selection is read from
 * getSelectedIndex and written through select, and a negative or missing index means nothing is
 * selected. Clear and remove do nothing, so the single selection moves only through
 * addAccessibleSelection.
 */
package ZenvaRo.CustomAccessible.CAA;

import ZenvaRo.CustomAccessible.ReflectionHelpers;

import java.util.Objects;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

/**
 * A CAA choice: a combo box whose one child is the list of its items, one of them selected.
 */
public class AccessibleCJChoice extends AccessibleCJComponent implements
		AccessibleSelection {

	public AccessibleCJChoice(Object source) {
		super(source);
	}

	@Override
	public AccessibleRole getAccessibleRole() {
		return AccessibleRole.COMBO_BOX;
	}

	@Override
	public Accessible getAccessibleChild(int i) {
		if (i == 0) {
			// Returns a fresh list wrapper each time; it still equals earlier ones built for the
			// same choice.
			return new AccessibleCJChoiceList(this);
		}
		return null;
	}

	@Override
	public int getAccessibleChildrenCount() {
		return 1;
	}

	// AccessibleSelection

	public void addAccessibleSelection(int i) {
		// Indices outside the item range are ignored: with 3 items, 3 or -1 leave the selection
		// unchanged.
		if (i >= 0 && i < getItemCount()) {
			select(i);
		}
	}

	public void clearAccessibleSelection() {
		// a choice always keeps one item selected
	}

	public Accessible getAccessibleSelection(int i) {
		// At most one item is selected, so only index 0 yields anything; with item 2 selected,
		// index 0 gives the item wrapper for index 2.
		if (i == 0 && getSelectedIndex() >= 0) {
			return new AccessibleCJChoiceItem(this, getSelectedIndex());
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
		// The i >= 0 test keeps an argument of -1 from matching the -1 that getSelectedIndex
		// returns when nothing is selected.
		return getSelectedIndex() == i && i >= 0;
	}

	public void removeAccessibleSelection(int i) {
		// a choice always keeps one item selected
	}

	public void selectAllAccessibleSelection() {
		// not supported
	}

	private int getItemCount() {
		Number returnValue = (Number) ReflectionHelpers.callMethod(source, "getItemCount"); //$NON-NLS-1$
		if (returnValue != null) {
			return returnValue.intValue();
		}
		return 0;
	}

	private String getItem(int numItem) {
		return (String) ReflectionHelpers.callMethod(source, "getItem", new Object[] { numItem }); //$NON-NLS-1$
	}

	private int getSelectedIndex() {
		Number returnValue = (Number) ReflectionHelpers.callMethod(source, "getSelectedIndex"); //$NON-NLS-1$
		if (returnValue != null) {
			return returnValue.intValue();
		}
		// -1 when the source returns no number, which every caller reads as no selection.
		return -1;
	}

	private void select(int numItem) {
		ReflectionHelpers.callMethod(source, "select", new Object[] { numItem }); //$NON-NLS-1$
	}

	/** The list of the choice's items, its only child. */
	protected static class AccessibleCJChoiceList extends AccessibleCJComponent {

		private final AccessibleCJChoice choice;

		public AccessibleCJChoiceList(AccessibleCJChoice choice) {
			// The list has no source of its own; everything it reports comes from the choice.
			super(null);
			this.choice = choice;
		}

		@Override
		public AccessibleRole getAccessibleRole() {
			return AccessibleRole.LIST;
		}

		@Override
		public Accessible getAccessibleParent() {
			return choice;
		}

		@Override
		public Accessible getAccessibleChild(int i) {
			if (i >= 0 && i < getAccessibleChildrenCount()) {
				return new AccessibleCJChoiceItem(choice, i);
			}
			return null;
		}

		@Override
		public int getAccessibleChildrenCount() {
			return choice.getItemCount();
		}

		@Override
		public boolean equals(Object object) {
			return object instanceof AccessibleCJChoiceList
					&& ((AccessibleCJChoiceList) object).choice.equals(choice);
		}

		@Override
		public int hashCode() {
			return choice.hashCode();
		}
	}

	/** An item of the choice. */
	protected static class AccessibleCJChoiceItem extends AccessibleCJComponent {

		int indexInParent;
		private final AccessibleCJChoice choice;

		public AccessibleCJChoiceItem(AccessibleCJChoice choice, int indexInParent) {
			super(null);
			this.choice = choice;
			this.indexInParent = indexInParent;
		}

		@Override
		public String getAccessibleName() {
			return choice.getItem(indexInParent);
		}

		@Override
		public AccessibleRole getAccessibleRole() {
			return AccessibleRole.LIST_ITEM;
		}

		@Override
		public Accessible getAccessibleParent() {
			// Builds a new list wrapper instead of keeping one; it equals the choice's child
			// because list equality looks only at the choice.
			return new AccessibleCJChoiceList(choice);
		}

		@Override
		public int getAccessibleIndexInParent() {
			return indexInParent;
		}

		@Override
		public AccessibleStateSet getAccessibleStateSet() {
			// Starts from the inherited set, which carries the CAA state, then adds SELECTABLE,
			// and SELECTED when this index is the choice's selected index.
			AccessibleStateSet states = super.getAccessibleStateSet();
			states.add(AccessibleState.SELECTABLE);
			if (choice.isAccessibleChildSelected(indexInParent)) {
				states.add(AccessibleState.SELECTED);
			}
			return states;
		}

		@Override
		public boolean equals(Object object) {
			return object instanceof AccessibleCJChoiceItem
					&& ((AccessibleCJChoiceItem) object).choice.equals(choice)
					&& ((AccessibleCJChoiceItem) object).indexInParent == indexInParent;
		}

		@Override
		public int hashCode() {
			return Objects.hash(choice, indexInParent);
		}
	}
}
