// Stand-in for the Fujitsu JBK class JFFieldFilledDate, for tests: a filled field whose pattern is
// a date pattern given by the test, as SimpleDateFormat reads it.
package com.fujitsu.jbk.gui;

public class JFFieldFilledDate extends JFFieldFilled {
	public JFFieldFilledDate(String datePattern) {
		super(datePattern);
	}
}
