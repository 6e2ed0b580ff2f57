// Stand-in for the Fujitsu JBK class JFTextEdit, for tests: a component holding a text.
package com.fujitsu.jbk.gui;

import java.awt.Component;

public class JFTextEdit extends Component {
	private String text = "";

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
