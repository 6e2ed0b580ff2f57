package com.fujitsu.caa;

/** Stand-in for the Fujitsu CAA class CJFieldComponent, for tests: a text field's text. */
public class CJFieldComponent extends CJComponent {
	private String text = "";

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
