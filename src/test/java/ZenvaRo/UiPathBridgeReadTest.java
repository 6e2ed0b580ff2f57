/*
 * Builds small Swing windows with the SwingWindows helper and takes the AccessibleContext of a
 * component. It then checks what the bridge returns for that context against values the test reads
 * from the component itself on the event thread. Tracing is switched off once for the class, so
 * UiPathTrace makes no native call, and the shown windows are closed after each test.
 */
package ZenvaRo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Arrays;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The calls that read an element, through the bridge the host calls */
class UiPathBridgeReadTest {
	/**
	 * Every call goes through the IUiPathPlugin type of the shared theAccessBridge instance, not
	 * through UiPathBridgeImpl methods directly.
	 */
	private final IUiPathPlugin bridge = UiPathBridgeImpl.theAccessBridge;

	@BeforeAll
	static void traceOff() {
		// With tracing on, UiPathTrace.error makes a native call that throws UnsatisfiedLinkError
		// here, as traceSwitch shows, so every other test needs it off.
		UiPathTrace.setTraceAvailable(false);
	}

	@AfterEach
	void close() {
		// Runs after each test so windows left by one test cannot be hit by a later point lookup
		// or focus check.
		SwingWindows.closeAll();
	}

	@Test
	void readsRoleNameAndStateOfAButton() {
		JButton button = new JButton("Save");
		SwingWindows.show(button);
		AccessibleContext ctx = SwingWindows.context(button);

		assertEquals("push button", bridge.getElemRole(0, ctx));
		assertEquals("Save", bridge.getElemName(0, ctx));
		// The state is a comma-separated list, so the test splits it and checks only that these
		// three are present; other states may also be listed, in any order.
		assertTrue(Arrays.asList(bridge.getElemState(0, ctx).split(",")).containsAll(Arrays.asList("enabled", "showing", "visible")));

		// An accessible context whose role lookup throws an Error, not an Exception.
		AccessibleContext broken = new JPanel().new AccessibleJComponent() {
			public AccessibleRole getAccessibleRole() {
				throw new NoClassDefFoundError("an Error on the event thread reaches the caller");
			}
		};
		// The bridge must let the Error out as the same class rather than turning it into a
		// default role or null.
		assertThrows(NoClassDefFoundError.class, () -> bridge.getElemRole(0, broken));
	}

	@Test
	void virtualNameOfAnUnnamedFieldIsItsTooltip() {
		JTextField field = new JTextField(10);
		field.setToolTipText("Customer number");
		SwingWindows.show(field);

		// The field has a tooltip but no label, and the virtual name must fall back to that
		// tooltip text.
		assertEquals("Customer number", bridge.getElemVirtName(0, SwingWindows.context(field)));
	}

	@Test
	void rectangleOfAShowingElementAndNoneForAHiddenOne() {
		JButton shown = new JButton("Shown");
		JButton hidden = new JButton("Hidden");
		SwingWindows.show(shown, hidden);
		// The component is changed on the event thread; onEdt takes a value-returning lambda,
		// hence the return null.
		SwingWindows.onEdt(() -> {
			hidden.setVisible(false);
			return null;
		});

		Rectangle expected = SwingWindows.onEdt(() -> new Rectangle(shown.getLocationOnScreen(), shown.getSize()));
		assertEquals(expected, bridge.getElemRectangle(0, SwingWindows.context(shown)));
		// A component that is not showing has no rectangle, so null is expected rather than its
		// last bounds.
		assertNull(bridge.getElemRectangle(0, SwingWindows.context(hidden)));
	}

