package ZenvaRo.CustomAccessible.JBK;

import ZenvaRo.CustomAccessible.AccessibleCustomComponent;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

/**
 * Base of the Fujitsu JBK wrappers: a JBK component is an AWT component that is not Accessible,
 * read like any other AWT component; an item of a JBK component passes null.
 */
public class AccessibleJFComponent extends AccessibleCustomComponent {
    public AccessibleJFComponent(Object jbkComponent) {
        super(jbkComponent);
    }

    /**
     * Clicks the component as the left mouse button does, at its centre: a press, a release and
     * a click, handled at once. The buttons act on these as on a user's click.
     */
    protected boolean click() {
        if (!(source instanceof Component)) {
            return false;
        }
        Component component = (Component) source;
        int x = component.getWidth() / 2;
        int y = component.getHeight() / 2;
        long when = System.currentTimeMillis();
        component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_PRESSED, when, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
        component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_RELEASED, when, 0, x, y, 1, false, MouseEvent.BUTTON1));
        component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_CLICKED, when, 0, x, y, 1, false, MouseEvent.BUTTON1));
        return true;
    }
}
