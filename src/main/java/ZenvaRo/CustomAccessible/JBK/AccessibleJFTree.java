/*
 * Exposes a tree component to the Java Accessibility API, working only through reflection on the
 * wrapped `source` object. The tree's accessible children are either the single root node, when
 * the root is shown, or the root's children; each is wrapped in a fresh AccessibleJFTreeNode that
 * holds the raw node, its index and its parent wrapper, and builds wrappers for its own children
 * on demand. Names, selection, expansion state and screen bounds come from calling the tree's
 * methods and reading its fields by name through ReflectionHelpers. Where a reflective call yields
 * null, the helper falls back to false, 0, an empty string or null. Wrappers are never cached, so
 * two lookups of one node yield distinct objects that match only through equals and hashCode.
 */
package ZenvaRo.CustomAccessible.JBK;

import ZenvaRo.CustomAccessible.ReflectionHelpers;
import ZenvaRo.UiPathTrace;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.Objects;
import java.util.Vector;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

/**
 * Accessible view of the whole tree; its own selection support covers only child index 0, the
 * first node, while per-level selection lives in AccessibleJFTreeNode.
 */
public class AccessibleJFTree extends AccessibleJFContainer implements AccessibleSelection {

    // Constructor ------------------------------------------------------------------------------------------------------

    public AccessibleJFTree(Object source) {
        super(source);
    }

    // AccessibleContext ------------------------------------------------------------------------------------------------

    @Override
    public AccessibleRole getAccessibleRole() {
        return AccessibleRole.TREE;
    }

    /**
     * When the root is shown the tree has exactly one accessible child, the root; otherwise the
     * root's children become top-level children. If the root is null, the count is 0.
     */
    @Override
    public int getAccessibleChildrenCount() {
        int result = 0;

        if (isVisibleRoot()) {
            result = 1;
            UiPathTrace.trace("AccessibleJFTree getAccessibleChildrenCount: visible root");
        } else {
            result = getChildCount(getRoot());
            UiPathTrace.trace("AccessibleJFTree getAccessibleChildrenCount: not visible root, children count = " + result);
        }

        return result;
    }

    @Override
    public Accessible getAccessibleChild(int index) {
        // Index is bounds-checked against the count, so with a visible root only index 0 passes.
        // When the root is hidden, index n maps to the root's n-th child.
        if (index >= 0 && index < getAccessibleChildrenCount()) {
            if (!isVisibleRoot()) {
                // The wrapper gets a null parent node, so its getAccessibleParent falls back to
                // this tree.
                return new AccessibleJFTreeNode(this, getChild(getRoot(), index), index, null);
            }

            if (index == 0) {
                Object rootNode = getRoot();
                if (rootNode != null) {
                    return new AccessibleJFTreeNode(this, rootNode, index, null);
                }
            }
        }

        return null;
    }

    // AccessibleSelection ----------------------------------------------------------------------------------------------

    @Override
    public void addAccessibleSelection(int index) {
        // Only index 0 is selectable at tree level, matching getAccessibleSelectionCount, which
        // reports at most one selection.
        if (index == 0) {
            Object firstNode = getFirstNode();
            select(firstNode);
            // The item event is sent after select, and setTopNode runs last.
            sendItemEvent(firstNode);
            setTopNode(firstNode);
        }
    }

    @Override
    public void clearAccessibleSelection() {
        // Deselects only the first node; other selected nodes deeper in the tree are left as they
        // are.
        deselect(getFirstNode());
    }

    @Override
    public Accessible getAccessibleSelection(int index) {
        // The count is 0 or 1, so only index 0 can pass, and only when the first node is selected.
        if (index >= 0 && index < getAccessibleSelectionCount()) {
            // Index 0 is passed as indexInParent because the first node is always child 0 of the
            // tree.
            return new AccessibleJFTreeNode(this, getFirstNode(), 0, null);
        }

        return null;
    }

    @Override
    public int getAccessibleSelectionCount() {
        if (isSelected(getFirstNode())) {
            return 1;
        }
        return 0;
    }

