/*
 * Wraps a JTabbedPane so that it reports a custom tab-list role and interleaves two kinds of
 * children. Even indices resolve to the pane's non-button components, translated through
 * CustomTranslator. Odd indices resolve to the base context's children. Both kinds are reparented
 * to this wrapper before being returned.
 */
package ZenvaRo.CustomAccessible.Override.Jidesoft;

import ZenvaRo.CustomAccessible.CustomTranslator;
import ZenvaRo.CustomAccessible.Override.OverridableAccessible;
import ZenvaRo.CustomAccessible.ReflectionHelpers;
import ZenvaRo.UiPathTrace;

import java.awt.Component;
import java.awt.Container;
import java.util.List;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.JButton;
import javax.swing.JTabbedPane;

/**
 * Provides access to the Tab List description of the FloorTabbedPane.
 */
public class OverridenFloorTabbedPane extends OverridableAccessible {

    /**
     * Stays null when the wrapped object is not a JTabbedPane; even indices then return null.
     */
    JTabbedPane jTabbedPane;
    List pages;

    public OverridenFloorTabbedPane(Object obj) {
        super(obj);
        if (obj instanceof JTabbedPane) {
            jTabbedPane = (JTabbedPane)obj;
            // Reads a non-public field by name; a null result is logged but construction still
            // succeeds.
            pages = (List) ReflectionHelpers.getDeclaredField(jTabbedPane, "pages");
            if (pages == null) {
                UiPathTrace.error("OverridenFloorTabbedPane: can't get pages from jTabbedPane");
            }
        } else {
            UiPathTrace.error("OverridenFloorTabbedPane: obj is not javax.swing.JTabbedPane");
        }
    }

    public AccessibleRole getAccessibleRole() {
        return AccessibleJideRole.FLOOR_TAB_LIST;
    }

    public int getAccessibleChildrenCount() {
        // Each base child is counted twice, once per parity, so 3 base children give 6.
        return baseAccessibleContext.getAccessibleChildrenCount() * 2;
    }

    public Accessible getAccessibleChild(int index) {
        if ((index < 0) || (index >= getAccessibleChildrenCount())) {
            return null;
        }

        Accessible retval = null;

        if (index % 2 == 0) {
            // Translate index to real component number
            int tabIndex = index / 2;
            // Counts only non-button components, so buttons never shift the tab numbering; for [A,
            // JButton, B], index 2 maps to B.
            int counter = 0;

            if (jTabbedPane instanceof Container) {
                Component components[] = jTabbedPane.getComponents();

                for (int i = 0; i < components.length; i++) {
                    if (!(components[i] instanceof JButton)) {
                        if (counter++ == tabIndex) {
                            retval = CustomTranslator.getAccessible(components[i]);
                            if (retval != null) {
                                AccessibleContext context = retval.getAccessibleContext();

                                if (context != null) {
                                    // Reparenting makes upward navigation return to this wrapper.
                                    context.setAccessibleParent(this);
                                    return retval;
                                }
                            }
                            // Stops at the matched component instead of searching on when it has
                            // no accessible or context.
                            return null;
                        }
                    }
                }
            }
        } else {
            // For example, index 5 maps to base child 2.
            int realIndex = index / 2;

            retval = baseAccessibleContext.getAccessibleChild(realIndex);
            // Assumes the base child and its context are non-null.
            AccessibleContext tabComponentContext = retval.getAccessibleContext();
            tabComponentContext.setAccessibleParent(this);
        }
        return retval;
    }

}
