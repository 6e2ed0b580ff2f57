// Stand-in for the Fujitsu JBK class JFToggleButton, for tests: a button with a text that goes down
// and up in turn each time the left mouse button clicks it.
package com.fujitsu.jbk.gui;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.MouseEvent;

public class JFToggleButton extends Component {
	private final String text;
	private boolean state;

	public JFToggleButton(String text) {
		this.text = text;
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

	public String getText() {
		return text;
	}

	public boolean getState() {
		return state;
	}

	@Override
	protected void processMouseEvent(MouseEvent e) {
		if (e.getID() == MouseEvent.MOUSE_CLICKED && e.getButton() == MouseEvent.BUTTON1) {
			state = !state;
		}
		super.processMouseEvent(e);
	}
}
