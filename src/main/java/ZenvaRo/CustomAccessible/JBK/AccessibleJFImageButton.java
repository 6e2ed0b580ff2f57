/*
 * Presents an image button as an accessible PUSH_BUTTON with one action, index 0, described as
 * "click", which performs the inherited centre click.
 */
package ZenvaRo.CustomAccessible.JBK;

import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleRole;

/**
 * Exposes an image button as a PUSH_BUTTON whose action clicks it.
 */
public class AccessibleJFImageButton extends AccessibleJFComponent implements
		AccessibleAction {

	public AccessibleJFImageButton(Object source) {
		super(source);
	}

	@Override
	public AccessibleRole getAccessibleRole() {
		return AccessibleRole.PUSH_BUTTON;
	}

	// AccessibleAction

	public boolean doAccessibleAction(int i) {
		// Action 0 returns click's result, which is false when the source is not an AWT component;
		// any other index does nothing.
		if (i == 0) {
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
}
