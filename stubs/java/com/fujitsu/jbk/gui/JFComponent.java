// Stand-in for the Fujitsu JBK class JFComponent, for tests: a plain AWT component, not Accessible.
package com.fujitsu.jbk.gui;

import java.awt.Component;

public class JFComponent extends Component {
}
