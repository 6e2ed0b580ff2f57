package ZenvaRo.CustomAccessible;

/**
 * An interface that can be implemented by AccessibleContext so that it can
 * be selected / unselected. Used for now to make independent cells (in list or table in rows or columns) 
 * implemented using AccessibleContext selectable
 */
public interface CustomSelectableCell {
}
