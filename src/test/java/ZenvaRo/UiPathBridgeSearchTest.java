/*
 * Builds panels of buttons, check boxes, text fields, tables and lists, shows them, and searches
 * below the panel's accessible context with the bridge's filter arguments. The assertions fix how
 * each string filter, the start index, the depth, the visible-only flag and the count limits
 * narrow the result. Table tests read row and column counts, cell positions and headers, and
 * expect -1 outside a table. Tracing is off for the class and windows are closed after each test.
 */
package ZenvaRo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.accessibility.AccessibleContext;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Searching below a container, tables and data extraction, through the bridge the host calls */
class UiPathBridgeSearchTest {
	/**
	 * Each call goes through the IUiPathPlugin type of the shared theAccessBridge instance.
	 */
	private final IUiPathPlugin bridge = UiPathBridgeImpl.theAccessBridge;

	@BeforeAll
	static void traceOff() {
		// With tracing on, UiPathTrace would make a native call that fails in these tests.
		UiPathTrace.setTraceAvailable(false);
	}

	@AfterEach
	void close() {
		// Closes the windows shown by the test so they cannot be found by later searches.
		SwingWindows.closeAll();
	}

	/**
	 * A JPanel keeps its children in the order added, and the index and count assertions depend on
	 * that order.
	 */
	private static JPanel panel(java.awt.Component... components) {
		JPanel panel = new JPanel();
		for (java.awt.Component component : components) {
			panel.add(component);
		}
		return panel;
	}

	@Test
	void secondOfThreeButtonsByWildcardNameAndByRole() throws Exception {
		JButton second = new JButton("Item 2");
		JPanel buttons = panel(new JButton("Item 1"), second, new JButton("Item 3"));
		SwingWindows.show(buttons);
		AccessibleContext container = SwingWindows.context(buttons);
		AccessibleContext expected = SwingWindows.context(second);

		// With the tenth argument 0, "It*?" is a wildcard pattern matching all three names, and
		// start index 1 picks the second match.
		assertSame(expected, bridge.getElementInContainer(0, container, "", "", "", "It*?", "", "", 1, 0, 0));
		// The role filter matches regardless of case, since "PUSH BUTTON" finds the second button.
		assertSame(expected, bridge.getElementInContainer(0, container, "", "PUSH BUTTON", "", "", "", "", 1, 0, 0));
		// The first string filter accepts "m 2" as part of "Item 2".
		assertSame(expected, bridge.getElementInContainer(0, container, "m 2", "", "", "", "", "", 0, 0, 0));
		assertSame(expected, bridge.getElementInContainer(0, container, "", "", "", "Item 2", "", "", 0, 1, 0));
		// With the tenth argument 1, "?" is not a wildcard here, so "Item ?" matches no button and
		// null comes back.
		assertNull(bridge.getElementInContainer(0, container, "", "", "", "Item ?", "", "", 0, 1, 0));
		// Only three push buttons exist, at indexes 0 to 2, so index 3 finds nothing.
		assertNull(bridge.getElementInContainer(0, container, "", "push button", "", "", "", "", 3, 0, 0));
	}

	@Test
	void stateValueAndVirtualNameFilters() throws Exception {
		JCheckBox checked = new JCheckBox("A", true);
		JTextField field = new JTextField("needle", 8);
		JTextField tipped = new JTextField(8);
		tipped.setToolTipText("Customer");
		JPanel boxes = panel(new JCheckBox("B"), checked, new JTextField("hay", 8), field, tipped);
		SwingWindows.show(boxes);
		AccessibleContext container = SwingWindows.context(boxes);

		// Only check box A is checked, so the state list "enabled,checked" matches it and not B.
		assertSame(SwingWindows.context(checked), bridge.getElementInContainer(0, container, "", "", "enabled,checked", "", "", "", 0, 0, 0));
		assertSame(SwingWindows.context(field), bridge.getElementInContainer(0, container, "", "", "", "", "needle", "", 0, 0, 0));
		// The sixth string is the virtual name, and the tooltip-only field matches it.
		assertSame(SwingWindows.context(tipped), bridge.getElementInContainer(0, container, "", "", "", "", "", "Customer", 0, 0, 0));
	}

	@Test
	void hiddenElementFoundOnlyWithoutVisibleOnly() throws Exception {
		JButton hidden = new JButton("Hidden");
		JPanel buttons = panel(new JButton("Shown"), hidden);
		SwingWindows.show(buttons);
		SwingWindows.onEdt(() -> {
			hidden.setVisible(false);
			return null;
		});
		AccessibleContext container = SwingWindows.context(buttons);

		// With the last argument 1 the hidden button is skipped; with 0 it is found.
		assertNull(bridge.getElementInContainer(0, container, "", "", "", "Hidden", "", "", 0, 1, 1));
		assertSame(SwingWindows.context(hidden), bridge.getElementInContainer(0, container, "", "", "", "Hidden", "", "", 0, 1, 0));
	}

	@Test
	void itemIdIsTheComponentName() throws Exception {
		JButton ok = new JButton("OK");
		ok.setName("okButton");
		JPanel buttons = panel(new JButton("Cancel"), ok);
		SwingWindows.show(buttons);

		// For collections, the sixth string filter matches the component name set with setName,
		// not the label.
		AccessibleContext[] found = bridge.getElemCollectionInContainer(0, 0, SwingWindows.context(buttons), "", "", "", "", "", "okButton", 0, 0, 0);
		assertArrayEquals(new AccessibleContext[] { SwingWindows.context(ok) }, found);
	}

