/*
 * Adds table-header and header-cell roles to the standard AccessibleRole set, each identified by a
 * fixed key.
 */
package ZenvaRo.CustomAccessible;

import java.util.Locale;

import javax.accessibility.AccessibleRole;

/**
 * This class represents a role to an object implemented as independent
 * component in Oracle Forms that does not have an overriden role
 */
public class CustomAccessibleRole extends AccessibleRole {
	// Role of a header in table or list
	public final static CustomAccessibleRole TABLE_HEADER = new CustomAccessibleRole("tableheader");
	
	// Role of a cell in header
	public final static CustomAccessibleRole HEADER_CELL = new CustomAccessibleRole("headercell");
	
	/**
	 * The constructor is protected, so new roles come only from the constants here or from
	 * subclasses.
	 */
	protected CustomAccessibleRole(String key) {
		super(key);
	}

	/*
	 * Gets the localized string representing this role.
	 * @param ResourceBundle name; ignored, returns the key
	 * @param Locale; ignored, returns the key
	 * @see javax.accessibility.AccessibleRole#toDisplayString(java.lang.String, java.util.Locale)
	 */
	public String toDisplayString(String resourceBundleName, Locale locale) {
		// TABLE_HEADER therefore shows as tableheader in every locale, and the inherited
		// no-argument and Locale-only display forms route here as well.
		return key;
	}
}
