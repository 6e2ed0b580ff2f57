/*
 * Inherits all tree-table behaviour unchanged and only reports the table role instead.
 */
package ZenvaRo.CustomAccessible.Override.Nexaweb;

import javax.accessibility.AccessibleRole;

public class OverridenAccessibleNGridTable extends OverridenAccessibleNTreeTable {

   public OverridenAccessibleNGridTable(Object obj) {
		super(obj);
	}

   @Override
   public AccessibleRole getAccessibleRole() {
       return AccessibleRole.TABLE;
   }

}