    @Override
    public boolean isAccessibleChildSelected(int index) {
        if (index == 0) {
            return isSelected(getFirstNode());
        }

        return false;
    }

    @Override
    public void removeAccessibleSelection(int index) {
        if (index == 0) {
            deselect(getFirstNode());
        }
    }

    @Override
    public void selectAllAccessibleSelection() {
        // With a single selectable tree-level child, selecting all is the same as selecting index
        // 0.
        addAccessibleSelection(0);
    }

    // Features ---------------------------------------------------------------------------------------------------------

    // Returns visibleRoot value from jFTree
    private boolean isVisibleRoot() {
        // A missing method or a null result reads as false, so the root's children become the
        // tree's children.
        Boolean result = (Boolean) ReflectionHelpers.callMethod(source, "isVisibleRoot");

        if (result != null) {
            return result;
        }

        return false;
    }

    // Returns root node from jFTree
    private Object getRoot() {
        return ReflectionHelpers.callMethod(source, "getRoot");
    }

    // Returns the node of child index 0: the root when it is shown, else the root's first child
    private Object getFirstNode() {
        // Keeps tree-level selection aligned with getAccessibleChild(0). With a visible root this
        // is the root; otherwise it is the root's first child, or null if the root has none.
        return isVisibleRoot() ? getRoot() : getChild(getRoot(), 0);
    }

    // Returns jFTreeNode's childCount
    private int getChildCount(Object jfTreeNode) {
        // A null node counts as having no children, which lets callers chain
        // getChildCount(getRoot()) without checking the root first.
        if (jfTreeNode == null) {
            UiPathTrace.error("AccessibleJFTree getChildCount: jfTreeNode is null");
            return 0;
        }

        Integer count = (Integer) ReflectionHelpers.callMethod(jfTreeNode, "getChildCount");

        if (count != null) {
            return count;
        }
        return 0;
    }

    // Returns jFTreeNode's child
    private Object getChild(Object jfTreeNode, int index) {
        if (jfTreeNode == null) {
            UiPathTrace.error("AccessibleJFTree getChild: jfTreeNode is null");
            return null;
        }

        // Out-of-range indexes return null without a reflective call; each check reads the child
        // count again through reflection.
        if (index >= 0 && index < getChildCount(jfTreeNode)) {
            return ReflectionHelpers.callMethod(jfTreeNode, "getChild", new Object[]{index});
        }

        return null;
    }

    // Returns jFTreeNode's hasChildren value
    private boolean hasChildren(Object jfTreeNode) {
        if (jfTreeNode == null) {
            UiPathTrace.error("AccessibleJFTree hasChildren: jfTreeNode is null");
            return false;
        }

        // Null or missing results read as false, so the node then gets no EXPANDABLE state.
        Boolean result = (Boolean) ReflectionHelpers.callMethod(jfTreeNode, "hasChildren");

        if (result != null) {
            return result;
        }

        return false;
    }

    // Returns jFTreeNode's children
    private Object[] getChildren(Object jfTreeNode) {
        if (jfTreeNode == null) {
            UiPathTrace.error("AccessibleJFTree getChildren: jfTreeNode is null");
            return null;
        }

        // May return null either for a null node or when the reflective call fails; callers check
        // for null before iterating.
        return (Object[]) ReflectionHelpers.callMethod(jfTreeNode, "getChildren");
    }

    // Returns jFTreeNode's columnObjects value
    private Object[] getColumnObjects(Object jfTreeNode) {
        if (jfTreeNode != null) {
            // Each entry is one column's value; getNodeText joins their string forms.
            return (Object[]) ReflectionHelpers.callMethod(jfTreeNode, "getColumnObjects");
        }
        return null;
    }

    // Returns vieportRect value from jFTree
    private Rectangle getViewportRect() {
        // Gives the origin that getBounds offsets by row, indentation and scroll; a null result
        // makes getBounds return null.
        return (Rectangle) ReflectionHelpers.callMethod(source, "getViewportRect");
    }

