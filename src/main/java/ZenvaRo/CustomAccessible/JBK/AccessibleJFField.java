/*
 * Presents a text field, reached through reflection, as an editable accessible TEXT. Each read
 * calls the field's getText again, so nothing is cached and a write through setTextContents shows
 * on the next query. Caret, selection, point and attribute queries report fixed values instead of
 * reading the field. The text area and text edit wrappers inherit all of this unchanged.
 */
package ZenvaRo.CustomAccessible.JBK;

import ZenvaRo.CustomAccessible.AccessibleCustomComponent;
import ZenvaRo.CustomAccessible.ReflectionHelpers;

import java.awt.Point;
import java.awt.Rectangle;

import javax.accessibility.AccessibleEditableText;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleText;
import javax.swing.text.AttributeSet;

/**
 * Exposes a text field as an editable TEXT: its text is read with getText and set with setText.
 */
public class AccessibleJFField extends AccessibleJFComponent implements AccessibleEditableText {

	public AccessibleJFField(Object source) {
		super(source);
	}

	@Override
	public AccessibleRole getAccessibleRole() {
		return AccessibleRole.TEXT;
	}

	@Override
	public String getAfterIndex(int part, int index) {
		throw new UnsupportedOperationException("Not implemented yet");
	}

	@Override
	public String getAtIndex(int part, int index) {
		// Null text, or an index outside 0 to length - 1, gives null: for "abc", index 3 returns
		// null and index 2 returns "c".
		String text = getText();
		if (text == null || index < 0 || index >= text.length()) {
			return null;
		}

		// CHARACTER returns the one character at the index, and WORD and SENTENCE go to the shared
		// helper; any other part falls through to the null below.
		switch (part) {
		case AccessibleText.CHARACTER:
			return Character.toString(text.charAt(index));
		case AccessibleText.WORD:
		case AccessibleText.SENTENCE:
			return AccessibleCustomComponent.getWordOrSentence(part, text, index);
		}

		return null;
	}

	@Override
	public String getBeforeIndex(int part, int index) {
		throw new UnsupportedOperationException("Not implemented yet");
	}

	@Override
	public int getCaretPosition() {
		// The field's caret is not read, so the position is always reported as 0.
		return 0;
	}

	@Override
	public int getCharCount() {
		// A null text counts as empty, so the count is 0 rather than an exception.
		String text = getText();
		if (text == null) {
			return 0;
		}
		return text.length();
	}

	@Override
	public AttributeSet getCharacterAttribute(int index) {
		return null;
	}

	@Override
	public Rectangle getCharacterBounds(int index) {
		return null;
	}

	@Override
	public int getIndexAtPoint(Point point) {
		return 0;
	}

	@Override
	public String getSelectedText() {
		return null;
	}

	@Override
	public int getSelectionEnd() {
		return 0;
	}

	@Override
	public int getSelectionStart() {
		return 0;
	}

	@Override
	public void setTextContents(String text) {
		// The whole new text goes as the single argument of the field's setText; a null text is
		// passed on as it is.
		ReflectionHelpers.callMethod(source, "setText", new Object[] { text }); //$NON-NLS-1$
	}

	@Override
	public void cut(int startIndex, int endIndex) {
		throw new UnsupportedOperationException("Not implemented yet");
	}

	@Override
	public void delete(int startIndex, int endIndex) {
		throw new UnsupportedOperationException("Not implemented yet");
	}

	@Override
	public String getTextRange(int startIndex, int endIndex) {
		throw new UnsupportedOperationException("Not implemented yet");
	}

	@Override
	public void insertTextAtIndex(int index, String insertedText) {
		throw new UnsupportedOperationException("Not implemented yet");
	}

	@Override
	public void paste(int startIndex) {
		throw new UnsupportedOperationException("Not implemented yet");
	}

	@Override
	public void replaceText(int startIndex, int endIndex, String replacement) {
		throw new UnsupportedOperationException("Not implemented yet");
	}

	@Override
	public void selectText(int startIndex, int endIndex) {
		throw new UnsupportedOperationException("Not implemented yet");
	}

	@Override
	public void setAttributes(int startIndex, int endIndex, AttributeSet attributes) {
		throw new UnsupportedOperationException("Not implemented yet");
	}

	private String getText() {
		// The cast expects a String or null back; any other result type fails with
		// ClassCastException.
		return (String) ReflectionHelpers.callMethod(source, "getText"); //$NON-NLS-1$
	}
}
