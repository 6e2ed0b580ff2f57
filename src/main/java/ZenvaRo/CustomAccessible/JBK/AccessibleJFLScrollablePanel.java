package ZenvaRo.CustomAccessible.JBK;

import javax.accessibility.AccessibleRole;

/**
 * Exposes a scrollable panel as a SCROLL_PANE; its children are its components.
 */
public class AccessibleJFLScrollablePanel extends AccessibleJFContainer {

	public AccessibleJFLScrollablePanel(Object source) {
		super(source);
	}

	@Override
	public AccessibleRole getAccessibleRole() {
		return AccessibleRole.SCROLL_PANE;
	}
}
