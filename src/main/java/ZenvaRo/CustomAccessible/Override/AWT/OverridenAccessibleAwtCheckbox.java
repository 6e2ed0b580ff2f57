/*
 * Wraps an AWT Checkbox so that assistive tools see it as a 0-to-1 value with one click action.
 * Both the action and the value setter end in setSelected. It focuses the component, sets the
 * checkbox state, then feeds a matching item event through the checkbox's own event processing so
 * that its item listeners run. Reading the state goes straight to the checkbox. A source that is
 * not a Checkbox is logged and then reads as unchecked with no name.
 */
package ZenvaRo.CustomAccessible.Override.AWT;

import ZenvaRo.CustomAccessible.Override.OverridableAccessible;
import ZenvaRo.CustomAccessible.ReflectionHelpers;
import ZenvaRo.UiPathTrace;

import java.awt.event.ItemEvent;

import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleComponent;

/**
 * Override of Checkbox for proper toggling and events
 * 
 */

public class OverridenAccessibleAwtCheckbox extends OverridableAccessible implements javax.accessibility.AccessibleAction, javax.accessibility.AccessibleValue {

   /**
    * Null when the wrapped object is not a Checkbox; the getters then report no name and an
    * unchecked state.
    */
   java.awt.Checkbox checkbox = null;

   public OverridenAccessibleAwtCheckbox(Object obj) {
      super(obj);
      if (obj instanceof java.awt.Checkbox) {
         checkbox = (java.awt.Checkbox) obj;
      } else {
         UiPathTrace.error("OverridenAccessibleAwtCheckbox: obj is not java.awt.Checkbox");
      }
   }

   // //////////////////////////////////////////////////////////////////////////
   // AccessibleContext overrides
   // //////////////////////////////////////////////////////////////////////////
   @Override
   public AccessibleAction getAccessibleAction() {
      return this;
   }

   @Override
   public javax.accessibility.AccessibleValue getAccessibleValue() {
      return this;
   }

   @Override
   public String getAccessibleName() {
      if (checkbox != null) {
         return checkbox.getLabel();
      }

      return null;
   }

   // //////////////////////////////////////////////////////////////////////////
   // AccessibleAction
   // //////////////////////////////////////////////////////////////////////////
   @Override
   public int getAccessibleActionCount() {
      return 1;
   }

   @Override
   public String getAccessibleActionDescription(int i) {
      if (i == 0) {
         return "click";
      }
      return null;
   }

   @Override
   public boolean doAccessibleAction(int i) {
      if (i == 0) {
         // Action 0 toggles the current state; any other index changes nothing and returns false.
         setSelected(!isSelected());
         return true;
      }
      return false;
   }

   // //////////////////////////////////////////////////////////////////////////
   // AccessibleValue
   // //////////////////////////////////////////////////////////////////////////
   @Override
   public Number getCurrentAccessibleValue() {
      // Checked maps to 1 and unchecked to 0, matching the minimum and maximum below.
      return isSelected() ? new Integer(1) : new Integer(0);
   }

   @Override
   public boolean setCurrentAccessibleValue(Number number) {
      if (number == null) {
         return false;
      }

      // Any nonzero value checks the box: 5 or -1 both select, and only 0 clears.
      if (number.intValue() == 0) {
         setSelected(false);
      } else {
         setSelected(true);
      }

      return true;
   }

   @Override
   public Number getMinimumAccessibleValue() {
      return new Integer(0);
   }

   @Override
   public Number getMaximumAccessibleValue() {
      return new Integer(1);
   }

   // //////////////////////////////////////////////////////////////////////////
   // Utilities
   // //////////////////////////////////////////////////////////////////////////
   boolean isSelected() {
      if (checkbox != null) {
         return checkbox.getState();
      }

      return false;
   }

   void setSelected(boolean selected) {
      // Focus is requested first, when the base context has a component, so the state change lands
      // on a focused checkbox.
      AccessibleComponent acComp = baseAccessibleContext.getAccessibleComponent();

      if (acComp != null) {
         acComp.requestFocus();
      }

      if (checkbox != null) {
         checkbox.setState(selected);
      }

      // Generate the state changed event
      int stateChange = selected ? ItemEvent.SELECTED : ItemEvent.DESELECTED;
      // Checkbox.setState does not notify item listeners, so an ITEM_STATE_CHANGED event carrying
      // the new state is built here and passed reflectively to the protected processEvent.
      ItemEvent itemEvent = new ItemEvent(checkbox, ItemEvent.ITEM_STATE_CHANGED, "", stateChange);
      ReflectionHelpers.callDeclaredMethod(checkbox, "processEvent", new Object[] { itemEvent });
   }
}
