/*
 * Wraps a CAA text field reached by reflection as editable text. It reads the whole string through
 * getText and writes only whole strings, through setText by way of setTextContents. Character,
 * word and sentence lookups at an index work on that string, while caret, selection and
 * per-character geometry report fixed zero or null values.
 */
package ZenvaRo.CustomAccessible.CAA;

import ZenvaRo.CustomAccessible.AccessibleCustomComponent;
import ZenvaRo.CustomAccessible.ReflectionHelpers;

import java.awt.Point;
import java.awt.Rectangle;

import javax.accessibility.AccessibleEditableText;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleText;
import javax.swing.text.AttributeSet;

/**
 * A CAA field: an editable text whose contents are set as a whole.
 */
public class AccessibleCJFieldComponent extends AccessibleCJComponent implements
		AccessibleEditableText {

	public AccessibleCJFieldComponent(Object source) {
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
		String str = getText();
		// A null text or an index outside 0 to length-1 gives null: for "Ada", CHARACTER at index
		// 2 gives "a" and index 3 gives null.
		if (str != null && index >= 0 && index < str.length()) {
			switch (part) {
			case AccessibleText.CHARACTER:
				return Character.toString(str.charAt(index));
			case AccessibleText.WORD:
			case AccessibleText.SENTENCE:
				// Word and sentence parts go to the shared helper; any other part constant gives
				// null.
				return AccessibleCustomComponent.getWordOrSentence(part, str, index);
			default:
				return null;
			}
		}
		return null;
	}

	@Override
	public String getBeforeIndex(int part, int index) {
		throw new UnsupportedOperationException("Not implemented yet");
	}

	@Override
	public int getCaretPosition() {
		// Fixed at 0 whatever the real caret is, like the selection bounds and getIndexAtPoint
		// below.
		return 0;
	}

	@Override
	public int getCharCount() {
		// A null text counts as zero characters.
		String str = getText();
		if (str != null) {
			return str.length();
		}
		return 0;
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
		// This is the only editing call that reaches the component; the date field subclass
		// overrides it to reshape the text before calling setText.
		setText(text);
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

	String getText() {
		return (String) ReflectionHelpers.callMethod(source, "getText"); //$NON-NLS-1$
	}

	/**
	 * Package-visible so subclasses write through the same reflective call.
	 */
	void setText(String text) {
		ReflectionHelpers.callMethod(source, "setText", new Object[] { text }); //$NON-NLS-1$
	}
}
