/*
 * Makes an accessible wrapper for a source object appear as editable text. Read-only text queries
 * are forwarded to the text object the parent accessible reported when this one was built.
 * Replacing the whole text is done by calling setText on the source through reflection. Both text
 * accessors return this object, so clients see reads and editing together.
 */
package ZenvaRo.CustomAccessible.Override.Nexaweb;

import ZenvaRo.CustomAccessible.Override.OverridableAccessible;
import ZenvaRo.CustomAccessible.ReflectionHelpers;

import java.awt.Point;
import java.awt.Rectangle;

import javax.accessibility.AccessibleEditableText;
import javax.accessibility.AccessibleText;
import javax.swing.text.AttributeSet;

public class OverridenAccessibleNRichLabel extends OverridableAccessible implements AccessibleEditableText {

    /**
     * Fetched through super so the parent's answer is captured, not the override below that
     * returns this; using the override would make every forwarding method call itself endlessly.
     * The field is set when field initializers run, right after the parent constructor returns.
     */
    private AccessibleText baseAccessibleText = super.getAccessibleText();

    public OverridenAccessibleNRichLabel(Object source) {
        super(source);
    }

    @Override
    public AccessibleText getAccessibleText() {
        // Returning this hands out one object that serves the forwarded reads and the editing
        // entry point together.
        return this;
    }

    @Override
    public AccessibleEditableText getAccessibleEditableText() {
        return this;
    }

    @Override
    public String getAfterIndex(int part, int index) {
        // Each read, here and below, passes its arguments unchanged to the captured base text, so
        // index ranges and part constants follow that object's rules.
        return baseAccessibleText.getAfterIndex(part, index);
    }

    @Override
    public String getAtIndex(int part, int index) {
        return baseAccessibleText.getAtIndex(part, index);
    }

    @Override
    public String getBeforeIndex(int part, int index) {
        return baseAccessibleText.getBeforeIndex(part, index);
    }

    @Override
    public int getCaretPosition() {
        return baseAccessibleText.getCaretPosition();
    }

    @Override
    public int getCharCount() {
        return baseAccessibleText.getCharCount();
    }

    @Override
    public AttributeSet getCharacterAttribute(int index) {
        return baseAccessibleText.getCharacterAttribute(index);
    }

    @Override
    public Rectangle getCharacterBounds(int index) {
        return baseAccessibleText.getCharacterBounds(index);
    }

    @Override
    public int getIndexAtPoint(Point point) {
        return baseAccessibleText.getIndexAtPoint(point);
    }

    @Override
    public String getSelectedText() {
        return baseAccessibleText.getSelectedText();
    }

    @Override
    public int getSelectionEnd() {
        return baseAccessibleText.getSelectionEnd();
    }

    @Override
    public int getSelectionStart() {
        return baseAccessibleText.getSelectionStart();
    }

    @Override
    public void setTextContents(String s) {
        // Text is changed through the source's own method named setText, looked up by
        // ReflectionHelpers, with the new string as its only argument.
        ReflectionHelpers.callDeclaredMethod(source, "setText", new Object[]{s});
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
    public void insertTextAtIndex(int index, String string) {
        throw new UnsupportedOperationException("Not implemented yet");
    }

    @Override
    public void paste(int startIndex) {
        throw new UnsupportedOperationException("Not implemented yet");
    }

    @Override
    public void replaceText(int startIndex, int endIndex, String string) {
        throw new UnsupportedOperationException("Not implemented yet");
    }

    @Override
    public void selectText(int startIndex, int endIndex) {
        throw new UnsupportedOperationException("Not implemented yet");
    }

    @Override
    public void setAttributes(int startIndex, int endIndex, AttributeSet as) {
        throw new UnsupportedOperationException("Not implemented yet");
    }
}
