/*
 * Presents a list-view object, reached only through name-based reflective calls on source, as an
 * accessible LIST whose children are its rows. Row count, text, selection, scroll position and
 * geometry are all read from source on each query, and nothing is cached. Each row is wrapped in
 * an AccessibleJFListViewItem that holds only the parent and a row number, and it answers name,
 * state, bounds and text queries by calling back into the parent's private helpers. A row's text
 * is the non-null text of all its columns, joined with single spaces.
 */
package ZenvaRo.CustomAccessible.JBK;

import ZenvaRo.CustomAccessible.AccessibleCustomComponent;
import ZenvaRo.CustomAccessible.ReflectionHelpers;
import ZenvaRo.UiPathTrace;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleText;
import javax.swing.text.AttributeSet;

public class AccessibleJFListView extends AccessibleJFContainer implements AccessibleSelection {

    public AccessibleJFListView(Object source) {
        super(source);
    }

    public AccessibleRole getAccessibleRole() {
        return AccessibleRole.LIST;
    }

    // AccessibleSelection

    public void addAccessibleSelection(int index) {
        // An out-of-range index is ignored without error, so nothing is selected.
        if (index >= 0 && index < getAccessibleChildrenCount()) {
            select(index);
        }
    }

    public void clearAccessibleSelection() {
        deselectAll();
    }

    public Accessible getAccessibleSelection(int index) {
        // getSelectedCount falls back to -1 when source gives no count, so every index fails this
        // check and null is returned.
        if (index >= 0 && index < getAccessibleSelectionCount()) {
            int[] selected = getSelectedIndexes();
            if (selected != null && index < selected.length) {
                // The selection index is mapped through the selected-row array. With rows {2, 5}
                // selected, index 1 yields the item for row 5.
                return new AccessibleJFListViewItem(this, selected[index]);
            }
        }
        return null;
    }

    public int getAccessibleSelectionCount() {
        return getSelectedCount();
    }

    /**
     * Unlike addAccessibleSelection, there is no bounds check, so the index goes straight to
     * source.
     */
    public boolean isAccessibleChildSelected(int index) {
        return isSelected(index);
    }

    public void removeAccessibleSelection(int index) {
        deselect(index);
    }

    public void selectAllAccessibleSelection() {
        // not supported
    }

    public Accessible getAccessibleChild(int index) {
        Accessible child = null;

        if (index >= 0 && index < getAccessibleChildrenCount()) {
            // A new item object is built on every call, holding just this parent and the row
            // number.
            child = new AccessibleJFListViewItem(this, index);
        }
        return child;
    }

    public int getAccessibleChildrenCount() {
        int c = getRowCount();
        // Every count query is traced, including those made internally for bounds checks.
        UiPathTrace.trace("AccessibleJFListView getAccessibleChildrenCount count: " + c);
        return c;
    }

    private int getRowCount() {
        // A null result from the reflective call is treated as an empty list.
        Number count = (Number) ReflectionHelpers.callMethod(source, "getRowCount");
        if (count != null) {
            UiPathTrace.trace("AccessibleJFListView getRowCount: " + count.intValue());
            return count.intValue();
        }
        UiPathTrace.trace("AccessibleJFListView getRowCount: 0");
        return 0;
    }

    private int getColumnCount() {
        Number count = (Number) ReflectionHelpers.callMethod(source, "getColumnCount");
        if (count != null) {
            UiPathTrace.trace("AccessibleJFListView getColumnCount: " + count.intValue());
            return count.intValue();
        }
        UiPathTrace.trace("AccessibleJFListView getColumnCount: 0");
        return 0;
    }

    private void select(int row) {
        // The boxed row index is passed as the single argument to source's selectOne.
        ReflectionHelpers.callDeclaredMethod(source, "selectOne", new Object[] { row });
    }

    private void deselect(int row) {
        ReflectionHelpers.callMethod(source, "deselect", new Object[] { row });
    }

    private void deselectAll() {
        ReflectionHelpers.callDeclaredMethod(source, "deselectAll");
    }

    private boolean isSelected(int row) {
        Boolean selected = (Boolean) ReflectionHelpers.callMethod(source, "isSelected", new Object[] { row });
        if (selected != null) {
            return selected;
        }
        return false;
    }

