/*
 * Adds nothing to its superclass; the constructor only forwards the wrapped object.
 */
package ZenvaRo.CustomAccessible.Override.Hitachi;

public class AccessibleHitachiUnitTreeView extends AccessibleHitachiTreeView {

    public AccessibleHitachiUnitTreeView(Object obj) {
        super(obj);
    }

}
