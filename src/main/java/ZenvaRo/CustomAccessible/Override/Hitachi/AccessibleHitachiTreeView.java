package ZenvaRo.CustomAccessible.Override.Hitachi;

import ZenvaRo.CustomAccessible.Override.OverridableAccessible;

import java.awt.Component;
import java.awt.Container;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleSelection;
import javax.swing.JTree;

/**
 * Base of the Hitachi tree view overrides: a tree whose nodes are the children of the JTree the
 * view is or holds (a view that is not itself a JTree, such as a scroll pane around one, shows the
 * nodes of the first JTree found below it).
 */
public class AccessibleHitachiTreeView extends OverridableAccessible {

    public AccessibleHitachiTreeView(Object obj) {
        super(obj);
    }

    public AccessibleRole getAccessibleRole() {
        return AccessibleRole.TREE;
    }

    public Accessible getAccessibleChild(int i) {
        AccessibleContext tree = getTreeContext();
        if (tree != null) {
            return tree.getAccessibleChild(i);
        }
        return super.getAccessibleChild(i);
    }

    public int getAccessibleChildrenCount() {
        AccessibleContext tree = getTreeContext();
        if (tree != null) {
            return tree.getAccessibleChildrenCount();
        }
        return super.getAccessibleChildrenCount();
    }

    public AccessibleSelection getAccessibleSelection() {
        AccessibleContext tree = getTreeContext();
        if (tree != null) {
            return tree.getAccessibleSelection();
        }
        return super.getAccessibleSelection();
    }

    // The accessible context of the JTree behind the view, null when there is none
    private AccessibleContext getTreeContext() {
        JTree tree = findTree(source);
        if (tree != null) {
            return tree.getAccessibleContext();
        }
        return null;
    }

    private static JTree findTree(Object component) {
        if (component instanceof JTree) {
            return (JTree) component;
        }
        if (component instanceof Container) {
            Component[] children = ((Container) component).getComponents();
            for (int i = 0; i < children.length; i++) {
                JTree tree = findTree(children[i]);
                if (tree != null) {
                    return tree;
                }
            }
        }
        return null;
    }
}
