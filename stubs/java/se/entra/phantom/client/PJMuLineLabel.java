/*
 * Stand-in for the NetPhantom class PJMuLineLabel, for tests: a component that is not Accessible,
 * holding the text a test gives it.
 */
package se.entra.phantom.client;

import java.awt.Dimension;

import javax.swing.JComponent;

public class PJMuLineLabel extends JComponent {
	private final String text;

	public PJMuLineLabel(String text) {
		this.text = text;
		setPreferredSize(new Dimension(80, 40));
	}

	private String getText() {
		return text;
	}
}
