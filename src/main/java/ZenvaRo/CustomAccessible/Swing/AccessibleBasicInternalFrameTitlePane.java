/*
 * Exposes an internal frame title pane's buttons as its accessible children. It reads the pane's
 * iconButton, maxButton and closeButton fields by reflection on source. The child list is rebuilt
 * on every count or child call in icon, max, close order, skipping null fields. Indices therefore
 * shift with the buttons present: if only max and close exist, index 0 is max. The pane's own
 * index in its parent is fixed at construction.
 */
package ZenvaRo.CustomAccessible.Swing;

import ZenvaRo.CustomAccessible.AccessibleCustomComponent;
import ZenvaRo.CustomAccessible.ReflectionHelpers;

import java.util.Vector;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;

public class AccessibleBasicInternalFrameTitlePane extends AccessibleCustomComponent {
    private int indexInParent;

    public AccessibleBasicInternalFrameTitlePane(Object baseObject, int indexInParent) {
        super(baseObject);
        this.indexInParent = indexInParent;
    }

    @Override
    public int getAccessibleIndexInParent() {
        return this.indexInParent;
    }

    @Override
    public Accessible getAccessibleChild(int i) {
        Vector accessibleChildren = getAccessibleChildren();
        // Out-of-range indices, including any index when no buttons are present, return null.
        if (i >= 0 && i < accessibleChildren.size()) {
            Accessible accessible = (Accessible) accessibleChildren.get(i);
            AccessibleContext accessibleContext = accessible.getAccessibleContext();
            if(accessibleContext != null) {
                // The parent is reassigned on each fetch, so a button reports this wrapper as its
                // parent, not the pane's raw hierarchy.
                accessibleContext.setAccessibleParent(this);
            }
            return accessible;
        }
        return null;
    }

    @Override
    public int getAccessibleChildrenCount() {
        return getAccessibleChildren().size();
    }

    private Vector getAccessibleChildren() {
        // A fresh list per call means a count taken earlier can go stale if the buttons change
        // between calls.
        Vector accessibleChildren = new Vector<>();
        Accessible iconButton = (Accessible) ReflectionHelpers.getDeclaredField(source, "iconButton" );
        if(iconButton != null) {
            accessibleChildren.add(iconButton);
        }

        Accessible maxButton = (Accessible) ReflectionHelpers.getDeclaredField(source, "maxButton");
        if(maxButton != null) {
            accessibleChildren.add(maxButton);
        }

        Accessible closeButton = (Accessible) ReflectionHelpers.getDeclaredField(source, "closeButton");
        if(closeButton != null) {
            accessibleChildren.add(closeButton);
        }

        return accessibleChildren;
    }
}