    // Returns rowHeight value from jFTree
    private int getRowHeight() {
        Number result = (Number) ReflectionHelpers.callMethod(source, "getRowHeight");

        if (result != null) {
            return result.intValue();
        }

        return 0;
    }

    // Returns vertValue value from jFTree
    private int getScrollValue() {
        // Read straight from the declared field rather than through a getter, so it depends on the
        // field name matching exactly.
        Number result = (Number) ReflectionHelpers.getDeclaredField(source, "vertValue");

        if (result != null) {
            return result.intValue();
        }
        return 0;
    }

    // Returns headerHeight value from jFTree
    private int getHeaderHeight() {
        Number result = (Number) ReflectionHelpers.callMethod(source, "getHeaderHeight");

        if (result != null) {
            return result.intValue();
        }

        return 0;
    }

    // Returns visibleHeader value from jFTree
    private boolean isVisibleHeader() {
        Boolean result = (Boolean) ReflectionHelpers.callMethod(source, "isVisibleHeader");

        if (result != null) {
            return result;
        }

        return false;
    }

    // Returns visibleNodes value from jFTree
    private Vector getVisibleNodes() {
        // Reads the declared field named "visibleNode" and returns the row order used for vertical
        // placement in getBounds.
        return (Vector) ReflectionHelpers.getDeclaredField(source, "visibleNode");
    }

    // Returns jfTreeNode's index in visibleNodes
    private int getVisibleNodeIndex(Object jfTreeNode) {
        // Returns 0 both for a null node and for a missing vector, so the node is placed on the
        // first row. A node absent from the vector gives -1, which getBounds treats as having no
        // bounds.
        if (jfTreeNode == null) {
            UiPathTrace.error("AccessibleJFTree getVisibleNodeIndex: jfTreeNode is null");
            return 0;
        }

        Vector visibleNodes = getVisibleNodes();

        if (visibleNodes != null) {
            return visibleNodes.indexOf(jfTreeNode);
        }
        return 0;
    }

    /**
     * Returns node's text
     */

    private String getNodeText(Object jfTreeNode) {
        if (jfTreeNode == null) {
            UiPathTrace.error("AccessibleJFTree getNodeText: jfTreeNode is null");
            return "";
        }

        // Columns are joined with single spaces and null columns are skipped, so values "Name",
        // null, "42" give "Name 42". A node with no columns gives "".
        String text = "";
        try {
            Object[] columnObjects = getColumnObjects(jfTreeNode);

            if (columnObjects != null) {
                for (int i = 0; i < columnObjects.length; i++) {
                    if (columnObjects[i] != null) {
                        String columnText = columnObjects[i].toString();
                        if (columnText != null) {
                            if (!text.equals("")) {
                                text += " ";
                            }

                            text += columnText;
                        }
                    }
                }
            }
        } catch (Exception exception) {
            UiPathTrace.exception("AccessibleJFTree getNodeText: jfTreeNode exception ", exception);
        } catch (Error error) {
            UiPathTrace.error("AccessibleJFTree getNodeText error " + error.toString());
        }

        return text;
    }

    /**
     * Tree Selection Methods
     */

    // Returns selection value from jFTree
    private boolean isSelected(Object jfTreeNode) {
        if (jfTreeNode == null) {
            UiPathTrace.error("AccessibleJFTree isSelected: jfTreeNode is null");
            return false;
        }

        // Selection state is held by the tree, which is asked about the given node.
        Boolean selected = (Boolean) ReflectionHelpers.callMethod(source, "isSelected", new Object[]{jfTreeNode});

        if (selected != null) {
            return selected;
        }

        return false;
    }

    // Selects node in jFTree
    private void select(Object jfTreeNode) {
        if (jfTreeNode == null) {
            UiPathTrace.error("AccessibleJFTree select: jfTreeNode is null");
            return;
        }

        ReflectionHelpers.callMethod(source, "select", new Object[]{jfTreeNode});
    }

