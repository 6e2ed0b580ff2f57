package ZenvaRo.CustomAccessible.JBK;

import ZenvaRo.CustomAccessible.ReflectionHelpers;

import javax.accessibility.AccessibleRole;

/**
 * Exposes a group box as a PANEL named by its caption; its children are its components.
 */
public class AccessibleJFGroupbox extends AccessibleJFContainer {

	public AccessibleJFGroupbox(Object source) {
		super(source);
	}

	@Override
	public String getAccessibleName() {
		String caption = getText();
		if (caption != null) {
			return caption;
		}
		return super.getAccessibleName();
	}

	@Override
	public AccessibleRole getAccessibleRole() {
		return AccessibleRole.PANEL;
	}

	private String getText() {
		return (String) ReflectionHelpers.callMethod(source, "getText"); //$NON-NLS-1$
	}
}
