package ZenvaRo.CustomAccessible.JBK;

/**
 * Exposes a multi-line text area as an editable TEXT, read and set as a field is.
 */
public class AccessibleJFTextArea extends AccessibleJFField {

	public AccessibleJFTextArea(Object source) {
		super(source);
	}
}
