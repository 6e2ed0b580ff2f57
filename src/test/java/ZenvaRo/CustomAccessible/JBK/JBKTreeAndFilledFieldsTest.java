package ZenvaRo.CustomAccessible.JBK;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ZenvaRo.IUiPathPlugin;
import ZenvaRo.SwingWindows;
import ZenvaRo.UiPathBridgeImpl;
import ZenvaRo.UiPathTrace;

import com.fujitsu.jbk.gui.JFFieldFilled;
import com.fujitsu.jbk.gui.JFFieldFilledDate;
import com.fujitsu.jbk.gui.JFTree;
import com.fujitsu.jbk.gui.JFTreeNode;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.accessibility.AccessibleContext;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The JBK tree and filled fields through the bridge, each reached as the host reaches it */
class JBKTreeAndFilledFieldsTest {
	private static final IUiPathPlugin bridge = UiPathBridgeImpl.theAccessBridge;

	@BeforeAll
	static void traceOff() {
		UiPathTrace.setTraceAvailable(false);
	}

	@AfterEach
	void close() {
		SwingWindows.closeAll();
	}

	/** Shows the components and gives their elements: the content panel's children */
	static AccessibleContext[] show(Component... components) throws Exception {
		for (Component component : components) {
			component.setPreferredSize(new Dimension(120, 60));
		}
		SwingWindows.show(components);
		return children(SwingWindows.context(components[0].getParent()));
	}

	static AccessibleContext[] children(AccessibleContext ctx) throws Exception {
		return bridge.getElemCollectionInContainer(0, 1, ctx, null, null, null, null, null, null, 0, 0, 0);
	}

	static List<String> states(AccessibleContext ctx) {
		return Arrays.asList(bridge.getElemState(0, ctx).split(","));
	}

	@Test
	void treeNodesWithNamesAndExpandStateAndANodeSelected() throws Exception {
		JFTreeNode closed = new JFTreeNode(false, "Closed").add(new JFTreeNode(false, "Inner"));
		JFTreeNode root = new JFTreeNode(true, "Root").add(new JFTreeNode(false, "Leaf", 3)).add(closed);
		JFTree tree = new JFTree(root, true);
		tree.setVisibleHeader(true);
		JFTree rootless = new JFTree(root, false);
		List<Object> told = new ArrayList<Object>();
		tree.addItemListener(e -> told.add(e.getItem()));
		AccessibleContext[] shown = show(tree, rootless);

		assertEquals("tree", bridge.getElemRole(0, shown[0]));
		AccessibleContext rootNode = children(shown[0])[0];
		assertEquals("Root", bridge.getElemName(0, rootNode));
		assertTrue(states(rootNode).containsAll(Arrays.asList("expandable", "expanded")));
		AccessibleContext[] nodes = children(rootNode);
		assertEquals("Leaf 3", bridge.getElemName(0, nodes[0]));
		// the second row, under the header, indented a level (a row's height)
		Point at = SwingWindows.onEdt(tree::getLocationOnScreen);
		int h = tree.getRowHeight();
		assertEquals(new Rectangle(at.x + h, at.y + 2 * h, tree.getColumnWidth(0) - h, h), bridge.getElemRectangle(0, nodes[0]));
		assertTrue(states(nodes[1]).containsAll(Arrays.asList("expandable", "collapsed")));
		assertArrayEquals(new String[] { "Inner" }, bridge.getAllItems(nodes[1]));

		assertEquals(1, bridge.setSelectedItem(rootNode, "Closed"));
		assertTrue(tree.isSelected(closed));
		assertEquals("Closed", bridge.getSelectedItem(rootNode));
		assertEquals(Arrays.asList(closed), told);

		// without its root shown, the tree's nodes are the root's children
		assertArrayEquals(new String[] { "Leaf 3", "Closed" }, bridge.getAllItems(shown[1]));
		// a double click on its second node reaches the tree in its second row
		rootless.addMouseListener(new MouseAdapter() { @Override public void mouseClicked(MouseEvent e) { told.add(e.getClickCount() + "@" + e.getY() / h); } });
		assertTrue(bridge.clickElement(children(shown[1])[1], 2, 1, false));
		assertEquals(Arrays.asList(closed, "2@1"), told);
		// its first node, not its hidden root, is the one selected as item 0
		assertEquals(0, bridge.setSelectedItem(shown[1], "Leaf 3"));
		assertTrue(rootless.isSelected(root.getChild(0)));
		assertEquals("Leaf 3", bridge.getSelectedItem(shown[1]));
	}

	@Test
	void filledFieldSetThroughItsPattern() throws Exception {
		JFFieldFilled phone = new JFFieldFilled("(XXX) XXX-XXXX");
		AccessibleContext ctx = show(phone)[0];

		assertEquals("text", bridge.getElemRole(0, ctx));
		assertTrue(bridge.setElementValue(ctx, "5551234567"));
		assertEquals("(555) 123-4567", bridge.getElementValue(ctx));
		// a text that already fits the pattern is set as it is
		assertTrue(bridge.setElementValue(ctx, "(555) 765-4321"));
		assertEquals("(555) 765-4321", phone.getCombinedText());
	}

	@Test
	void dateFieldSetThroughItsDatePattern() throws Exception {
		JFFieldFilledDate date = new JFFieldFilledDate("yyyy/MM/dd");
		JFFieldFilledDate badPattern = new JFFieldFilledDate("yyyy/qq");
		AccessibleContext[] shown = show(date, badPattern);

		assertTrue(bridge.setElementValue(shown[0], "20240131"));
		assertEquals("2024/01/31", bridge.getElementValue(shown[0]));
		assertTrue(bridge.setElementValue(shown[0], "2024/02/29"));
		assertEquals("2024/02/29", date.getCombinedText());
		// too short a text, or a pattern that is no date pattern: the text is set unchanged
		assertTrue(bridge.setElementValue(shown[0], "2024"));
		assertEquals("2024", date.getCombinedText());
		assertTrue(bridge.setElementValue(shown[1], "20240131"));
		assertEquals("20240131", badPattern.getCombinedText());
	}
}
