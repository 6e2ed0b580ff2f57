/*
 * Presents a tab panel as an accessible PAGE_TAB_LIST whose children are tab objects built on
 * demand, one per tab index. The tab count, titles and selected index are read from the panel by
 * reflection on every call, and selecting calls the panel's select. Each tab takes its name from
 * getTitle, has the panel's component of the same index as its only child, and copies showing,
 * enabled and visible from the panel. The selection holds at most one tab, the one at the selected
 * index.
 */
package ZenvaRo.CustomAccessible.JBK;

import ZenvaRo.CustomAccessible.CustomTranslator;
import ZenvaRo.CustomAccessible.ReflectionHelpers;

import java.awt.Component;
import java.awt.Container;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

/**
 * Exposes a tab panel as a PAGE_TAB_LIST whose children are its tabs; the selection is the tab
 * shown. Each tab holds the panel's component of the same index, its page.
 */
public class AccessibleJFTabPanel extends AccessibleJFContainer implements
		AccessibleSelection {

	public AccessibleJFTabPanel(Object source) {
		super(source);
	}

	@Override
	public AccessibleRole getAccessibleRole() {
		return AccessibleRole.PAGE_TAB_LIST;
	}

	public void addAccessibleSelection(int i) {
		// An index outside 0 to count - 1 is ignored; a valid one goes to the panel's select.
		if (i >= 0 && i < getAccessibleChildrenCount()) {
			select(i);
		}
	}

	public void clearAccessibleSelection() {
		// a tab panel always shows one tab
	}

	public Accessible getAccessibleSelection(int i) {
		if (i == 0) {
			// With no selection the index is -1, and getAccessibleChild(-1) gives null.
			return getAccessibleChild(getSelectedIndex());
		}
		return null;
	}

	public int getAccessibleSelectionCount() {
		// The selection holds at most one tab, and none while the selected index is negative.
		if (getSelectedIndex() >= 0) {
			return 1;
		}
		return 0;
	}

	public boolean isAccessibleChildSelected(int i) {
		// The i >= 0 test keeps -1, the no-selection value, from counting as a selected child.
		return getSelectedIndex() == i && i >= 0;
	}

	public void removeAccessibleSelection(int i) {
		// a tab panel always shows one tab
	}

	public void selectAllAccessibleSelection() {
		// not supported
	}

	@Override
	public Accessible getAccessibleChild(int i) {
		if (i >= 0 && i < getAccessibleChildrenCount()) {
			// Each call builds a new tab object, so two calls for the same index return different
			// objects.
			return new AccessibleJFTab(this, i);
		}
		return null;
	}

	@Override
	public int getAccessibleChildrenCount() {
		return getTabCount();
	}

	private int getTabCount() {
		// A null result counts as 0 tabs, which leaves the panel with no children.
		Number returnValue = (Number) ReflectionHelpers.callMethod(source,
				"getTabCount"); //$NON-NLS-1$
		if (returnValue != null) {
			return returnValue.intValue();
		}
		return 0;
	}

	private String getTitle(int tab) {
		return (String) ReflectionHelpers.callMethod(source, "getTitle", //$NON-NLS-1$
				new Object[] { tab });
	}

	private void select(int tab) {
		ReflectionHelpers.callMethod(source, "select", //$NON-NLS-1$
				new Object[] { tab });
	}

	private int getSelectedIndex() {
		Number returnValue = (Number) ReflectionHelpers.callMethod(source,
				"getSelectedIndex"); //$NON-NLS-1$
		if (returnValue != null) {
			return returnValue.intValue();
		}
		// -1 stands for "no selected tab" when the call yields nothing.
		return -1;
	}

	private Component getPage(int tab) {
		Container panel = (source instanceof Container) ? (Container) source : null;
		// A tab's page is the panel's child component at the same index; a non-Container source or
		// an index past the component count gives null.
		if (panel != null && tab < panel.getComponentCount()) {
			return panel.getComponent(tab);
		}
		return null;
	}

	// inner

	protected static class AccessibleJFTab extends AccessibleJFComponent {

		/**
		 * The tab's position among the panel's tabs, fixed when the object is built.
		 */
		int indexInParent;
		private final AccessibleJFTabPanel tabPanel;

		public AccessibleJFTab(AccessibleJFTabPanel tabPanel, int indexInParent) {
			// A tab has no component of its own, so its name, state and visibility are all read
			// through the panel.
			super(null);
			this.tabPanel = tabPanel;
			this.indexInParent = indexInParent;
		}

		@Override
		public String getAccessibleName() {
			return tabPanel.getTitle(indexInParent);
		}

		@Override
		public AccessibleRole getAccessibleRole() {
			return AccessibleRole.PAGE_TAB;
		}

		@Override
		public Accessible getAccessibleParent() {
			return tabPanel;
		}

		@Override
		public int getAccessibleIndexInParent() {
			return indexInParent;
		}

		@Override
		public Accessible getAccessibleChild(int i) {
			// The page is the tab's only child, index 0, turned into an Accessible by the
			// translator.
			Component page = tabPanel.getPage(indexInParent);
			if (i == 0 && page != null) {
				return CustomTranslator.getAccessible(page);
			}
			return null;
		}

		@Override
		public int getAccessibleChildrenCount() {
			return (tabPanel.getPage(indexInParent) != null) ? 1 : 0;
		}

		@Override
		public AccessibleStateSet getAccessibleStateSet() {
			// Starts from the panel's state set, adds SELECTABLE to every tab, and adds SELECTED
			// only to the selected one.
			AccessibleStateSet states = tabPanel.getAccessibleStateSet();
			states.add(AccessibleState.SELECTABLE);
			if (tabPanel.isAccessibleChildSelected(indexInParent)) {
				states.add(AccessibleState.SELECTED);
			}
			return states;
		}

		@Override
		public boolean isShowing() {
			return tabPanel.isShowing();
		}

		@Override
		public boolean isEnabled() {
			return tabPanel.isEnabled();
		}

		@Override
		public boolean isVisible() {
			return tabPanel.isVisible();
		}
	}
}
