/*
 * Stand-in for the Nexaweb class AccessibleNRichLabel, for tests: the accessible context of a rich
 * label, a LABEL whose name and read-only text are the label's text.
 */
package com.nexaweb.client.component.accessible;

import java.awt.Point;
import java.awt.Rectangle;

import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleText;
import javax.swing.JLabel;
import javax.swing.text.AttributeSet;

public class AccessibleNRichLabel extends javax.swing.JComponent.AccessibleJComponent implements AccessibleText {
	private final JLabel label;

	public AccessibleNRichLabel(JLabel label) {
		label.super();
		this.label = label;
	}

	private String text() {
		return label.getText() == null ? "" : label.getText();
	}

	public String getAccessibleName() {
		return label.getText();
	}

	public AccessibleRole getAccessibleRole() {
		return AccessibleRole.LABEL;
	}

	public AccessibleText getAccessibleText() {
		return this;
	}

	public int getCharCount() {
		return text().length();
	}

	public String getAtIndex(int part, int index) {
		if (part != CHARACTER || index < 0 || index >= getCharCount()) {
			return null;
		}
		return text().substring(index, index + 1);
	}

	public String getAfterIndex(int part, int index) {
		return getAtIndex(part, index + 1);
	}

	public String getBeforeIndex(int part, int index) {
		return getAtIndex(part, index - 1);
	}

	public int getCaretPosition() {
		return -1;
	}

	public int getIndexAtPoint(Point p) {
		return -1;
	}

	public Rectangle getCharacterBounds(int i) {
		return null;
	}

	public AttributeSet getCharacterAttribute(int i) {
		return null;
	}

	public int getSelectionStart() {
		return -1;
	}

	public int getSelectionEnd() {
		return -1;
	}

	public String getSelectedText() {
		return null;
	}
}
