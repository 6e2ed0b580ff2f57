/*
 * Checks the Nexaweb combo box, tree and grid table through the bridge. Contexts come from reach,
 * so they pass through CustomTranslator as the bridge's own do. Each widget is fed a tree of NRow
 * objects. A row's children show only when its first constructor argument is true, as the tree and
 * grid assertions bear out: Leek and the second Q1 are left out.
 */
package ZenvaRo.CustomAccessible.Override.Nexaweb;

import static ZenvaRo.CustomAccessible.Override.Nexaweb.NexawebOverridesTest.reach;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ZenvaRo.IUiPathPlugin;
import ZenvaRo.SwingWindows;
import ZenvaRo.UiPathBridgeImpl;
import ZenvaRo.UiPathTrace;

import com.nexaweb.client.component.NCombobox;
import com.nexaweb.client.component.treetable.NGridTable;
import com.nexaweb.client.component.treetable.NRow;
import com.nexaweb.client.component.treetable.NTree;
import com.nexaweb.client.component.treetable.NTreeTable;

import javax.accessibility.AccessibleContext;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The Nexaweb combo box, tree and grid table overrides, through the bridge the host calls */
class NexawebListOverridesTest {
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
	void comboBoxItemsAndAnItemSelectedAlone() throws Exception {
		NRow root = new NRow(true).add(new NRow(false, "Red"), new NRow(false, "Green"), new NRow(false, "Blue"));
		// The combo lists the rows of a one-column tree table.
		NCombobox combo = new NCombobox(new NTreeTable(root, "Colour"));
		SwingWindows.show(combo);
		AccessibleContext ctx = reach(combo);

		assertArrayEquals(new String[] { "Red", "Green", "Blue" }, bridge.getAllItems(ctx));
		assertEquals(1, bridge.setSelectedItem(ctx, "Green"));
		assertEquals("Green", bridge.getSelectedItem(ctx));
		// Selecting Blue replaces Green, as the next line's one-element array shows.
		assertEquals(2, bridge.setSelectedItem(ctx, "Blue"));
		assertArrayEquals(new String[] { "Blue" }, bridge.getSelectedItems(ctx));
	}

	@Test
	void treeNodesAndTheirSelection() throws Exception {
		// Fruit is expanded and Vegetables is not, so Leek never appears among the items.
		NRow root = new NRow(true).add(
				new NRow(true, "Fruit").add(new NRow(false, "Apple"), new NRow(false, "Pear")),
				new NRow(false, "Vegetables").add(new NRow(false, "Leek")));
		NTree tree = new NTree(root);
		SwingWindows.show(tree);
		AccessibleContext ctx = reach(tree);

		assertEquals("tree", bridge.getElemRole(0, ctx));
		// Items run depth first through expanded rows only.
		assertArrayEquals(new String[] { "Fruit", "Apple", "Pear", "Vegetables" }, bridge.getAllItems(ctx));
		// Pear is index 2 in that list: Fruit 0, Apple 1, Pear 2.
		assertEquals(2, bridge.setSelectedItem(ctx, "Pear"));
		assertEquals("Pear", bridge.getSelectedItem(ctx));
		// The selection reaches the model row itself: child 1 of Fruit is Pear.
		assertTrue(root.getChild(0).getChild(1).isSelected());
	}

	@Test
	void gridTableReadAsATreeTable() throws Exception {
		NRow root = new NRow(true).add(new NRow(true, "2024", "9").add(new NRow(false, "Q1", "4")), new NRow(false, "2025", "7").add(new NRow(false, "Q1", "7")));
		NGridTable grid = new NGridTable(root, "Period", "Sales");
		SwingWindows.show(grid);
		AccessibleContext ctx = reach(grid);

		assertEquals("table", bridge.getElemRole(0, ctx));
		// 2024, its Q1, and 2025; the second Q1 sits under a collapsed row.
		assertEquals(3, bridge.getTableRowCount(ctx));
		// With true, cells are joined by tabs and rows by newlines. There is no header row and no
		// trailing newline.
		assertEquals("2024\t9\nQ1\t4\n2025\t7", bridge.extractData(ctx, true));
	}
}