	@Test
	void indexInParentGivesTheElementBackAndDepthStopsTheSearch() throws Exception {
		JButton deep = new JButton("Deep");
		JPanel outer = panel(new JButton("Top"), panel(new JButton("Inner"), deep));
		SwingWindows.show(outer);
		AccessibleContext container = SwingWindows.context(outer);
		AccessibleContext elem = SwingWindows.context(deep);

		// Push buttons are counted depth-first, Top 0, Inner 1, Deep 2, across the nested panel.
		int position = bridge.getIndexInParent(0, elem, container, "", "push button", "", "", "", 0, 0);
		assertEquals(2, position);
		assertSame(elem, bridge.getElementInContainer(0, container, "", "push button", "", "", "", "", position, 0, 0));
		// The first int argument is added to the position, so 5 + 2 = 7; the depth of 2 still
		// reaches Deep.
		assertEquals(7, bridge.getIndexInParent(0, elem, container, "", "push button", "", "", "", 5, 2));
		// Depth 1 covers only direct children of the outer panel, and Deep sits two levels down,
		// so -1.
		assertEquals(-1, bridge.getIndexInParent(0, elem, container, "", "push button", "", "", "", 0, 1));
		// The first string filter "Top" does not match Deep, so no position is found.
		assertEquals(-1, bridge.getIndexInParent(0, elem, container, "Top", "", "", "", "", 0, 0));
	}

	@Test
	void collectionCutByIndexAndMaxCountChildrenOnlyAndRectangles() throws Exception {
		JButton[] buttons = new JButton[4];
		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = new JButton("B" + i);
		}
		JPanel outer = panel(buttons[0], buttons[1], panel(buttons[2], buttons[3]));
		SwingWindows.show(outer);
		AccessibleContext container = SwingWindows.context(outer);

		// Start index 1 and a maximum of 2 give matches 1 and 2, B1 and B2, in depth-first order.
		AccessibleContext[] cut = bridge.getElemCollectionInContainer(2, 0, container, "", "push button", "", "", "", "", 1, 0, 0);
		assertArrayEquals(new AccessibleContext[] { SwingWindows.context(buttons[1]), SwingWindows.context(buttons[2]) }, cut);
		assertEquals(4, bridge.getElemCollectionInContainer(0, 0, container, "", "push button", "", "", "", "", 0, 0, 0).length);
		// A second argument of 1 keeps only direct children, B0 and B1, dropping the two in the
		// inner panel.
		assertEquals(2, bridge.getElemCollectionInContainer(0, 1, container, "", "push button", "", "", "", "", 0, 0, 0).length);

		ElementInfo[] infos = bridge.getElemCollectionInContainerEx(1, 0, container, "", "", "", "B3", "", "", 0, 1, 0);
		assertSame(SwingWindows.context(buttons[3]), infos[0].element);
		// The extended result carries the element and its on-screen rectangle, computed on the
		// event thread for comparison.
		assertEquals(SwingWindows.onEdt(() -> new Rectangle(buttons[3].getLocationOnScreen(), buttons[3].getSize())), infos[0].position);
	}

	private static JTable table() {
		return new JTable(new Object[][] { { "a1", "b1" }, { "a2", "b2" }, { "a3", "b3" } }, new Object[] { "A", "B" });
	}

	@Test
	void tableCountsCellPositionAndHeaders() {
		JTable table = table();
		JScrollPane scroll = new JScrollPane(table);
		scroll.setPreferredSize(new Dimension(200, 100));
		JButton button = new JButton("Out");
		SwingWindows.show(scroll, button);
		AccessibleContext tableContext = SwingWindows.context(table);
		// Child 5 of a 3-row, 2-column table is row 2, column 1, since 5 = 2 * 2 + 1; the child is
		// read on the event thread.
		AccessibleContext cell = SwingWindows.onEdt(() -> tableContext.getAccessibleChild(5).getAccessibleContext());

		assertEquals(3, bridge.getTableRowCount(tableContext));
		// The column count is reached from a cell as well as from the table.
		assertEquals(2, bridge.getTableColCount(cell));
		assertEquals(2, bridge.getElemTableRow(cell));
		assertEquals(1, bridge.getElemTableCol(cell));
		assertEquals("B", bridge.getElemHeaderCol(0, cell));
		// A plain JTable has no row header, so an empty string is expected.
		assertEquals("", bridge.getElemHeaderRow(0, cell));

		AccessibleContext outside = SwingWindows.context(button);
		// Every table call on a context outside a table gives -1.
		assertEquals(-1, bridge.getTableRowCount(outside));
		assertEquals(-1, bridge.getTableColCount(outside));
		assertEquals(-1, bridge.getElemTableRow(outside));
		assertEquals(-1, bridge.getElemTableCol(outside));
	}

	@Test
	void extractDataOfATableAndAList() {
		JTable table = table();
		JList<String> list = new JList<String>(new String[] { "one", "two" });
		SwingWindows.show(new JScrollPane(table), list);

		// true separates cells with tabs and false with spaces; rows are joined by newlines with
		// none after the last.
		assertEquals("a1\tb1\na2\tb2\na3\tb3", bridge.extractData(SwingWindows.context(table), true));
		assertEquals("a1 b1\na2 b2\na3 b3", bridge.extractData(SwingWindows.context(table), false));
		assertEquals("one\ntwo", bridge.extractData(SwingWindows.context(list), true));
	}
}