    // Sends item event for node through jFTree
    private void sendItemEvent(Object jfTreeNode) {
        if (jfTreeNode == null) {
            UiPathTrace.error("AccessibleJFTree select: jfTreeNode is null");
            return;
        }

        // ItemEvent.SELECTED is passed as the state, so listeners are told the node became
        // selected.
        ReflectionHelpers.callDeclaredMethod(source, "sendItemEvent", new Object[]{jfTreeNode, ItemEvent.SELECTED});
    }

    // Deselects node in jFTree
    private void deselect(Object jfTreeNode) {
        if (jfTreeNode == null) {
            UiPathTrace.error("AccessibleJFTree deselect: jfTreeNode is null");
            return;
        }

        ReflectionHelpers.callMethod(source, "deselect", new Object[]{jfTreeNode});
    }

    // Sets top node in jFTree
    private void setTopNode(Object jfTreeNode) {
        if (jfTreeNode == null) {
            UiPathTrace.error("AccessibleJFTree setTopNode: jfTreeNode is null");
            return;
        }

        // Brought in after tree-level and node-level selection so the chosen node becomes the
        // tree's top node.
        ReflectionHelpers.callMethod(source, "setTopNode", new Object[]{jfTreeNode});
    }

    // Returns multipleMode value from jFTree
    private boolean isMultipleMode() {
        // Gates selectAllAccessibleSelection in the node class; when false, that method does
        // nothing.
        Boolean result = (Boolean) ReflectionHelpers.callMethod(source, "isMultipleMode");

        if (result != null) {
            return result;
        }

        return false;
    }

    /**
     * Methods for Nodes
     */

    // Returns node's opened value
    private boolean isOpened(Object jfTreeNode) {
        if (jfTreeNode == null) {
            UiPathTrace.error("AccessibleJFTree isOpened: jfTreeNode is null");
            return false;
        }

        // Decides between EXPANDED and COLLAPSED in the node's state set; a null result reads as
        // collapsed.
        Boolean opened = (Boolean) ReflectionHelpers.callMethod(source, "isOpened", new Object[]{jfTreeNode});

        if (opened != null) {
            return opened;
        }

        return false;
    }

    // Returns node's hierarchy value
    private int getHierarchy(Object jfTreeNode) {
        if (jfTreeNode == null) {
            UiPathTrace.error("AccessibleJFTree getHierarchy: jfTreeNode is null");
            return 0;
        }

        // Depth of the node, used with getIndent to compute its horizontal offset in getBounds.
        Number result = (Number) ReflectionHelpers.callDeclaredMethod(source, "getHierarchy", new Object[]{jfTreeNode});

        if (result != null) {
            return result.intValue();
        }

        return 0;
    }

    // Returns node's ancestorOffset value
    private int getAncestorOffset(Object jfTreeNode) {
        if (jfTreeNode == null) {
            UiPathTrace.error("AccessibleJFTree getAncestorOffset: jfTreeNode is null");
            return 0;
        }

        Number result = (Number) ReflectionHelpers.callDeclaredMethod(source, "getAncestorOffset", new Object[]{jfTreeNode});

        if (result != null) {
            return result.intValue();
        }

        return 0;
    }

    // Returns indent value from jFTree
    private int getIndent() {
        Number result = (Number) ReflectionHelpers.callMethod(source, "getIndent");

        if (result != null) {
            return result.intValue();
        }

        return 0;
    }

    // Returns jFTree's horizontalScrollbar value
    private int getHorizontalScrollbarValue() {
        // Horizontal scroll is read from the scrollbar object in a declared field, then its
        // getValue; if either is missing, the scroll counts as 0.
        Object horizontalScrollbar = ReflectionHelpers.getDeclaredField(source, "horizontalScrollbar");

        if (horizontalScrollbar != null) {
            Number result = (Number) ReflectionHelpers.callMethod(horizontalScrollbar, "getValue");

            if (result != null) {
                return result.intValue();
            }
        }

        return 0;
    }

