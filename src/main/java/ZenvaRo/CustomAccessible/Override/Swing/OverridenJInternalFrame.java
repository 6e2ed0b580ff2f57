/*
 * Adds the internal frame's title pane as one extra accessible child after the frame's base
 * children. With three base children, indices 0 to 2 go to the base, index 3 returns the title
 * pane, and anything else returns null. The count grows by one only when a title pane is found.
 * Each lookup scans the frame's components again and builds a new wrapper, parented to this
 * object.
 */
package ZenvaRo.CustomAccessible.Override.Swing;

import ZenvaRo.CustomAccessible.Override.OverridableAccessible;
import ZenvaRo.CustomAccessible.Swing.AccessibleBasicInternalFrameTitlePane;
import ZenvaRo.UiPathTrace;

import java.awt.Component;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.JInternalFrame;
import javax.swing.plaf.basic.BasicInternalFrameTitlePane;

public class OverridenJInternalFrame extends OverridableAccessible {

    JInternalFrame jInternalFrame;

    public OverridenJInternalFrame(Object baseObject) {
        super(baseObject);
        if (baseObject instanceof JInternalFrame) {
            jInternalFrame = (JInternalFrame) baseObject;
        } else {
            UiPathTrace.error("javax.swing.JInternalFrame");
        }
    }

    @Override
    public Accessible getAccessibleChild(int i) {
        int childCount = super.getAccessibleChildrenCount();

        // Base indices come first, so the title pane always takes the position just past the last
        // base child.
        if (i >= 0 && i < childCount) {
            return super.getAccessibleChild(i);
        } else if (i == childCount) {
            return getAccessibleTitlePane();
        } else {
            return null;
        }
    }

    @Override
    public int getAccessibleChildrenCount() {
        return getAccessibleTitlePane() != null ? super.getAccessibleChildrenCount() + 1 : super.getAccessibleChildrenCount();
    }

    /**
     * Returns the first BasicInternalFrameTitlePane among the frame's direct components, or null
     * when the frame is unset or has none.
     */
    private Accessible getAccessibleTitlePane() {

        if (jInternalFrame != null) {
            for (Component component : jInternalFrame.getComponents()) {
                if (component instanceof BasicInternalFrameTitlePane) {
                    // The base child count is passed as the index, so the wrapper reports the same
                    // position where getAccessibleChild returns it.
                    Accessible accessible = new AccessibleBasicInternalFrameTitlePane(component, super.getAccessibleChildrenCount());
                    AccessibleContext accessibleContext = accessible.getAccessibleContext();
                    if (accessibleContext != null) {
                        // Setting the parent makes upward navigation from the title pane lead back
                        // to this wrapper instead of the raw frame.
                        accessibleContext.setAccessibleParent(this);
                    }
                    return accessible;
                }
            }
        }

        return null;
    }

}
