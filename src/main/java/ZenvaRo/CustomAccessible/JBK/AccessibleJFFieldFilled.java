/*
 * Exposes a wrapped pattern-based input component to the Java accessibility API as editable text
 * with the TEXT role. Every read fetches the component's combined text afresh by reflection on
 * source, so nothing is cached between calls. Writes go through setTextContents, which asks the
 * component to parse the input and, when that parse returns null, reshapes the input to the
 * component's pattern before storing it as the combined text.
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

public class AccessibleJFFieldFilled extends AccessibleJFComponent implements AccessibleEditableText {
    public AccessibleJFFieldFilled(Object jbkComponent) {
        super(jbkComponent);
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
        // The text is re-read on each call, so indexes refer to the component's current content; a
        // null text or an index outside 0 to length-1 yields null rather than an exception.
        String text = (String)ReflectionHelpers.callMethod(source, "getCombinedText");
        if(text == null || index < 0 || index >= text.length())
            return null;

        // For example, with text "ab", part CHARACTER and index 1 the result is "b"; word and
        // sentence lookup goes to the shared helper, and any other part constant falls through to
        // null.
        switch(part)
        {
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
        return 0;
    }

    @Override
    public int getCharCount() {
        // A null combined text counts as empty, so the count is 0.
        String text = (String)ReflectionHelpers.callMethod(source, "getCombinedText");
        if(text == null)
            return 0;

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
        // Without a pattern the input is stored exactly as given.
        String pattern = (String)ReflectionHelpers.callMethod(source, "getPattern", null);
        if(pattern != null)
        {
            // A null result from the component's parseText is taken as the input not fitting the
            // pattern, and only then is the text reshaped; a non-null result leaves the input
            // unchanged.
            String[] parsed = (String[])ReflectionHelpers.callDeclaredMethod(source, "parseText", new Object[] { text });
            if(parsed == null)
                text = tryMatchPattern(text, pattern);
        }

        // Both original and reshaped text end up here, in the same combined text that getAtIndex
        // and getCharCount read.
        ReflectionHelpers.callMethod(source, "setCombinedText", new Object[] { text });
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

    // Fills each 'X' in the pattern with the next character of the text; other pattern characters are copied as they are.
    private String tryMatchPattern(String text, String pattern)
    {
        if(text == null || pattern == null)
            return text;

        // Example: pattern "XX-XX" with text "123" takes "1" and "2", copies the literal "-",
        // takes "3", and the last X finds the text used up, so the result is "12-3".
        int textIndex = 0;
        int patternIndex = 0;
        StringBuffer resultBuffer = new StringBuffer();

        while(patternIndex < pattern.length())
        {
            if(pattern.charAt(patternIndex) != 'X') {
                resultBuffer.append(pattern.charAt(patternIndex));
                patternIndex++;
                continue;
            }

            // Once the text runs out, the remaining X slots are dropped while literal pattern
            // characters are still copied; text left over after the last X is ignored because the
            // loop is driven by the pattern alone.
            if(textIndex >= text.length()) {
                patternIndex++;
                continue;
            }

            resultBuffer.append(text.charAt(textIndex));
            textIndex++;
            patternIndex++;
        }

        return resultBuffer.toString();
    }
}
