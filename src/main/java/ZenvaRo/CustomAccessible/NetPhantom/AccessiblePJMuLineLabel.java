/*
 * Presents a source object to accessibility clients as a label. Its name comes from calling the
 * object's declared getText method by reflection, using the source object held by the base class.
 */
package ZenvaRo.CustomAccessible.NetPhantom;

import ZenvaRo.CustomAccessible.AccessibleCustomComponent;
import ZenvaRo.CustomAccessible.ReflectionHelpers;

import javax.accessibility.AccessibleRole;

public class AccessiblePJMuLineLabel extends AccessibleCustomComponent {

   // //////////////////////////////////////////////////////
   // Construction
   // //////////////////////////////////////////////////////

   public AccessiblePJMuLineLabel(Object source) {
      super(source);
   }

   // //////////////////////////////////////////////////////
   // AccessibleContext Implementation
   // //////////////////////////////////////////////////////

   public String getAccessibleName() {
      // The reflective result is cast to String, so a getText that returns any other type throws
      // ClassCastException here.
      return (String) ReflectionHelpers.callDeclaredMethod(this.source, "getText");
   }

   public AccessibleRole getAccessibleRole() {
      return AccessibleRole.LABEL;
   }
}
