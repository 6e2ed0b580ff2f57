package com.fujitsu.caa;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Fujitsu CAA class CJButton, for tests: a labelled button that hands action events to its listeners. */
public class CJButton extends CJComponent {
	private final String label;
	private final List<ActionListener> listeners = new ArrayList<ActionListener>();

	public CJButton(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public void addActionListener(ActionListener listener) {
		listeners.add(listener);
	}

	@Override
	protected void processEvent(AWTEvent event) {
		if (event instanceof ActionEvent) {
			for (ActionListener listener : listeners) {
				listener.actionPerformed((ActionEvent) event);
			}
		} else {
			super.processEvent(event);
		}
	}
}
