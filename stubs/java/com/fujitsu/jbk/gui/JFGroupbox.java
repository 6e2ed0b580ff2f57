// Stand-in for the Fujitsu JBK class JFGroupbox, for tests: a container of components under a
// caption given by the test.
package com.fujitsu.jbk.gui;

import java.awt.Container;

public class JFGroupbox extends Container {
	private final String text;

	public JFGroupbox(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
