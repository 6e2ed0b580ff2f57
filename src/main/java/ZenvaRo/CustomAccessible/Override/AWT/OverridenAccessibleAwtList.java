/*
 * Wraps the accessible context of a java.awt.List so that each item appears as its own child, with
 * a name, a label role and bounds, while selection calls go to the list's original
 * AccessibleSelection. getAccessibleChild wraps each base child in the nested child class, which
 * keeps its index and a link back to this wrapper. A child's bounds come from getCellBounds, which
 * stacks rows one font height apart and shifts them by the first visible item read from the list's
 * peer. Location, size, hit testing and showing state are all derived from those bounds.
 */
package ZenvaRo.CustomAccessible.Override.AWT;

import ZenvaRo.CustomAccessible.Override.OverridableAccessible;
import ZenvaRo.CustomAccessible.ReflectionHelpers;
import ZenvaRo.UiPathTrace;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleSelection;

/**
 * 
 * Proper tree-structure for List and ListItem objects
 *
 */

public class OverridenAccessibleAwtList extends OverridableAccessible implements javax.accessibility.AccessibleSelection {
   
   /**
    * Stays null when the constructor receives anything other than a java.awt.List; the selection
    * lookup checks for that, while the cell and item code reads it directly.
    */
   java.awt.List list = null;
   /**
    * Captured once at construction from the base context; the forwarding selection methods below
    * log an error and return a default when it is null.
    */
   javax.accessibility.AccessibleSelection baseAccessibleSelection;
       
   public OverridenAccessibleAwtList(Object obj) {
      super(obj);
      if(obj instanceof java.awt.List)
         list = (java.awt.List)obj; 
      else
         UiPathTrace.error("OverridenAccessibleAwtList: obj is not java.awt.List");
      
      // baseAccessibleContext is inherited and read only after super(obj) has run; without it,
      // baseAccessibleSelection stays null.
      if (baseAccessibleContext != null){
         baseAccessibleSelection = baseAccessibleContext.getAccessibleSelection();
      }         
   }
   
   // //////////////////////////////////////////////////////////////////////////
   // AccessibleContext overrides
   // //////////////////////////////////////////////////////////////////////////
   public AccessibleSelection getAccessibleSelection(){
      // Returning this puts the methods below in front of the base selection, so
      // getAccessibleSelection(int) hands out wrapped children.
      return this;
   }
   
   // //////////////////////////////////////////////////////////////////////////
   // OverridableAccessible
   // //////////////////////////////////////////////////////////////////////////
   public Accessible getAccessibleChild(int index){
      // A new wrapper is built on every call, so two calls with the same index give distinct
      // objects; a null base child yields null.
      Accessible baseChild = super.getAccessibleChild(index);
      if (baseChild != null){
         return new OverridenAccessibleAWTListChild(this, baseChild , index);
      }
      
      return null;
   }
         
   // //////////////////////////////////////////////////////////////////////////
   // Utilities
   // //////////////////////////////////////////////////////////////////////////
   private Rectangle getCellBounds(int index){      
      // Every row is taken to be as tall as one line of the list's font, measured through the
      // list's accessible component.
      int rowHeight = getAccessibleComponent().getFontMetrics(list.getFont()).getHeight();      
      Rectangle curBounds = getAccessibleComponent().getBounds();
      
      if (curBounds != null){
         // x is a fixed 4-pixel inset, and the width loses 4 on each side; for example, a list 200
         // wide gives cells 192 wide starting at x 4.
         int x = 4, y = 0, width = 0, height = 0;
         // rows above the first shown one are scrolled out; the peer tells which it is (X11)
         Integer firstVisible = (Integer)ReflectionHelpers.callDeclaredMethod(ReflectionHelpers.getDeclaredField(list, "peer", true), "getFirstVisibleItem");
         // For example, with rows 16 high, first visible item 3 and index 5, y is (5 - 3) * 16 =
         // 32. An item above the first visible one gets a negative y, and a null peer result
         // counts rows from the top.
         y = (index - (firstVisible == null ? 0 : firstVisible)) * rowHeight;
         width = curBounds.width - x * 2; 
         height = rowHeight;
         // The rectangle holds coordinates relative to the list, not the screen;
         // getLocationOnScreen adds the list's screen position.
         curBounds.x = x;
         curBounds.y = y;
         curBounds.width = width;
         curBounds.height = height;
         return curBounds;
      }
      
      return null;
   }
 
