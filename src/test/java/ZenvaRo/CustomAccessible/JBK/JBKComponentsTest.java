/*
 * Drives the JBK components through the shared bridge the way the host does. Each test builds
 * components and shows them in a window with show, then gets their elements from the window's
 * content panel with children. It compares what the bridge gives (roles, names, values, items,
 * states, rectangles) with the components' own state. Expected rectangles come from inside, which
 * offsets the component's screen location, read on the event thread, so the 120 x 60 size that
 * show sets is what fixes their widths and heights.
 */
package ZenvaRo.CustomAccessible.JBK;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ZenvaRo.IUiPathPlugin;
import ZenvaRo.SwingWindows;
import ZenvaRo.UiPathBridgeImpl;
import ZenvaRo.UiPathTrace;

import com.fujitsu.jbk.gui.*;
import com.fujitsu.jbk.gui.ctrl.JFCTabbedPanel;
import com.fujitsu.jbk.gui.ctrl.JFLScrollablePanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.accessibility.AccessibleContext;
import javax.swing.JButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The JBK components through the bridge, each reached as the host reaches it */
class JBKComponentsTest {
	/**
	 * One bridge instance serves every test and helper in the class; being static, it is read once
	 * when the class loads.
	 */
	private static final IUiPathPlugin bridge = UiPathBridgeImpl.theAccessBridge;

	@BeforeAll
	static void traceOff() {
		// Runs once before any test, so the trace setting holds for every bridge call in this
		// class.
		UiPathTrace.setTraceAvailable(false);
	}

	@AfterEach
	void close() {
		// Closes every window after each test, so each test starts with no window left from the
		// one before.
		SwingWindows.closeAll();
	}

	/** Shows the components, 120 x 60 each, and gives their elements: the content panel's children */
	static AccessibleContext[] show(Component... components) throws Exception {
		// The size is fixed before showing, since the rectangles the tests expect are built from
		// 120 x 60.
		for (Component component : components) {
			component.setPreferredSize(new Dimension(120, 60));
		}
		SwingWindows.show(components);
		// Only the first component's parent is read, so all the components must share one parent;
		// the elements come back in argument order, which is how the tests index them.
		return children(SwingWindows.context(components[0].getParent()));
	}

	static AccessibleContext[] children(AccessibleContext ctx) throws Exception {
		// Only the context is given; the other arguments are null or 0 in every call from this
		// class, and the result is the context's child elements in order.
		return bridge.getElemCollectionInContainer(0, 1, ctx, null, null, null, null, null, null, 0, 0, 0);
	}

	/** The screen rectangle x, y, w, h inside a component */
	static Rectangle inside(Component component, int x, int y, int w, int h) {
		// The screen location is read on the event thread through onEdt and offset by x and y; w
		// and h are taken as given.
		Point at = SwingWindows.onEdt(component::getLocationOnScreen);
		return new Rectangle(at.x + x, at.y + y, w, h);
	}

	static String role(AccessibleContext ctx) {
		// Roles come back as text such as "list" or "page tab", which the tests compare directly.
		return bridge.getElemRole(0, ctx);
	}

	@Test
	void listViewRowsSelectionAndRowBounds() throws Exception {
		// Two columns, 30 and 60 wide, with the numbers 16 and 20; an item is a row's cells joined
		// by a space, as asserted below.
		JFListView view = new JFListView(new String[][] { { "1", "Ann" }, { "2", "Bob" }, { "3", "Cy" } }, new int[] { 30, 60 }, 16, 20);
		view.setTopIndex(1);
		AccessibleContext list = show(view)[0];

		assertArrayEquals(new String[] { "1 Ann", "2 Bob", "3 Cy" }, bridge.getAllItems(list));
		// The call returns the index of the named item, 2 for "3 Cy".
		assertEquals(2, bridge.setSelectedItem(list, "3 Cy"));
		assertEquals("3 Cy", bridge.getSelectedItem(list));
		assertTrue(view.isSelected(2));
		// With the top index at 1, row 2 is the second row shown: 20 + 16 = 36 pixels down, 16
		// high, across the full 120-pixel width.
		assertEquals(inside(view, 0, 20 + 16, 120, 16), bridge.getElemRectangle(0, children(list)[2]));
	}

