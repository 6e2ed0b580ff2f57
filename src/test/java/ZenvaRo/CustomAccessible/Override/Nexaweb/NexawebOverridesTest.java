/*
 * Checks the Nexaweb table, tree table and rich label overrides through the bridge. reach wraps
 * each component through CustomTranslator, and find searches below a context by name. Both are
 * shared with NexawebListOverridesTest. The tests cover cell coordinates and values, hit testing
 * from a cell's own rectangle, row selection by click, editing a cell, expanded-only rows of a
 * tree table, and setting a label's text.
 */
package ZenvaRo.CustomAccessible.Override.Nexaweb;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ZenvaRo.CustomAccessible.CustomTranslator;
import ZenvaRo.IUiPathPlugin;
import ZenvaRo.SwingWindows;
import ZenvaRo.UiPathBridgeImpl;
import ZenvaRo.UiPathTrace;

import com.nexaweb.client.component.NRichLabel;
import com.nexaweb.client.component.treetable.NRow;
import com.nexaweb.client.component.treetable.NTable;
import com.nexaweb.client.component.treetable.NTreeTable;

import java.awt.Component;
import java.awt.Rectangle;

import javax.accessibility.AccessibleContext;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The Nexaweb table, tree table and rich label overrides, through the bridge the host calls */
class NexawebOverridesTest {
	private final IUiPathPlugin bridge = UiPathBridgeImpl.theAccessBridge;

	@BeforeAll
	static void traceOff() {
		UiPathTrace.setTraceAvailable(false);
	}

	@AfterEach
	void close() {
		SwingWindows.closeAll();
	}

	/** The context of a component as the bridge hands it out: through CustomTranslator */
	static AccessibleContext reach(Component component) {
		// Runs on the event dispatch thread, like every context read in these tests.
		return SwingWindows.onEdt(() -> CustomTranslator.getAccessible(component).getAccessibleContext());
	}

	/** The element named name below container, found by the bridge's search */
	static AccessibleContext find(AccessibleContext container, String name) throws Exception {
		// Only the name slot is given; every other filter is null.
		return UiPathBridgeImpl.theAccessBridge.getElementInContainer(0, container, null, null, null, name, null, null, 0, 1, 0);
	}

	private static NTable table() {
		// Two rows of two cells under headers A and B.
		return new NTable(new NRow(true).add(new NRow(false, "a1", "b1"), new NRow(false, "a2", "b2")), "A", "B");
	}

	@Test
	void tableCells() throws Exception {
		NTable table = table();
		SwingWindows.show(table);
		AccessibleContext ctx = reach(table);

		assertEquals(2, bridge.getTableRowCount(ctx));
		assertEquals("a1\tb1\na2\tb2", bridge.extractData(ctx, true));
		// b2 is the second cell of the second row, so row 1 and column 1 counting from zero.
		AccessibleContext cell = find(ctx, "b2");
		assertEquals(1, bridge.getElemTableRow(cell));
		assertEquals(1, bridge.getElemTableCol(cell));
		assertEquals("b2", bridge.getElementValue(cell));
		Rectangle bounds = bridge.getElemRectangle(0, cell);
		// Two pixels inside the cell's own rectangle must hit the same cell, so rectangle and hit
		// test agree.
		AccessibleContext atPoint = bridge.getElemFromPoint(0, bounds.x + 2, bounds.y + 2);
		assertEquals("b2", atPoint.getAccessibleName());
		assertEquals(1, bridge.getElemTableRow(atPoint));
		assertEquals(1, bridge.getElemTableCol(atPoint));
	}

	@Test
	void tableCellClickedReachesTheMainViewAtTheCell() throws Exception {
		NTable table = table();
		SwingWindows.show(table);
		AccessibleContext ctx = reach(table);

		assertTrue(bridge.clickElement(find(ctx, "b2"), 1, 1, false));
		// Clicking one cell selects its whole row, and the selected items are that row's cell
		// values.
		assertArrayEquals(new String[] { "a2", "b2" }, bridge.getSelectedItems(ctx));
	}

	@Test
	void tableCellContentSetThroughItsColumnEditor() throws Exception {
		NTable table = table();
		SwingWindows.show(table);
		AccessibleContext ctx = reach(table);

		// The new value lands in the element's display and in the model row, as the next two lines
		// check.
		assertTrue(bridge.setElementValue(find(ctx, "b1"), "new"));
		assertEquals("a1\tnew\na2\tb2", bridge.extractData(ctx, true));
		assertEquals("new", table.getRootRowData().getChild(0).getValue(1));
	}

	@Test
	void treeTableRowsFromExpandedRowsOnlyCellTextAndColumnHeader() throws Exception {
		// src is expanded and lib is not, so hidden.jar must not appear among the rows.
		NRow root = new NRow(true).add(
				new NRow(true, "src", "dir").add(new NRow(false, "Main.java", "file")),
				new NRow(false, "lib", "dir").add(new NRow(false, "hidden.jar", "file")),
				new NRow(false, "pom.xml", "file"));
		NTreeTable tree = new NTreeTable(root, "Name", "Kind");
		SwingWindows.show(tree);
		AccessibleContext ctx = reach(tree);

		assertEquals("table", bridge.getElemRole(0, ctx));
		// With false, cells in a row are joined by a space instead of a tab.
		assertEquals("src dir\nMain.java file\nlib dir\npom.xml file", bridge.extractData(ctx, false));
		AccessibleContext cell = find(ctx, "Main.java");
		assertEquals("Main.java", bridge.getElementText(cell)[0].text);
		Rectangle bounds = bridge.getElemRectangle(0, cell);
		assertEquals("Main.java", bridge.getElemFromPoint(0, bounds.x + 2, bounds.y + 2).getAccessibleName());
		// The first cell named "dir" is in the src row's second column, headed Kind.
		assertEquals("Kind", bridge.getElemHeaderCol(0, find(ctx, "dir")));
	}

	@Test
	void richLabelTextSet() throws Exception {
		NRichLabel label = new NRichLabel("Total: 4");
		SwingWindows.show(label);
		AccessibleContext ctx = reach(label);

		// The value set is read back both from the label and through the bridge.
		assertTrue(bridge.setElementValue(ctx, "Total: 5"));
		assertEquals("Total: 5", label.getText());
		assertEquals("Total: 5", bridge.getElementValue(ctx));
	}
}
