package ZenvaRo.CustomAccessible.Override;

import java.beans.PropertyChangeListener;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRelationSet;
import javax.accessibility.AccessibleTable;

public class OverridableAccessible extends AccessibleContext implements javax.accessibility.Accessible, java.io.Serializable {

   protected Object source = null;

   protected Accessible baseAccessible;
   protected AccessibleContext baseAccessibleContext;

   public OverridableAccessible(Object source) {
      super();
      this.source = source;

      if (source instanceof Accessible) {
         baseAccessible = (Accessible) source;
      }

      if (baseAccessible != null) {
         baseAccessibleContext = baseAccessible.getAccessibleContext();
      }

      InitializeChildrenParent();
   }

   private void InitializeChildrenParent() {
      if (baseAccessibleContext != null) {
         int kids = baseAccessibleContext.getAccessibleChildrenCount();
         for (int i = 0; i < kids; i++) {
            Accessible theKid = baseAccessibleContext.getAccessibleChild(i);
            if (theKid != null) {
               AccessibleContext theKidAC = theKid.getAccessibleContext();
               if (theKidAC != null) {
                  theKidAC.setAccessibleParent(this);
               }
            }
         }
      }
   }

   public Object getSource() {
      return source;
   }

   // /////////////////////////////////////////
   // javax.accessibility.Accessible Interface
   // /////////////////////////////////////////

   public AccessibleContext getAccessibleContext() {
      return this;
   }

