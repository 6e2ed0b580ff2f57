// Stand-in for the Fujitsu JBK class JFField, for tests: a component holding a text.
package com.fujitsu.jbk.gui;

import java.awt.Component;

public class JFField extends Component {
	private String text = "";

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
