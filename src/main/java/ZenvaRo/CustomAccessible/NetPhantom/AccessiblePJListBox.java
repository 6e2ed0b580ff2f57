/*
 * Presents a list box, reached through reflection, as an accessible LIST whose children are item
 * objects built on demand, one per item index. Selection calls go straight to the list box's
 * select, deselect, getSelectedIndexes and isIndexSelected, so the list box holds the selection
 * and every query reads it again. Each item takes its name from the list box's item text and
 * reports SELECTED from the list box. Each item is placed as a row counted from the top index, and
 * has one click action that selects it.
 */
package ZenvaRo.CustomAccessible.NetPhantom;

import ZenvaRo.CustomAccessible.AccessibleCustomComponent;
import ZenvaRo.CustomAccessible.ReflectionHelpers;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

public class AccessiblePJListBox extends AccessibleCustomComponent implements AccessibleSelection {

   // //////////////////////////////////////////////////////
   // Construction
   // //////////////////////////////////////////////////////

   public AccessiblePJListBox(Object source) {
      super(source);
   }

   // //////////////////////////////////////////////////////
   // AccessibleContext Implementation
   // //////////////////////////////////////////////////////

   public AccessibleRole getAccessibleRole() {
      return AccessibleRole.LIST;
   }

   public Accessible getAccessibleChild(int i) {
      // Out-of-range indexes give null; each call builds a new item object for the index.
      if (i >= 0 && i < getAccessibleChildrenCount()) {
         return new AccessiblePJListBoxItem(this, i);
      }
      return null;
   }

   public int getAccessibleChildrenCount() {
      // A null item count counts as 0, which leaves the list with no children.
      return getItemCount();
   }

   // //////////////////////////////////////////////////////
   // AccessibleSelection Implementation
   // //////////////////////////////////////////////////////

   public void addAccessibleSelection(int i) {
      // Indexes outside 0 to count - 1 are ignored; a valid one goes to the list box's select.
      if (i >= 0 && i < getAccessibleChildrenCount()) {
         select(i);
      }
   }

   public void clearAccessibleSelection() {
      // The selected indexes are read once before any deselect, so the loop walks the selection as
      // it stood at the start; a null array clears nothing.
      int[] selected = getSelectedIndexes();
      if (selected != null) {
         for (int i = 0; i < selected.length; i++) {
            deselect(selected[i]);
         }
      }
   }

   public Accessible getAccessibleSelection(int i) {
      // i counts within the selection, not among the children: with items 2 and 5 selected, i = 1
      // gives the item for index 5. Any i outside the array gives null.
      int[] selected = getSelectedIndexes();
      if (selected != null && i >= 0 && i < selected.length) {
         return new AccessiblePJListBoxItem(this, selected[i]);
      }
      return null;
   }

   public int getAccessibleSelectionCount() {
      int[] selected = getSelectedIndexes();
      // A null array counts as no selection.
      return (selected != null) ? selected.length : 0;
   }

   public boolean isAccessibleChildSelected(int i) {
      // The index goes to isIndexSelected unchecked; a null answer counts as not selected.
      return isIndexSelected(i);
   }

   public void removeAccessibleSelection(int i) {
      // Indexes outside 0 to count - 1 are ignored.
      if (i >= 0 && i < getAccessibleChildrenCount()) {
         deselect(i);
      }
   }

   public void selectAllAccessibleSelection() {
      // not supported
   }

   // //////////////////////////////////////////////////////
   // PJListBox methods
   // //////////////////////////////////////////////////////

   private int getItemCount() {
      Number count = (Number) ReflectionHelpers.callMethod(source, "getItemCount");
      return (count != null) ? count.intValue() : 0;
   }

   private String getItem(int i) {
      // The item text for an index, used as that item's accessible name.
      return (String) ReflectionHelpers.callMethod(source, "getItem", new Object[] { i });
   }

   private int[] getSelectedIndexes() {
      // A null result is read by the callers as an empty selection.
      return (int[]) ReflectionHelpers.callMethod(source, "getSelectedIndexes");
   }

