/*
 * Exposes a multi-line label object, reached by reflection, as an accessible LABEL whose name and
 * text both come from the source's getText, which is called anew on every query. Character, word
 * and sentence lookups work on that string, while caret, selection and character geometry are
 * reported as fixed values.
 */
package ZenvaRo.CustomAccessible.CAA;

import ZenvaRo.CustomAccessible.AccessibleCustomComponent;
import ZenvaRo.CustomAccessible.ReflectionHelpers;

import java.awt.Point;
import java.awt.Rectangle;

import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleText;
import javax.swing.text.AttributeSet;

public class AccessibleCJMultiLineLabel extends AccessibleCJComponent
		implements AccessibleText {

	public AccessibleCJMultiLineLabel(Object source) {
		super(source);
	}

	@Override
	public String getAccessibleName() {
		// Falls back to the inherited name only when getText yields null, so an empty text is
		// still used as the name.
		String label = getText();
		if (label != null) {
			return label;
		} else {
			return super.getAccessibleName();
		}
	}

	@Override
	public AccessibleRole getAccessibleRole() {
		return AccessibleRole.LABEL;
	}

	@Override
	public String getAfterIndex(int part, int index) {
		throw new UnsupportedOperationException("Not implemented yet");
	}

	@Override
	public String getAtIndex(int part, int index) {
		String str = getText();
		// A null text or an index outside 0..length-1 gives null. WORD and SENTENCE are handed to
		// the shared helper with the same part and index.
		if (str != null && index >= 0 && index < str.length()) {
			switch (part) {
			case AccessibleText.CHARACTER:
				return Character.toString(str.charAt(index));
			case AccessibleText.WORD:
			case AccessibleText.SENTENCE:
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

	private String getText() {
		return (String) ReflectionHelpers.callMethod(source, "getText"); //$NON-NLS-1$
	}

}
