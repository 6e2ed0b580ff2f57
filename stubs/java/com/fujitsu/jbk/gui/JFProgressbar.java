// Stand-in for the Fujitsu JBK class JFProgressbar, for tests: a bar showing a value between a
// minimum and a maximum, all given by the test.
package com.fujitsu.jbk.gui;

import java.awt.Component;

public class JFProgressbar extends Component {
	private final int minimum;
	private final int maximum;
	private int value;

	public JFProgressbar(int minimum, int maximum) {
		this.minimum = minimum;
		this.maximum = maximum;
		this.value = minimum;
	}

	public int getMinimum() {
		return minimum;
	}

	public int getMaximum() {
		return maximum;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = Math.max(minimum, Math.min(maximum, value));
	}
}
