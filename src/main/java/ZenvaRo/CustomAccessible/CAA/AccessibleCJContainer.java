package ZenvaRo.CustomAccessible.CAA;

import javax.accessibility.AccessibleRole;

/**
 * Base of the Fujitsu CAA container wrappers; its children are the container's components.
 */
public class AccessibleCJContainer extends AccessibleCJComponent {

	public AccessibleCJContainer(Object source) {
		super(source);
	}

	@Override
	public AccessibleRole getAccessibleRole() {
		return AccessibleCaaRole.CAA_CONTAINER;
	}
}
