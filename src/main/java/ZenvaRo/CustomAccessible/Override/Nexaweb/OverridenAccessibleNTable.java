/*
 * Wraps a table component's accessible object so that clients see a table whose cells can be
 * clicked and edited. The table part answers table, selection and component queries mostly by
 * forwarding to the base table, selection and component objects taken from the wrapped context. It
 * wraps each cell it hands out, whether found by child index, by row and column, by point or from
 * the selection, in the nested cell class. A cell reads its row, column and index from the wrapped
 * cell's declared fields and drives the table source through reflected methods: it first makes its
 * row and column active, then either sends a left press and release to the main view or opens the
 * column editor, sets the value through the shared access bridge and finishes editing. Children
 * are numbered row-major, so a child index is row * columnCount + column.
 */
package ZenvaRo.CustomAccessible.Override.Nexaweb;

import ZenvaRo.CustomAccessible.AccessibleCustomComponent;
import ZenvaRo.CustomAccessible.CustomTranslator;
import ZenvaRo.CustomAccessible.Override.OverridableAccessible;
import ZenvaRo.CustomAccessible.ReflectionHelpers;
import ZenvaRo.UiPathBridgeImpl;
import ZenvaRo.UiPathTrace;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleEditableText;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleTable;
import javax.accessibility.AccessibleText;
import javax.swing.text.AttributeSet;

public class OverridenAccessibleNTable extends OverridableAccessible implements AccessibleSelection, AccessibleTable, AccessibleComponent {

    /**
     * These are taken through super, so they hold what the inherited implementation returns rather
     * than this object; the overrides below return this, so delegating to them would make each
     * call reach itself. Field initializers run after super(source) returns, so the base context
     * is already in place here.
     */
    private AccessibleTable baseAccessibleTable = super.getAccessibleTable();
    private AccessibleSelection baseAccessibleSelection = super.getAccessibleSelection();
    /**
     * All AccessibleComponent methods of the table forward here; the constructor fills it, and it
     * stays null when neither the base context's component nor the context itself supplies one.
     */
    private AccessibleComponent baseAccessibleComponent = null;

    public OverridenAccessibleNTable(Object source) {
        super(source);
        if (baseAccessibleContext != null) {
            this.baseAccessibleComponent = baseAccessibleContext.getAccessibleComponent();
        }
        // Fallback for a context that implements AccessibleComponent itself but returns null from
        // getAccessibleComponent.
        if (this.baseAccessibleComponent == null &&
                this.baseAccessibleContext instanceof AccessibleComponent) {
            this.baseAccessibleComponent = (AccessibleComponent) this.baseAccessibleContext;
        }
    }

    /**
     * Returning this for the component, table and selection views sends every client query through
     * the overrides below instead of straight to the base context.
     */
    @Override
    public AccessibleComponent getAccessibleComponent() {
        return this;
    }

    @Override
    public AccessibleTable getAccessibleTable() {
        return this;
    }

    @Override
    public AccessibleSelection getAccessibleSelection() {
        return this;
    }

    @Override
    public AccessibleRole getAccessibleRole() {
        return AccessibleRole.TABLE;
    }

    @Override
    public int getAccessibleChildrenCount() {
        // Children are the cells in row-major order, so a 3-row, 4-column table reports 12
        // children; the count comes from the base row and column counts, not from the base child
        // count.
        return this.getAccessibleRowCount() * this.getAccessibleColumnCount();
    }

    @Override
    public Accessible getAccessibleChild(int i) {
        // The inherited child lookup finds the cell, which is then wrapped so it exposes the click
        // action and text editing; a new wrapper is made on each call.
        Accessible accessibleChild = super.getAccessibleChild(i);
        if (accessibleChild != null) {
            return new OverridenAccessibleNTableCell(this, accessibleChild);
        }
        return null;
    }

    @Override
    public Accessible getAccessibleCaption() {
        return baseAccessibleTable.getAccessibleCaption();
    }

    @Override
    public void setAccessibleCaption(Accessible atableCaption) {
        baseAccessibleTable.setAccessibleCaption(atableCaption);
    }

    @Override
    public Accessible getAccessibleSummary() {
        return baseAccessibleTable.getAccessibleSummary();
    }

    @Override
    public void setAccessibleSummary(Accessible atableSummary) {
        baseAccessibleTable.setAccessibleSummary(atableSummary);
    }