	@Test
	void checkListItemsCheckedBySetCheckedStateAndPlacedInTheViewport() throws Exception {
		JFCheckList checks = new JFCheckList(new String[] { "Red", "Green" }, 18);
		// The list's items are the children of its element, not of the panel.
		AccessibleContext[] items = children(show(checks)[0]);

		// Item 1 is "Green"; its rectangle, asserted last, is one 18-pixel row below the inset, at
		// y 2 + 18 = 20, and 116 wide, which is 120 less the border on both sides.
		assertEquals("Green", bridge.getElemName(0, items[1]));
		assertTrue(bridge.setCheckedState(items[1], true, true));
		assertTrue(checks.getState(1));
		assertTrue(bridge.getElemState(0, items[1]).contains("checked"));
		// Unchecking goes through the same call, and the list's own state confirms it.
		assertTrue(bridge.setCheckedState(items[1], false, false));
		assertFalse(checks.getState(1));
		// the viewport is inset by the list's 2-pixel border
		assertEquals(inside(checks, 2, 2 + 18, 116, 18), bridge.getElemRectangle(0, items[1]));
	}

	@Test
	void statusbarPanesGiveTheirText() throws Exception {
		// Pane widths 80 and 40 put the second pane at x 80, 40 wide, over the bar's full 60-pixel
		// height.
		JFStatusbar bar = new JFStatusbar(new String[] { "Ready", "Line 3" }, new int[] { 80, 40 });
		AccessibleContext[] panes = children(show(bar)[0]);

		assertEquals("Ready", bridge.getElemName(0, panes[0]));
		assertEquals("Line 3", bridge.getElementValue(panes[1]));
		assertEquals(inside(bar, 80, 0, 40, 60), bridge.getElemRectangle(0, panes[1]));
	}

	@Test
	void groupBoxCaptionPanelsChildrenAndMultiLineLabelText() throws Exception {
		Container[] panels = { new JFGroupbox("Options"), new JFLightPanel(), new JFScrollbaredPanel(), new JFLScrollablePanel() };
		for (Container panel : panels) {
			// Every panel gets the same label and button so the loop checks them alike; the
			// label's newline is kept in both its name and its value.
			panel.add(new JFMultiLineLabel("Total:\n42"));
			panel.add(new JButton("OK"));
		}
		AccessibleContext[] shown = show(panels);

		// Only the group box has a name, its caption.
		assertEquals("Options", bridge.getElemName(0, shown[0]));
		// Follows the panels' order: the group box and the light panel are plain panels, and the
		// two scrollable ones are scroll panes.
		String[] roles = { "panel", "panel", "scroll pane", "scroll pane" };
		for (int i = 0; i < panels.length; i++) {
			assertEquals(roles[i], role(shown[i]));
			AccessibleContext[] inPanel = children(shown[i]);
			assertEquals(2, inPanel.length);
			assertEquals("label", role(inPanel[0]));
			assertEquals("Total:\n42", bridge.getElemName(0, inPanel[0]));
			assertEquals("Total:\n42", bridge.getElementValue(inPanel[0]));
			assertEquals("OK", bridge.getElemName(0, inPanel[1]));
		}
		// a plain container and component come as the base wrappers
		JFContainer plain = new JFContainer();
		plain.add(new JFComponent());
		AccessibleContext plainCtx = show(plain)[0];
		// Compared by exact class, so a subclass wrapper here would fail the test.
		assertEquals(AccessibleJFContainer.class, plainCtx.getClass());
		assertEquals(AccessibleJFComponent.class, children(plainCtx)[0].getClass());
	}

	@Test
	void progressBarGivesItsValue() throws Exception {
		JFProgressbar bar = new JFProgressbar(0, 200);
		bar.setValue(50);
		AccessibleContext ctx = show(bar)[0];

		assertEquals("progress bar", role(ctx));
		// The value is the raw 50, not its share of the 0 to 200 range, which would be 25.
		assertEquals("50", bridge.getElementValue(ctx));
	}

	@Test
	void textFieldsAreSetAndRead() throws Exception {
		JFTextArea area = new JFTextArea();
		AccessibleContext[] shown = show(new JFField(), new JFTextEdit(), area);

		for (int i = 0; i < shown.length; i++) {
			assertEquals("text", role(shown[i]));
			// Each field gets its own text, "value 0" to "value 2", so a value landing on the
			// wrong field would show; the text area's own text then confirms the bridge wrote to
			// the component.
			assertTrue(bridge.setElementValue(shown[i], "value " + i));
			assertEquals("value " + i, bridge.getElementValue(shown[i]));
		}
		assertEquals("value 2", area.getText());
	}

