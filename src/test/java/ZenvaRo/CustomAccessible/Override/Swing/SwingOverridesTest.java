/*
 * Checks two Swing overrides through the bridge. The title pane of an internal frame is the
 * frame's last child, and its children are the frame's buttons. Header cells of a table have their
 * own role, name and screen rectangle. A repeated child query yields contexts equal to the earlier
 * ones, and each child's parent leads back to its container.
 */
package ZenvaRo.CustomAccessible.Override.Swing;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ZenvaRo.IUiPathPlugin;
import ZenvaRo.SwingWindows;
import ZenvaRo.UiPathBridgeImpl;
import ZenvaRo.UiPathTrace;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.HashSet;

import javax.accessibility.AccessibleContext;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicInternalFrameUI;
import javax.swing.table.JTableHeader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The internal frame and table header overrides, as the host reaches them through the bridge */
class SwingOverridesTest {
	private final IUiPathPlugin bridge = UiPathBridgeImpl.theAccessBridge;

	@BeforeAll
	static void traceOff() {
		UiPathTrace.setTraceAvailable(false);
	}

	@AfterEach
	void close() {
		SwingWindows.closeAll();
	}

	private AccessibleContext[] children(AccessibleContext ctx) throws Exception {
		// Second argument 1 with empty filters returns the elements one level below ctx.
		return bridge.getElemCollectionInContainer(0, 1, ctx, "", "", "", "", "", "", 0, 0, 0);
	}

	@Test
	void internalFrameTitlePaneButtonsAreItsLastChildsChildren() throws Exception {
		JDesktopPane desktop = new JDesktopPane();
		desktop.setPreferredSize(new Dimension(300, 200));
		// Title, then resizable, closable, maximizable and iconifiable all true, so the title pane
		// carries iconify, maximize and close buttons.
		JInternalFrame inner = new JInternalFrame("Inner", true, true, true, true);
		// the basic title pane also holds a system menu bar, which is not one of its buttons
		inner.setUI(new BasicInternalFrameUI(inner));
		inner.setBounds(10, 10, 250, 150);
		// An internal frame is hidden until made visible, and only then can the search find it.
		inner.setVisible(true);
		desktop.add(inner);
		JFrame frame = SwingWindows.show(desktop);
		AccessibleContext frameCtx = bridge.getElementInContainer(0, SwingWindows.context(frame), "", "internal frame", "", "Inner", "", "", 0, 1, 0);

		AccessibleContext[] children = children(frameCtx);
		// The title pane is taken as the last of the frame's children.
		AccessibleContext titlePane = children[children.length - 1];
		AccessibleContext[] buttons = children(titlePane);
		// The three buttons alone are listed, in title pane order.
		assertArrayEquals(new String[] { "Iconify", "Maximize", "Close" }, bridge.getAllItems(titlePane));
		assertEquals("push button", bridge.getElemRole(0, buttons[2]));
		assertTrue(bridge.isSameObject(titlePane, bridge.getParentElement(buttons[2])));
		assertTrue(bridge.isSameObject(frameCtx, bridge.getParentElement(titlePane)));
	}

	@Test
	void tableHeaderCellsWithRoleAndScreenRectangle() throws Exception {
		JTable table = new JTable(new Object[][] { { "a1", "b1", "c1" } }, new Object[] { "A", "B", "C" });
		// Unequal widths give each column a different header rectangle, so a mix-up between cells
		// would show.
		table.getColumnModel().getColumn(0).setPreferredWidth(40);
		table.getColumnModel().getColumn(1).setPreferredWidth(90);
		JScrollPane scroll = new JScrollPane(table);
		scroll.setPreferredSize(new Dimension(260, 80));
		JFrame frame = SwingWindows.show(scroll);
		JTableHeader header = table.getTableHeader();
		AccessibleContext headerCtx = bridge.getElementInContainer(0, SwingWindows.context(frame), "", "tableheader", "", "", "", "", 0, 0, 0);

		AccessibleContext[] cells = children(headerCtx);
		assertEquals(3, cells.length);
		for (int i = 0; i < cells.length; i++) {
			int column = i;
			Rectangle expected = SwingWindows.onEdt(() -> {
				// The expected rectangle comes from the header's own geometry, moved to screen
				// coordinates on the event thread.
				Rectangle r = header.getHeaderRect(column);
				Point p = header.getLocationOnScreen();
				r.translate(p.x, p.y);
				return r;
			});
			assertEquals("headercell", bridge.getElemRole(0, cells[i]));
			assertEquals(table.getColumnName(i), bridge.getElemName(0, cells[i]));
			assertEquals(expected, bridge.getElemRectangle(0, cells[i]));
		}
		assertTrue(bridge.isSameObject(cells[1], children(headerCtx)[1]));
		// Contexts from two separate queries must agree in equals and hashCode, so a set holds
		// them as one element.
		assertEquals(1, new HashSet<AccessibleContext>(Arrays.asList(cells[1], children(headerCtx)[1])).size());
		assertFalse(bridge.isSameObject(cells[1], cells[2]));
		assertTrue(bridge.isSameObject(headerCtx, bridge.getParentElement(cells[2])));
	}
}
