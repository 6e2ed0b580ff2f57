// Stand-in for the Fujitsu JBK class JFImageButton, for tests: a button that tells its action
// listeners when the left mouse button clicks it.
package com.fujitsu.jbk.gui;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

public class JFImageButton extends Component {
	private final List<ActionListener> listeners = new ArrayList<ActionListener>();

	public JFImageButton() {
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

	public void addActionListener(ActionListener listener) {
		listeners.add(listener);
	}

	@Override
	protected void processMouseEvent(MouseEvent e) {
		if (e.getID() == MouseEvent.MOUSE_CLICKED && e.getButton() == MouseEvent.BUTTON1) {
			for (ActionListener listener : listeners) {
				listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
			}
		}
		super.processMouseEvent(e);
	}
}
