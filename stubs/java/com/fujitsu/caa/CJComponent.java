package com.fujitsu.caa;

import java.awt.Component;

/** Stand-in for the Fujitsu CAA class CJComponent, for tests: a plain AWT component, not Accessible. */
public class CJComponent extends Component {
}