   // //////////////////////////////////////////////////////////////////////////
   // AccessibleSelection
   // //////////////////////////////////////////////////////////////////////////
   public int getAccessibleSelectionCount(){
      // Without a base selection the count is 0, which also makes getAccessibleSelection(int)
      // return null for every i.
      if (baseAccessibleSelection != null){
         return baseAccessibleSelection.getAccessibleSelectionCount();
      }      
      UiPathTrace.error("OverridenAccessibleAwtList getAccessibleSelectionCount: null baseAccessibleSelection");
      return 0;
   }
   
   public Accessible getAccessibleSelection(int i){
      int selCount = getAccessibleSelectionCount();      
      // i indexes the selection, not the list: the i-th entry of getSelectedIndexes is the list
      // index to wrap. For example, with items 2 and 7 selected, i = 1 gives the child for index
      // 7.
      if (list != null && i >= 0 & i < selCount){         
         return getAccessibleChild(list.getSelectedIndexes()[i]);
      }      
      return null;      
   }
   
   public boolean isAccessibleChildSelected(int i){
      if (baseAccessibleSelection != null){
         return baseAccessibleSelection.isAccessibleChildSelected(i);
      }      
      UiPathTrace.error("OverridenAccessibleAwtList isAccessibleChildSelected: null baseAccessibleSelection");
      return false;
   }
   
   public void addAccessibleSelection(int i){
      if (baseAccessibleSelection != null){
         baseAccessibleSelection.addAccessibleSelection(i);
      }else{
         UiPathTrace.error("OverridenAccessibleAwtList addAccessibleSelection: null baseAccessibleSelection");
      }
   }
   
   public void removeAccessibleSelection(int i){
      if (baseAccessibleSelection != null){
         baseAccessibleSelection.removeAccessibleSelection(i);
      }else{
         UiPathTrace.error("OverridenAccessibleAwtList removeAccessibleSelection: null baseAccessibleSelection");
      } 
   }
   
   public void clearAccessibleSelection(){
      if (baseAccessibleSelection != null){
         baseAccessibleSelection.clearAccessibleSelection();
      }else{
         UiPathTrace.error("OverridenAccessibleAwtList clearAccessibleSelection: null baseAccessibleSelection");
      }    
   }   
   
   public void selectAllAccessibleSelection(){
      if (baseAccessibleSelection != null){
         baseAccessibleSelection.selectAllAccessibleSelection();
      }else{
         UiPathTrace.error("OverridenAccessibleAwtList selectAllAccessibleSelection: null baseAccessibleSelection");
      }
   }
   
   /**
    * Stands for one list item, known only by its index. Its name, parent and geometry are read
    * from the owning wrapper on each call rather than stored.
    */
   private static class OverridenAccessibleAWTListChild extends OverridableAccessible implements AccessibleComponent{

      private AccessibleComponent baseAccessibleComponent;
      private int indexInParent;
      private final OverridenAccessibleAwtList owner;
      
      public OverridenAccessibleAWTListChild(OverridenAccessibleAwtList owner,Object obj, int indexInParent) {
         super(obj);
         this.owner = owner;
         this.indexInParent = indexInParent;
         // If the base child's context does not implement AccessibleComponent, this cast throws
         // ClassCastException; the colour, cursor, font and enabled methods delegate to it.
         this.baseAccessibleComponent = (AccessibleComponent)baseAccessibleContext;
      }
      
      // //////////////////////////////////////////////////////////////////////////
      // AccessibleContext
      // //////////////////////////////////////////////////////////////////////////
      @Override
      public String getAccessibleName() {
         // Returns the list's current text at the stored index, not a value captured when the
         // child was created.
         return owner.list.getItem(indexInParent);
      }

      @Override
      public AccessibleComponent getAccessibleComponent(){
         // Returning this makes bounds and location come from the cell computation rather than
         // from the base child.
         return this;
      }

      @Override
      public Accessible getAccessibleParent(){
         // The parent is the wrapper, so navigating upward stays inside the overridden tree.
         return this.owner;
      }

      @Override
      public AccessibleRole getAccessibleRole() {
         return AccessibleRole.LABEL;
      }
     // //////////////////////////////////////////////////////////////////////////
     // // AccessibleComponent overrides-base class implementation
     // //////////////////////////////////////////////////////////////////////////
     public Color getBackground() {
        return baseAccessibleComponent.getBackground();
     }
  
