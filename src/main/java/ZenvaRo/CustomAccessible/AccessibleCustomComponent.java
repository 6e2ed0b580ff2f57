/*
 * Wraps an arbitrary object as an AccessibleContext that is also its own Accessible and
 * AccessibleComponent. When the object is an AWT Component, queries are delegated to it. When it
 * is a Container, children and hit-testing go through the AWT child list, and each child is
 * wrapped again by CustomTranslator.getAccessible, so the accessible tree mirrors the component
 * tree. For any other object most getters return null, false, zero or a fixed default. Every
 * setter and both focus-listener methods throw UnsupportedOperationException.
 */
package ZenvaRo.CustomAccessible;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.IllegalComponentStateException;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.FocusListener;
import java.io.Serializable;
import java.text.BreakIterator;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleEditableText;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleText;
import javax.accessibility.AccessibleValue;

/**
 * This class instantiates an accessible object based on an arbitrary Object source
 */
public class AccessibleCustomComponent 
							extends AccessibleContext
							implements Accessible, 
								Serializable,
								AccessibleComponent {
	/** 
	 * Any accesible object source.
	 */
	protected Object source = null;
	
	/**
	 * Constructor
	 */
	public AccessibleCustomComponent(Object source) {
		// The source must be stored before InitializeChildrenParent runs, because that method
		// reads it; a null source gives a wrapper with no children and default answers.
		this.source = source;
		InitializeChildrenParent();
	}
	
	/**
	 * Returns the encapsulated object source
	 */
	public Object getSource() {
		return source;
	}
	
	/**
	 * Sets this object as parent of the accessible children that have none
	 */
	private void InitializeChildrenParent() {
		Container cnt = null;
        if (source instanceof Container) {
            cnt = (Container)source;
            
            Component[] comps = cnt.getComponents();
            if (comps != null) {
            	int length = comps.length;
            	for (int i = 0; i < length; i++) {
            		if (comps[i] instanceof Accessible) {
                		AccessibleContext checkAccessibleContext = comps[i].getAccessibleContext();
                		// Only children whose context reports no parent are claimed, so an
                		// existing parent link is never overwritten; children that are not
                		// Accessible are skipped.
                		if(checkAccessibleContext != null && checkAccessibleContext.getAccessibleParent() == null)
                		{
                			checkAccessibleContext.setAccessibleParent(this);
                		}
            		}
            	}
            }
        }
	}

	//
	// Methods from Accessible and AccessibleContext accessors
	// 
	
	public AccessibleContext getAccessibleContext() {
		return this;
	}

	public AccessibleComponent getAccessibleComponent() {
		// This class implements AccessibleComponent, so this always returns this; the text, value,
		// selection and action accessors below return this only when a subclass implements those
		// interfaces, and null otherwise.
		return (this instanceof AccessibleComponent) ? this : null;
	}

	public AccessibleText getAccessibleText() {
		return (this instanceof AccessibleText) ? (AccessibleText)this : null;
	}

	public AccessibleEditableText getAccessibleEditableText() {
		return (this instanceof AccessibleEditableText) ? (AccessibleEditableText)this : null;
	}

	public AccessibleValue getAccessibleValue() {
		return (this instanceof AccessibleValue) ? (AccessibleValue)this : null;
	}

	public AccessibleSelection getAccessibleSelection() {
		return (this instanceof AccessibleSelection) ? (AccessibleSelection)this : null;
	}

	public AccessibleAction getAccessibleAction() {
		return (this instanceof AccessibleAction) ? (AccessibleAction)this : null;
	}

	//
	// Methods explicitly from AccessibleContext 
	// 
	
	public AccessibleRole getAccessibleRole() {
        // Every wrapper reports the generic AWT component role whatever its source, unless a
        // subclass overrides this.
        return AccessibleRole.AWT_COMPONENT;
	}

	public AccessibleStateSet getAccessibleStateSet() {
		AccessibleStateSet states = new AccessibleStateSet();
	
		Component cur = (source instanceof Component) ? (Component)source : null;
		
		if(cur != null)
		{
			// FOCUSED is added when any ancestor Window names the source as its focus owner; e.g.
			// a text field in a panel in a frame checks the panel, which is not a Window, and then
			// the frame.
			Container p = cur.getParent();
			while (p != null) {
				if (p instanceof Window && ((Window)p).getFocusOwner() == cur) {
					states.add(AccessibleState.FOCUSED);
					break;
				}
				p = p.getParent();
			}

			// The remaining states come from this class's own getters, so a subclass that
			// overrides isEnabled, isVisible, isShowing or isFocusTraversable changes the state
			// set as well.
			if (isEnabled()) {
				states.add(AccessibleState.ENABLED);
			}
			if (isVisible()) {
				states.add(AccessibleState.VISIBLE);
			}
			if (isShowing()) {
				states.add(AccessibleState.SHOWING);
			}
			
			if(isFocusTraversable())
			{
				states.add(AccessibleState.FOCUSABLE);
			}
			else
			{
	            if (source instanceof MenuItem) {
	            	states.add(AccessibleState.FOCUSABLE);
	            }
			}
		}
		
		// A source that is not a Component yields an empty set.
		return states;
	}
		
	public String getAccessibleName() {
		Component cur = (source instanceof Component) ? (Component)source : null;
		
		if(cur != null) {
			// Uses the AWT component name, which may itself be null; non-components also give
			// null.
			return cur.getName();
		}
		return null;
	}
	
	public Locale getLocale() throws IllegalComponentStateException {
		Component cur = (source instanceof Component) ? (Component)source : null;
		
		if(cur != null)
		{
			return cur.getLocale();
		}
		// Non-components report the JVM default locale instead of throwing.
		return Locale.getDefault();
	}
	
	public Rectangle getBounds() {
		Component cur = (source instanceof Component) ? (Component)source : null;
		
		if(cur != null)
		{
			return cur.getBounds();
		}
		return null;
	}
	
	public Point getLocation() {
		Component cur = (source instanceof Component) ? (Component)source : null;
		
		if(cur != null)
		{
			return cur.getLocation();
		}
		return null;
	}
	
	public Point getLocationOnScreen() {
		Component cur = (source instanceof Component) ? (Component)source : null;
		
		// isShowing is checked first because Component.getLocationOnScreen throws
		// IllegalComponentStateException for a component that is not on screen; such a component
		// yields null here instead.
		if(cur != null && cur.isShowing())
		{
			return cur.getLocationOnScreen();
		}
		return null;
	}
	
	public Dimension getSize() {
		Component cur = (source instanceof Component) ? (Component)source : null;
		
		if(cur != null)
		{
			return cur.getSize();
		}
		return null;
	}
	
	public boolean isEnabled() {
		Component cur = (source instanceof Component) ? (Component)source : null;
		
		if(cur != null)
		{
			return cur.isEnabled();
		}
		return false;
	}

	public boolean isFocusTraversable() {
		Component cur = (source instanceof Component) ? (Component)source : null;
		
		if(cur != null)
		{
			try {
				// Prefers isFocusable; if that call fails with an Error, the method retries with
				// the older isFocusTraversable on the same component.
				return cur.isFocusable();
			}
			catch(Error e) {
				return cur.isFocusTraversable(); 
			}
		}
		return false;
	}
	
	public boolean isShowing() {
		Component cur = (source instanceof Component) ? (Component)source : null;
		
		if(cur != null)
		{
			return cur.isShowing();
		}
		return false;
	}
	
	public boolean isVisible() {
		Component cur = (source instanceof Component) ? (Component)source : null;
		
		if(cur != null)
		{
			return cur.isVisible();
		}
		return false;
	}
	
	public boolean contains(Point p) {
		Component cur = (source instanceof Component) ? (Component)source : null;
		
		if(cur != null)
		{
			return cur.contains(p);
		}
		return false;
	}
	
	public Color getBackground() {
		Component cur = (source instanceof Component) ? (Component)source : null;
		
		if(cur != null)
		{
			return cur.getBackground();
		}
		// Non-components report white for both background and foreground.
		return Color.WHITE;
	}
	
	public Cursor getCursor() {
		Component cur = (source instanceof Component) ? (Component)source : null;
		
		if(cur != null)
		{
			return cur.getCursor();
		}
		return null;
	}
	
	public Font getFont() {
		Component cur = (source instanceof Component) ? (Component)source : null;
		
		if(cur != null)
		{
			return cur.getFont();
		}
		return null;
	}
	
	public FontMetrics getFontMetrics(Font f) {
		Component cur = (source instanceof Component) ? (Component)source : null;
		
		if(cur != null)
		{
			return cur.getFontMetrics(f);
		}
		return null;
	}
	
	public Color getForeground() {
		Component cur = (source instanceof Component) ? (Component)source : null;
		
		if(cur != null)
		{
			return cur.getForeground();
		}
		return Color.WHITE;
	}
	
	public void addFocusListener(FocusListener l) {
		throw new UnsupportedOperationException("Not implemented yet");
	}
	
	public void removeFocusListener(FocusListener l) {
		throw new UnsupportedOperationException("Not implemented yet");
	}
	
	public void requestFocus() {
		Component cur = (source instanceof Component) ? (Component)source : null;
		
		if(cur != null)
		{
			cur.requestFocus();
		}
	}
	
	public void setBackground(Color c) {
		throw new UnsupportedOperationException("Not implemented yet");
	}

	public void setBounds(Rectangle r) {
		throw new UnsupportedOperationException("Not implemented yet");
	}

	public void setCursor(Cursor cursor) {
		throw new UnsupportedOperationException("Not implemented yet");
	}
	
	public void setEnabled(boolean b) {
		throw new UnsupportedOperationException("Not implemented yet");
	}
	
	public void setFont(Font f) {
		throw new UnsupportedOperationException("Not implemented yet");
	}
	
	public void setForeground(Color c) {
		throw new UnsupportedOperationException("Not implemented yet");
	}
	
	public void setLocation(Point p) {
		throw new UnsupportedOperationException("Not implemented yet");
	}
	
	public void setSize(Dimension d) {
		throw new UnsupportedOperationException("Not implemented yet");
	}
	
	public void setVisible(boolean b) {
		throw new UnsupportedOperationException("Not implemented yet");
	}

	public Accessible getAccessibleAt(Point p) {
        Container cnt = (source instanceof Container) ? (Container)source : null;

        if (cnt != null) {
            // The point is in the container's own coordinate space, as Container.getComponentAt
            // expects; the hit component is passed through CustomTranslator rather than returned
            // as is.
            Component resultComponent = cnt.getComponentAt(p);
            if (resultComponent != null)
            	return CustomTranslator.getAccessible(resultComponent);
        } 
        return null;
	}

	public Accessible getAccessibleParent() {
		// A parent set through setAccessibleParent, such as one assigned by a parent wrapper's
		// InitializeChildrenParent, takes precedence over the AWT parent.
		if(accessibleParent != null)
		{
			return accessibleParent;
		}
		
		Component cur = (source instanceof Component) ? (Component)source : null;
		
		if(cur != null)
		{
			Container parent = cur.getParent();
			if(parent != null)
			{
				// The result comes from CustomTranslator on each call rather than from a stored
				// field, so compare parents with equals rather than ==.
				return CustomTranslator.getAccessible(parent);
			}
		}
		return null;
	}
	
	public Accessible getAccessibleChild(int i) {
        Container cnt = (source instanceof Container) ? (Container)source : null;

        if (cnt != null) {
            // Container.getComponent throws ArrayIndexOutOfBoundsException for an index outside 0
            // to getAccessibleChildrenCount() - 1 rather than returning null.
            Component child = cnt.getComponent(i);
            if (child != null) {
            	return CustomTranslator.getAccessible(child);
            }
        }
		return null;
	}
	
	public int getAccessibleChildrenCount() {
        Container cnt = (source instanceof Container) ? (Container)source : null;
        
        if (cnt != null) {
            return cnt.getComponentCount();
        } else {
            return 0;
        }
	}
	
	public int getAccessibleIndexInParent() {
        Component cur = (source instanceof Component) ? (Component)source : null;
        
        if (cur != null) {
            Container parent = cur.getParent();
            if (parent != null) {
                // Searches the AWT parent's child array for the source; e.g. the third child
                // yields 2. A source with no parent, or one that is not a component, yields 0, the
                // same value as the first child.
                Component[] components = parent.getComponents();
                for (int i = 0; i < components.length; i++) {
                    if (components[i].equals(source)) {
                        return i;
                    }
                }
            }
        }
	
		return 0;
	}

	@Override
    public boolean equals(Object object) {
    	if (object == this) return true;
		if (!(object instanceof AccessibleCustomComponent)) return false;
		
		AccessibleCustomComponent otherObj = (AccessibleCustomComponent)object;

		// Two wrappers are equal when they wrap the same object or equal objects, so separate
		// wrappers created for one component compare equal; a wrapper whose source is null equals
		// only itself.
		return (otherObj.source != null && 
				(otherObj.source == source || otherObj.source.equals(source)));
    }

	/**
	 * The word or sentence of text that holds index, for AccessibleText.getAtIndex with part WORD
	 * or SENTENCE; index is within text.
	 */
	public static String getWordOrSentence(int part, String text, int index) {
		BreakIterator breaks = (part == AccessibleText.WORD) ? BreakIterator.getWordInstance() : BreakIterator.getSentenceInstance();
		breaks.setText(text);
		return text.substring(breaks.preceding(index + 1), breaks.following(index));
	}

	// Equal wrappers wrap equal sources, so they hash as their source does
	@Override
	public int hashCode() {
		return (source == null) ? super.hashCode() : source.hashCode();
	}
}
