/*
 * Presents a status-bar object, reached through name-based reflective calls on source, as an
 * accessible container whose children are its panes. The child count comes from source's getParts.
 * Each pane is wrapped in a new AccessibleStatusbarPane holding the parent and the pane index. The
 * pane reads its text, bounds and visibility from the parent on every query, and its text serves
 * as both its accessible name and its AccessibleText content.
 */
package ZenvaRo.CustomAccessible.JBK;

import ZenvaRo.CustomAccessible.AccessibleCustomComponent;
import ZenvaRo.CustomAccessible.ReflectionHelpers;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleText;
import javax.swing.text.AttributeSet;

public class AccessibleJFStatusbar extends AccessibleJFContainer {

	public AccessibleJFStatusbar(Object source) {
		super(source);
	}

	@Override
	public Accessible getAccessibleChild(int index) {
		Accessible child = null;

		// Indices outside 0 to the pane count return null instead of a pane.
		if (index >= 0 && index < getAccessibleChildrenCount()) {
			child = new AccessibleStatusbarPane(this, index);
		}
		return child;
	}

	@Override
	public int getAccessibleChildrenCount() {
		return getParts();
	}

	private int getParts() {
		Integer parts = (Integer) ReflectionHelpers.callMethod(source,
				"getParts");
		// A null result from the reflective call is treated as zero panes.
		if (parts != null) {
			return parts;
		}
		return 0;
	}

	private String getText(int pane) {
		return (String) ReflectionHelpers.callMethod(source, "getText",
				new Object[] { pane });
	}

	private boolean isPaneVisible(int pane) {
		Boolean visible = (Boolean) ReflectionHelpers.callMethod(source,
				"isPaneVisible", new Object[] { pane });
		if (visible != null) {
			return visible;
		}
		// A pane is reported hidden when source returns no answer.
		return false;
	}

	/**
	 * Bounds come straight from source and may be null, in which case the pane's location and size
	 * are also null.
	 */
	private Rectangle getPaneBounds(int pane) {
		return (Rectangle) ReflectionHelpers.callMethod(source, "getPaneBounds",
				new Object[] { pane });
	}

	// inner

	protected static class AccessibleStatusbarPane extends AccessibleJFComponent
			implements AccessibleText {

		int indexInParent;

		private final AccessibleJFStatusbar statusbar;

		public AccessibleStatusbarPane(AccessibleJFStatusbar statusbar,
				int indexInParent) {
			super(null);
			this.statusbar = statusbar;
			this.indexInParent = indexInParent;
		}

		@Override
		public String getAccessibleName() {
			return statusbar.getText(indexInParent);
		}

		@Override
		public Accessible getAccessibleParent() {
			return statusbar;
		}

		@Override
		public Accessible getAccessibleChild(int index) {
			return null;
		}

		@Override
		public int getAccessibleChildrenCount() {
			return 0;
		}

		@Override
		public int getAccessibleIndexInParent() {
			return indexInParent;
		}

		@Override
		public AccessibleRole getAccessibleRole() {
			return AccessibleRole.LABEL;
		}

		@Override
		public AccessibleStateSet getAccessibleStateSet() {
			// Panes share the status bar's state set and add no states of their own.
			return statusbar.getAccessibleStateSet();
		}

		@Override
		public Rectangle getBounds() {
			return statusbar.getPaneBounds(indexInParent);
		}

		@Override
		public Point getLocation() {
			Rectangle rect = getBounds();
			if (rect != null) {
				return rect.getLocation();
			}
			return null;
		}

		@Override
		public Point getLocationOnScreen() {
			// The screen point is the status bar's screen origin moved by the pane's bounds. A bar
			// at (100, 500) with a pane at (40, 2) gives (140, 502).
			if (statusbar != null && statusbar.isShowing()) {
				Point location = statusbar.getLocationOnScreen();
				Point offset = getLocation();

				if (location != null && offset != null) {
					location.translate(offset.x, offset.y);
					return location;
				} else {
					return null;
				}
			} else {
				return null;
			}
		}

		@Override
		public Dimension getSize() {
			Rectangle rect = getBounds();
			if (rect != null) {
				return new Dimension(rect.width, rect.height);
			}
			return null;
		}

		@Override
		public boolean isShowing() {
			return statusbar.isShowing();
		}

		@Override
		public boolean isEnabled() {
			return statusbar.isEnabled();
		}

		@Override
		public boolean isVisible() {
			// Visibility is asked per pane from source, not derived from the bar's own visibility.
			return statusbar.isPaneVisible(indexInParent);
		}

		// AccessibleText

		@Override
		public String getAfterIndex(int part, int index) {
			throw new UnsupportedOperationException("Not implemented yet");
		}

		@Override
		public String getAtIndex(int part, int index) {
			String text = statusbar.getText(indexInParent);

			// Null text, an out-of-range index, or an unsupported part all return null.
			if (text != null && index >= 0 && index < text.length()) {
				switch (part) {
				case AccessibleText.CHARACTER:
					return Character.toString(text.charAt(index));
				case AccessibleText.WORD:
				case AccessibleText.SENTENCE:
					return AccessibleCustomComponent.getWordOrSentence(part, text, index);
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
			// The caret and selection positions are all reported as 0 here, while the list-view
			// rows use -1.
			return 0;
		}

		@Override
		public int getCharCount() {
			String text = statusbar.getText(indexInParent);
			// Null pane text counts as zero characters.
			if (text != null) {
				return text.length();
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
	}

}