    // Returns node's cell width value
    private int getCellWidth(Object jfTreeNode) {
        if (jfTreeNode == null) {
            UiPathTrace.error("AccessibleJFTree getCellWidth: jfTreeNode is null");
            return 0;
        }

        // The data table maps a node to an array whose first element is asked for its preferred
        // size. A missing entry, an empty array or a null size gives 0, so getBounds falls back to
        // the column width.
        Hashtable dataTable = (Hashtable) ReflectionHelpers.getDeclaredField(source, "dataTable");

        if (dataTable != null) {
            Object[] container = (Object[]) dataTable.get(jfTreeNode);

            if (container != null && container.length > 0) {
                Dimension dimension = (Dimension) ReflectionHelpers.callMethod(container[0], "getPreferredSize");

                if (dimension != null) {
                    return dimension.width;
                }
            }
        }

        return 0;
    }

    // Returns jFTree's column width value
    private int getColumnWidth(int column) {
        Number result = (Number) ReflectionHelpers.callMethod(source, "getColumnWidth", new Object[]{column});

        if (result != null) {
            return result.intValue();
        }

        return 0;
    }

    // Returns jfTreeNode's visibleButton value
    private boolean isVisibleButton(Object jfTreeNode) {
        if (jfTreeNode == null) {
            UiPathTrace.error("AccessibleJFTree isvisibleButton: jfTreeNode is null");
            return false;
        }

        // Reads one tree-wide field, so the node argument is used only for the null check.
        Boolean result = (Boolean) ReflectionHelpers.getDeclaredField(source, "visibleButton");

        if (result != null) {
            return result;
        }

        return false;
    }

    // Returns BTN_SIZE_SPACE constant value from JFTree
    private int getBTN_SIZE_SPACE() {
        Number result = (Number) ReflectionHelpers.getDeclaredField(source, "BTN_SIZE_SPACE");

        if (result != null) {
            return result.intValue();
        }

        return 0;
    }

    // Returns whether jFTree has a view image for the node
    private boolean hasViewImage(Object jfTreeNode) {
        if (jfTreeNode == null) {
            UiPathTrace.error("AccessibleJFTree hasViewImage: jfTreeNode is null");
            return false;
        }

        // Only whether an image exists matters here; getBounds then shifts x by one row height for
        // it.
        Object result =  ReflectionHelpers.callDeclaredMethod(source, "getViewImage", new Object[]{jfTreeNode});

        if (result != null) {
            return true;
        }

        return false;
    }

    // Returns node's offset value from jFTree
    private int getOffset(Object jfTreeNode) {
        if (jfTreeNode == null) {
            UiPathTrace.error("AccessibleJFTree getOffset: jfTreeNode is null");
            return 0;
        }

        Number result =  (Number) ReflectionHelpers.callDeclaredMethod(source, "getOffset", new Object[]{jfTreeNode});

        if (result != null) {
            return result.intValue();
        }

        return 0;
    }

    // Sets normal cursor to jFTree
    private void setNormalMouseCursor() {
        // Only switches the cursor when the tree supplies a normal-cursor field.
        Object normalMouseCursor = ReflectionHelpers.getDeclaredField(source, "cursorNormal");

        if (normalMouseCursor != null) {
            ReflectionHelpers.callDeclaredMethod(source, "setCursor", new Object[]{normalMouseCursor});
        }
    }

    /**
     * Forwards a mouse event into the tree's own declared processMouseEvent handler.
     */
    @SuppressWarnings("unused")
    // Process mouseEvent in jFTree component
    private void processMouseEvent(MouseEvent e) {
        ReflectionHelpers.callDeclaredMethod(source, "processMouseEvent", new Object[]{e});
    }

