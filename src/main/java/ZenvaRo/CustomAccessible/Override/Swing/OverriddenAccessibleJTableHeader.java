/*
 * Wraps a Swing table header so accessibility clients see it with a custom table-header role, and
 * see each column header as a header-cell child. getAccessibleChild takes the child that the base
 * accessible reports for an index and wraps it in an entry holding the owning wrapper, the base
 * child and that index. The entry forwards most AccessibleComponent calls to the base child. It
 * answers role, index, parent, bounds, size and screen location itself, using the header's own column
 * rectangles. Entries are created anew on every lookup, so equality between them rests on parent
 * and index rather than identity.
 */
package ZenvaRo.CustomAccessible.Override.Swing;

import ZenvaRo.CustomAccessible.CustomAccessibleRole;
import ZenvaRo.CustomAccessible.Override.OverridableAccessible;
import ZenvaRo.UiPathTrace;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusListener;
import java.util.Objects;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.table.JTableHeader;

public class OverriddenAccessibleJTableHeader extends OverridableAccessible
{
    /**
     * Stays null when the constructor gets anything other than a JTableHeader; entries read it for
     * all their geometry.
     */
    JTableHeader jTableHeader;

    public OverriddenAccessibleJTableHeader(Object baseObject)
    {
        super(baseObject);
        // A wrong type is only logged, so the wrapper is still built and the base accessible
        // behaviour remains.
        if(baseObject instanceof JTableHeader){
            this.jTableHeader = (JTableHeader)baseObject;
        } else {
            UiPathTrace.error("OverriddenAccessibleJTableHeader: obj not an instance oj JTableHeader");
        }
    }

    @Override
    public AccessibleContext getAccessibleContext() {
        // Returning itself as the context makes the role and child overrides here apply to anyone
        // who asks for the context.
        return this;
    }

    @Override
    public AccessibleRole getAccessibleRole() {
        return CustomAccessibleRole.TABLE_HEADER;
    }
    @Override
    public Accessible getAccessibleChild(int i)
    {
        // A null base child, such as for an index out of range, yields null here instead of an
        // empty entry.
        Accessible accessibleChild = super.getAccessibleChild(i);

        // Each call builds a new entry, so two calls with the same index give distinct objects
        // that compare equal.
        return accessibleChild != null ? new OverriddenAccessibleJTableHeaderEntry(this, accessibleChild, i) : null;
    }

    /**
     * One column header cell, exposed as a child of the header wrapper, with geometry taken from
     * the header's column layout.
     */
    protected static class OverriddenAccessibleJTableHeaderEntry extends OverridableAccessible implements AccessibleComponent {

        /**
         * Receives every forwarded AccessibleComponent call below; stays null when the
         * constructor's type check fails.
         */
        AccessibleComponent baseAccessibleComponent;
        private final OverriddenAccessibleJTableHeader header;
        /**
         * Serves as both the reported child index and the column index passed to getHeaderRect.
         */
        int indexInParent;

        public OverriddenAccessibleJTableHeaderEntry(OverriddenAccessibleJTableHeader header, Object baseObject, int indexInParent)
        {
            super(baseObject);
            this.header = header;
            this.indexInParent = indexInParent;
            if(baseObject instanceof Accessible) {
                this.baseAccessibleComponent = (AccessibleComponent) baseObject;
            } else {
                UiPathTrace.error(Accessible.class.getName());
            }
        }

        @Override
        public int getAccessibleIndexInParent()
        {
            return indexInParent;
        }

        @Override
        public AccessibleRole getAccessibleRole() {
            return CustomAccessibleRole.HEADER_CELL;
        }

        @Override
        public Rectangle getBounds()
        {
            // getHeaderRect measures in the header's coordinate space, so this rectangle is
            // relative to the header, not the screen.
            return  header.jTableHeader.getHeaderRect(indexInParent);
        }

        @Override
        public AccessibleComponent getAccessibleComponent()
        {
            // Returning itself routes component queries through the overrides here rather than
            // straight to the base child.
            return this;
        }
        //methods  from AccessibleComponent
        @Override
        public Color getBackground() {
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
            return  baseAccessibleComponent.getCursor();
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
        public void setEnabled(boolean b) {
            baseAccessibleComponent.setEnabled(b);
        }

        @Override
        public boolean isVisible() {
            return baseAccessibleComponent.isVisible();
        }

        @Override
        public void setVisible(boolean b) {
            baseAccessibleComponent.setVisible(b);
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
        public Accessible getAccessibleParent() {
            // The parent is the header wrapper, not the raw header, so navigating upward stays
            // inside the wrapped tree.
            return header;
        }

        @Override
        public Point getLocationOnScreen()
        {
            JTableHeader th = header.jTableHeader;
            Point p = th.getLocationOnScreen(); // point to header's upper left corner
            // Adds the widths of every column left of this one; for index 2 with column widths 80
            // and 120, x moves right by 200 while y keeps the header's top.
            for(int column=0; column < indexInParent; column++){
                Rectangle rect = th.getHeaderRect(column);
                p.x += rect.width; // point to this column's upper left corner
            }
            return p;
        }

        @Override
        public Point getLocation() {
            return null;
        }

        @Override
        public void setLocation(Point point) {
            baseAccessibleComponent.setLocation(point);
        }

        @Override
        public void setBounds(Rectangle rectangle) {
            baseAccessibleComponent.setBounds(rectangle);
        }

        @Override
        public Dimension getSize() {
            return getBounds().getSize();
        }

        @Override
        public void setSize(Dimension dimension) {
            baseAccessibleComponent.setSize(dimension);
        }

        @Override
        public Accessible getAccessibleAt(Point point) {
            return baseAccessibleComponent.getAccessibleAt(point);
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
        @Override
        public boolean equals(Object obj) {

            if (obj == this)
                return true;

            if (!(obj instanceof OverriddenAccessibleJTableHeaderEntry))
                return false;

            // Two entries match when their parents match and they share an index; an entry with a
            // null parent never equals another entry.
            OverriddenAccessibleJTableHeaderEntry other = (OverriddenAccessibleJTableHeaderEntry) obj;

            if (other.getAccessibleParent() == null)
                return false;

            if (other.indexInParent != indexInParent)
                return false;

            // Identity is tried first; equals is the fallback when the two parent references are
            // different objects.
            return (other.getAccessibleParent() == this.getAccessibleParent() ||
                    other.getAccessibleParent().equals(this.getAccessibleParent()));
        }

        @Override
        public int hashCode() {
            return Objects.hash(getAccessibleParent(), indexInParent);
        }
    }

}
