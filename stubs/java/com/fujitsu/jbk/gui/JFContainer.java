// Stand-in for the Fujitsu JBK class JFContainer, for tests: an AWT container, not Accessible, of the components the test adds.
package com.fujitsu.jbk.gui;

import java.awt.Container;

public class JFContainer extends Container {
}
