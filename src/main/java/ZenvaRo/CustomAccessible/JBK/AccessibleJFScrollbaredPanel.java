package ZenvaRo.CustomAccessible.JBK;

import javax.accessibility.AccessibleRole;

/**
 * Exposes a panel with scroll bars as a SCROLL_PANE; its children are its components.
 */
public class AccessibleJFScrollbaredPanel extends AccessibleJFContainer {

	public AccessibleJFScrollbaredPanel(Object source) {
		super(source);
	}

	@Override
	public AccessibleRole getAccessibleRole() {
		return AccessibleRole.SCROLL_PANE;
	}
}