   private boolean isIndexSelected(int i) {
      Boolean selected = (Boolean) ReflectionHelpers.callMethod(source, "isIndexSelected", new Object[] { i });
      // Null counts as false.
      return (selected != null) && selected.booleanValue();
   }

   private void select(int i) {
      ReflectionHelpers.callMethod(source, "select", new Object[] { i });
   }

   private void deselect(int i) {
      ReflectionHelpers.callMethod(source, "deselect", new Object[] { i });
   }

   private int getTopIndex() {
      Number topIndex = (Number) ReflectionHelpers.callMethod(source, "getTopIndex");
      // The top index and row height below place each item row; both count as 0 when the call
      // yields null.
      return (topIndex != null) ? topIndex.intValue() : 0;
   }

   private int getRowHeight() {
      Number rowHeight = (Number) ReflectionHelpers.callMethod(source, "getRowHeight");
      return (rowHeight != null) ? rowHeight.intValue() : 0;
   }

   // //////////////////////////////////////////////////////
   // Items
   // //////////////////////////////////////////////////////

   protected static class AccessiblePJListBoxItem extends AccessibleCustomComponent implements AccessibleAction {

      /**
       * The list box and index are fixed when the item is built; all reads go through the list
       * box.
       */
      private final AccessiblePJListBox listBox;
      private final int indexInParent;

      public AccessiblePJListBoxItem(AccessiblePJListBox listBox, int indexInParent) {
         // An item has no component of its own, so it passes null and works through the list box.
         super(null);
         this.listBox = listBox;
         this.indexInParent = indexInParent;
      }

      public String getAccessibleName() {
         return listBox.getItem(indexInParent);
      }

      public AccessibleRole getAccessibleRole() {
         return AccessibleRole.LABEL;
      }

      public Accessible getAccessibleParent() {
         return listBox;
      }

      public int getAccessibleIndexInParent() {
         return indexInParent;
      }

      public AccessibleStateSet getAccessibleStateSet() {
         // Starts from the list box's states, marks every item SELECTABLE, and adds SELECTED only
         // when the list box reports this index as selected.
         AccessibleStateSet states = listBox.getAccessibleStateSet();
         states.add(AccessibleState.SELECTABLE);
         if (listBox.isIndexSelected(indexInParent)) {
            states.add(AccessibleState.SELECTED);
         }
         return states;
      }

      // the item is a row of the list box, counted from its top visible row
      public Rectangle getBounds() {
         Rectangle rect = listBox.getBounds();
         if (rect != null) {
            rect.x = 0;
            // The item keeps the list box's width and moves to x 0: with top index 4 and row
            // height 16, item 6 gets y = 2 * 16 = 32. Items above the top index get a negative y.
            rect.y = (indexInParent - listBox.getTopIndex()) * listBox.getRowHeight();
            rect.height = listBox.getRowHeight();
         }
         return rect;
      }

      public Point getLocation() {
         Rectangle rect = getBounds();
         return (rect != null) ? rect.getLocation() : null;
      }

      public Point getLocationOnScreen() {
         // The item's screen point is the list box's screen location moved by the item's offset;
         // if either is null the result is null.
         Point location = listBox.getLocationOnScreen();
         Point offset = getLocation();
         if (location != null && offset != null) {
            location.translate(offset.x, offset.y);
            return location;
         }
         return null;
      }

      public Dimension getSize() {
         Rectangle rect = getBounds();
         // The size is the row's rectangle size: the list box width and one row height.
         return (rect != null) ? rect.getSize() : null;
      }

      public boolean isShowing() {
         // An item is showing exactly when its list box is.
         return listBox.isShowing();
      }

      // AccessibleAction: selects the item

      public int getAccessibleActionCount() {
         return 1;
      }

      public String getAccessibleActionDescription(int i) {
         // Action 0 is described with the standard CLICK constant; other indexes have no
         // description.
         return (i == 0) ? AccessibleAction.CLICK : null;
      }

      public boolean doAccessibleAction(int i) {
         if (i == 0) {
            // The item is passed to the list box's select, and true comes back once the call is
            // made, without checking its result.
            listBox.select(indexInParent);
            return true;
         }
         return false;
      }
   }
}
