/*
 * Checks UnitTreeView and FunctionMenuTreeView placed side by side in one window. A search by role
 * "tree" finds both. Each exposes its root node as its only child, with the root's children one
 * level below. Selecting an item by name on the unit view reports that item back.
 */
package ZenvaRo.CustomAccessible.Override.Hitachi;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import javax.accessibility.AccessibleContext;
import javax.swing.JFrame;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import JP.co.Hitachi.soft.jp1.ajs.client.common.FunctionMenuTreeView;
import JP.co.Hitachi.soft.jp1.ajs.client.common.UnitTreeView;
import ZenvaRo.IUiPathPlugin;
import ZenvaRo.SwingWindows;
import ZenvaRo.UiPathBridgeImpl;
import ZenvaRo.UiPathTrace;

/** Both Hitachi tree views, scroll panes around a tree, found in the window as trees of its nodes */
class HitachiTreeViewTest {
	private final IUiPathPlugin bridge = UiPathBridgeImpl.theAccessBridge;

	@BeforeAll
	static void traceOff() {
		UiPathTrace.setTraceAvailable(false);
	}

	@AfterEach
	void close() {
		SwingWindows.closeAll();
	}

	/**
	 * Builds a one-level tree: a root with one leaf per child string, kept in the order given.
	 */
	private static DefaultTreeModel model(String root, String... children) {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(root);
		for (String child : children) {
			node.add(new DefaultMutableTreeNode(child));
		}
		return new DefaultTreeModel(node);
	}

	private AccessibleContext[] children(AccessibleContext ctx) throws Exception {
		// Second argument 1 with every filter empty; as these tests use it, the call returns the
		// elements one level below ctx.
		return bridge.getElemCollectionInContainer(0, 1, ctx, "", "", "", "", "", "", 0, 0, 0);
	}

	private String[] names(AccessibleContext[] elements) {
		return Arrays.stream(elements).map(e -> bridge.getElemName(0, e)).toArray(String[]::new);
	}

	@Test
	void unitAndFunctionMenuTreeViewsShowTheNodesOfTheirTree() throws Exception {
		UnitTreeView units = new UnitTreeView(model("AJSROOT1", "jobnet1", "jobnet2", "jobnet3"));
		FunctionMenuTreeView menu = new FunctionMenuTreeView(model("Functions", "Monitor", "Define"));
		JFrame frame = SwingWindows.show(units, menu);
		// Second argument 0 with the role filter "tree" searches the whole frame. The assertions
		// show the results come in the order the views were added: units first, then menu.
		AccessibleContext[] trees = bridge.getElemCollectionInContainer(0, 0, SwingWindows.context(frame), "", "tree", "", "", "", "", 0, 0, 0);

		assertArrayEquals(new String[] { "AJSROOT1" }, names(children(trees[0])));
		assertArrayEquals(new String[] { "jobnet1", "jobnet2", "jobnet3" }, names(children(children(trees[0])[0])));
		assertArrayEquals(new String[] { "Functions" }, names(children(trees[1])));
		assertArrayEquals(new String[] { "Monitor", "Define" }, names(children(children(trees[1])[0])));
		// The 0 returned matches the root's position as the first item. The other tests show
		// setSelectedItem returning the item's index, or -1 when no item matches.
		assertEquals(0, bridge.setSelectedItem(trees[0], "AJSROOT1"));
		assertEquals("AJSROOT1", bridge.getSelectedItem(trees[0]));
	}
}
