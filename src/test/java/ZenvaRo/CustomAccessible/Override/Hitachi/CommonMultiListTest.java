/*
 * Checks how the bridge presents a CommonMultiList as a table of cells. It covers the cell found
 * at a screen point, that cell's name, row, column and screen rectangle, the table reached as its
 * parent, a click that selects the cell's row, and the same lookup after the list is scrolled
 * sideways. Every window is disposed after the test.
 */
package ZenvaRo.CustomAccessible.Override.Hitachi;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.lang.reflect.Field;

import javax.accessibility.AccessibleContext;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import JP.co.Hitachi.soft.jp1.ajs.client.common.CommonMultiList;
import ZenvaRo.IUiPathPlugin;
import ZenvaRo.SwingWindows;
import ZenvaRo.UiPathBridgeImpl;
import ZenvaRo.UiPathTrace;

/** The Hitachi common multi-list's cells through the bridge */
class CommonMultiListTest {
	private final IUiPathPlugin bridge = UiPathBridgeImpl.theAccessBridge;

	@BeforeAll
	static void traceOff() {
		UiPathTrace.setTraceAvailable(false);
	}

	@AfterEach
	void close() {
		SwingWindows.closeAll();
	}

	@Test
	void cellsTheirBoundsTheCellAtAPointAndACellClick() throws Exception {
		// Three rows of two columns, 60 and 80 pixels wide. By the rectangle asserted below, the
		// second row starts at y 36 and is 16 tall, so rows are 16 pixels high and begin 20 pixels
		// below the list's top.
		CommonMultiList list = new CommonMultiList(new String[][] { { "JOB1", "Ended" }, { "JOB2", "Running" }, { "JOB3", "Waiting" } },
				new int[] { 60, 80 }, 20, 16);
		SwingWindows.show(list);
		Point origin = SwingWindows.onEdt(() -> list.getLocationOnScreen());

		// By the rectangle below, the second column spans x 57 to 137 and the second row spans y
		// 36 to 52. The point x 90, y 41 therefore lands on row 1, column 1.
		AccessibleContext cell = bridge.getElemFromPoint(0, origin.x + 90, origin.y + 20 + 16 + 5);
		assertEquals("Running", bridge.getElemName(0, cell));
		assertEquals(1, bridge.getElemTableRow(cell));
		assertEquals(1, bridge.getElemTableCol(cell));
		assertEquals(new Rectangle(origin.x + 57, origin.y + 36, 80, 16), bridge.getElemRectangle(0, cell));

		AccessibleContext ctx = bridge.getParentElement(cell);
		assertEquals("table", bridge.getElemRole(0, ctx));
		assertTrue(bridge.isSameObject(ctx, bridge.getElemFromPoint(0, origin.x + 90, origin.y + 10)));
		assertEquals(3, bridge.getTableRowCount(ctx));
		// Children run row by row with two per row, so index 5 is 2 * 2 + 1, which is row 2,
		// column 1.
		assertEquals("Waiting", bridge.getElemName(0, SwingWindows.onEdt(() -> ctx.getAccessibleChild(5).getAccessibleContext())));

		assertTrue(bridge.clickElement(cell, 1, 1, false));
		assertArrayEquals(new int[] { 1 }, list.getSelectedRows());
		assertTrue(bridge.getElemState(0, cell).contains("selected"));

		// scrolled 20 pixels to the right, the cell at a point stands where that point is
		Field scroll = CommonMultiList.class.getDeclaredField("sbHPosition");
		scroll.setAccessible(true);
		scroll.setInt(list, 20);
		// With the content moved 20 pixels left, screen x 70 shows what x 90 showed before, so it
		// is the same cell, and its rectangle starts at 57 - 20 = 37.
		AccessibleContext scrolled = bridge.getElemFromPoint(0, origin.x + 70, origin.y + 20 + 16 + 5);
		assertEquals("Running", bridge.getElemName(0, scrolled));
		assertEquals(new Rectangle(origin.x + 37, origin.y + 36, 80, 16), bridge.getElemRectangle(0, scrolled));
	}
}
