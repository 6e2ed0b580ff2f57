// Stand-in for the Fujitsu JBK class ctrl.JFCTabbedPanel, for tests: tabs over pages as the
// JFTabPanel stand-in has them.
package com.fujitsu.jbk.gui.ctrl;

import com.fujitsu.jbk.gui.JFTabPanel;

public class JFCTabbedPanel extends JFTabPanel {
	public JFCTabbedPanel(String... titles) {
		super(titles);
	}
}
