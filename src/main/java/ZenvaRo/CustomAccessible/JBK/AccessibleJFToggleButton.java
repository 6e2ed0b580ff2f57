/*
 * Presents a toggle button as an accessible TOGGLE_BUTTON named by its text. It adds CHECKED to
 * the states while the button's reflected getState is true. It has one "click" action that
 * performs the inherited centre click, which the button handles as a user's click.
 */
package ZenvaRo.CustomAccessible.JBK;

import ZenvaRo.CustomAccessible.ReflectionHelpers;

import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

/**
 * Exposes a toggle button as a TOGGLE_BUTTON, CHECKED while it is down, whose action clicks it.
 */
public class AccessibleJFToggleButton extends AccessibleJFComponent implements
		AccessibleAction {

	public AccessibleJFToggleButton(Object source) {
		super(source);
	}

	@Override
	public String getAccessibleName() {
		// A null text falls back to the name the base class gives.
		String text = getText();
		if (text != null) {
			return text;
		}
		return super.getAccessibleName();
	}

	@Override
	public AccessibleRole getAccessibleRole() {
		return AccessibleRole.TOGGLE_BUTTON;
	}

	@Override
	public AccessibleStateSet getAccessibleStateSet() {
		AccessibleStateSet states = super.getAccessibleStateSet();
		// CHECKED is added on top of the base states only while the state reads true.
		if (getState()) {
			states.add(AccessibleState.CHECKED);
		}
		return states;
	}

	// AccessibleAction

	public boolean doAccessibleAction(int i) {
		if (i == 0) {
			// Action 0 returns click's result, false when the source is not an AWT component;
			// other indexes do nothing.
			return click();
		}
		return false;
	}

	public int getAccessibleActionCount() {
		return 1;
	}

	public String getAccessibleActionDescription(int i) {
		if (i == 0) {
			return "click"; //$NON-NLS-1$
		}
		return null;
	}

	private String getText() {
		return (String) ReflectionHelpers.callMethod(source, "getText"); //$NON-NLS-1$
	}

	private boolean getState() {
		// A null result counts as not down, so CHECKED is left out.
		Boolean state = (Boolean) ReflectionHelpers.callMethod(source, "getState"); //$NON-NLS-1$
		if (state != null) {
			return state;
		}
		return false;
	}
}
