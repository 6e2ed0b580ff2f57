// Stand-in for the Fujitsu JBK class JFMultiLineLabel, for tests: a label showing the text given
// by the test, lines parted by '\n'.
package com.fujitsu.jbk.gui;

import java.awt.Component;

public class JFMultiLineLabel extends Component {
	private final String text;

	public JFMultiLineLabel(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
