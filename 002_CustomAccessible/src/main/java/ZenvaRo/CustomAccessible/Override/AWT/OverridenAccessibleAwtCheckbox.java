package ZenvaRo.CustomAccessible.Override.AWT;

import ZenvaRo.CustomAccessible.Override.OverridableAccessible;
import ZenvaRo.CustomAccessible.ReflectionHelpers;
import ZenvaRo.UiPathTrace;

import java.awt.Checkbox;
import java.awt.event.ItemEvent;

import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleValue;

public class OverridenAccessibleAwtCheckbox extends OverridableAccessible implements AccessibleAction, AccessibleValue {
   
	Checkbox checkbox = null;
	
	public OverridenAccessibleAwtCheckbox(Object obj) {
		super(obj);
		if(obj instanceof Checkbox)
			checkbox = (Checkbox) obj;
		else
			UiPathTrace.error("OverridenAccessibleAwtCheckbox: obj is not java.awt.Checkbox");
	}
	
	public AccessibleAction getAccessibleAction() {
		return this;
	}

	public AccessibleValue getAccessibleValue() {
		return this;
	}

	public String getAccessibleName() {
		if(checkbox!=null) {
			return checkbox.getLabel();
		}
		return null;
	}
	
	public int getAccessibleActionCount() {
		return 1;
	}

	public String getAccessibleActionDescription(int i) {
		if (i == 0) {
			return "click";
		} else {
			return null;
		}
	}

	public boolean doAccessibleAction(int i) {
		if (i == 0) {
			setSelected(!isSelected());
			return true;
		}
		return false;
	}

	public Number getCurrentAccessibleValue() {
		if (isSelected()) {
			return Integer.valueOf(1);
		} else {
			return Integer.valueOf(0);
		}
	}

	public boolean setCurrentAccessibleValue(Number n) {
		if (n == null) {
			return false;
		}
		if (n.intValue() == 0) {
			setSelected(false);
		} else {
			setSelected(true);
		}
		return true;
	}

	public Number getMinimumAccessibleValue() {
		return Integer.valueOf(0);
	}

	public Number getMaximumAccessibleValue() {
		return Integer.valueOf(1);
	}

	boolean isSelected() {
		if (checkbox!=null) {
			return checkbox.getState();
		}
		return false;
	}

	void setSelected(boolean value) {
		AccessibleComponent c = baseAccessibleContext.getAccessibleComponent();
		if (c != null)
			c.requestFocus();
		if (checkbox!=null)
			checkbox.setState(value);
		int selected = 0;
		if (value)
			selected = ItemEvent.SELECTED;
		else
			selected = ItemEvent.DESELECTED;
		ItemEvent	e = new ItemEvent(
				checkbox,
				ItemEvent.ITEM_STATE_CHANGED,
				"",
				selected);
		ReflectionHelpers.callDeclaredMethod(checkbox, "processEvent", new Object[] {e});
	}
}
