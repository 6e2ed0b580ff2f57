/*
 * Holds a label and a check state, reports the label as selected only while checked, and passes
 * item events to its listeners.
 */
package com.fujitsu.caa;

import java.awt.AWTEvent;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Fujitsu CAA class CJCheckbox, for tests: a labelled check state that hands item events to its listeners. */
public class CJCheckbox extends CJComponent implements ItemSelectable {
	private final String label;
	private boolean state;
	private final List<ItemListener> listeners = new ArrayList<ItemListener>();

	public CJCheckbox(String label, boolean state) {
		this.label = label;
		this.state = state;
	}

	public String getLabel() {
		return label;
	}

	public boolean getState() {
		return state;
	}

	public void setState(boolean state) {
		this.state = state;
	}

	public Object[] getSelectedObjects() {
		return state ? new Object[] { label } : null;
	}

	public void addItemListener(ItemListener listener) {
		listeners.add(listener);
	}

	public void removeItemListener(ItemListener listener) {
		listeners.remove(listener);
	}

	@Override
	protected void processEvent(AWTEvent event) {
		if (event instanceof ItemEvent) {
			for (ItemListener listener : listeners) {
				listener.itemStateChanged((ItemEvent) event);
			}
		} else {
			super.processEvent(event);
		}
	}
}
