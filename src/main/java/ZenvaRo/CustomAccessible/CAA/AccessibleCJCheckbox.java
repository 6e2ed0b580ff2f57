/*
 * Wraps a CAA check box reached by reflection, with one click action and a value from 0 to 1, both
 * of which go through isSelected and setSelected. isSelected reads the source's getState.
 * setSelected requests focus, calls setState and, when the source is ItemSelectable, feeds an
 * ITEM_STATE_CHANGED event to processEvent so that item listeners see the change. Both helpers are
 * package-visible so a subclass can redirect where the state is read and written.
 */
package ZenvaRo.CustomAccessible.CAA;

import ZenvaRo.CustomAccessible.ReflectionHelpers;

import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;

import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleValue;

/**
 * A CAA check box: toggled by its click action or set through its value (1 checked, 0 not), as
 * the AWT check box override does.
 */
public class AccessibleCJCheckbox extends AccessibleCJComponent implements
		AccessibleAction, AccessibleValue {

	public AccessibleCJCheckbox(Object source) {
		super(source);
	}

	@Override
	public String getAccessibleName() {
		return (String) ReflectionHelpers.callMethod(source, "getLabel"); //$NON-NLS-1$
	}

	@Override
	public AccessibleRole getAccessibleRole() {
		return AccessibleRole.CHECK_BOX;
	}

	@Override
	public AccessibleStateSet getAccessibleStateSet() {
		AccessibleStateSet states = super.getAccessibleStateSet();
		if (isSelected()) {
			states.add(AccessibleState.CHECKED);
		}
		return states;
	}

	// AccessibleAction

	public int getAccessibleActionCount() {
		return 1;
	}

	public String getAccessibleActionDescription(int i) {
		if (i == 0) {
			return "click";
		}
		return null;
	}

	public boolean doAccessibleAction(int i) {
		if (i == 0) {
			// Toggles the current reading, and a missing getState reading counts as unchecked, so
			// in that case the click checks the box.
			setSelected(!isSelected());
			return true;
		}
		return false;
	}

	// AccessibleValue

	public Number getCurrentAccessibleValue() {
		return isSelected() ? 1 : 0;
	}

	public boolean setCurrentAccessibleValue(Number number) {
		if (number == null) {
			return false;
		}
		// The number is truncated before the test: 2 checks the box, while 0.5 has intValue 0 and
		// unchecks it.
		setSelected(number.intValue() != 0);
		return true;
	}

	public Number getMinimumAccessibleValue() {
		return 0;
	}

	public Number getMaximumAccessibleValue() {
		return 1;
	}

	// Utilities

	boolean isSelected() {
		// A null reply counts as unchecked.
		Boolean state = (Boolean) ReflectionHelpers.callMethod(source, "getState"); //$NON-NLS-1$
		if (state != null) {
			return state.booleanValue();
		}
		return false;
	}

	void setSelected(boolean selected) {
		requestFocus();
		ReflectionHelpers.callMethod(source, "setState", new Object[] { selected }); //$NON-NLS-1$

		// Generate the state changed event
		if (source instanceof ItemSelectable) {
			// The event's state change follows the value just set, and its item is an empty
			// string.
			int stateChange = selected ? ItemEvent.SELECTED : ItemEvent.DESELECTED;
			ItemEvent itemEvent = new ItemEvent((ItemSelectable) source, ItemEvent.ITEM_STATE_CHANGED, "", stateChange);
			ReflectionHelpers.callDeclaredMethod(source, "processEvent", new Object[] { itemEvent });
		}
	}
}
