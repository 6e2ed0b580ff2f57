/*
 * Checks that nodes of an explorer tree inside a scroll pane take their names and states from what
 * the tree shows. The tree is found by role "tree", and its root is its first child with the wells
 * below. States are read again on each call, so disabling the tree shows up on a node already
 * fetched.
 */
package ZenvaRo.CustomAccessible.Override.OpenWells;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import javax.accessibility.AccessibleContext;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ZenvaRo.IUiPathPlugin;
import ZenvaRo.SwingWindows;
import ZenvaRo.UiPathBridgeImpl;
import ZenvaRo.UiPathTrace;
import com.lgc.dws.explorer.AbstractExplorerTree;

/** A DWS explorer tree's nodes take their names and states from the tree's renderer */
class OverridenAccessibleDwsTreeTest {
	private final IUiPathPlugin bridge = UiPathBridgeImpl.theAccessBridge;

	@BeforeAll
	static void traceOff() {
		UiPathTrace.setTraceAvailable(false);
	}

	@AfterEach
	void close() {
		SwingWindows.closeAll();
	}

	private AccessibleContext child(AccessibleContext ctx, int i) throws Exception {
		// Returns the i-th of the elements one level below ctx.
		return bridge.getElemCollectionInContainer(0, 1, ctx, "", "", "", "", "", "", 0, 0, 0)[i];
	}

	private List<String> states(AccessibleContext ctx) {
		// Splits the bridge's comma-separated state string into single state names.
		return Arrays.asList(bridge.getElemState(0, ctx).split(","));
	}

	@Test
	void nodesNamedAndStatedByTheRenderer() throws Exception {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("Wells");
		root.add(new DefaultMutableTreeNode("Well A"));
		root.add(new DefaultMutableTreeNode("Well B"));
		AbstractExplorerTree tree = new AbstractExplorerTree(new DefaultTreeModel(root)) {
		};
		JFrame frame = SwingWindows.show(new JScrollPane(tree));
		SwingWindows.onEdt(() -> {
			// With the root expanded, rows are Wells 0, Well A 1 and Well B 2, so row 2 selects
			// Well B.
			tree.setSelectionRow(2);
			return null;
		});
		AccessibleContext ctx = bridge.getElementInContainer(0, SwingWindows.context(frame), "", "tree", "", "", "", "", 0, 0, 0);

		AccessibleContext wells = child(ctx, 0);
		assertEquals("Wells", bridge.getElemName(0, wells));
		assertTrue(states(wells).containsAll(Arrays.asList("enabled", "expandable", "expanded", "showing")));
		AccessibleContext wellB = child(wells, 1);
		assertEquals("Well B", bridge.getElemName(0, wellB));
		assertEquals("label", bridge.getElemRole(0, wellB));
		// A leaf is reported collapsed yet not expandable, unlike the root with its two children.
		assertTrue(states(wellB).containsAll(Arrays.asList("enabled", "selected", "collapsed")));
		assertFalse(states(wellB).contains("expandable"));
		// Compared with equals, so the parent call must return a context equal to the one found by
		// search.
		assertEquals(ctx, bridge.getParentElement(wells));

		SwingWindows.onEdt(() -> {
			tree.setEnabled(false);
			return null;
		});
		// The node context fetched before the change now lacks "enabled".
		assertFalse(states(wellB).contains("enabled"));
	}
}
