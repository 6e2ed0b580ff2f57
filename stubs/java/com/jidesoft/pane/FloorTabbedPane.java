/*
 * Stand-in for the Jidesoft class com.jidesoft.pane.FloorTabbedPane, for tests: a JTabbedPane that
 * also holds, after each tab's component, a JButton with the tab's title, the buttons a floor
 * pane stacks its tabs as (OverridenFloorTabbedPane passes over the JButtons to find the tab
 * components). The buttons are UIResources, so the tabbed pane's UI does not take them for tabs.
 */
package com.jidesoft.pane;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JTabbedPane;
import javax.swing.plaf.UIResource;

public class FloorTabbedPane extends JTabbedPane {

	static class TabButton extends JButton implements UIResource {
		TabButton(String title) {
			super(title);
		}

		// The tabbed pane's layout gives every child the content area; a title button keeps no size
		// there, so it cannot cover the selected tab's component
		@Override
		public void setBounds(int x, int y, int width, int height) {
			super.setBounds(x, y, 0, 0);
		}
	}

	@Override
	public void insertTab(String title, Icon icon, Component component, String tip, int index) {
		super.insertTab(title, icon, component, tip, index);
		addImpl(new TabButton(title), null, -1);
	}
}
