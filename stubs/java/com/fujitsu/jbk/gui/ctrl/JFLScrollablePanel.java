// Stand-in for the Fujitsu JBK class ctrl.JFLScrollablePanel, for tests: a container of the
// components the test adds.
package com.fujitsu.jbk.gui.ctrl;

import java.awt.Container;

public class JFLScrollablePanel extends Container {
}
