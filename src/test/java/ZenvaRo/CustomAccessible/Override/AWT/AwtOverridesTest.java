/*
 * Checks how plain AWT check boxes and lists appear through the bridge. Each test shows one
 * component in a frame and finds its element by role with find. It then acts through the bridge
 * and reads the result back from the component on the event thread. The list tests also check item
 * rectangles, in a list showing all its items and in a scrolled one.
 */
package ZenvaRo.CustomAccessible.Override.AWT;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ZenvaRo.IUiPathPlugin;
import ZenvaRo.SwingWindows;
import ZenvaRo.UiPathBridgeImpl;
import ZenvaRo.UiPathTrace;

import java.awt.Checkbox;
import java.awt.List;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.util.ArrayList;

import javax.accessibility.AccessibleContext;
import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The AWT check box and list overrides, as the host reaches them through the bridge */
class AwtOverridesTest {
	private final IUiPathPlugin bridge = UiPathBridgeImpl.theAccessBridge;

	@BeforeAll
	static void traceOff() {
		UiPathTrace.setTraceAvailable(false);
	}

	@AfterEach
	void close() {
		SwingWindows.closeAll();
	}

	private AccessibleContext find(JFrame frame, String role) throws Exception {
		// Finds the first element with the given role under the frame's context; the other text
		// arguments are left empty.
		return bridge.getElementInContainer(0, SwingWindows.context(frame), "", role, "", "", "", "", 0, 0, 0);
	}

	@Test
	void checkBoxToggledByClickAndBySetCheckedStateTellsItsListeners() throws Exception {
		Checkbox checkbox = new Checkbox("Agree");
		java.util.List<Integer> told = new ArrayList<Integer>();
		// Records each state change so the order of events can be checked.
		checkbox.addItemListener(e -> told.add(e.getStateChange()));
		JFrame frame = SwingWindows.show(checkbox);
		AccessibleContext box = find(frame, "check box");
		assertEquals("Agree", bridge.getElemName(0, box));

		// A click checks the box.
		assertTrue(bridge.clickElement(box, 1, 1, false));
		assertTrue(SwingWindows.onEdt(checkbox::getState));
		assertTrue(bridge.setCheckedState(box, false, true));
		assertTrue(bridge.setCheckedState(box, true, false));
		assertTrue(bridge.setCheckedState(box, true, true));
		// Lets pending events run before reading, so the listener has seen every change; the four
		// calls yield three events: SELECTED, DESELECTED, SELECTED.
		SwingWindows.settle();
		assertTrue(SwingWindows.onEdt(checkbox::getState));
		assertEquals(java.util.List.of(ItemEvent.SELECTED, ItemEvent.DESELECTED, ItemEvent.SELECTED), told);
	}

	@Test
	void listItemsAreChildrenWithNamesBoundsAndSelection() throws Exception {
		// Four visible rows with multiple selection, so two items can be selected at once.
		List list = new List(4, true);
		JFrame frame = SwingWindows.show(list);
		// Items are added and selected on the event thread after the list is shown.
		SwingWindows.onEdt(() -> {
			list.add("one");
			list.add("two");
			list.add("three");
			list.select(0);
			list.select(2);
			return null;
		});
		AccessibleContext listCtx = find(frame, "list");

		assertArrayEquals(new String[] { "one", "two", "three" }, bridge.getAllItems(listCtx));
		assertArrayEquals(new String[] { "one", "three" }, bridge.getSelectedItems(listCtx));
		// Selecting "two" returns its index 1 and leaves it as the only selected item, dropping
		// "one" and "three".
		assertEquals(1, bridge.setSelectedItem(listCtx, "two"));
		assertArrayEquals(new int[] { 1 }, SwingWindows.onEdt(list::getSelectedIndexes));

		AccessibleContext[] items = bridge.getElemCollectionInContainer(0, 1, listCtx, "", "", "", "", "", "", 0, 0, 0);
		assertEquals("two", bridge.getElemName(0, items[1]));
		Rectangle whole = bridge.getElemRectangle(0, listCtx);
		Rectangle previous = null;
		for (AccessibleContext item : items) {
			Rectangle r = bridge.getElemRectangle(0, item);
			assertTrue(whole.contains(r), r + " in " + whole);
			// Each item starts where the one before ends, with no gap or overlap.
			assertTrue(r.height > 0 && (previous == null || r.y == previous.y + previous.height), r + " after " + previous);
			previous = r;
		}
	}

	@Test
	void scrolledListPlacesItsShownItemsAndHidesTheOthers() throws Exception {
		// Three rows shown for twelve items, so most items are out of view.
		List list = new List(3);
		JFrame frame = SwingWindows.show(list);
		SwingWindows.onEdt(() -> {
			for (int i = 0; i < 12; i++) {
				list.add("item " + i);
			}
			// Scrolling to the last item takes item 0 out of view.
			list.makeVisible(11);
			return null;
		});
		// Lets the scroll finish before the bridge reads the list.
		SwingWindows.settle();
		AccessibleContext[] items = bridge.getElemCollectionInContainer(0, 1, find(frame, "list"), "", "", "", "", "", "", 0, 0, 0);

		Rectangle whole = bridge.getElemRectangle(0, find(frame, "list"));
		Rectangle last = bridge.getElemRectangle(0, items[11]);
		assertTrue(whole.contains(last), last + " in " + whole);
		// An item scrolled out of view has no rectangle.
		assertNull(bridge.getElemRectangle(0, items[0]));
	}
}
