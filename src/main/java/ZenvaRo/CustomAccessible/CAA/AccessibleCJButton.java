/*
 * Wraps a CAA push button reached only through reflection. Its name is the source's getLabel
 * result when that is not null, else the inherited name. Its single action, index 0, builds an
 * ACTION_PERFORMED event carrying the label and delivers it straight to the source's processEvent.
 */
package ZenvaRo.CustomAccessible.CAA;

import ZenvaRo.CustomAccessible.ReflectionHelpers;

import java.awt.event.ActionEvent;

import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleRole;

/**
 * A CAA button: a push button whose click action sends it an action event.
 */
public class AccessibleCJButton extends AccessibleCJComponent implements
		AccessibleAction {

	public AccessibleCJButton(Object source) {
		super(source);
	}

	@Override
	public String getAccessibleName() {
		String label = getLabel();
		if (label != null) {
			return label;
		}
		return super.getAccessibleName();
	}

	@Override
	public AccessibleRole getAccessibleRole() {
		return AccessibleRole.PUSH_BUTTON;
	}

	public int getAccessibleActionCount() {
		return 1;
	}

	public String getAccessibleActionDescription(int i) {
		if (i == 0) {
			return "click";
		}
		return null;
	}

	/**
	 * Any index but 0 returns false and does nothing; index 0 returns true once the event has been
	 * passed on, whatever the processEvent call returned.
	 */
	public boolean doAccessibleAction(int i) {
		if (i == 0) {
			ActionEvent actionEvent = new ActionEvent(source,
					ActionEvent.ACTION_PERFORMED, getLabel());
			ReflectionHelpers.callDeclaredMethod(source, "processEvent", new Object[] { actionEvent });
			return true;
		}
		return false;
	}

	private String getLabel() {
		return (String) ReflectionHelpers.callMethod(source, "getLabel"); //$NON-NLS-1$
	}
}
