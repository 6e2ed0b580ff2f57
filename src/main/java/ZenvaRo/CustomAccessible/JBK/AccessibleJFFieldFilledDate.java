/*
 * Adapts the filled-field wrapper to date input: setTextContents checks the input against the
 * component's pattern used as a SimpleDateFormat instead of calling the component's parser. Input
 * that fails to parse is reshaped by this class's own private tryMatchPattern, since the base
 * class's private method of the same name is not visible here.
 */
package ZenvaRo.CustomAccessible.JBK;

import ZenvaRo.CustomAccessible.ReflectionHelpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class AccessibleJFFieldFilledDate extends AccessibleJFFieldFilled {
    public AccessibleJFFieldFilledDate(Object jbkComponent) {
        super(jbkComponent);
    }

    @Override
    public void setTextContents(String text) {
        String pattern = (String)ReflectionHelpers.callMethod(source, "getPattern", null);
        if(pattern != null)
        {
            try
            {
                SimpleDateFormat formatter = new SimpleDateFormat(pattern);
                // Only whether the parse succeeds matters; the parsed date is discarded.
                formatter.parse(text);
            }
            catch (ParseException e)
            {
                text = tryMatchPattern(text, pattern);
            }
            catch (IllegalArgumentException e)
            {
                // invalid date pattern: the text is set unchanged
            }
        }

        ReflectionHelpers.callMethod(source, "setCombinedText", new Object[] { text });
    }

    // Fills each letter of the date pattern with the next character of the text; returns the text unchanged if it is too short.
    private String tryMatchPattern(String text, String pattern)
    {
        if(text == null || pattern == null)
            return text;

        int textIndex = 0;
        int patternIndex = 0;
        StringBuffer resultBuffer = new StringBuffer();

        while(patternIndex < pattern.length())
        {
            if(!Character.isLetter(pattern.charAt(patternIndex))) {
                resultBuffer.append(pattern.charAt(patternIndex));
                patternIndex++;
                continue;
            }

            // Unlike the base class, a text too short for the letter slots is returned as typed:
            // pattern "dd-MM" with "123" gives "123", while "1234" gives "12-34".
            if(textIndex >= text.length())
                return text;

            resultBuffer.append(text.charAt(textIndex));
            textIndex++;
            patternIndex++;
        }

        return resultBuffer.toString();
    }
}
