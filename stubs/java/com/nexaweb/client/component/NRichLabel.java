/*
 * Stand-in for the Nexaweb rich label component, for tests: a label whose accessible context is an
 * AccessibleNRichLabel.
 */
package com.nexaweb.client.component;

import com.nexaweb.client.component.accessible.AccessibleNRichLabel;

import javax.accessibility.AccessibleContext;
import javax.swing.JLabel;

public class NRichLabel extends JLabel {
	public NRichLabel(String text) {
		super(text);
	}

	public AccessibleContext getAccessibleContext() {
		if (accessibleContext == null) {
			accessibleContext = new AccessibleNRichLabel(this);
		}
		return accessibleContext;
	}
}