    @Override
    public int getAccessibleRowCount() {
        return baseAccessibleTable.getAccessibleRowCount();
    }

    @Override
    public int getAccessibleColumnCount() {
        return baseAccessibleTable.getAccessibleColumnCount();
    }

    @Override
    public Accessible getAccessibleAt(int r, int c) {
        // Row and column go straight to the base table, and the found cell gets the same wrapper
        // as in getAccessibleChild.
        Accessible accessibleAt = baseAccessibleTable.getAccessibleAt(r, c);
        if (accessibleAt != null) {
            return new OverridenAccessibleNTableCell(this, accessibleAt);
        }
        return null;
    }

    @Override
    public Accessible getAccessibleAt(Point point) {
        // Shares the hit test with the tree table wrapper, passing this both as the table to scan
        // and as the component whose screen origin converts the point.
        return cellAt(this, this, point);
    }

    // the cell of table whose bounds on screen hold point, which is relative to the table
    static Accessible cellAt(AccessibleTable table, AccessibleComponent component, Point point) {
        // When the component reports no screen location, the loop condition fails at once and null
        // is returned without scanning.
        Point origin = component.getLocationOnScreen();
        for (int r = 0; origin != null && r < table.getAccessibleRowCount(); r++) {
            for (int c = 0; c < table.getAccessibleColumnCount(); c++) {
                Accessible cell = table.getAccessibleAt(r, c);
                // Cells without a component or without a screen location are skipped rather than
                // ending the scan.
                AccessibleComponent cellComponent = (cell == null) ? null : cell.getAccessibleContext().getAccessibleComponent();
                Point location = (cellComponent == null) ? null : cellComponent.getLocationOnScreen();
                // The relative point is shifted to screen coordinates and tested against each
                // cell's screen rectangle: with the table at (100, 200) and point (10, 5), a cell
                // at (100, 200) sized 50 by 20 holds (110, 205) and is returned. Cells are scanned
                // row by row, so the first match in that order wins.
                if (location != null && new Rectangle(location, cellComponent.getSize()).contains(origin.x + point.x, origin.y + point.y)) {
                    return cell;
                }
            }
        }
        return null;
    }

    @Override
    public int getAccessibleRowExtentAt(int r, int c) {
        // Every cell is reported as spanning exactly one row and one column; merged cells are not
        // reported.
        return 1;
    }

    @Override
    public int getAccessibleColumnExtentAt(int r, int c) {
        return 1;
    }

    @Override
    public AccessibleTable getAccessibleRowHeader() {
        return baseAccessibleTable.getAccessibleRowHeader();
    }

    @Override
    public void setAccessibleRowHeader(AccessibleTable header) {
        // intentionally ignored
    }

    @Override
    public AccessibleTable getAccessibleColumnHeader() {
        AccessibleTable h = baseAccessibleTable.getAccessibleColumnHeader();
        // A missing header is only logged as an error; null is still returned to the caller.
        if (h == null) {
            UiPathTrace.error("null header in getAccessibleColumnHeader");
        }

        return h;
    }

    @Override
    public void setAccessibleColumnHeader(AccessibleTable header) {
        // intentionally ignored
    }

    @Override
    public Accessible getAccessibleRowDescription(int r) {
        return baseAccessibleTable.getAccessibleRowDescription(r);
    }

    @Override
    public void setAccessibleRowDescription(int r, Accessible descr) {
        baseAccessibleTable.setAccessibleRowDescription(r, descr);
    }

    @Override
    public Accessible getAccessibleColumnDescription(int c) {
        return baseAccessibleTable.getAccessibleColumnDescription(c);
    }

    @Override
    public void setAccessibleColumnDescription(int c, Accessible descr) {
        baseAccessibleTable.setAccessibleColumnDescription(c, descr);
    }

    @Override
    public boolean isAccessibleSelected(int r, int c) {
        // Selection by row and column is read from the base table, while the index-based selection
        // methods below use the base selection object.
        return baseAccessibleTable.isAccessibleSelected(r, c);
    }

    @Override
    public boolean isAccessibleRowSelected(int r) {
        return baseAccessibleTable.isAccessibleRowSelected(r);
    }

