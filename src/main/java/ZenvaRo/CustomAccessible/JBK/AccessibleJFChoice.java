/*
 * Wraps a choice reached by reflection as a combo box whose single child is a list of item
 * wrappers, all built anew on each call. Selection is read from getSelectedIndex and written
 * through select; a missing or negative index means no selection, and clearing or removing does
 * nothing, so the selection moves only through addAccessibleSelection. The list and item classes
 * here do not override equals or hashCode, items take the LABEL role, and an item's state set
 * holds only SELECTABLE and SELECTED.
 */
package ZenvaRo.CustomAccessible.JBK;

import ZenvaRo.CustomAccessible.ReflectionHelpers;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

/**
 * Exposes a choice as a COMBO_BOX whose one child is the LIST of its items; the selection is the
 * chosen item, counted by its index among the items.
 */
public class AccessibleJFChoice extends AccessibleJFComponent implements
		AccessibleSelection {

	public AccessibleJFChoice(Object source) {
		super(source);
	}

	@Override
	public AccessibleRole getAccessibleRole() {
		return AccessibleRole.COMBO_BOX;
	}

	public void addAccessibleSelection(int i) {
		// Indices outside the item range are ignored; with 3 items, select is called only for 0, 1
		// or 2.
		if (i >= 0 && i < getItemCount()) {
			select(i);
		}
	}

	public void clearAccessibleSelection() {
		// a choice always shows one item
	}

	public Accessible getAccessibleSelection(int i) {
		// Only index 0 can name the selection, and it yields the item wrapper at the selected
		// index.
		if (i == 0 && getSelectedIndex() >= 0) {
			return new AccessibleJFChoiceItem(this, getSelectedIndex());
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
		// The i >= 0 test stops -1 from matching the -1 reported when nothing is selected.
		return getSelectedIndex() == i && i >= 0;
	}

	public void removeAccessibleSelection(int i) {
		// a choice always shows one item
	}

	public void selectAllAccessibleSelection() {
		// not supported
	}

	@Override
	public Accessible getAccessibleChild(int i) {
		if (i == 0) {
			return new AccessibleJFChoiceList(this);
		}
		return null;
	}

	@Override
	public int getAccessibleChildrenCount() {
		return 1;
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

	private int getSelectedIndex() {
		Number returnValue = (Number) ReflectionHelpers.callMethod(source,
				"getSelectedIndex"); //$NON-NLS-1$
		if (returnValue != null) {
			return returnValue.intValue();
		}
		// -1 when the source returns no number; callers treat this as no selection.
		return -1;
	}

	// the list of the choice's items
	protected static class AccessibleJFChoiceList extends AccessibleJFComponent {

		private final AccessibleJFChoice choice;

		public AccessibleJFChoiceList(AccessibleJFChoice choice) {
			// No source; everything the list reports comes from the choice.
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
		public int getAccessibleIndexInParent() {
			// Index 0, the choice's only child slot.
			return 0;
		}

		@Override
		public Accessible getAccessibleChild(int i) {
			if (i >= 0 && i < getAccessibleChildrenCount()) {
				return new AccessibleJFChoiceItem(choice, i);
			}
			return null;
		}

		@Override
		public int getAccessibleChildrenCount() {
			// The item count is read anew from the choice on each call, and is 0 when the source
			// returns no number.
			return choice.getItemCount();
		}
	}

	protected static class AccessibleJFChoiceItem extends AccessibleJFComponent {

		int indexInParent;
		private final AccessibleJFChoice choice;

		public AccessibleJFChoiceItem(AccessibleJFChoice choice, int indexInParent) {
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
			return AccessibleRole.LABEL;
		}

		@Override
		public Accessible getAccessibleParent() {
			// A new list wrapper on every call.
			return new AccessibleJFChoiceList(choice);
		}

		@Override
		public int getAccessibleIndexInParent() {
			return indexInParent;
		}

		@Override
		public AccessibleStateSet getAccessibleStateSet() {
			// A fresh set, not the inherited one, so only SELECTABLE and possibly SELECTED are
			// reported.
			AccessibleStateSet states = new AccessibleStateSet();
			states.add(AccessibleState.SELECTABLE);
			if (choice.isAccessibleChildSelected(indexInParent)) {
				states.add(AccessibleState.SELECTED);
			}
			return states;
		}
	}
}
