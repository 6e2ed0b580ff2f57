package com.fujitsu.caa;

import java.awt.Container;
import java.awt.FlowLayout;

/** Stand-in for the Fujitsu CAA class CJContainer, for tests: an AWT container, not Accessible, laying out what a test adds. */
public class CJContainer extends Container {
	public CJContainer() {
		setLayout(new FlowLayout());
	}
}