    /**
     * Starts from an empty string, so the result is never null, and getCharCount relies on that.
     */
    private String getString(int row) {
        String s = "";

        try {
            int columns = getColumnCount();
            for (int i = 0; i < columns; i++) {
                String text = getString(row, i);
                if (text != null) {
                    // A space is added only once something has been appended. Columns "A", null,
                    // "B" give "A B", while "A", "" give "A " with a trailing space.
                    if (!s.equals("")) s += " ";
                    s += text;
                }
            }
        } catch (Exception e) {
            // On an Exception or Error, the failure is logged and the text built from earlier
            // columns is returned.
            UiPathTrace.exception("AccessibleJFListView getString exception ", e);
        } catch (Error e) {
            UiPathTrace.error("AccessibleJFListView getString error " + e.toString());
        }

        return s;
    }

    private String getString(int row, int col) {
        return (String) ReflectionHelpers.callMethod(source, "getString", new Object[] { row, col });
    }

    public int[] getSelectedIndexes() {
        return (int[]) ReflectionHelpers.callMethod(source, "getSelectedIndexes");
    }

    private int getSelectedCount() {
        Number count = (Number) ReflectionHelpers.callMethod(source, "getSelectedCount");
        if (count != null) {
            return count.intValue();
        }
        // -1 rather than 0, so callers can tell that no count was available.
        return -1;
    }

    private int getTopIndex() {
        Number topIx = (Number) ReflectionHelpers.callMethod(source, "getTopIndex");
        if (topIx != null) {
            return topIx.intValue();
        }
        // When source gives no value, the top index, row height, header height and visible-row
        // count each fall back to 0, which makes computed bounds collapse to zero height.
        return 0;
    }

    private int getRowHeight() {
        Number rowHeight = (Number) ReflectionHelpers.callMethod(source, "getRowHeight");
        if (rowHeight != null) {
            return rowHeight.intValue();
        }
        return 0;
    }

    private int getHeaderHeight() {
        Number headerHeight = (Number) ReflectionHelpers.callMethod(source, "getHeaderHeight");
        if (headerHeight != null) {
            return headerHeight.intValue();
        }
        return 0;
    }

    private int getVisibleRows() {
        Number rows = (Number) ReflectionHelpers.callMethod(source, "getRows");
        if (rows != null) {
            return rows.intValue();
        }
        return 0;
    }

    private int getCellPosX(int col) {
        Number x = (Number) ReflectionHelpers.callDeclaredMethod(source, "getCellPosX",
                new Object[] { col });
        if (x != null) {
            return x.intValue();
        }
        return 0;
    }

    private void setCursorIndex(int row) {
        ReflectionHelpers.callDeclaredMethod(source, "setCursorIndex", new Object[] { row });
    }

    // inner