    @Override
    public boolean isAccessibleColumnSelected(int c) {
        return baseAccessibleTable.isAccessibleColumnSelected(c);
    }

    @Override
    public int[] getSelectedAccessibleRows() {
        return baseAccessibleTable.getSelectedAccessibleRows();
    }

    @Override
    public int[] getSelectedAccessibleColumns() {
        return baseAccessibleTable.getSelectedAccessibleColumns();
    }

    @Override
    public int getAccessibleSelectionCount() {
        return baseAccessibleSelection.getAccessibleSelectionCount();
    }

    @Override
    public javax.accessibility.Accessible getAccessibleSelection(int i) {
        final Accessible accessibleSelection = baseAccessibleSelection.getAccessibleSelection(i);
        // Selected children get the same cell wrapper, so clients can click and edit them as well.
        if ( accessibleSelection != null) {
            return new OverridenAccessibleNTableCell(this, accessibleSelection);
        }

        return null;
    }

    @Override
    public boolean isAccessibleChildSelected(int i) {
        return baseAccessibleSelection.isAccessibleChildSelected(i);
    }

    @Override
    public void addAccessibleSelection(int i) {
        baseAccessibleSelection.addAccessibleSelection(i);
    }

    @Override
    public void removeAccessibleSelection(int i) {
        baseAccessibleSelection.removeAccessibleSelection(i);
    }

    @Override
    public void clearAccessibleSelection() {
        baseAccessibleSelection.clearAccessibleSelection();
    }

    @Override
    public void selectAllAccessibleSelection() {
        baseAccessibleSelection.selectAllAccessibleSelection();
    }

    // NRow
    private int getAccessibleRowAtIndex(int index) {
        // Splits a row-major child index: with 4 columns, index 9 gives row 9 / 4 = 2. Zero
        // columns give -1 instead of dividing by zero.
        int columnCount = this.getAccessibleColumnCount();
        if (columnCount == 0) {
            return -1;
        }

        return index / columnCount;
    }

    // NColumn
    private int getAccessibleColumnAtIndex(int index) {
        // With 4 columns, index 9 gives column 9 % 4 = 1; the nested cell uses this to pass a
        // column number to startEditing. Zero columns give -1.
        int columnCount = this.getAccessibleColumnCount();
        if (columnCount == 0) {
            return -1;
        }

        return index % columnCount;
    }

    @Override
    public Color getBackground() {
        // The AccessibleComponent methods from here on all forward to baseAccessibleComponent, so
        // they depend on the constructor having found one.
        return baseAccessibleComponent.getBackground();
    }

    @Override
    public void setBackground(Color color) {
        baseAccessibleComponent.setBackground(color);
    }

    @Override
    public Color getForeground() {
        return baseAccessibleComponent.getForeground();
    }

    @Override
    public void setForeground(Color color) {
        baseAccessibleComponent.setForeground(color);
    }

    @Override
    public Cursor getCursor() {
        return baseAccessibleComponent.getCursor();
    }

    @Override
    public void setCursor(Cursor cursor) {
        baseAccessibleComponent.setCursor(cursor);
    }

    @Override
    public Font getFont() {
        return baseAccessibleComponent.getFont();
    }

    @Override
    public void setFont(Font font) {
        baseAccessibleComponent.setFont(font);
    }

    @Override
    public FontMetrics getFontMetrics(Font font) {
        return baseAccessibleComponent.getFontMetrics(font);
    }

    @Override
    public boolean isEnabled() {
        return baseAccessibleComponent.isEnabled();
    }

    @Override
    public void setEnabled(boolean enabled) {
        baseAccessibleComponent.setEnabled(enabled);
    }

    @Override
    public boolean isVisible() {
        return baseAccessibleComponent.isVisible();
    }

    @Override
    public void setVisible(boolean visible) {
        baseAccessibleComponent.setVisible(visible);
    }

    @Override
    public boolean isShowing() {
        return baseAccessibleComponent.isShowing();
    }

    @Override
    public boolean contains(Point point) {
        return baseAccessibleComponent.contains(point);
    }

    @Override
    public Point getLocationOnScreen() {
        return baseAccessibleComponent.getLocationOnScreen();
    }

    @Override
    public Point getLocation() {
        return baseAccessibleComponent.getLocation();
    }

    @Override
    public void setLocation(Point point) {
        baseAccessibleComponent.setLocation(point);
    }

