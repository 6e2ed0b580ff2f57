// Stand-in for the Fujitsu JBK class JFLightPanel, for tests: a container of the components the test adds.
package com.fujitsu.jbk.gui;

import java.awt.Container;

public class JFLightPanel extends Container {
}