    // Makes node visible in jFTree
    private void makeVisibleNode(Object jfTreeNode) {
        if (jfTreeNode == null) {
            UiPathTrace.error("AccessibleJFTree getOffset: jfTreeNode is null");
            return;
        }

       // Asks the tree through its declared method to make the given node visible.
       ReflectionHelpers.callDeclaredMethod(source, "makeVisibleNode", new Object[]{jfTreeNode});
    }
    // Inner classes ----------------------------------------------------------------------------------------------------

    // Inner class for specific handling with tree nodes
    protected static class AccessibleJFTreeNode extends AccessibleJFComponent implements AccessibleSelection, AccessibleAction {

        private Object jfTreeNode;                  // jFTree's node
        private int indexInParent;                  // node's index in parent (tree or node)
        private AccessibleJFTreeNode parentNode;    // parent node handling instance
        private final AccessibleJFTree tree;        // instance to access tree handling

        // Constructor --------------------------------------------------------------------------------------------------

        public AccessibleJFTreeNode(AccessibleJFTree tree, Object jfTreeNode, int indexInParent, AccessibleJFTreeNode parentNode) {
            // No component is passed up, because all geometry and state are taken from the owning
            // tree instead.
            super(null);

            this.tree = tree;
            this.jfTreeNode = jfTreeNode;
            this.indexInParent = indexInParent;
            this.parentNode = parentNode;
        }


        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }

            if (!(obj instanceof AccessibleJFTreeNode)) {
                return false;
            }

            AccessibleJFTreeNode objAccessibleNode = (AccessibleJFTreeNode) obj;

