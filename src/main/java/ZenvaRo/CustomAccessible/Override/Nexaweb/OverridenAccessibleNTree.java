/*
 * Wraps a tree accessible so it reports the TREE role, and wraps every child or selected item it
 * hands out in a node wrapper with a fixed parent link. Nodes wrap their own children in the same
 * way, so the whole subtree is wrapped. Every selection call, on the tree or on any node, goes to
 * the tree's base selection, so all nodes share one selection state.
 */
package ZenvaRo.CustomAccessible.Override.Nexaweb;

import ZenvaRo.CustomAccessible.Override.OverridableAccessible;
import ZenvaRo.CustomAccessible.ReflectionHelpers;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleSelection;

public class OverridenAccessibleNTree extends OverridableAccessible implements AccessibleSelection {
   
	protected static class OverridenAccessibleNTreeNode extends OverridableAccessible implements AccessibleSelection {
		
		/**
		 * getAccessibleParent returns this value instead of asking the wrapped context.
		 */
		private Accessible parent;
        private AccessibleComponent baseAccessibleComponent;
        private AccessibleAction baseAccessibleAction;
		private Object localRow;

        private final OverridenAccessibleNTree tree;

		public OverridenAccessibleNTreeNode(OverridenAccessibleNTree tree, Object obj, Accessible parent) {
			super(obj);
			this.tree = tree;
			this.parent = parent; 
			// Both casts require the base context to implement AccessibleComponent and
			// AccessibleAction; otherwise construction throws ClassCastException.
			baseAccessibleComponent = (AccessibleComponent)baseAccessibleContext;
			baseAccessibleAction = (AccessibleAction)baseAccessibleContext;
			// The row object read from the wrapped object's nrow field serves as the identity key
			// for equals and hashCode.
			localRow = ReflectionHelpers.getDeclaredField(obj, "nrow");
		}

        public boolean equals(Object obj) {
            if (obj == this) {
                 return true;
            }
            if (!(obj instanceof OverridenAccessibleNTreeNode)) {
                 return false;
            }
            // Equality is decided by row identity rather than wrapper identity, because each
            // lookup creates a fresh wrapper. Two nodes with a null row also compare equal.
            return ((OverridenAccessibleNTreeNode)obj).localRow == localRow;
        }

        public int hashCode() {
            // Hashing the row by identity keeps this consistent with equals, and a null row hashes
            // to zero.
            return System.identityHashCode(localRow);
        }

		public AccessibleComponent getAccessibleComponent() {
			return baseAccessibleComponent;
		}

		public AccessibleSelection getAccessibleSelection() {
			return this;
		}

		public AccessibleAction getAccessibleAction() {
			return baseAccessibleAction;
		}
		
		public Accessible getAccessibleParent() {
		    return parent;
		}

		public Accessible getAccessibleChild(int i) {
		    Accessible baseChild = super.getAccessibleChild(i);
            if (baseChild != null) {
                // Passing the same tree down keeps the selection calls of nested nodes on the
                // tree's base selection.
                return new OverridenAccessibleNTreeNode(tree, baseChild, this);
            }
            return null;
        }
		
		// proxy methods 
		
		public int getAccessibleSelectionCount() {
	        // Indices are tree-level: i is passed to the tree's selection unchanged and is not
	        // mapped to this node's children.
	        return tree.baseAccessibleSelection.getAccessibleSelectionCount();
	    }

	    public Accessible getAccessibleSelection(int i) {
	        Accessible baseChild = tree.baseAccessibleSelection.getAccessibleSelection(i);
	        if (baseChild != null) {
	            // The selected item is wrapped with this node as its parent, not the tree.
	            return new OverridenAccessibleNTreeNode(tree, baseChild, this);
	        }
	        return null;
	    }

	    public boolean isAccessibleChildSelected(int i) {
	        return tree.baseAccessibleSelection.isAccessibleChildSelected(i);
	    }
	    
	    public void addAccessibleSelection(int i) {
	        tree.baseAccessibleSelection.addAccessibleSelection(i);
	    }

	    public void removeAccessibleSelection(int i) {
	        tree.baseAccessibleSelection.removeAccessibleSelection(i);
	    }

	    public void clearAccessibleSelection() {
	        tree.baseAccessibleSelection.clearAccessibleSelection();
	    }

	    public void selectAllAccessibleSelection() {
	        tree.baseAccessibleSelection.selectAllAccessibleSelection();
	    }

	}

	/**
	 * Taken through super because the override below returns this, so delegating to it would
	 * recurse.
	 */
	private AccessibleSelection baseAccessibleSelection = super.getAccessibleSelection();

	public OverridenAccessibleNTree(Object obj) {
		super(obj);
	}

	public AccessibleSelection getAccessibleSelection() {
		return this;
	}

	public AccessibleRole getAccessibleRole() {
		return AccessibleRole.TREE;
	}
	
	public Accessible getAccessibleChild(int i) {
	    Accessible baseChild = super.getAccessibleChild(i);
	    if (baseChild != null) {
	        // Top-level nodes get this tree both as the owner of the shared selection and as their
	        // parent.
	        return new OverridenAccessibleNTreeNode(this, baseChild, this);
	    }
	    return null;
	}

    public int getAccessibleSelectionCount() {
        return baseAccessibleSelection.getAccessibleSelectionCount();
    }

    public Accessible getAccessibleSelection(int i) {
        Accessible baseChild = baseAccessibleSelection.getAccessibleSelection(i);
        if (baseChild != null) {
            // Selected items are wrapped like children, so callers can match them against child
            // wrappers through the row-based equals.
            return new OverridenAccessibleNTreeNode(this, baseChild, this);
        }
        return null;
    }

    public boolean isAccessibleChildSelected(int i) {
        return baseAccessibleSelection.isAccessibleChildSelected(i);
    }
    
    public void addAccessibleSelection(int i) {
        baseAccessibleSelection.addAccessibleSelection(i);
    }

    public void removeAccessibleSelection(int i) {
        baseAccessibleSelection.removeAccessibleSelection(i);
    }

    public void clearAccessibleSelection() {
        baseAccessibleSelection.clearAccessibleSelection();
    }

    public void selectAllAccessibleSelection() {
        baseAccessibleSelection.selectAllAccessibleSelection();
    }
}
