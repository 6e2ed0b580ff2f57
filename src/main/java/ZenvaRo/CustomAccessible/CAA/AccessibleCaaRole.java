package ZenvaRo.CustomAccessible.CAA;

import java.util.Locale;

import javax.accessibility.AccessibleRole;

/**
 * Custom accessible roles for CAA components.
 */
public class AccessibleCaaRole extends AccessibleRole {

	/**
	 * String name constructor
	 * 
	 * @param key
	 *            the key for the role
	 */
	protected AccessibleCaaRole(String key) {
		super(key);
	}

	public static final AccessibleCaaRole CAA_COMPONENT = new AccessibleCaaRole(
			"CAA component");

	public static final AccessibleCaaRole CAA_CONTAINER = new AccessibleCaaRole(
			"CAA container");

	/**
	 * 
	 * @param resourceBundle
	 *            ignored
	 * @param locale
	 *            ignored
	 * @return the role key
	 */
	public String toDisplayString(String resourceBundle, Locale locale) {
		return key;
	}

}
