package ZenvaRo.CustomAccessible.JBK;

/**
 * Base of the Fujitsu JBK container wrappers; its children are the container's components.
 */
public class AccessibleJFContainer extends AccessibleJFComponent {
    public AccessibleJFContainer(Object jbkContainer) {
        super(jbkContainer);
    }
}
