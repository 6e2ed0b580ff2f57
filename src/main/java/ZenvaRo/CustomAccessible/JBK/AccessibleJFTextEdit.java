package ZenvaRo.CustomAccessible.JBK;

/**
 * Exposes a text edit box as an editable TEXT, read and set as a field is.
 */
public class AccessibleJFTextEdit extends AccessibleJFField {

	public AccessibleJFTextEdit(Object source) {
		super(source);
	}
}