    @Override
    public Rectangle getBounds() {
        return baseAccessibleComponent.getBounds();
    }

    @Override
    public void setBounds(Rectangle rectangle) {
        baseAccessibleComponent.setBounds(rectangle);
    }

    @Override
    public Dimension getSize() {
        return baseAccessibleComponent.getSize();
    }

    @Override
    public void setSize(Dimension dimension) {
        baseAccessibleComponent.setSize(dimension);
    }

    @Override
    public boolean isFocusTraversable() {
        return baseAccessibleComponent.isFocusTraversable();
    }

    @Override
    public void requestFocus() {
        baseAccessibleComponent.requestFocus();
    }

    @Override
    public void addFocusListener(FocusListener focusListener) {
        baseAccessibleComponent.addFocusListener(focusListener);
    }

    @Override
    public void removeFocusListener(FocusListener focusListener) {
        baseAccessibleComponent.removeFocusListener(focusListener);
    }

    /**
     * Wraps one cell's accessible object and adds a click action and whole-value editing, acting
     * on the table source through reflected calls. It keeps the wrapper table to report as parent
     * and to reuse its index arithmetic and selection.
     */
    protected static class OverridenAccessibleNTableCell extends OverridableAccessible implements javax.accessibility.AccessibleComponent, javax.accessibility.AccessibleEditableText, javax.accessibility.AccessibleAction {

        /**
         * The row and column objects and the flat index are read from the wrapped cell's declared
         * fields in the constructor and are passed back to the table's own methods unchanged.
         */
        private Object nrow;
        private Object ncolumn;
        private int index;
        private AccessibleComponent baseAccessibleComponent;
        private final OverridenAccessibleNTable parentTable;

        public OverridenAccessibleNTableCell(OverridenAccessibleNTable table, Object source) {
            super(source);
            parentTable = table;

            // The wrapped context serves as the component for all position and style calls; if it
            // does not implement AccessibleComponent, this cast throws ClassCastException.
            baseAccessibleComponent = (AccessibleComponent) baseAccessibleContext;
            nrow = ReflectionHelpers.getDeclaredField(source, "nrow");
            ncolumn = ReflectionHelpers.getDeclaredField(source, "ncolumn");

            // When the field is absent or null, the index stays 0, so the cell acts as the first
            // cell for selection and column lookup.
            Integer index = (Integer) ReflectionHelpers.getDeclaredField(source, "index");
            if (index != null) {
                this.index = index;
            }
        }

        @Override
        public AccessibleComponent getAccessibleComponent() {
            return this;
        }

        @Override
        public AccessibleEditableText getAccessibleEditableText() {
            return this;
        }

        @Override
        public AccessibleAction getAccessibleAction() {
            return this;
        }

        @Override
        public Accessible getAccessibleParent() {
            // Walking up from a cell reaches the wrapper table and its overrides.
            return this.parentTable;
        }

        @Override
        public boolean doAccessibleAction(int i) {
            UiPathTrace.trace("OverridenAccessibleNTableCell doAccessibleAction");
            // The action index is not checked, so any value clicks. The cell's row and column are
            // made active before its bounds are read.
            this.bringCellIntoView();

            // press and release in the middle of the cell
            Rectangle bounds = getBounds();
            // Midpoint of the cell's bounds: x 40, y 60, 100 wide and 20 high give (90, 70). Both
            // events carry the table component as source, no modifiers, one click and the left
            // button.
            int x = bounds.x + (bounds.width / 2);
            int y = bounds.y + (bounds.height / 2);
            MouseEvent pressed = new MouseEvent((Component) parentTable.source, MouseEvent.MOUSE_PRESSED, 0L, 0, x, y, 1, false, MouseEvent.BUTTON1);
            MouseEvent released = new MouseEvent((Component) parentTable.source, MouseEvent.MOUSE_RELEASED, 0L, 0, x, y, 1, false, MouseEvent.BUTTON1);

            Object source = this.parentTable.getSource();
            // The events are delivered by calling processMouseEvent on the table's main view
            // directly, not through the event queue, and the press goes before the release.
            Object component = ReflectionHelpers.callDeclaredMethod(source, "getMainView");
            if (component != null) {
                ReflectionHelpers.callDeclaredMethod(component, "processMouseEvent", new Object[]{pressed});
                ReflectionHelpers.callDeclaredMethod(component, "processMouseEvent", new Object[]{released});
            }
            // True means only that the main view was found and both events were handed to it, not
            // that the click changed anything.
            return component != null;
        }

