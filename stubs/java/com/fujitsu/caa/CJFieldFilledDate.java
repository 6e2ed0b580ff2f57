package com.fujitsu.caa;

/** Stand-in for the Fujitsu CAA class CJFieldFilledDate, for tests: a text field with the date pattern a test gives. */
public class CJFieldFilledDate extends CJFieldComponent {
	private final String pattern;

	public CJFieldFilledDate(String pattern) {
		this.pattern = pattern;
	}

	public String getPattern() {
		return pattern;
	}
}
