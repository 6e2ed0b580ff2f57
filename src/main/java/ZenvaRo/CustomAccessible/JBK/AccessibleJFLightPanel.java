package ZenvaRo.CustomAccessible.JBK;

import javax.accessibility.AccessibleRole;

/**
 * Exposes a light panel as a PANEL; its children are its components.
 */
public class AccessibleJFLightPanel extends AccessibleJFContainer {

	public AccessibleJFLightPanel(Object source) {
		super(source);
	}

	@Override
	public AccessibleRole getAccessibleRole() {
		return AccessibleRole.PANEL;
	}
}
