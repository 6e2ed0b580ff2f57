package com.fujitsu.caa;

/** Stand-in for the Fujitsu CAA class CJMultiLineLabel, for tests: the lines of text a test gives. */
public class CJMultiLineLabel extends CJComponent {
	private final String text;

	public CJMultiLineLabel(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