        @Override
        public int getAccessibleActionCount() {
            // One action, index 0, described as click; other indexes have no description.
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
        public String getAfterIndex(int part, int index) {
            // Partial text reads and edits throw UnsupportedOperationException; text is read only
            // through getAtIndex and getCharCount and written only as a whole through
            // setTextContents.
            throw new UnsupportedOperationException("Not implemented yet");
        }

        @Override
        public String getAtIndex(int part, int index) {
            // The text is the cell's accessible name; an index outside 0 to length - 1 or a null
            // name gives null. With the name Total 42 and index 6, CHARACTER gives 4, while WORD
            // and SENTENCE are cut out by the shared helper.
            String content = this.getContent();
            if (content != null && index >= 0 && index < content.length()) {
                switch (part) {
                    case AccessibleText.CHARACTER:
                        return Character.toString(content.charAt(index));

                    case AccessibleText.SENTENCE:
                    case AccessibleText.WORD:
                        return AccessibleCustomComponent.getWordOrSentence(part, content, index);

                    default:
                        return null;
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
            // The cell keeps no caret, selection, attributes or character geometry, so these
            // report 0 or null.
            return 0;
        }

        @Override
        public int getCharCount() {
            String content = this.getContent();
            return content != null ? content.length() : 0;
        }

        @Override
        public AttributeSet getCharacterAttribute(int i) {
            return null;
        }

        @Override
        public Rectangle getCharacterBounds(int i) {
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
            return 0;
        }

        @Override
        public int getSelectionStart() {
            return 0;
        }

        @Override
        public void setTextContents(String s) {
            // A whole-value edit through the table's column editor; see setContent.
            this.setContent(s);
        }

        @Override
        public void cut(int startIndex, int endIndex) {
            throw new UnsupportedOperationException("Not implemented yet");
        }

        @Override
        public void delete(int startIndex, int endIndex) {
            throw new UnsupportedOperationException("Not implemented yet");
        }

        @Override
        public String getTextRange(int startIndex, int endIndex) {
            throw new UnsupportedOperationException("Not implemented yet");
        }

        @Override
        public void insertTextAtIndex(int index, String string) {
            throw new UnsupportedOperationException("Not implemented yet");
        }

        @Override
        public void paste(int startIndex) {
            throw new UnsupportedOperationException("Not implemented yet");
        }

        @Override
        public void replaceText(int startIndex, int endIndex, String string) {
            throw new UnsupportedOperationException("Not implemented yet");
        }

        @Override
        public void selectText(int startIndex, int endIndex) {
            throw new UnsupportedOperationException("Not implemented yet");
        }

        @Override
        public void setAttributes(int startIndex, int endIndex, AttributeSet as) {
            throw new UnsupportedOperationException("Not implemented yet");
        }

        private String getContent() {
            // Reading relies on the accessible name holding the shown value, while writing goes
            // through the editor instead.
            return this.getAccessibleName();
        }

        private void setContent(String content) {
            // Focusing first makes this cell active and the only selected cell before editing
            // starts.
            this.requestFocus();
            // The editor comes from the column object; a column without one gets only an error
            // log, and nothing changes.
            Object localNEditor = ReflectionHelpers.callDeclaredMethod(ncolumn, "getEditor");
            if (localNEditor != null) {
                // the table and its editor are driven through reflection only
                Object table = this.parentTable.getSource();
                // The flat index becomes a column number, for example index 9 in a 4-column table
                // gives column 1, while the row is passed as the row object itself.
                int columnIndex = this.parentTable.getAccessibleColumnAtIndex(this.index);
                ReflectionHelpers.callDeclaredMethod(table, "startEditing", new Object[]{nrow, columnIndex});

                // The value is set on the editor's accessible context between startEditing and
                // finishEditing, so it arrives while the editor is open; if no accessible is found
                // for the editor, editing still starts and finishes with no new value.
                Accessible accessible = CustomTranslator.getAccessible(localNEditor);
                if(accessible != null) {
                    UiPathBridgeImpl.theAccessBridge.setElementValue(accessible.getAccessibleContext(), content);
                }
                ReflectionHelpers.callDeclaredMethod(table, "finishEditing", new Object[]{localNEditor, false});
            } else {
                UiPathTrace.error("setContent: null localNEditor");
            }
        }

        @Override
        public javax.accessibility.Accessible getAccessibleAt(Point point) {
            // Cells have no hit-testable children, so every point gives null.
            return null;
        }

        @Override
        public boolean isFocusTraversable() {
            // Cells always report themselves as focusable, regardless of the base component.
            return true;
        }

        @Override
        public void requestFocus() {
            this.parentTable.getSource();

            // Makes the cell's row and column active before the selection changes.
            this.bringCellIntoView();

            // Clearing and then adding this cell's index leaves it as the only selected cell; the
            // index is the one read from the wrapped cell.
            this.parentTable.clearAccessibleSelection();
            this.parentTable.addAccessibleSelection(this.index);
        }

        @Override
        public Color getBackground() {
            // The component methods from here on forward to the wrapped cell's own component;
            // isFocusTraversable and requestFocus above are the exceptions.
            return baseAccessibleComponent.getBackground();
        }

        @Override
        public void setBackground(Color color) {
            baseAccessibleComponent.setBackground(color);
        }

        @Override
        public Color getForeground() {
            return baseAccessibleComponent.getForeground();
        }

        @Override
        public void setForeground(Color color) {
            baseAccessibleComponent.setForeground(color);
        }

        @Override
        public Cursor getCursor() {
            return baseAccessibleComponent.getCursor();
        }

        @Override
        public void setCursor(Cursor cursor) {
            baseAccessibleComponent.setCursor(cursor);
        }

        @Override
        public Font getFont() {
            return baseAccessibleComponent.getFont();
        }

        @Override
        public void setFont(Font font) {
            baseAccessibleComponent.setFont(font);
        }

        @Override
        public FontMetrics getFontMetrics(Font font) {
            return baseAccessibleComponent.getFontMetrics(font);
        }

        @Override
        public boolean isEnabled() {
            return baseAccessibleComponent.isEnabled();
        }

        @Override
        public void setEnabled(boolean enabled) {
            baseAccessibleComponent.setEnabled(enabled);
        }

        @Override
        public boolean isVisible() {
            return baseAccessibleComponent.isVisible();
        }

        @Override
        public void setVisible(boolean visible) {
            baseAccessibleComponent.setVisible(visible);
        }

        @Override
        public boolean isShowing() {
            return baseAccessibleComponent.isShowing();
        }

        @Override
        public boolean contains(Point point) {
            return baseAccessibleComponent.contains(point);
        }

        @Override
        public Point getLocationOnScreen() {
            return baseAccessibleComponent.getLocationOnScreen();
        }

        @Override
        public Point getLocation() {
            return baseAccessibleComponent.getLocation();
        }

        @Override
        public void setLocation(Point point) {
            baseAccessibleComponent.setLocation(point);
        }

        @Override
        public Rectangle getBounds() {
            return baseAccessibleComponent.getBounds();
        }

        @Override
        public void setBounds(Rectangle rectangle) {
            baseAccessibleComponent.setBounds(rectangle);
        }

        @Override
        public Dimension getSize() {
            return baseAccessibleComponent.getSize();
        }

        @Override
        public void setSize(Dimension dimension) {
            baseAccessibleComponent.setSize(dimension);
        }

        @Override
        public void addFocusListener(FocusListener focusListener) {
            baseAccessibleComponent.addFocusListener(focusListener);
        }

        @Override
        public void removeFocusListener(FocusListener focusListener) {
            baseAccessibleComponent.removeFocusListener(focusListener);
        }

        /**
         * The shared first step of clicking, focusing and editing: the table's active row and
         * column are set to this cell's row and column objects, not to indexes, and then
         * setShiftRootCell is called on the table.
         */
        private void bringCellIntoView() {
            Object source = this.parentTable.getSource();
            ReflectionHelpers.callDeclaredMethod(source, "setActiveRow", new Object[]{nrow});
            ReflectionHelpers.callDeclaredMethod(source, "setActiveColumn", new Object[]{ncolumn});
            ReflectionHelpers.callDeclaredMethod(source, "setShiftRootCell");
        }
    }
}