    protected static class AccessibleJFListViewItem extends AccessibleJFComponent implements AccessibleText,
            AccessibleAction {

        /**
         * The row number in the list, used for every callback into the parent.
         */
        int indexInParent;

        private final AccessibleJFListView listView;

        public AccessibleJFListViewItem(AccessibleJFListView listView, int indexInParent) {
            super(null);
            this.listView = listView;
            this.indexInParent = indexInParent;
        }

        @Override
        public String getAccessibleName() {
            return listView.getString(indexInParent);
        }

        @Override
        public Accessible getAccessibleParent() {
            return listView;
        }

        @Override
        public Accessible getAccessibleChild(int index) {
            return null;
        }

        @Override
        public int getAccessibleChildrenCount() {
            return 0;
        }

        @Override
        public int getAccessibleIndexInParent() {
            return indexInParent;
        }

        @Override
        public AccessibleRole getAccessibleRole() {
            return AccessibleRole.LABEL;
        }

        @Override
        public AccessibleStateSet getAccessibleStateSet() {
            // Adds SELECTABLE and, for a selected row, SELECTED to the state set returned by the
            // list itself.
            AccessibleStateSet states = listView.getAccessibleStateSet();

            states.add(AccessibleState.SELECTABLE);
            if (listView.isSelected(indexInParent)) {
                states.add(AccessibleState.SELECTED);
            }

            return states;
        }

        @Override
        public Rectangle getBounds() {
            // Starts from the list's bounds and keeps their width, then sets x to the first
            // column's cell position and y to the row's offset below the header.
            Rectangle rect = listView.getBounds();

            if (rect != null) {
                rect.x = listView.getCellPosX(0);
                // Rows are counted from the first visible row. With row 7, top index 5, row height
                // 18 and header 20, y = 2*18 + 20 = 56. Rows scrolled above the top give a
                // negative y.
                rect.y = (indexInParent - listView.getTopIndex()) * listView.getRowHeight()
                        + listView.getHeaderHeight();
                rect.height = listView.getRowHeight();

                UiPathTrace.trace("AccessibleJFListViewItem indexInParent: " + indexInParent + "; getBounds: rect = "
                        + rect);
                return rect;
            } else {
                UiPathTrace.trace("AccessibleJFListViewItem indexInParent: " + indexInParent
                        + "; getBounds: rect = null");
            }
            return null;
        }

        @Override
        public Point getLocation() {
            // The point is relative to the list, because getBounds computes x and y as offsets
            // inside it.
            Rectangle rect = getBounds();
            if (rect != null) return rect.getLocation();
            return null;
        }

        @Override
        public Point getLocationOnScreen() {
            // Screen coordinates are only produced while the list is showing; otherwise null is
            // returned.
            if (listView != null && listView.isShowing()) {
                Point location = listView.getLocationOnScreen();
                Point offset = getLocation();

                if (location != null && offset != null) {
                    // Moves the list's screen origin by the row's offset. A list at (100, 200)
                    // with a row offset of (0, 56) gives (100, 256).
                    location.translate(offset.x, offset.y);

                    UiPathTrace.trace("AccessibleJFListViewItem indexInParent: " + indexInParent
                            + "; getLocationOnScreen: locationOnScreen = " + location);
                    return location;
                } else {
                    UiPathTrace.trace("AccessibleJFListViewItem indexInParent: " + indexInParent
                            + "; getLocationOnScreen: locationOnScreen = null");
                    return null;
                }
            } else {
                UiPathTrace.trace("AccessibleJFListViewItem indexInParent: " + indexInParent
                        + "; getLocationOnScreen: locationOnScreen = null");
                return null;
            }
        }

        @Override
        public Dimension getSize() {
            Rectangle rect = getBounds();
            if (rect != null) return new Dimension(rect.width, rect.height);
            return null;
        }

        @Override
        public boolean isShowing() {
            return listView.isShowing();
        }

        @Override
        public boolean isEnabled() {
            return listView.isEnabled();
        }

        @Override
        public boolean isVisible() {
            // A row counts as visible when it lies in [top, top + rows). With top 5 and 10 visible
            // rows, rows 5 through 14 are visible.
            int topIx = listView.getTopIndex();
            int rows = listView.getVisibleRows();
            return (indexInParent >= topIx && indexInParent < (topIx + rows));
        }

        // AccessibleText

        @Override
        public String getAfterIndex(int part, int index) {
            throw new UnsupportedOperationException("Not implemented yet");
        }

        @Override
        public String getAtIndex(int part, int index) {
            // indexInParent is the row number
            String text = listView.getString(indexInParent);

            // An index outside the text returns null. Any part other than CHARACTER, WORD or
            // SENTENCE falls through to null too.
            if (text != null && index >= 0 && index < text.length()) {
                switch (part) {
                case AccessibleText.CHARACTER:
                    return Character.toString(text.charAt(index));
                case AccessibleText.WORD:
                case AccessibleText.SENTENCE:
                    return AccessibleCustomComponent.getWordOrSentence(part, text, index);
                }
            }
            return null;
        }

        @Override
        public String getBeforeIndex(int part, int index) {
            throw new UnsupportedOperationException("Not implemented yet");
        }

        @Override
        public int getCaretPosition() {
            // -1 reports that the row has no caret, and the selection bounds below use the same
            // value.
            return -1;
        }

        @Override
        public int getCharCount() {
            // No null check is needed, since the row-text helper always returns at least an empty
            // string.
            return listView.getString(indexInParent).length();
        }

        @Override
        public AttributeSet getCharacterAttribute(int index) {
            return null;
        }

        @Override
        public Rectangle getCharacterBounds(int index) {
            return null;
        }

        @Override
        public int getIndexAtPoint(Point point) {
            return 0;
        }

        @Override
        public String getSelectedText() {
            return null;
        }

        @Override
        public int getSelectionEnd() {
            return -1;
        }

        @Override
        public int getSelectionStart() {
            return -1;
        }

        @Override
        public void requestFocus() {
            // Focus is expressed by moving the list's cursor to this row, not by focusing a
            // component.
            listView.setCursorIndex(indexInParent);
        }

        // AccessibleAction

        @Override
        public boolean doAccessibleAction(int arg) {
            // The action number is ignored, so any value selects this row and reports success.
            listView.select(indexInParent);
            return true;
        }

        @Override
        public int getAccessibleActionCount() {
            return 1;
        }

        @Override
        public String getAccessibleActionDescription(int index) {
            // Only action 0 has a description, which matches the count of one. Any other index
            // returns null.
            switch (index) {
            case 0:
                return "click";
            }
            return null;
        }

    }

}
