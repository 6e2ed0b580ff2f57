/*
 * Shows one hierarchical table that has no accessible context of its own and finds a cell in it by
 * screen point through the bridge. It then climbs to the cell's parent element and reads the table
 * as a whole. The first array row, "Well" and "Depth", counts as a table row like the others.
 */
package ZenvaRo.CustomAccessible.OpenWells;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
import com.lgc.dws.common.hierarchicaltable.HierarchicalTable;

/** The OpenWells hierarchical table, not Accessible, read as a table through the bridge */
class HierarchicalTableTest {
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
	void cellAtAPointItsTableAndItsRectangle() throws Exception {
		// Rows 18 high and columns 70 wide, going by the rectangle asserted below.
		HierarchicalTable table = new HierarchicalTable(new Object[][] { { "Well", "Depth" }, { "A-1", 1200 }, { "B-2", 950 } }, 18, 70);
		SwingWindows.show(table);
		Point origin = SwingWindows.onEdt(() -> table.getLocationOnScreen());

		// x + 75 falls in column 1 (70 to 140) and y + 40 in row 2 (36 to 54), the cell holding
		// 950.
		AccessibleContext cell = bridge.getElemFromPoint(0, origin.x + 75, origin.y + 40);
		assertEquals("950", bridge.getElemName(0, cell));
		assertEquals(new Rectangle(origin.x + 70, origin.y + 36, 70, 18), bridge.getElemRectangle(0, cell));
		assertEquals(2, bridge.getElemTableRow(cell));
		assertEquals(1, bridge.getElemTableCol(cell));
		assertTrue(bridge.getElemState(0, cell).contains("showing"));

		AccessibleContext ctx = bridge.getParentElement(cell);
		assertEquals("table", bridge.getElemRole(0, ctx));
		assertEquals(3, bridge.getTableRowCount(ctx));
		assertEquals(2, bridge.getTableColCount(ctx));
		assertEquals("Well\tDepth\nA-1\t1200\nB-2\t950", bridge.extractData(ctx, true));
		// Six matches, one for each cell of 3 rows by 2 columns.
		assertEquals(6, bridge.getElemCollectionInContainer(0, 1, ctx, "", "label", "showing", "", "", "", 0, 0, 1).length);
	}
}
