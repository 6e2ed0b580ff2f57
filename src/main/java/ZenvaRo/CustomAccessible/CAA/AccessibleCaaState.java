package ZenvaRo.CustomAccessible.CAA;

import java.util.Locale;

import javax.accessibility.AccessibleState;

/**
 * CAA accessible state
 */
class AccessibleCaaState extends AccessibleState {
	public static final AccessibleCaaState CAA = new AccessibleCaaState("fw_caa");

	/**
	 * String name constructor
	 * 
	 * @param key
	 *            the key for the state
	 */
	protected AccessibleCaaState(String key) {
		super(key);
	}

	/**
	 * 
	 * @return the state key
	 */
	public String toDisplayString(String resourceBundleName, Locale locale) {
		return key;
	}
}