   // //////////////////////////////////////////////////
   // javax.accessibility.AccessibleContext Overrides
   // //////////////////////////////////////////////////
   /**
    * Adds a PropertyChangeListener to the listener list.
    * 
    * @param listener
    *           the PropertyChangeListener to be added
    */
   public void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
      baseAccessibleContext.addPropertyChangeListener(listener);
   }

   /**
    * Support for reporting bound property changes. If oldValue and newValue are not equal and the PropertyChangeEvent listener list is not empty, then
    * fire a PropertyChange event to each listener. In general, this is for internal use only. Subclasses can use this method to trigger PropertyChange
    * events for properties they've defined.
    * 
    * @param propertyName
    *           the string defining the property that changed
    * @param oldValue
    *           the old value of the property
    * @param newValue
    *           the new value of the property
    * @see java.beans.PropertyChangeEvent
    * @see #accessibleName
    * @see #accessibleDescription
    * @see #accessibleStateSet
    */
   public void firePropertyChange(java.lang.String propertyName, java.lang.Object oldValue, java.lang.Object newValue) {
      baseAccessibleContext.firePropertyChange(propertyName, oldValue, newValue);
   }

   /**
    * Gets the AccessibleAction associated with this object which allows its AccessibleAction children to be manipulated.
    * 
    * @return the AccessibleAction, or null
    * @see javax.accessibility.AccessibleAction
    */
   public javax.accessibility.AccessibleAction getAccessibleAction() {
      return baseAccessibleContext.getAccessibleAction();
   }

   /**
    * Gets the nth child of this object.
    * 
    * @param i
    *           zero-based index of child
    * @return the nth Accessible child of the object
    */
   public javax.accessibility.Accessible getAccessibleChild(int i) {
      return baseAccessibleContext.getAccessibleChild(i);
   }

   /**
    * Returns the number of accessible children in the object. If all of the children of this object implement Accessible, than this method should return
    * the number of children of this object.
    * 
    * @return the number of accessible children in the object.
    */
   public int getAccessibleChildrenCount() {
      return baseAccessibleContext.getAccessibleChildrenCount();
   }

   /**
    * Gets the AccessibleComponent associated with this object if one exists. Otherwise return null.
    * 
    * @return the component
    */
   public javax.accessibility.AccessibleComponent getAccessibleComponent() {
      return baseAccessibleContext.getAccessibleComponent();
   }

   /**
    * Gets the accessible description of this object. This description is primarily meant to convey the objects purpose and use to the user.
    * 
    * @return the localized description of the object
    * @see #setAccessibleDescription
    */
   public java.lang.String getAccessibleDescription() {
      return baseAccessibleContext.getAccessibleDescription();
   }

   /**
    * Gets the AccessibleEditableText associated with the underlying accessible context.
    * 
    * @return the AccessibleEditableText, or null
    */
   public javax.accessibility.AccessibleEditableText getAccessibleEditableText() {
      return baseAccessibleContext.getAccessibleEditableText();
   }

   /**
    * Gets the AccessibleIcon associated with an object that has one or more associated icons
    * 
    * @return an array of AccessibleIcon associated with the object, or null
    */
   public javax.accessibility.AccessibleIcon[] getAccessibleIcon() {
      return baseAccessibleContext.getAccessibleIcon();
   }

   /**
    * Gets the 0-based index of this object in its accessible parent.
    * 
    * @return the 0-based index of this object in its parent; -1 if this object does not have an accessible parent.
    * @see #getAccessibleParent
    * @see #getAccessibleChildrenCount
    * @see #getAccessibleChild
    */
   public int getAccessibleIndexInParent() {
      return baseAccessibleContext.getAccessibleIndexInParent();
   }

   /**
    * Gets the accessible name of this object. This should almost never return java.awt.Component.getName(), as that generally isn't a localized name, and
    * doesn't have meaning for the user. If the object is fundamentally a text object (such as a menu item), the accessible name should be the text of the
    * object (for example, "save"). If the object has a tooltip, the tooltip text may also be an appropriate String to return.
    * 
    * @return the localized name of the object
    * @see #setAccessibleName
    */
   public java.lang.String getAccessibleName() {
      return baseAccessibleContext.getAccessibleName();
   }

   /**
    * Gets the Accessible parent of this object. If the parent of this object implements Accessible, this method should simply return getParent().
    * 
    * @return the Accessible parent of this object -- can be null if this object does not have an Accessible parent
    * @see #setAccessibleParent
    * @see #getAccessibleIndexInParent
    */
   public javax.accessibility.Accessible getAccessibleParent() {
      return baseAccessibleContext.getAccessibleParent();
   }

   /**
    * Gets the AccessibleRelationSet associated with this object if one exists. Otherwise return an empty AccessibleRelationSet.
    * 
    * @return an AccessibleRelationSet containing the AccessibleRelations of this object
    * @see AccessibleRelationSet
    * @see AccessibleRelation
    */
   public AccessibleRelationSet getAccessibleRelationSet() {
      return baseAccessibleContext.getAccessibleRelationSet();
   }

   /**
    * Gets the role of this object.
    * 
    * @return an instance of AccessibleRole describing the role of the object
    * @see javax.accessibility.AccessibleRole
    */
   public javax.accessibility.AccessibleRole getAccessibleRole() {
      return baseAccessibleContext.getAccessibleRole();
   }

   /**
    * Gets the AccessibleSelection associated with this object which allows its Accessible children to be selected.
    * 
    * @return AccessibleSelection if supported, null if not
    * @see javax.accessibility.AccessibleSelection
    */
   public javax.accessibility.AccessibleSelection getAccessibleSelection() {
      return baseAccessibleContext.getAccessibleSelection();
   }

   /**
    * Gets the state set of this object.
    * 
    * @return an instance of AccessibleStateSet containing the current state set of the object
    * @see javax.accessibility.AccessibleState
    */
   public javax.accessibility.AccessibleStateSet getAccessibleStateSet() {
      return baseAccessibleContext.getAccessibleStateSet();
   }

   /**
    * Gets the accessible table interface for this object
    * 
    * @return The accessible table interface for this object
    */
   public AccessibleTable getAccessibleTable() {
      return baseAccessibleContext.getAccessibleTable();
   }

   /**
    * Gets the AccessibleText associated with this object presenting text on the display.
    * 
    * @return AccessibleText if supported, null otherwise
    * @see javax.accessibility.AccessibleText
    */
   public javax.accessibility.AccessibleText getAccessibleText() {
      return baseAccessibleContext.getAccessibleText();
   }

   /**
    * Gets the AccessibleValue associated with this object.
    * 
    * @return AccessibleValue if supported, null otherwise
    * @see javax.accessibility.AccessibleValue
    */
   public javax.accessibility.AccessibleValue getAccessibleValue() {
      return baseAccessibleContext.getAccessibleValue();
   }

   public java.util.Locale getLocale() {
      return baseAccessibleContext.getLocale();
   }

   public void removePropertyChangeListener(PropertyChangeListener listener) {
      baseAccessibleContext.removePropertyChangeListener(listener);
   }

   public void setAccessibleDescription(String s) {
      baseAccessibleContext.setAccessibleDescription(s);
   }

   public void setAccessibleName(String s) {
      baseAccessibleContext.setAccessibleName(s);
   }

   public void setAccessibleParent(Accessible accessible) {
      baseAccessibleContext.setAccessibleParent(accessible);
   }

   @Override
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      }

      if (!(obj instanceof OverridableAccessible)) {
         return false;
      }

      OverridableAccessible overridableObj = (OverridableAccessible) obj;
      if (overridableObj.source == null) {
         return false;
      }
      
      return (overridableObj.source == source || overridableObj.source.equals(source));
   }  

   // Equal overrides wrap equal sources, so they hash as their source does
   @Override
   public int hashCode() {
      return (source == null) ? super.hashCode() : source.hashCode();
   }
   
}
