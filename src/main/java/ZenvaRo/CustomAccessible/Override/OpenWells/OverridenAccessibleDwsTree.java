/*
 * Wraps an accessible tree object and every node it hands out, so that a node's name, role,
 * states, text and related properties come from the accessible context of the cell renderer's
 * "textLabel" component rather than from the wrapped node. The tree wrapper's getAccessibleChild
 * wraps each child in a node wrapper that keeps a link back to the tree wrapper. Node wrappers
 * wrap their own children and parents the same way, and map a parent equal to the JTree back to
 * the tree wrapper. Each node reads its tree, model, path, user object and leaf flag by reflection
 * once, but renders the cell again on every property query, so answers follow the tree's current
 * selection and expansion. When no rendered context is available, most calls fall back to the
 * superclass.
 */
package ZenvaRo.CustomAccessible.Override.OpenWells;

import ZenvaRo.CustomAccessible.Override.OverridableAccessible;
import ZenvaRo.CustomAccessible.ReflectionHelpers;
import ZenvaRo.UiPathTrace;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleText;
import javax.accessibility.AccessibleValue;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class OverridenAccessibleDwsTree extends OverridableAccessible
{
    /**
     * The tree and path fields are used without null checks when rendering and building the state
     * set, so the wrapped object must carry both fields.
     */
    private static class OverridenAccessibleDwsTreeNode extends OverridableAccessible
    {
        private JTree tree;
        private TreeModel treeModel;
        private Object lastPathComponent;
        private TreePath path;
        private boolean isLeaf;
        /**
         * This wrapper is passed to every child and parent created from this node, so a walk up
         * from any depth ends at the same tree wrapper.
         */
        private final OverridenAccessibleDwsTree dwsTree;
        // the renderer's context that took this node's property change listeners
        private AccessibleContext listenedContext;

        public OverridenAccessibleDwsTreeNode(OverridenAccessibleDwsTree dwsTree, Object obj) {
            super(obj);
            this.dwsTree = dwsTree;
            tree = null;
            treeModel = null;
            lastPathComponent = null;
            path = null;
            isLeaf = false;
            // Each field value is copied from the wrapped object once, so later changes to the
            // wrapped object's fields are not seen.
            tree = (JTree) ReflectionHelpers.getDeclaredField(obj, "tree");
            treeModel =
                    (TreeModel) ReflectionHelpers.getDeclaredField(obj, "treeModel");
            path = (TreePath) ReflectionHelpers.getDeclaredField(obj, "path");
            // The "obj" field is passed to the renderer as the value to draw for this node.
            lastPathComponent =
                    ReflectionHelpers.getDeclaredField(obj, "obj");
            Boolean leafObj =
                    (Boolean) ReflectionHelpers.getDeclaredField(obj, "isLeaf");
            // If the field is missing or null, isLeaf stays false and the node is reported as
            // EXPANDABLE.
            if (leafObj != null) {
                isLeaf = leafObj.booleanValue();
            }
        }

        @Override
        public Accessible getAccessibleParent() {
            // The parent is computed once and cached in the inherited field. If the superclass
            // returns null, nothing is cached and the lookup runs again on the next call.
            if (accessibleParent == null) {
                Accessible accPar = super.getAccessibleParent();
                if (accPar != null) {
                    if (accPar == tree) {
                        accessibleParent = dwsTree;
                    }
                    else {
                        accessibleParent = new OverridenAccessibleDwsTreeNode(dwsTree, accPar);
                    }
                }
            }
            return accessibleParent;
        }

        @Override
        public Accessible getAccessibleChild(int i) {
            // A new wrapper is built on every call, so two calls for the same index return
            // different objects.
            Accessible child = super.getAccessibleChild(i);
            if (child != null) {
                return new OverridenAccessibleDwsTreeNode(dwsTree, child);
            }
            return null;
        }

        private Component getCurrentComponent() {
            // Only paths the tree currently shows are rendered. A hidden path yields null, and
            // each caller then uses its own fallback.
            boolean visible = tree.isVisible(path);
            if (visible) {
                TreeCellRenderer renderer = tree.getCellRenderer();
                if (renderer == null) {
                    return null;
                }

                if (tree.getUI() != null) {
                    // The row, selection and expansion match the current tree state. Focus is
                    // always passed as false, so the rendered label never reflects focus.
                    int row = tree.getRowForPath(path);
                    boolean selected = tree.isPathSelected(path);
                    boolean expanded = tree.isExpanded(path);
                    Component defaultComponent =
                            renderer.getTreeCellRendererComponent(tree,
                            lastPathComponent, selected, expanded, isLeaf, row, false);
                    if (defaultComponent != null) {
                        UiPathTrace.trace("DwsTreeNode defaultComponent class = "
                                + defaultComponent.getClass().toString());

                        // The renderer component itself is not returned; its "textLabel" field is.
                        // All delegated properties therefore describe that label.
                        return (Component) ReflectionHelpers.getDeclaredField(defaultComponent, "textLabel");
                    } else {
                        UiPathTrace.error("DwsTreeNode getTreeCellRendererComponent returned null");
                    }
                }
            }
            return null;
        }

        private AccessibleContext getCurrentAccessibleContext() {
            Component component = getCurrentComponent();
            // A null component fails instanceof, so there is no separate null check.
            if (component instanceof Accessible) {
                Accessible accessible = (Accessible) component;
                return accessible.getAccessibleContext();
            }
            return null;
        }

        @Override
        public String getAccessibleName() {
            AccessibleContext context = getCurrentAccessibleContext();
            if (context != null) {
                String accessibleName = context.getAccessibleName();
                // A null or empty name from the label yields null and does not fall back to the
                // superclass name. The fallback is used only when there is no label context.
                if (accessibleName != null && !accessibleName.isEmpty()) {
                    return accessibleName;
                }
                return null;
            }
            return super.getAccessibleName();
        }

        @Override
        public void setAccessibleName(String name) {
            AccessibleContext context = getCurrentAccessibleContext();
            if (context != null) {
                context.setAccessibleName(name);
            } else {
                super.setAccessibleName(name);
            }
        }

        @Override
        public String getAccessibleDescription() {
            AccessibleContext context = getCurrentAccessibleContext();
            if (context != null) {
                return context.getAccessibleDescription();
            }
            return super.getAccessibleDescription();
        }

        @Override
        public void setAccessibleDescription(String description) {
            AccessibleContext context = getCurrentAccessibleContext();
            if (context != null) {
                context.setAccessibleDescription(description);
            } else {
                super.setAccessibleDescription(description);
            }
        }

        @Override
        public AccessibleRole getAccessibleRole() {
            AccessibleContext context = getCurrentAccessibleContext();
            if (context != null) {
                return context.getAccessibleRole();
            }
            // With no rendered label, the role is UNKNOWN rather than the superclass role.
            return AccessibleRole.UNKNOWN;
        }

        @Override
        public AccessibleStateSet getAccessibleStateSet() {
            AccessibleContext context = getCurrentAccessibleContext();
            // SHOWING and VISIBLE are made to match this node's component either way. SELECTED,
            // ACTIVE, EXPANDABLE and EDITABLE are only added. For example, a selected, collapsed
            // non-leaf node gains SELECTED, EXPANDABLE and COLLAPSED.
            AccessibleStateSet stateSet = context!=null ?
                context.getAccessibleStateSet() : new AccessibleStateSet();
            if (isShowing()) {
                stateSet.add(AccessibleState.SHOWING);
            } else if (stateSet.contains(AccessibleState.SHOWING)) {
                stateSet.remove(AccessibleState.SHOWING);
            }
            if (isVisible()) {
                stateSet.add(AccessibleState.VISIBLE);
            } else if (stateSet.contains(AccessibleState.VISIBLE)) {
                stateSet.remove(AccessibleState.VISIBLE);
            }
            if (tree.isPathSelected(path)) {
                stateSet.add(AccessibleState.SELECTED);
            }
            // If there is no lead selection, getLeadSelectionPath returns null, equals is false,
            // and ACTIVE is not added.
            if (path.equals(tree.getLeadSelectionPath())) {
                stateSet.add(AccessibleState.ACTIVE);
            }
            if (!isLeaf) {
                stateSet.add(AccessibleState.EXPANDABLE);
            }
            // Exactly one of EXPANDED or COLLAPSED is added, so a leaf that is never expanded is
            // reported as COLLAPSED.
            if (tree.isExpanded(path)) {
                stateSet.add(AccessibleState.EXPANDED);
            } else {
                stateSet.add(AccessibleState.COLLAPSED);
            }
            if (tree.isEditable()) {
                stateSet.add(AccessibleState.EDITABLE);
            }
            return stateSet;
        }

        public boolean isVisible() {
            // Visibility comes from the superclass accessible component, not from the rendered
            // label, and is false when there is none.
            AccessibleComponent accessibleComponent = getAccessibleComponent();
            if (accessibleComponent != null) {
                return accessibleComponent.isVisible();
            }
            return false;
        }

        public boolean isShowing() {
            AccessibleComponent accessibleComponent = getAccessibleComponent();
            if (accessibleComponent != null) {
                return accessibleComponent.isShowing();
            }
            return false;
        }

        @Override
        public Locale getLocale() {
            AccessibleContext context = getCurrentAccessibleContext();
            if (context != null) {
                return context.getLocale();
            }
            // The fallback is the JTree's locale, not the superclass locale.
            return tree.getLocale();
        }

        @Override
        public void addPropertyChangeListener(
                        PropertyChangeListener listener) {
            AccessibleContext context = getCurrentAccessibleContext();
            if (context != null) {
                context.addPropertyChangeListener(listener);
                // The context that received the listener is remembered, because a later render may
                // return a different label and removal must reach this one.
                listenedContext = context;
            } else {
                super.addPropertyChangeListener(listener);
            }
        }

        @Override
        public void removePropertyChangeListener(
                        PropertyChangeListener listener) {
            // A remembered context is preferred over rendering again. A later add that succeeds
            // replaces the remembered context.
            AccessibleContext context = (listenedContext != null) ? listenedContext : getCurrentAccessibleContext();
            if (context != null) {
                context.removePropertyChangeListener(listener);
            } else {
                super.removePropertyChangeListener(listener);
            }
        }

        @Override
        public AccessibleSelection getAccessibleSelection() {
            AccessibleContext context = getCurrentAccessibleContext();
            // Selection is delegated to the label only for leaf nodes. Non-leaf nodes, and nodes
            // with no label, use the superclass selection.
            if (context != null && isLeaf) {
                return context.getAccessibleSelection();
            }
            return super.getAccessibleSelection();
        }

        @Override
        public AccessibleText getAccessibleText() {
            AccessibleContext context = getCurrentAccessibleContext();
            if (context != null) {
                // With no rendered label, there is no text or value, and neither this method nor
                // getAccessibleValue falls back to the superclass.
                return context.getAccessibleText();
            }
            return null;
        }

        @Override
        public AccessibleValue getAccessibleValue() {
            AccessibleContext context = getCurrentAccessibleContext();
            if (context != null) {
                return context.getAccessibleValue();
            }
            return null;
        }
    }

    public OverridenAccessibleDwsTree(Object obj) {
        super(obj);
    }

    @Override
    public Accessible getAccessibleChild(int i) {
        Accessible accessible = super.getAccessibleChild(i);
        if (accessible != null) {
            return new OverridenAccessibleDwsTreeNode(this, accessible);
        }
        return null;
    }
}