     public void setBackground(Color c) {
        baseAccessibleComponent.setBackground(c);
     }
  
     public Color getForeground() {
        return baseAccessibleComponent.getForeground();
     }
  
     public void setForeground(Color c) {
        baseAccessibleComponent.setForeground(c);
     }
  
     public Cursor getCursor() {
        return baseAccessibleComponent.getCursor();       
     }
  
     public void setCursor(Cursor cursor) {
        baseAccessibleComponent.setCursor(cursor);
     }
  
     public Font getFont() {
        return baseAccessibleComponent.getFont();         
     }
  
     public void setFont(Font f) {
        baseAccessibleComponent.setFont(f);
     }
  
     public FontMetrics getFontMetrics(Font font) {
        return baseAccessibleComponent.getFontMetrics(font);
     }
  
     public boolean isEnabled() {
        return baseAccessibleComponent.isEnabled();
     }
  
     public void setEnabled(boolean b) {
        baseAccessibleComponent.setEnabled(b);
     }
  
     public boolean isShowing() {
        Rectangle bounds = getBounds();
        // An item is showing only when the list is showing and the cell's top edge lies within the
        // list's height. For example, in a list 100 high with rows 16 high, y 96 counts as
        // showing, but y 112 or -16 does not.
        return owner.getAccessibleComponent().isShowing() && bounds != null && bounds.y >= 0 && bounds.y < owner.getAccessibleComponent().getSize().height;
     }
  
     public boolean isFocusTraversable() {
        // Items take no focus, and the focus methods below do nothing.
        return false;
     }
  
     public void requestFocus() {
     }
  
     public void addFocusListener(java.awt.event.FocusListener l) {
     }
  
     public void removeFocusListener(java.awt.event.FocusListener l) {
     }


     // //////////////////////////////////////////////////////////////////////////
     // AccessibleComponent
     // //////////////////////////////////////////////////////////////////////////
      @Override
      public boolean contains(Point p) {
         Rectangle bounds = this.getBounds();
         if(bounds != null){
            return bounds.contains(p);
         }
         
         return false;
      }

      @Override
      public Rectangle getBounds() {
         // isVisible always returns true, so the cell bounds are always computed.
         if(this.isVisible()){
            return this.owner.getCellBounds(indexInParent);
         }
         
         return null;
      }

      @Override
      public Point getLocation() {
         Rectangle cellBounds = this.getBounds();
         
         if(cellBounds != null){
            return cellBounds.getLocation();
         }
         
         return null;
      }

      @Override
      public Point getLocationOnScreen() {
         boolean ownerShowing = this.owner.getAccessibleComponent().isShowing();
         if(ownerShowing){
            Point listScreenLocation = this.owner.getAccessibleComponent().getLocationOnScreen();
            Point cellBoundsLocation = this.getLocation();
            
            if(listScreenLocation != null && cellBoundsLocation != null){
               // translate moves listScreenLocation in place; a list at (100, 50) with a cell at
               // (4, 32) gives (104, 82).
               listScreenLocation.translate(cellBoundsLocation.x, cellBoundsLocation.y);
               return listScreenLocation;
            }
         }
         
         return null;
      }

      @Override
      public Dimension getSize() {
         Rectangle cellBounds = this.getBounds();
         
         if(cellBounds != null){
            return cellBounds.getSize();
         }
         
         return null;
      }

      @Override
      public boolean isVisible() {
         return true;
      }

      @Override
      public void setVisible(boolean b) {
         // Ignores b and scrolls the list so that this item is shown.
         this.owner.list.makeVisible(this.indexInParent);
      }

      @Override
      public void setBounds(Rectangle r) {
         // A cell's geometry follows the list layout, so all three setters throw.
         throw new UnsupportedOperationException("Not implemented yet");
      }

      @Override
      public void setLocation(Point p) {
         throw new UnsupportedOperationException("Not implemented yet");
      }

      @Override
      public void setSize(Dimension d) {
         throw new UnsupportedOperationException("Not implemented yet");
      }

      @Override
      public Accessible getAccessibleAt(Point p) {
         // Items have no children to hit-test, so this always returns null.
         return null;
      }
   }
}