            // Two wrappers are equal when they wrap the same node or equal nodes. A wrapper around
            // a null node equals only itself, which keeps it consistent with hashCode.
            return objAccessibleNode.jfTreeNode != null && (objAccessibleNode.jfTreeNode == jfTreeNode || objAccessibleNode.jfTreeNode.equals(jfTreeNode));
        }

        @Override
        public int hashCode() {
            // Uses the wrapped node's hash, so fresh wrappers for one node fall into the same hash
            // bucket; a null node hashes to 0.
            return Objects.hashCode(jfTreeNode);
        }

        @Override
        public String getAccessibleName() {
            return tree.getNodeText(jfTreeNode);
        }

        @Override
        public AccessibleRole getAccessibleRole() {
            return AccessibleRole.LABEL;
        }

        @Override
        public Accessible getAccessibleParent() {
            if (parentNode != null) {
                return parentNode;
            }

            return tree;    // if node doesn't have parent node return jfTree
        }

        @Override
        public AccessibleStateSet getAccessibleStateSet() {
            // Starts from the tree's state set and then adjusts SHOWING and VISIBLE per node
            // before adding expansion states.
            AccessibleStateSet states = tree.getAccessibleStateSet();

            if (isShowing()) {
                states.add(AccessibleState.SHOWING);
            } else {
                if (states.contains(AccessibleState.SHOWING)) {
                    states.remove(AccessibleState.SHOWING);
                }
            }

            if (isVisible()) {
                states.add(AccessibleState.VISIBLE);
            } else {
                if (states.contains(AccessibleState.VISIBLE)) {
                    states.remove(AccessibleState.VISIBLE);
                }
            }
            if (tree.hasChildren(jfTreeNode)) {
                states.add(AccessibleState.EXPANDABLE);
            }

            // Every node gets exactly one of EXPANDED or COLLAPSED, even a leaf without
            // EXPANDABLE.
            if (tree.isOpened(jfTreeNode)) {
                states.add(AccessibleState.EXPANDED);
            } else {
                states.add(AccessibleState.COLLAPSED);
            }
            return states;
        }

        @Override
        public int getAccessibleIndexInParent() {
            return indexInParent;
        }

        @Override
        public int getAccessibleChildrenCount() {
            // Child count comes from the raw node, so a leaf reports 0 and getAccessibleChild then
            // always returns null.
            int result = tree.getChildCount(jfTreeNode);
            UiPathTrace.trace("AccessibleJFTreeNode indexInParent: " + indexInParent + "; getAccessibleChildrenCount: " + result);
            return result;
        }

        @Override
        public Accessible getAccessibleChild(int index) {
            if (index >= 0 && index < getAccessibleChildrenCount()) {
                // This wrapper is passed as the parent, so getAccessibleParent walks back up
                // through the wrappers to the tree.
                return new AccessibleJFTreeNode(tree, tree.getChild(jfTreeNode, index), index, this);
            }

            return null;
        }

        @Override
        public boolean isVisible() {
            // Always visible, so showing depends only on whether the tree itself is showing.
            return true;
        }

        @Override
        public boolean isShowing() {
            return tree.isShowing() && isVisible();
        }

        @Override
        public Rectangle getBounds() {
            // the node bounds start from the tree's viewport rectangle
            Rectangle bounds = tree.getViewportRect();

            // Coordinates are relative to the tree. For example, with rowHeight 20, scroll 40, row
            // index 3 and a visible 25-pixel header, y = viewport.y - 40 + 60 + 25 and height =
            // 20.
            if (bounds != null) {
                // Row height of the tree
                int rowHeight = tree.getRowHeight();

                // Returns node's index in tree visibleNodes
                int visibleNodeIndex = tree.getVisibleNodeIndex(jfTreeNode);

                // If node isn't in visibleNodes
                if (visibleNodeIndex < 0) {
                    return null;
                }

                // Accounts for the vertical scroll position
                if (rowHeight != 0) {
                    // The scroll offset is skipped when rows have zero height, since y then does
                    // not depend on the row.
                    bounds.y -= tree.getScrollValue();
                }

                // y is the node's row among the visible nodes, top-level nodes included
                bounds.y += visibleNodeIndex * rowHeight;

                // If tree's header is visible then y will be added
                if (tree.isVisibleHeader()) {
                    bounds.y += tree.getHeaderHeight();
                }

                // Node height is the row height
                bounds.height = rowHeight;

                // node's hierarchy in tree
                int hierarchy = tree.getHierarchy(jfTreeNode);

                // if rootNode is not visible then hierarchy is substracted
                if (!tree.isVisibleRoot()) {
                    // Depth is reduced by one when the root is hidden, because the root's children
                    // then sit at the left edge. For example, depth 2 becomes 1.
                    hierarchy -= 1;
                }

                // x = (depth + ancestor offset) * indent - horizontal scroll + viewport.x. For
                // example, depth 1, offset 0, indent 16, scroll 0 and viewport.x 0 give x = 16.
                bounds.x = (hierarchy + tree.getAncestorOffset(jfTreeNode)) * tree.getIndent() - tree.getHorizontalScrollbarValue() + bounds.x;

                // The node's own offset adds further whole indents; continuing the example, offset
                // 1 moves x from 16 to 32.
                bounds.x += tree.getOffset(jfTreeNode) * tree.getIndent();

                if (tree.isVisibleButton(jfTreeNode)) {
                    // + or - buttons
                    bounds.x += tree.getBTN_SIZE_SPACE();
                }

                if (tree.hasViewImage(jfTreeNode)) {
                    // node's image
                    bounds.x += bounds.height;
                }

                int cellWidth = tree.getCellWidth(jfTreeNode);

                if (cellWidth <= 0) {
                    // Without a preferred cell width, the node fills the rest of column 0. For
                    // example, a 200-pixel column with x 64 and scroll 0 gives width 136.
                    cellWidth = tree.getColumnWidth(0) - bounds.x + tree.getHorizontalScrollbarValue();
                }

                bounds.width = cellWidth;
            }

            UiPathTrace.trace("AccessibleJFTreeNode getBounds indexInParent: " + indexInParent + "; rect: " + bounds);

            return bounds;
        }

        @Override
        public Point getLocation() {
            // Location and size both come from a fresh getBounds call, so each is null exactly
            // when the bounds are null.
            Rectangle bounds = getBounds();

            if (bounds != null) {
                return bounds.getLocation();
            }

            return null;
        }

        @Override
        public Point getLocationOnScreen() {
            // the node location on screen is the tree location on screen translated by the node location
            if (tree.isShowing()) {
                // The tree's screen origin is moved by the node's tree-relative location; if
                // either is unknown, the result is null.
                Point result = tree.getLocationOnScreen();
                Point location = getLocation();

                if (result != null && location != null) {
                    result.translate(location.x, location.y);
                    UiPathTrace.trace("AccessibleJFTreeNode getLocationOnScreen indexInParent: " + indexInParent + "; locationOnScreen: " + result);
                    return result;
                }
            }
            return null;
        }

        @Override
        public Dimension getSize() {
            Rectangle bounds = getBounds();

            if (bounds != null) {
                return bounds.getSize();
            }
            return null;
        }

        // AccessibleSelection ------------------------------------------------------------------------------------------

        @Override
        public void addAccessibleSelection(int index) {
            // Selection calls run in the same order as the tree-level addAccessibleSelection,
            // applied to the child at this index.
            if (index >= 0 && index < getAccessibleChildrenCount()) {
                Object node = tree.getChild(jfTreeNode, index);
                tree.select(node);
                tree.sendItemEvent(node);
                tree.setTopNode(node);
            }
        }

        @Override
        public void clearAccessibleSelection() {
            // Only direct children are deselected; deeper descendants keep their selection.
            Object[] children = tree.getChildren(jfTreeNode);

            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    tree.deselect(children[i]);
                }
            }
        }

        @Override
        public Accessible getAccessibleSelection(int index) {
            int cnt = 0;
            Object[] children = tree.getChildren(jfTreeNode);

            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    if (tree.isSelected(children[i])) {
                        // Counts only selected children, so index means the n-th selected child,
                        // not the n-th child. For example, with children 1 and 4 selected, index 1
                        // returns child 4 with indexInParent 4.
                        if (cnt++ == index) {
                            return new AccessibleJFTreeNode(tree, children[i], i, this);
                        }
                    }
                }
            }
            return null;
        }

        @Override
        public int getAccessibleSelectionCount() {
            int result = 0;
            // Scans all direct children, making one reflective isSelected call for each.
            Object[] children = tree.getChildren(jfTreeNode);

            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    if (tree.isSelected(children[i])) {
                        result++;
                    }
                }
            }

            return result;
        }

        @Override
        public boolean isAccessibleChildSelected(int index) {
            if (index >= 0 && index < getAccessibleChildrenCount()) {
                // Out-of-range indexes report false without asking the tree.
                return tree.isSelected(tree.getChild(jfTreeNode, index));
            }
            return false;
        }

        @Override
        public void removeAccessibleSelection(int index) {
            if (index >= 0 && index < getAccessibleChildrenCount()) {
                tree.deselect(tree.getChild(jfTreeNode, index));
            }
        }

        @Override
        public void selectAllAccessibleSelection() {
            // Outside multiple-selection mode nothing is selected, so selecting all never clears
            // or replaces an existing single selection.
            if (tree.isMultipleMode()) {
                Object[] children = tree.getChildren(jfTreeNode);

                if (children != null) {
                    for (int i = 0; i < children.length; i++) {
                        tree.select(children[i]);
                        tree.sendItemEvent(children[i]);
                    }
                }
            }
        }

        public void requestFocus() {
            // Focus is modeled as selection; unlike the action, it sends no item event.
            tree.select(jfTreeNode);
        }

        // AccessibleAction ---------------------------------------------------------------------------------------------

        public boolean doAccessibleAction(int i) {
            // The single action selects this node and notifies listeners; any action index is
            // accepted and the result is always true.
            tree.select(jfTreeNode);
            tree.sendItemEvent(jfTreeNode);
            return true;
        }

        public int getAccessibleActionCount() {
            return 1;
        }

        public String getAccessibleActionDescription(int i) {
            // Only action 0 has a description, matching the count of one.
            if (i == 0) {
                return "click";
            } else {
                return null;
            }
        }
    }
}
