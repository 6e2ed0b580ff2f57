package ZenvaRo.CustomAccessible.CAA;

import ZenvaRo.CustomAccessible.AccessibleCustomComponent;

import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleStateSet;

/**
 * Base of the Fujitsu CAA wrappers: a CAA component is an AWT component that is not Accessible;
 * it reports the CAA role and carries the CAA state.
 */
public class AccessibleCJComponent extends AccessibleCustomComponent {

	public AccessibleCJComponent(Object source) {
		super(source);
	}

	@Override
	public AccessibleRole getAccessibleRole() {
		return AccessibleCaaRole.CAA_COMPONENT;
	}

	@Override
	public AccessibleStateSet getAccessibleStateSet() {
		AccessibleStateSet states = super.getAccessibleStateSet();
		states.add(AccessibleCaaState.CAA);
		return states;
	}
}
