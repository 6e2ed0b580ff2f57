/*
 * Checks that NetPhantom components with no accessible context of their own are still found by
 * screen point through the bridge. Each test shows one component, gets its element with at, and
 * compares role, name, items, selection and item rectangles with the component.
 */
package ZenvaRo.CustomAccessible.NetPhantom;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;

import javax.accessibility.AccessibleContext;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ZenvaRo.IUiPathPlugin;
import ZenvaRo.SwingWindows;
import ZenvaRo.UiPathBridgeImpl;
import ZenvaRo.UiPathTrace;
import se.entra.phantom.client.PJListBox;
import se.entra.phantom.client.PJMuLineLabel;

/** NetPhantom components, which are not Accessible, reached at a point through the bridge */
class NetPhantomTest {
	private final IUiPathPlugin bridge = UiPathBridgeImpl.theAccessBridge;

	@BeforeAll
	static void traceOff() {
		UiPathTrace.setTraceAvailable(false);
	}

	@AfterEach
	void close() {
		SwingWindows.closeAll();
	}

	private AccessibleContext at(Component component) throws Exception {
		// A point 3 pixels inside the top-left corner, read on the event thread, so the hit test
		// lands inside the component, not on its edge.
		Point p = SwingWindows.onEdt(() -> component.getLocationOnScreen());
		return bridge.getElemFromPoint(0, p.x + 3, p.y + 3);
	}

	@Test
	void multiLineLabelIsALabelNamedByItsText() throws Exception {
		PJMuLineLabel label = new PJMuLineLabel("First line\nSecond line");
		SwingWindows.show(label);
		AccessibleContext ctx = at(label);

		assertEquals("label", bridge.getElemRole(0, ctx));
		// The newline is kept in the name.
		assertEquals("First line\nSecond line", bridge.getElemName(0, ctx));
	}

	@Test
	void listBoxItemsSelectionAndItemRows() throws Exception {
		PJListBox list = new PJListBox(new String[] { "North", "South", "East", "West" }, 15);
		SwingWindows.show(list);
		AccessibleContext ctx = at(list);

		assertEquals("list", bridge.getElemRole(0, ctx));
		assertArrayEquals(new String[] { "North", "South", "East", "West" }, bridge.getAllItems(ctx));
		assertEquals(2, bridge.setSelectedItem(ctx, "East"));
		// Of the two names only "North" exists, so 1 comes back, and "East" stays selected beside
		// it.
		assertEquals(1, bridge.setSelectedItems(ctx, new String[] { "North", "Nowhere" }, true));
		assertArrayEquals(new String[] { "North", "East" }, bridge.getSelectedItems(ctx));
		// Clearing returns 0, after which no item is selected.
		assertEquals(0, bridge.clearSelectedItems(ctx));
		assertNull(bridge.getSelectedItem(ctx));

		list.setTopIndex(1);
		Point origin = SwingWindows.onEdt(() -> list.getLocationOnScreen());
		Rectangle west = bridge.getElemRectangle(0, SwingWindows.onEdt(() -> ctx.getAccessibleChild(3).getAccessibleContext()));
		// With the top index at 1, item 3 is the third row shown: two 15-pixel rows put it at y
		// 30, and it is 15 high.
		assertEquals(new Rectangle(origin.x, origin.y + 30, 100, 15), west);
	}
}
