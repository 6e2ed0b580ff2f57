package ZenvaRo.CustomAccessible;

/**
 * An interface that can be implemented by AccessibleContext so that it can
 * be selected / unselected. Used for now to make nodes in tree components 
 * implemented using AccessibleContext selectable
 */
public interface CustomSelectableNode {
}
