package ZenvaRo.CustomAccessible.Override.Hitachi;

import ZenvaRo.CustomAccessible.AccessibleCustomComponent;
import ZenvaRo.CustomAccessible.Override.OverridableAccessible;
import ZenvaRo.CustomAccessible.ReflectionHelpers;
import ZenvaRo.UiPathTrace;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleExtendedTable;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleTable;

public class AccessibleHitachiCommonMultiList extends OverridableAccessible implements AccessibleExtendedTable {

    public AccessibleHitachiCommonMultiList(Object source) {
        super(source);
    }

    public AccessibleRole getAccessibleRole() {
        return AccessibleRole.TABLE;
    }

    //
    // Implement AccessibleTable interface
    public AccessibleTable getAccessibleTable() {
        return this;
    }

    public int getAccessibleChildrenCount() {
        return getColNb() * getRowNb();
    }

    public Accessible getAccessibleChild(int i) {
        return getAccessibleAt(getAccessibleRow(i), getAccessibleColumn(i));
    }

    public Accessible getAccessibleCaption() {
        throw new UnsupportedOperationException("Not implemented yet");
    }

    public void setAccessibleCaption(Accessible a) {
    }

    public Accessible getAccessibleSummary() {
        throw new UnsupportedOperationException("Not implemented yet");
    }

    public void setAccessibleSummary(Accessible a) {
    }

    public int getAccessibleRowCount() {
        return getRowNb();
    }

    public int getAccessibleColumnCount() {
        return getColNb();
    }

    public Accessible getAccessibleAt(int r, int c) {
        if (r < 0 || r >= getRowNb() || c < 0 || c >= getColNb()) {
            return null;
        }
        return new AccessibleHitachiCommonMultiListCell(this, getCell(r, c), getAccessibleIndex(r,c), r, getCellBounds(r, c));
    }

    public int getAccessibleRowExtentAt(int r, int c) {
        return 1;
    }

    public int getAccessibleColumnExtentAt(int r, int c) {
        return 1;
    }

    public AccessibleTable getAccessibleRowHeader() {
        return null;
    }

    public void setAccessibleRowHeader(AccessibleTable table) {
    }

    public AccessibleTable getAccessibleColumnHeader() {
        return null;
    }

    public void setAccessibleColumnHeader(AccessibleTable table) {
    }

    public Accessible getAccessibleRowDescription(int r) {
        return null;
    }

    public void setAccessibleRowDescription(int r, Accessible a) {
    }

    public Accessible getAccessibleColumnDescription(int c) {
        return null;
    }

    public void setAccessibleColumnDescription(int c, Accessible a) {
    }

    public boolean isAccessibleSelected(int r, int c) {
        return isAccessibleRowSelected(r);
    }