	@Test
	void elementAtAPointInsideATableCellAndInsideAButton() throws Exception {
		JTable table = new JTable(new Object[][] { { "a1", "b1" }, { "a2", "b2" } }, new Object[] { "A", "B" });
		JScrollPane scroll = new JScrollPane(table);
		scroll.setPreferredSize(new java.awt.Dimension(200, 100));
		JButton button = new JButton("Go");
		JFrame frame = SwingWindows.show(scroll, button);

		// Screen point 3 pixels inside cell row 1, column 1, found by adding the cell's offset to
		// the table's screen origin.
		Point cell = SwingWindows.onEdt(() -> {
			Rectangle r = table.getCellRect(1, 1, false);
			Point p = table.getLocationOnScreen();
			return new Point(p.x + r.x + 3, p.y + r.y + 3);
		});
		AccessibleContext found = bridge.getElemFromPoint(0, cell.x, cell.y);
		assertEquals("b2", found.getAccessibleName());
		// In a 2-column table the cell at row 1, column 1 is child 1 * 2 + 1 = 3.
		assertEquals(3, found.getAccessibleIndexInParent());
		AccessibleContext tableContext = SwingWindows.context(table);
		// With the table as container, a depth of 1 and no filters, the same position 3 comes
		// back.
		assertEquals(3, bridge.getIndexInParent(0, found, tableContext, "", "", "", "", "", 0, 1));
		// Two separate lookups at one point must count as one element, which is why isSameObject
		// is used here.
		assertTrue(bridge.isSameObject(found, bridge.getElemFromPoint(0, cell.x, cell.y)));
		// Cell "a2" is row 1, column 0, child 2, so it must not match the cell at child 3.
		assertFalse(bridge.isSameObject(found, bridge.getElementInContainer(0, tableContext, null, null, null, "a2", null, null, 0, 1, 0)));

		Point inButton = SwingWindows.onEdt(() -> {
			Point p = button.getLocationOnScreen();
			return new Point(p.x + 2, p.y + 2);
		});
		// A window handle as first argument limits the point lookup to that window; the 0 used
		// above sets no such limit.
		int handle = (int) UiPathBridgeImpl.getWindowHandle(frame);
		assertSame(SwingWindows.context(button), bridge.getElemFromPoint(handle, inButton.x, inButton.y));
		// A handle that names no window gives null even though the point is over the button.
		assertNull(bridge.getElemFromPoint(handle + 1, inButton.x, inButton.y));
		Rectangle window = SwingWindows.onEdt(() -> new Rectangle(frame.getLocationOnScreen(), frame.getSize()));
		// A point 5 pixels right of the frame's right edge lies outside the named window and gives
		// null.
		assertNull(bridge.getElemFromPoint(handle, window.x + window.width + 5, inButton.y));
	}

	@Test
	void focusSetThenReadBack() {
		JTextField first = new JTextField(5);
		JTextField second = new JTextField(5);
		SwingWindows.show(first, second);
		AccessibleContext ctx = SwingWindows.context(second);

		// setFocus only requests focus, so the test waits until the field really owns it before
		// reading it back.
		assertTrue(bridge.setFocus(ctx));
		SwingWindows.waitFor(second::isFocusOwner);
		assertSame(ctx, bridge.getFocus(0));
	}

	@Test
	void parentHierarchyAndAncestry() throws Exception {
		JButton one = new JButton("One");
		JButton two = new JButton("Two");
		JFrame frame = SwingWindows.show(one, two);
		AccessibleContext button = SwingWindows.context(two);
		AccessibleContext panel = SwingWindows.context(two.getParent());
		AccessibleContext top = SwingWindows.context(frame);

		assertSame(panel, bridge.getParentElement(button));
		// The frame is the top of the accessible tree, so it has no parent.
		assertNull(bridge.getParentElement(top));

		// The chain starts at the button's parent, not the button, and ends with the given top
		// context included.
		AccessibleContext[] hierarchy = bridge.getParentHierarchy(button, top);
		assertSame(panel, hierarchy[0]);
		assertSame(top, hierarchy[hierarchy.length - 1]);
		AccessibleContext[] toRootPane = bridge.getParentHierarchy(button, SwingWindows.context(frame.getRootPane()));
		// Stopping at the root pane drops exactly one level, the frame itself.
		assertEquals(hierarchy.length - 1, toRootPane.length);

		int[] indexes = new int[2];
		// getAncestryInfo returns the chain and also fills the caller's two-slot array, which must
		// end as {1, 0} here.
		AccessibleContext[] ancestry = bridge.getAncestryInfo(button, indexes);
		assertSame(button, ancestry[0]);
		assertSame(top, ancestry[ancestry.length - 1]);
		// Unlike getParentHierarchy, the ancestry starts with the element itself, hence one entry
		// more.
		assertEquals(hierarchy.length + 1, ancestry.length);
		assertArrayEquals(new int[] { 1, 0 }, indexes);
	}

	@Test
	void sameObjectForTwoLookupsOfOneElementOnly() {
		JButton one = new JButton("One");
		JButton two = new JButton("Two");
		SwingWindows.show(one, two);

		assertTrue(bridge.isSameObject(SwingWindows.context(one), SwingWindows.context(one)));
		assertFalse(bridge.isSameObject(SwingWindows.context(one), SwingWindows.context(two)));
		// A null second argument gives false, not an exception.
		assertFalse(bridge.isSameObject(SwingWindows.context(one), null));
		assertNotNull(bridge.getParentElement(SwingWindows.context(one)));
	}

	@Test
	void traceSwitch() {
		// Nothing is thrown here because tracing is off and the native call is skipped.
		UiPathTrace.error("off: the native call is not made");
		UiPathTrace.setTraceAvailable(true);
		try {
			assertThrows(UnsatisfiedLinkError.class, () -> UiPathTrace.error("on: the native call is made"));
		} finally {
			UiPathTrace.setTraceAvailable(false);
		}
	}
}
