package com.fujitsu.caa;

/** Stand-in for the Fujitsu CAA class CJFieldNumericalValue, for tests: a text field whose text is a number. */
public class CJFieldNumericalValue extends CJFieldComponent {
	public double getValue() {
		return getText().isEmpty() ? 0 : Double.parseDouble(getText());
	}

	public void setValue(double value) {
		setText(value == Math.rint(value) ? Long.toString((long) value) : Double.toString(value));
	}
}
