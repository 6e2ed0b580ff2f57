package ZenvaRo.CustomAccessible.JBK;

/**
 * Exposes a tabbed panel of the ctrl package as a PAGE_TAB_LIST, read as a tab panel is.
 */
public class AccessibleJFCTabbedPanel extends AccessibleJFTabPanel {

	public AccessibleJFCTabbedPanel(Object source) {
		super(source);
	}
}
