/*
 * Defines a custom accessible role whose display string is always its raw key.
 */
package ZenvaRo.CustomAccessible.Override.Jidesoft;

import java.util.Locale;

import javax.accessibility.AccessibleRole;

public class AccessibleJideRole extends AccessibleRole {

    static public final AccessibleJideRole FLOOR_TAB_LIST = new AccessibleJideRole("floor tab list");

    protected AccessibleJideRole(String s) {
        super(s);
    }

    /**
     * Both arguments are ignored, so no resource bundle lookup or localization happens.
     */
    public String toDisplayString(String resourceBundleName, Locale locale) {
        return key;
    }
}
