/*
 * Presents a multi-column list component as an accessible TABLE whose children are its cells in
 * row-major order; each cell is a transient LABEL that can be clicked. Row and column counts, cell
 * objects and selected rows come from reflective calls on the source. Cell rectangles and
 * hit-testing are computed from the source's private column splitters, heading height, cell height
 * and scroll positions. Every AccessibleComponent method forwards to the base accessible context's
 * component. Selection works by whole rows, and a cell click replays a mouse press and release to
 * the component's mouse listeners.
 */
package ZenvaRo.CustomAccessible.Override.Hitachi;

import ZenvaRo.CustomAccessible.AccessibleCustomComponent;
import ZenvaRo.CustomAccessible.Override.OverridableAccessible;
import ZenvaRo.CustomAccessible.ReflectionHelpers;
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
import java.awt.event.MouseListener;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleExtendedTable;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleTable;

/**
 * Hitachi's "CommonMultiList".
 *
 */
public class AccessibleHitachiCommonMultiList
extends OverridableAccessible
        implements AccessibleExtendedTable, AccessibleComponent
{
    public AccessibleHitachiCommonMultiList(final Object source) {
        super(source);
    }

    // Accessible implementation

    @Override
    public AccessibleRole getAccessibleRole() {
        return AccessibleRole.TABLE;
    }

    // AccessibleContext implementation

    @Override
    public AccessibleTable getAccessibleTable() {
        return this;
    }

    @Override
    public AccessibleComponent getAccessibleComponent() {
        return this;
    }

    public int getAccessibleChildrenCount() {
        // A null count from the source reads as 0, so the table then has no children.
        final int nbCols = getColNb();
        final int nbRows = getRowNb();
        return nbCols * nbRows;
    }

    public Accessible getAccessibleChild(final int index) {
        // Splits the index row-major; with no columns both parts are -1, and getAccessibleAt
        // returns null.
        return getAccessibleAt(getAccessibleRow(index),
                getAccessibleColumn(index));
    }

    // AccessibleTable implementation

    public Accessible getAccessibleCaption() {
        // Caption and summary are not supported; these getters throw instead of returning null.
        throw new UnsupportedOperationException("Not implemented yet");
    }

    public void setAccessibleCaption(final Accessible a) {

    }

    public Accessible getAccessibleSummary() {
        throw new UnsupportedOperationException("Not implemented yet");
    }

    public void setAccessibleSummary(final Accessible a) {

    }

    public int getAccessibleRowCount() {
        return getRowNb();
    }

    public int getAccessibleColumnCount() {
        return getColNb();
    }

    public Accessible getAccessibleAt(final int r, final int c) {
        // Out-of-range coordinates are rejected first, which also catches the -1 produced by the
        // index and hit-test helpers.
        if (r < 0
                || r >= getRowNb()
                || c < 0
                || c >= getColNb()) {
            return null;
        }
        // The cell object, index and rectangle are captured now, so the returned cell keeps these
        // bounds even if the list scrolls later.
        final Object cell = getCell(r, c);
        final int index = getAccessibleIndex(r, c);
        final Rectangle bounds = getCellBounds(r, c);
        return new AccessibleHitachiCommonMultiListCell(this, cell, index, r,
                bounds);
    }

    public Accessible getAccessibleAt(final Point point) {
        // Either coordinate may come back -1 when the point misses the cells, and the range check
        // in getAccessibleAt then returns null.
        final int col = getColFromXCoordinate(point.x);
        final int row = getRowFromYCoordinate(point.y);
        return getAccessibleAt(row, col);
    }

    public int getAccessibleRowExtentAt(final int r, 
                                        final int c) {
        return 1;
    }

    public int getAccessibleColumnExtentAt(final int r, 
                                           final int c) {
        return 1;
    }

    public AccessibleTable getAccessibleRowHeader() {
        return null;
    }

    public void setAccessibleRowHeader(final AccessibleTable a) {

    }

    public AccessibleTable getAccessibleColumnHeader() {
        return null;
    }

    public void setAccessibleColumnHeader(final AccessibleTable a) {

    }

    public Accessible getAccessibleRowDescription(final int r) {
        return null;
    }

    public void setAccessibleRowDescription(final int r, 
                                            final Accessible a) {

    }

    public Accessible getAccessibleColumnDescription(final int c) {
        return null;
    }

    public void setAccessibleColumnDescription(final int c, 
                                               final Accessible a) {

    }

    public boolean isAccessibleSelected(final int r, final int c) {
        // Selection is tracked per row, so the column is ignored.
        return isAccessibleRowSelected(r);
    }

    public boolean isAccessibleRowSelected(final int r) {
        // A null array from the source means that no row is selected.
        final int[] rows = getSelectedRowsIndexes();
        if (rows != null) {
            for (int i = 0; i < rows.length; ++i) {
                if (rows[i] == r) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isAccessibleColumnSelected(final int c) {
        return false;
    }

    public int[] getSelectedAccessibleRows() {
        return getSelectedRowsIndexes();
    }

    public int[] getSelectedAccessibleColumns() {
        return null;
    }

    /**
     * Row part of the row-major split: with 3 columns, index 7 is row 2; -1 marks a table with no
     * columns.
     */
    public int getAccessibleRow(final int index) {
        final int nbCols = getAccessibleColumnCount();
        if (nbCols == 0) {
            return -1;
        }
        return index / nbCols;
    }

    /**
     * Column part of the same split: index 7 with 3 columns is column 1.
     */
    public int getAccessibleColumn(final int index) {
        final int nbCols = getAccessibleColumnCount();
        if (nbCols == 0) {
            return -1;
        }
        return index % nbCols;
    }

    /**
     * Inverse of the split: row 2, column 1 with 3 columns gives 7.
     */
    public int getAccessibleIndex(final int r, final int c) {
        return r * getAccessibleColumnCount() + c;
    }

    // AccessibleComponent implementation
    public Color getBackground() {
        // Each method in this block forwards unchanged to the component of the base accessible
        // context; the list adds no geometry of its own here.
        return (baseAccessibleContext.getAccessibleComponent()).getBackground();
    }

    public void setBackground(final Color c) {
        (baseAccessibleContext.getAccessibleComponent()).setBackground(c);
    }

    public Color getForeground() {
        return (baseAccessibleContext.getAccessibleComponent()).getForeground();
    }

    public void setForeground(final Color c) {
        (baseAccessibleContext.getAccessibleComponent()).setForeground(c);
    }

    public Cursor getCursor() {
        return (baseAccessibleContext.getAccessibleComponent()).getCursor();
    }

    public void setCursor(final Cursor cursor) {
        (baseAccessibleContext.getAccessibleComponent()).setCursor(cursor);
    }

    public Font getFont() {
        return (baseAccessibleContext.getAccessibleComponent()).getFont();
    }

    public void setFont(final Font f) {
        (baseAccessibleContext.getAccessibleComponent()).setFont(f);
    }

    public FontMetrics getFontMetrics(final Font f) {
        return (baseAccessibleContext.getAccessibleComponent()).getFontMetrics(f);
    }

    public boolean isEnabled() {
        return (baseAccessibleContext.getAccessibleComponent()).isEnabled();
    }

    public void setEnabled(final boolean b) {
        (baseAccessibleContext.getAccessibleComponent()).setEnabled(b);
    }

    public boolean isVisible() {
        return (baseAccessibleContext.getAccessibleComponent()).isVisible();
    }

    public void setVisible(final boolean b) {
        (baseAccessibleContext.getAccessibleComponent()).setVisible(b);
    }

    public boolean isShowing() {
        return (baseAccessibleContext.getAccessibleComponent()).isShowing();
    }

    public boolean contains(final Point point) {
        return (baseAccessibleContext.getAccessibleComponent()).contains(point);
    }

    public Point getLocationOnScreen() {
        return (baseAccessibleContext.getAccessibleComponent()).getLocationOnScreen();
    }

    public Point getLocation() {
        return (baseAccessibleContext.getAccessibleComponent()).getLocation();
    }

    public void setLocation(final Point p) {
        (baseAccessibleContext.getAccessibleComponent()).setLocation(p);
    }

    public Rectangle getBounds() {
        return (baseAccessibleContext.getAccessibleComponent()).getBounds();
    }

    public void setBounds(final Rectangle r) {
        (baseAccessibleContext.getAccessibleComponent()).setBounds(r);
    }

    public Dimension getSize() {
        return (baseAccessibleContext.getAccessibleComponent()).getSize();
    }

    public void setSize(final Dimension d) {
        (baseAccessibleContext.getAccessibleComponent()).setSize(d);
    }

    public boolean isFocusTraversable() {
        return (baseAccessibleContext.getAccessibleComponent()).isFocusTraversable();
    }

    public void requestFocus() {
        (baseAccessibleContext.getAccessibleComponent()).requestFocus();
    }

    public void addFocusListener(final FocusListener l) {
        (baseAccessibleContext.getAccessibleComponent()).addFocusListener(l);
    }

    public void removeFocusListener(final FocusListener l) {
        (baseAccessibleContext.getAccessibleComponent()).removeFocusListener(l);
    }
    // end of AccessibleComponent implementation

    // Custom CommonMultiList methods
    private Object getCell(final int row, final int col) {
        // Row and column are boxed; the returned object becomes the cell's source, from which the
        // cell reads its text.
        return ReflectionHelpers.callMethod(source, "getCell",
                                            new Object[]{
                    new Integer(row),
                    new Integer(col)
                });
    }

    private int getRowNb() {
        // A null result gives zero rows; the cast expects the source to return an Integer.
        Integer res = (Integer) ReflectionHelpers.callMethod(source, "getNumberOfRows");
        return ((res != null) ? res.intValue() : 0);

    }

    private int getColNb() {
        Integer res = (Integer)ReflectionHelpers.callMethod(source, "getNumberOfCols");
        return ((null != res) ? res.intValue() : 0);
    }

    private Rectangle getCellBounds(final int row, final int col) {
        Rectangle cellBounds = null;
        try {
            // Any failure while reading these values is logged, and the method returns null
            // bounds. Such failures include a missing field, a null value being unboxed, or a
            // column index past the end of the splitter array.
            int cellHeight = ((Integer)ReflectionHelpers.callMethod(source, "getCellHeight")).intValue();
            int headingHeight = ((Integer)ReflectionHelpers.getDeclaredField(source, "headingHeight")).intValue();
            final int[] splitters = (int[])ReflectionHelpers.getDeclaredField(source, "splitters");
            final int scrollPosition = ((Integer)ReflectionHelpers.getDeclaredField(source, "sbVPosition")).intValue();
            final int horzScrollPosition = ((Integer)ReflectionHelpers.getDeclaredField(source, "sbHPosition")).intValue();

            // Cell bounds computed from the list's column splitters, heading height and both scroll positions

            int x = splitters[col] - 3 - horzScrollPosition;
            // y starts just below the heading, or at 1 when there is no heading. x, just above, is
            // the column's left splitter moved 3 pixels left and then back by the horizontal
            // scroll.
            int y = headingHeight + ((headingHeight > 0) ? 0 : 1);
            // Width is the gap to the next splitter, so a list with n columns needs n + 1 splitter
            // entries.
            final int xWidth = splitters[col + 1] - splitters[col];

            // Rows above the vertical scroll position get negative offsets. With heading 20, cell
            // height 16 and scroll 5, row 7 gives y = 20 + 16 * 2 = 52.
            y += cellHeight * (row - scrollPosition);
            cellBounds = new Rectangle(x, y, xWidth, cellHeight);
        } catch (final Exception e) {
            UiPathTrace.exception(e.getMessage(), e);
        }
        return cellBounds;
    }

    private int getRowFromYCoordinate(final int yCoordinate) {
        final Integer cellHeight = (Integer)ReflectionHelpers.callMethod(source, "getCellHeight");
        final Integer headingHeight = (Integer)ReflectionHelpers.getDeclaredField(source, "headingHeight");
        final Integer topRow = (Integer)ReflectionHelpers.getDeclaredField(source, "topRow");

        final int row;
        if ((cellHeight == null) || (headingHeight == null) || (topRow == null)) {
            row = -1;
        } else {
            final int iCellHeight = cellHeight.intValue();
            final int iheadingHeight = headingHeight.intValue();
            final int iTopRow = topRow.intValue();
            // floorDiv keeps points above the first visible row negative. With heading 20, cell
            // height 16 and top row 3, y = 10 gives floorDiv(-10, 16) = -1, so row 2; y = 60 gives
            // 2 + 3 = 5.
            row = Math.floorDiv(yCoordinate - iheadingHeight, iCellHeight) + iTopRow;
            // Rows outside the list give -1, which getAccessibleAt rejects.
            if ((row < 0) || (row >= getRowNb())) {
                return -1;
            }
        }
        return row;
    }

    private int getColFromXCoordinate(final int xCoordinate) {
        final int[] splitters = (int[])(ReflectionHelpers.getDeclaredField(source, "splitters"));
        final Integer sbHPosition = (Integer)(ReflectionHelpers.getDeclaredField(source, "sbHPosition"));

        if ((splitters == null) || (sbHPosition == null)) {
            return -1;
        }
        final int horzScrollPosition = sbHPosition.intValue();
        for (int c = 0; c < splitters.length - 1; ++c) {
            // Column c spans from its splitter to the next, both shifted by the horizontal scroll.
            // The left edge is inclusive and the right edge exclusive, so a point on a shared
            // splitter belongs to the column on its right.
            if ((xCoordinate >= splitters[c] - horzScrollPosition) && (xCoordinate < splitters[c + 1] - horzScrollPosition)) {
                return c;
            }
        }
        return -1;
    }

    private int[] getSelectedRowsIndexes() {
        // May return null, which isAccessibleRowSelected treats as no selection and
        // getSelectedAccessibleRows passes on unchanged.
        return (int[])ReflectionHelpers.callMethod(source, "getSelectedRows");
    }
    // end of Custom CommonMultiList methods

    // inner classes

    protected static class AccessibleHitachiCommonMultiListCell
    extends AccessibleCustomComponent implements AccessibleAction
    {
        /**
         * Stores the parent list, the cell object as source, and the index, row and bounds
         * computed by getAccessibleAt; none of them is recomputed later.
         */
        public AccessibleHitachiCommonMultiListCell(
                final AccessibleHitachiCommonMultiList multiList, final Object source,
                final int index, final int row, final Rectangle bounds) {
            super(source);
            this.multiList = multiList;
            this.bounds = bounds;
            this.index = index;
            this.row = row;
        }

        @Override
        public AccessibleRole getAccessibleRole() {
            return AccessibleRole.LABEL;
        }

        @Override
        public Accessible getAccessibleParent() {
            return multiList;
        }

        @Override
        public int getAccessibleIndexInParent() {
            return index;
        }

        @Override
        public String getAccessibleName() {
            // The name is whatever the cell object's getText returns, read on each call.
            return (String)ReflectionHelpers.callMethod(source, "getText");
        }

        @Override
        public AccessibleStateSet getAccessibleStateSet() {
            // Starts from the list's state set, then adds or removes SELECTED according to whether
            // the cell's row is selected. It also adds TRANSIENT, since a new cell object is built
            // on every lookup.
            final AccessibleStateSet ss = multiList.getAccessibleStateSet();
            if (multiList.isAccessibleSelected(row, 0)) {
                ss.add(AccessibleState.SELECTED);
            } else if (ss.contains(AccessibleState.SELECTED)) {
                ss.remove(AccessibleState.SELECTED);
            }
            ss.add(AccessibleState.TRANSIENT);
            return ss;
        }

        // implementing AccessibleComponent interface
        @Override
        public Rectangle getBounds() {
            // A copy is returned so that callers cannot alter the stored rectangle.
            return new Rectangle(bounds);
        }

        @Override
        public Point getLocation() {
            return getBounds().getLocation();
        }

        @Override
        public Dimension getSize() {
            return getBounds().getSize();
        }

        @Override
        public Point getLocationOnScreen() {
            // A list that is not showing has no screen position, so null is returned; otherwise
            // the list's screen origin is shifted by the cell's offset inside the list.
            if (!isShowing()) {
                return null;
            }
            final Point p = multiList.getAccessibleComponent().getLocationOnScreen();
            final Point locPoint = getLocation();
            if (p != null) {
                p.translate(locPoint.x, locPoint.y);
                return p;
            }
            return null;
        }

        @Override
        public boolean isVisible() {
            return multiList.getAccessibleComponent().isVisible();
        }

        @Override
        public boolean isShowing() {
            return multiList.getAccessibleComponent().isShowing();
        }

        // implementing AccessibleAction interface
        public int getAccessibleActionCount() {
            return 1;
        }

        public String getAccessibleActionDescription(final int i) {
            if (i == 0) {
                return AccessibleAction.CLICK;
            } else {
                return (null);
            }
        }

        public boolean doAccessibleAction(final int i) {
            if (i == 0) {
                final Point locPoint = getLocation();
                if (locPoint != null) {
                    // The cast assumes that the list's source is an AWT Component.
                    final Component comp = (Component)(multiList.source);
                    if (comp != null) {
                        final MouseListener[] mls = comp.getMouseListeners();
                        if (mls != null) {
                            // The press and the release go straight to each registered listener,
                            // not through the event queue. They land one pixel inside the cell's
                            // top-left corner, as a single click of button 1.
                            final MouseEvent pMouseEvent = new MouseEvent(comp, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, locPoint.x + 1, locPoint.y + 1, 1, false, MouseEvent.BUTTON1);
                            for (int k = 0; k < mls.length; k++) {
                                UiPathTrace.trace("AccessibleHitachiCommonMultiListCell click location: " + locPoint);
                                mls[k].mousePressed(pMouseEvent);
                            }

                            final MouseEvent rMouseEvent = new MouseEvent(comp, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, locPoint.x + 1, locPoint.y + 1, 1, false, MouseEvent.BUTTON1);
                            for (int k = 0; k < mls.length; k++) {
                                UiPathTrace.trace("AccessibleHitachiCommonMultiListCell release location: " + locPoint);
                                mls[k].mouseReleased(rMouseEvent);
                            }
                            // Returns true once the events have been handed out, even when the
                            // component has no mouse listeners; other action indexes return false.
                            return true;
                        }
                    }
                }
            }
            return false;
        }

        /**
         * Fixed at creation: row drives the SELECTED state, and index is the position reported to
         * the parent.
         */
        protected final Rectangle bounds;
        protected final int index;
        protected final int row;

        private final AccessibleHitachiCommonMultiList multiList;
    }

}
