/*
 * Uses the tree view override unchanged, adding no behaviour of its own.
 */
package ZenvaRo.CustomAccessible.Override.Hitachi;

public class AccessibleHitachiFunctionMenuTreeView extends AccessibleHitachiTreeView {

    public AccessibleHitachiFunctionMenuTreeView(Object obj) {
        super(obj);
    }

}
