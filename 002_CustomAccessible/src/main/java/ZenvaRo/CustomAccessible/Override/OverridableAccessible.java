package ZenvaRo.CustomAccessible.Override;

import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleEditableText;
import javax.accessibility.AccessibleIcon;
import javax.accessibility.AccessibleRelationSet;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleTable;
import javax.accessibility.AccessibleText;
import javax.accessibility.AccessibleValue;

public class OverridableAccessible extends AccessibleContext implements Accessible, Serializable {
   
	// object that actually implements Accessible
	protected Object source = null;
	protected Accessible baseAccessible;
	protected AccessibleContext baseAccessibleContext;
	
	public OverridableAccessible(Object obj)
	{
	   source = obj;
	   if(source instanceof Accessible)
		  baseAccessible = (Accessible)source;
	   if(baseAccessible!=null)
		  baseAccessibleContext = baseAccessible.getAccessibleContext();
	}
	
	public Object getSource()
	{
		return source;
	}
	
	public AccessibleContext getAccessibleContext() {
		return this;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		baseAccessibleContext.addPropertyChangeListener(listener);
	}

	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		baseAccessibleContext.firePropertyChange(propertyName, oldValue, newValue);
	}

	public AccessibleAction getAccessibleAction() {
		return baseAccessibleContext.getAccessibleAction();
	}

	public Accessible getAccessibleChild(int i) {
		return baseAccessibleContext.getAccessibleChild(i);
	}

	public int getAccessibleChildrenCount() {
		return baseAccessibleContext.getAccessibleChildrenCount();
	}

	public AccessibleComponent getAccessibleComponent() {
		return baseAccessibleContext.getAccessibleComponent();
	}

	public String getAccessibleDescription() {
		return baseAccessibleContext.getAccessibleDescription();
	}

	public AccessibleEditableText getAccessibleEditableText() {
		return baseAccessibleContext.getAccessibleEditableText();
	}

	public AccessibleIcon[] getAccessibleIcon() {
		return baseAccessibleContext.getAccessibleIcon();
	}

	public int getAccessibleIndexInParent() {
		return baseAccessibleContext.getAccessibleIndexInParent();
	}

	public String getAccessibleName() {
		return baseAccessibleContext.getAccessibleName();
	}

	public Accessible getAccessibleParent() {
		return baseAccessibleContext.getAccessibleParent();
	}

	public AccessibleRelationSet getAccessibleRelationSet() {
		return baseAccessibleContext.getAccessibleRelationSet();
	}

	public AccessibleRole getAccessibleRole() {
		return baseAccessibleContext.getAccessibleRole();
	}

	public AccessibleSelection getAccessibleSelection() {
		return baseAccessibleContext.getAccessibleSelection();
	}

	public AccessibleStateSet getAccessibleStateSet() {
		return baseAccessibleContext.getAccessibleStateSet();
	}

	public AccessibleTable getAccessibleTable() {
		return baseAccessibleContext.getAccessibleTable();
	}

	public AccessibleText getAccessibleText() {
		return baseAccessibleContext.getAccessibleText();
	}

	public AccessibleValue getAccessibleValue() {
		return baseAccessibleContext.getAccessibleValue();
	}

	public Locale getLocale() {
		return baseAccessibleContext.getLocale();
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		baseAccessibleContext.removePropertyChangeListener(listener);
	}

	public void setAccessibleDescription(String s) {
		baseAccessibleContext.setAccessibleDescription(s);
	}

	public void setAccessibleName(String s) {
		baseAccessibleContext.setAccessibleName(s);
	}

	public void setAccessibleParent(Accessible accessible) {
		baseAccessibleContext.setAccessibleParent(accessible);
	}
}
