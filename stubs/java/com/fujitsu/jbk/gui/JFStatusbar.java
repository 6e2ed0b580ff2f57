// Stand-in for the Fujitsu JBK class JFStatusbar, for tests: panes of the widths given side by side
// across the bar, each showing a text; a pane that does not fit in the bar's width is not visible.
package com.fujitsu.jbk.gui;

import java.awt.Container;
import java.awt.Rectangle;

public class JFStatusbar extends Container {
	private final String[] texts;
	private final int[] widths;

	public JFStatusbar(String[] texts, int[] widths) {
		this.texts = texts;
		this.widths = widths;
	}

	public int getParts() {
		return texts.length;
	}

	public String getText(int pane) {
		return texts[pane];
	}

	public Rectangle getPaneBounds(int pane) {
		int x = 0;
		for (int i = 0; i < pane; i++) {
			x += widths[i];
		}
		return new Rectangle(x, 0, widths[pane], getHeight());
	}

	public boolean isPaneVisible(int pane) {
		Rectangle bounds = getPaneBounds(pane);
		return bounds.x + bounds.width <= getWidth();
	}
}
