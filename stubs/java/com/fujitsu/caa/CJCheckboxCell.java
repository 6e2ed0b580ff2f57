package com.fujitsu.caa;

/** Stand-in for the Fujitsu CAA class CJCheckboxCell, for tests: the check box a spread draws a column of check box cells with. */
public class CJCheckboxCell extends CJCheckbox {
	public CJCheckboxCell(String label) {
		super(label, false);
	}
}
