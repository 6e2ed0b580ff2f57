package ZenvaRo.CustomAccessible.JBK;

import ZenvaRo.CustomAccessible.ReflectionHelpers;

import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleValue;

/**
 * Exposes a progress bar as a PROGRESS_BAR whose value is the bar's value.
 */
public class AccessibleJFProgressbar extends AccessibleJFComponent implements
		AccessibleValue {

	public AccessibleJFProgressbar(Object source) {
		super(source);
	}

	@Override
	public AccessibleRole getAccessibleRole() {
		return AccessibleRole.PROGRESS_BAR;
	}

	public Number getCurrentAccessibleValue() {
		return getNumber("getValue"); //$NON-NLS-1$
	}

	public Number getMaximumAccessibleValue() {
		return getNumber("getMaximum"); //$NON-NLS-1$
	}

	public Number getMinimumAccessibleValue() {
		return getNumber("getMinimum"); //$NON-NLS-1$
	}

	public boolean setCurrentAccessibleValue(Number value) {
		// the bar shows the progress of the application's work; it is not set from outside
		return false;
	}

	private Number getNumber(String getter) {
		return (Number) ReflectionHelpers.callMethod(source, getter);
	}
}