    public boolean isAccessibleRowSelected(int r) {
        int[] selection = getSelectedRowsIndexes();
        if (selection != null) {
            for (int j = 0; j < selection.length; j++) {
                if (selection[j] == r) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isAccessibleColumnSelected(int c) {
        return false;
    }

    public int[] getSelectedAccessibleRows() {
        return getSelectedRowsIndexes();
    }

    public int[] getSelectedAccessibleColumns() {
        return null;
    }

    //
    // Implement AccessibleExtendedTable
    public int getAccessibleRow(int index) {
        int cWidth = getAccessibleColumnCount();

        if (cWidth == 0) {
            return -1;
        } else {
            return index / cWidth;
        }
    }

    public int getAccessibleColumn(int index) {
        int cWidth = getAccessibleColumnCount();

        if (cWidth == 0) {
            return -1;
        } else {
            return index % cWidth;
        }
    }

    public int getAccessibleIndex(int r, int c) {
        return r * getAccessibleColumnCount() + c;
    }

    //
    // Implementation
    private Object getCell(int r, int c) {
        return ReflectionHelpers.callMethod(source, "getCell", new Object[] {new Integer(r), new Integer(c)});
    }
    
    private int getRowNb() {
        Integer res = (Integer) ReflectionHelpers.callMethod(source, "getNumberOfRows");
        return res != null ? res.intValue() : 0;
    }

    private int getColNb() {
        Integer res = (Integer) ReflectionHelpers.callMethod(source, "getNumberOfCols");
        return res != null ? res.intValue() : 0;
    }

    private Rectangle getCellBounds(int row, int col) {
        try {
            int cellHeight = ((Integer) ReflectionHelpers.callMethod(source, "getCellHeight")).intValue();
            int headingHeight = ((Integer) ReflectionHelpers.getDeclaredField(source, "headingHeight")).intValue();
            int[] splitters = (int[]) ReflectionHelpers.getDeclaredField(source, "splitters");
            int sbVPosition = ((Integer) ReflectionHelpers.getDeclaredField(source, "sbVPosition")).intValue();
            
            int x = splitters[col] - 3;
            int y = headingHeight + (headingHeight > 0 ? 0 : 1) + (row - sbVPosition) * cellHeight;
            int width = splitters[col + 1] - splitters[col];
            return new Rectangle(x, y, width, cellHeight);
        } catch (Exception e) {
            UiPathTrace.exception(e.getMessage(), e);
        }
        return null;
    }
    
    private int[] getSelectedRowsIndexes() {
        return (int[]) ReflectionHelpers.callMethod(source, "getSelectedRows");
    }


    // Cell accessible
    protected static class AccessibleHitachiCommonMultiListCell extends AccessibleCustomComponent implements AccessibleAction {

        protected final Rectangle bounds;
        protected final int index;
        protected final int row;
        private final AccessibleHitachiCommonMultiList outer;

        public AccessibleHitachiCommonMultiListCell(AccessibleHitachiCommonMultiList outer, Object cell, int index, int row, Rectangle bounds) {
            super(cell);
            this.outer = outer;
            this.bounds = bounds;
            this.index = index;
            this.row = row;
        }

        public AccessibleRole getAccessibleRole() {
            return AccessibleRole.LABEL;
        }

        public Accessible getAccessibleParent() {
            return outer;
        }

        public int getAccessibleIndexInParent() {
            return index;
        }

        public String getAccessibleName() {
            return (String) ReflectionHelpers.callMethod(source, "getText");
        }
        
        public AccessibleStateSet getAccessibleStateSet() {
            AccessibleStateSet res = outer.getAccessibleStateSet();
            if (outer.isAccessibleSelected(row, 0)) {
                res.add(AccessibleState.SELECTED);
            } else if (res.contains(AccessibleState.SELECTED)) {
                res.remove(AccessibleState.SELECTED);
            }
            res.add(AccessibleState.TRANSIENT);
            return res;
        }

        /**
         * @return the bounds of this component
         */
        public Rectangle getBounds() {
            return new Rectangle(bounds);
        }

        public Point getLocation() {
            return getBounds().getLocation();
        }

        public Dimension getSize() {
            return getBounds().getSize();
        }

        /**
         * @return the location of the component relative to the screen
         */
        public Point getLocationOnScreen() {
            if (isShowing()) {
                Point origin = outer.getAccessibleComponent().getLocationOnScreen();
                Point relativeLocation = getLocation();

                if (origin != null) {
                    origin.translate(relativeLocation.x, relativeLocation.y);
                    return origin;
                }
            }
            return null;
        }

        /**
         * @return true if the components is visible, does not mean that the component is actually showing
         */
        public boolean isVisible() {
            return outer.getAccessibleComponent().isVisible();
        }

        /**
         * @return true if the component is actually showing, which means that it is visible and contained in visible parent containers
         */
        public boolean isShowing() {
            return outer.getAccessibleComponent().isShowing();
        }

        public int getAccessibleActionCount() {
            return 1;
        }

        public String getAccessibleActionDescription(int i) {
            if (i == 0) {
                return AccessibleAction.CLICK;
            }
            return null;
        }

        public boolean doAccessibleAction(final int i) {
            if (i == 0) {
                final Point p = getLocation();
                if (p != null) {
                    final Component c = (Component) outer.source;
                    if (c != null) {
                        MouseListener[] ml = c.getMouseListeners();
                        if (ml != null) {
                            MouseEvent me = new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, p.x + 1, p.y + 1, 1, false, 1);
                            for (int j = 0; j < ml.length; j++) {
                                UiPathTrace.trace("AccessibleHitachiCommonMultiListCell click location: " + p);
                                ml[j].mousePressed(me);
                            }
                            me = new MouseEvent(c, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, p.x + 1, p.y + 1, 1, false, 1);
                            for (int j = 0; j < ml.length; j++) {
                                UiPathTrace.trace("AccessibleHitachiCommonMultiListCell release location: " + p);
                                ml[j].mouseReleased(me);
                            }
                        }
                    }
                }
            }
            return false;
        }


    }


}