	@Test
	void choiceItemsAndSelection() throws Exception {
		JFChoice choice = new JFChoice("Small", "Medium", "Large");
		AccessibleContext ctx = show(choice)[0];

		assertEquals("combo box", role(ctx));
		assertArrayEquals(new String[] { "Small", "Medium", "Large" }, bridge.getAllItems(ctx));
		// With nothing chosen yet, the first item is the one selected.
		assertEquals("Small", bridge.getSelectedItem(ctx));
		assertEquals(2, bridge.setSelectedItem(ctx, "Large"));
		assertEquals(2, choice.getSelectedIndex());
		assertEquals("Large", bridge.getElementValue(ctx));
		// a choice keeps its item when none is named
		assertEquals(-1, bridge.setSelectedItem(ctx, "Huge"));
		assertEquals("Large", bridge.getSelectedItem(ctx));
	}

	@Test
	void tabPanelsGiveTheirTabsAndTheSelectedTab() throws Exception {
		// Both the base tab panel and the JFCTabbedPanel subclass go through the same checks.
		for (JFTabPanel tabs : new JFTabPanel[] { new JFTabPanel("One", "Two"), new JFCTabbedPanel("One", "Two") }) {
			JFLightPanel first = new JFLightPanel();
			// One panel per tab, in tab order.
			tabs.add(first);
			tabs.add(new JFLightPanel());
			AccessibleContext ctx = show(tabs)[0];

			assertEquals("page tab list", role(ctx));
			assertArrayEquals(new String[] { "One", "Two" }, bridge.getAllItems(ctx));
			assertEquals(1, bridge.setSelectedItem(ctx, "Two"));
			assertEquals("Two", bridge.getSelectedItem(ctx));
			// Selecting "Two" hides the first tab's panel.
			assertFalse(first.isVisible());
			AccessibleContext tab = children(ctx)[1];
			assertEquals("page tab", role(tab));
			assertTrue(bridge.getElemState(0, tab).contains("selected"));
			// A tab's child element is its panel.
			assertEquals("panel", role(children(tab)[0]));
			// Closes this pass's window before the next pass shows its own, since @AfterEach runs
			// only when the whole test ends.
			SwingWindows.closeAll();
		}
	}

	@Test
	void tableViewCellsByRowAndColumn() throws Exception {
		JFTableView view = new JFTableView(new String[][] { { "a1", "b1" }, { "a2", "b2" } }, new int[] { 50, 40 }, 16, 20);
		AccessibleContext table = show(view)[0];

		assertEquals("table", role(table));
		assertEquals(2, bridge.getTableRowCount(table));
		assertEquals(2, bridge.getTableColCount(table));
		// Cells are the table's children row by row, so index 3 of a 2 x 2 table is row 1, column
		// 1, which is "b2".
		AccessibleContext cell = children(table)[3];
		assertEquals("b2", bridge.getElemName(0, cell));
		assertEquals(1, bridge.getElemTableRow(cell));
		assertEquals(1, bridge.getElemTableCol(cell));
		// Cells are joined by tabs and rows by newlines.
		assertEquals("a1\tb1\na2\tb2", bridge.extractData(table, true));
		assertEquals("b2", bridge.getElementValue(cell));
		// the last column reaches the view's right edge
		Rectangle rect = inside(view, 50, 20 + 16, 70, 16);
		// Column 1 starts at x 50 and runs to the 120-pixel edge, so it is 70 wide rather than its
		// set 40; row 1 sits at y 20 + 16 = 36.
		assertEquals(rect, bridge.getElemRectangle(0, cell));
		// A point 5 pixels inside the cell's corner finds the same cell again.
		assertEquals("b2", bridge.getElemName(0, bridge.getElemFromPoint(0, rect.x + 5, rect.y + 5)));
	}

	@Test
	void toggleAndImageButtonsAreClicked() throws Exception {
		JFToggleButton toggle = new JFToggleButton("Bold");
		JFImageButton button = new JFImageButton();
		// A one-element array, because the lambda can only capture an effectively final variable.
		int[] clicks = { 0 };
		button.addActionListener(e -> clicks[0]++);
		AccessibleContext[] shown = show(toggle, button);

		assertEquals("toggle button", role(shown[0]));
		assertEquals("Bold", bridge.getElemName(0, shown[0]));
		// A click checks the toggle, and setCheckedState then unchecks it, as the component's own
		// state shows.
		assertTrue(bridge.clickElement(shown[0], 1, 1, false));
		assertTrue(bridge.getElemState(0, shown[0]).contains("checked"));
		assertTrue(bridge.setCheckedState(shown[0], false, true));
		assertFalse(toggle.getState());

		assertEquals("push button", role(shown[1]));
		assertTrue(bridge.clickElement(shown[1], 1, 1, false));
		// Exactly one action per click.
		assertEquals(1, clicks[0]);
	}
}
