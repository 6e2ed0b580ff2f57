package ZenvaRo.CustomAccessible.Override.Hitachi;

import ZenvaRo.CustomAccessible.Override.OverridableAccessible;

import javax.accessibility.AccessibleRole;

/**
 * Base of the Hitachi tree view overrides: a tree whose nodes are the children of its own
 * accessible context.
 */
public class AccessibleHitachiTreeView extends OverridableAccessible {

    public AccessibleHitachiTreeView(Object obj) {
        super(obj);
    }

    public AccessibleRole getAccessibleRole() {
        return AccessibleRole.TREE;
    }
}
