package ZenvaRo.CustomAccessible.JBK;

import ZenvaRo.CustomAccessible.AccessibleCustomComponent;

/**
 * Base of the Fujitsu JBK wrappers: a JBK component is an AWT component that is not Accessible,
 * read like any other AWT component; an item of a JBK component passes null.
 */
public class AccessibleJFComponent extends AccessibleCustomComponent {
    public AccessibleJFComponent(Object jbkComponent) {
        super(jbkComponent);
    }
}
