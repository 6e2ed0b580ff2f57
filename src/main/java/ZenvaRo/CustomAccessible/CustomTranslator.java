/*
 * Maps any object to an Accessible, substituting an override class when
 * CustomAccessibleContextFactory reports one. An Accessible input is returned as is unless an
 * override class is found for the object or for its context; any other object is wrapped by the
 * factory. Failures while building either kind are traced and never thrown to the caller.
 */
package ZenvaRo.CustomAccessible;

import ZenvaRo.UiPathTrace;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;

/**
 * This class transforms accessible component into an accessible component 
 * that can be used for different versions of Oracle Forms or it can 
 * transform any components in arbitrary Objects into an accessible
 */
public class CustomTranslator {
	
	/**
	 * This is not the component's implementation that is used the purpose was to
	 * wrapp all objects into accessible so that it is easy to partially override
	 * customly their accessible context
	 * @param component is the item we want transformed into an accessible
	 * @return an accessible representation of Object in subsequent use 
	 * of AccessibilityContext
	 */
	public static Accessible getAccessible(Object component) {
		// For Accessible input, a failed or absent override falls back to the original object, so
		// this branch never returns null for a non-null argument.
		if (component instanceof Accessible) {
			
			// For cases when concrete elements (i.e. some JTextField) can not distinguished 
			// by ZenvaRo, cast to 'Accessibles' that we have defined our own AccessibleContext 
			// and that can be distinguished. 
			
			// New Accessible's overriden instance may be created in this method call too
			Accessible newOverrideAccessibleComp = null;
			
			try {
				newOverrideAccessibleComp = overrideAccessible(component);
			}
			catch (Error e) {
				UiPathTrace.exception("CustomTranslator: Can't create override accessible ", e);
			}
			catch (Exception e) {
				UiPathTrace.exception("CustomTranslator: Can't create override accessible ", e);
			}
			
			if (newOverrideAccessibleComp != null) {
				return newOverrideAccessibleComp;
			}
			return (Accessible)component;
		}
		Accessible newAccessibleComp = null;
		// For other objects the factory result is returned directly, so null comes back when
		// creation fails.
		try {
			newAccessibleComp = CustomAccessibleContextFactory.Create(component);
		}
		catch (Error e) {
			UiPathTrace.exception("CustomTranslator: Can't create custom accessible ", e);
		}
		catch (Exception e) {
			UiPathTrace.exception("CustomTranslator: Can't create custom accessible ", e);
		}
		return newAccessibleComp;
	}
	
	/** 
	 * Determines if the children nodes of a component can use overriden objects 
	 */
	public static boolean isChildContextOverridable(AccessibleRole role) {
		// Every role outside these six, including a null role, counts as overridable; e.g. PANEL
		// gives true and LIST gives false.
		if (    role != AccessibleRole.TABLE &&
				role != AccessibleRole.PAGE_TAB_LIST &&
				role != AccessibleRole.LIST &&
				role != AccessibleRole.TREE &&
				role != AccessibleRole.COMBO_BOX &&
				role != AccessibleRole.LABEL ) {
			return true;
		}
		return false;
	}
	
	/*
	 * Creates an object that overrides an already existing AccessibleContext 
	 */
	private static Accessible overrideAccessible(Object component) {
		// The override class is looked up on the object first, and on its AccessibleContext only
		// when that finds nothing; in both cases the override is built from the original object,
		// not from the context.
		Class<?> newClass = CustomAccessibleContextFactory.FindOverrideClass(component);
		AccessibleContext context = null;
		
		if (newClass == null) {
			if (component instanceof Accessible) {
				context = ((Accessible)component).getAccessibleContext();
				
				if (context != null) {
					newClass = CustomAccessibleContextFactory.FindOverrideClass(context);
				}
			}
		}
		if (newClass != null) {
			Accessible newAccessible = CustomAccessibleContextFactory.Create(component, newClass);
			UiPathTrace.trace("CustomTranslator: overrideAccessible newAccessible " 
					+ newAccessible.getClass().toString());
			return newAccessible;
		}
		return null;
	}
}
