package ZenvaRo.CustomAccessible.CAA;

import ZenvaRo.CustomAccessible.ReflectionHelpers;

import javax.accessibility.AccessibleValue;

/**
 * A CAA numeric field: an editable text that is also read and set as a number.
 */
public class AccessibleCJFieldNumericalValue extends AccessibleCJFieldComponent
		implements AccessibleValue {

	public AccessibleCJFieldNumericalValue(Object source) {
		super(source);
	}

	public Number getCurrentAccessibleValue() {
		return (Number) ReflectionHelpers.callMethod(source, "getValue"); //$NON-NLS-1$
	}

	public boolean setCurrentAccessibleValue(Number number) {
		if (number == null) {
			return false;
		}
		ReflectionHelpers.callMethod(source, "setValue", new Object[] { number.doubleValue() }); //$NON-NLS-1$
		return true;
	}

	public Number getMinimumAccessibleValue() {
		// the field has no minimum
		return null;
	}

	public Number getMaximumAccessibleValue() {
		// the field has no maximum
		return null;
	}
}
