/*
 * Drives each CAA component type through the bridge and checks that the bridge's reads and actions
 * match the components' own state and listeners. Each test gives components preferred sizes, shows
 * them through SwingWindows and looks elements up by screen point. It then asserts roles, names,
 * states, values, table geometry, selection and check state. The helpers resolve a point relative
 * to a component, split the comma-separated state string and list direct children with empty
 * filters. Windows are closed after each test, so no frame outlives it.
 */
package ZenvaRo.CustomAccessible.CAA;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ZenvaRo.IUiPathPlugin;
import ZenvaRo.SwingWindows;
import ZenvaRo.UiPathBridgeImpl;
import ZenvaRo.UiPathTrace;

import com.fujitsu.caa.CJButton;
import com.fujitsu.caa.CJCheckbox;
import com.fujitsu.caa.CJCheckboxCell;
import com.fujitsu.caa.CJChoice;
import com.fujitsu.caa.CJChoice2;
import com.fujitsu.caa.CJComponent;
import com.fujitsu.caa.CJContainer;
import com.fujitsu.caa.CJFieldComponent;
import com.fujitsu.caa.CJFieldFilledDate;
import com.fujitsu.caa.CJFieldNumericalValue;
import com.fujitsu.caa.CJListView;
import com.fujitsu.caa.CJMultiLineLabel;
import com.fujitsu.caa.CJSpread;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleText;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Each Fujitsu CAA job, on a frame holding the stand-ins, through the bridge the host calls */
class CaaThroughBridgeTest {
	private final IUiPathPlugin bridge = UiPathBridgeImpl.theAccessBridge;

	@BeforeAll
	static void traceOff() {
		UiPathTrace.setTraceAvailable(false);
	}

	@AfterEach
	void close() {
		SwingWindows.closeAll();
	}

	static <T extends Component> T sized(T component, int width, int height) {
		// Only the preferred size is set. The component itself is returned, so building and sizing
		// fit in one expression.
		component.setPreferredSize(new Dimension(width, height));
		return component;
	}

	/** The element the host gets at a point of the component, dx, dy from its top left corner */
	AccessibleContext at(Component component, int dx, int dy) throws Exception {
		// The screen corner is read on the event dispatch thread and dx, dy are added to it. A
		// component at (100,200) queried with dx 5, dy 5 is looked up at (105,205).
		Point p = SwingWindows.onEdt(() -> component.getLocationOnScreen());
		return bridge.getElemFromPoint(0, p.x + dx, p.y + dy);
	}

	AccessibleContext at(Component component) throws Exception {
		// Halving the current width and height hits the centre: a 60x20 button is queried at
		// (30,10) from its corner.
		return at(component, component.getWidth() / 2, component.getHeight() / 2);
	}

	List<String> states(AccessibleContext ctx) {
		// getElemState returns one comma-separated string. Splitting it lets a test check single
		// states such as "checked" without caring about order or about other entries.
		return Arrays.asList(bridge.getElemState(0, ctx).split(","));
	}

	AccessibleContext[] children(AccessibleContext ctx) throws Exception {
		// Every string filter is empty, so no child is filtered out. The spread test uses the same
		// call with "check box" in the second filter to narrow it.
		return bridge.getElemCollectionInContainer(0, 1, ctx, "", "", "", "", "", "", 0, 0, 0);
	}

	@Test
	void componentAndContainerHaveTheirCaaRoleAndTheCaaState() throws Exception {
		CJComponent component = sized(new CJComponent(), 40, 20);
		CJContainer container = sized(new CJContainer(), 40, 20);
		SwingWindows.show(component, container);

		AccessibleContext ctx = at(component);
		assertEquals("CAA component", bridge.getElemRole(0, ctx));
		// containsAll passes whatever other states are present, as long as the "fw_caa" marker and
		// the ordinary showing and enabled states are all there.
		assertTrue(states(ctx).containsAll(Arrays.asList("fw_caa", "showing", "enabled")));
		assertEquals("CAA container", bridge.getElemRole(0, at(container)));
	}

	@Test
	void containerChildrenAreItsComponents() throws Exception {
		CJContainer container = sized(new CJContainer(), 200, 60);
		container.add(sized(new CJButton("OK"), 50, 20));
		container.add(sized(new CJMultiLineLabel("first\nsecond"), 60, 40));
		SwingWindows.show(container);

		// The point sits one pixel in from the corner, away from the two children, so the children
		// listed are the container's.
		AccessibleContext[] children = children(at(container, 1, 1));
		assertEquals(2, children.length);
		assertEquals("push button", bridge.getElemRole(0, children[0]));
		assertEquals("OK", bridge.getElemName(0, children[0]));
		assertEquals("label", bridge.getElemRole(0, children[1]));
		assertEquals("first\nsecond", bridge.getElemName(0, children[1]));
		assertEquals("first\nsecond", bridge.getElementValue(children[1]));
		// Character index 2 lies inside "first" (indices 0 to 4), so the word at that index is
		// "first" even though the text spans two lines.
		assertEquals("first", children[1].getAccessibleText().getAtIndex(AccessibleText.WORD, 2));
	}

	@Test
	void listViewRowsWithTheirTextPlaceAndSelection() throws Exception {
		CJListView list = sized(new CJListView(new String[][] { { "a1", "b1" }, { "a2", "b2" }, { "a3", null } }, 16, 20), 150, 100);
		SwingWindows.show(list);
		AccessibleContext ctx = at(list, 5, 5);

		assertEquals("list", bridge.getElemRole(0, ctx));
		AccessibleContext[] rows = children(ctx);
		assertEquals(3, rows.length);
		assertEquals("a2 b2", bridge.getElementValue(rows[1]));
		// Row 2's second column is null and is left out, so the value is "a3" with no joining
		// space.
		assertEquals("a3", bridge.getElementValue(rows[2]));
		Point p = SwingWindows.onEdt(() -> list.getLocationOnScreen());
		// Row 1 starts below the 20-pixel band plus one 16-pixel row: y is corner + 20 + 16. The
		// row spans the list's full 150-pixel width and is 16 high.
		assertEquals(new Rectangle(p.x, p.y + 20 + 16, 150, 16), bridge.getElemRectangle(0, rows[1]));

		// Rows are named "cjcell" plus their index. The call returns how many rows it selected,
		// here 2.
		assertEquals(2, bridge.setSelectedItems(ctx, new String[] { "cjcell0", "cjcell2" }, false));
		assertArrayEquals(new String[] { "cjcell0", "cjcell2" }, bridge.getSelectedItems(ctx));
		// The selection shows on the component itself and in each row's state, and the unselected
		// row 1 stays clear.
		assertTrue(list.isSelected(2));
		assertTrue(states(rows[2]).contains("selected"));
		assertFalse(states(rows[1]).contains("selected"));
	}

	@Test
	void spreadCellsByRowAndColumnAndACheckBoxCellBoundToItsCell() throws Exception {
		CJCheckboxCell checkDrawer = new CJCheckboxCell("done");
		CJButton notACellDrawer = new CJButton("button");
		// Column 0 has no drawer, column 1 draws with a check box cell and column 2 with a button.
		// On a 300x40 spread that gives cells 100 wide and 20 high.
		CJSpread spread = sized(new CJSpread(new Object[][] { { "x", false, 1 }, { "y", false, 2 } }, new Component[] { null, checkDrawer, notACellDrawer }), 300, 40);
		SwingWindows.show(spread);

		// (50,30) falls in column 0 (x 0 to 99) and row 1 (y 20 to 39), so the cell found holds
		// "y".
		AccessibleContext cell = at(spread, 50, 30);
		assertEquals("y", bridge.getElemName(0, cell));
		assertEquals(1, bridge.getElemTableRow(cell));
		assertEquals(0, bridge.getElemTableCol(cell));
		AccessibleContext ctx = bridge.getParentElement(cell);
		assertEquals("table", bridge.getElemRole(0, ctx));
		assertEquals(2, bridge.getTableRowCount(ctx));
		assertEquals(3, bridge.getTableColCount(ctx));
		// Columns are joined by tabs and rows by newlines. Column 1 shows the check box cell's
		// label "done" instead of the false values. Column 2 shows the raw 1 and 2 despite its
		// button drawer.
		assertEquals("x\tdone\t1\ny\tdone\t2", bridge.extractData(ctx, true));

		// Narrowed to "check box", only column 1's two cells come back, one per row.
		AccessibleContext[] checks = bridge.getElemCollectionInContainer(0, 1, ctx, "", "check box", "", "", "", "", 0, 0, 1);
		assertEquals(2, checks.length);
		// the second one stands in row 1, column 1, where a point finds it
		assertEquals(1, bridge.getElemTableRow(checks[1]));
		assertEquals(1, bridge.getElemTableCol(checks[1]));
		Point p = SwingWindows.onEdt(() -> spread.getLocationOnScreen());
		// Column 1, row 1 starts at x 100, y 20 from the corner and is 100 by 20.
		assertEquals(new Rectangle(p.x + 100, p.y + 20, 100, 20), bridge.getElemRectangle(0, checks[1]));
		// (150,30) lies in that same cell, so the point lookup yields the same object as the
		// collection entry. The two cells in column 1 stay distinct even though they share one
		// drawer.
		assertTrue(bridge.isSameObject(checks[1], at(spread, 150, 30)));
		assertFalse(bridge.isSameObject(checks[0], checks[1]));
		assertTrue(bridge.setCheckedState(checks[1], true, true));
		// Checking writes into the spread's cell (1,1) only. Row 0 and the shared drawer's own
		// state stay false.
		assertEquals(true, spread.getCell(1, 1).getValue());
		assertEquals(false, spread.getCell(0, 1).getValue());
		assertFalse(checkDrawer.getState());
		assertTrue(states(checks[1]).contains("checked"));
		assertFalse(states(checks[0]).contains("checked"));
	}

	@Test
	void buttonClickedByItsAction() throws Exception {
		CJButton button = sized(new CJButton("Send"), 60, 20);
		List<String> commands = new ArrayList<String>();
		button.addActionListener(e -> commands.add(e.getActionCommand()));
		SwingWindows.show(button);

		AccessibleContext ctx = at(button);
		assertEquals("push button", bridge.getElemRole(0, ctx));
		// The click must reach the button's action listeners: exactly one event arrives, with the
		// label "Send" as its command.
		assertTrue(bridge.clickElement(ctx, 1, 1, false));
		assertEquals(Arrays.asList("Send"), commands);
	}

	@Test
	void checkBoxCheckedByActionAndUncheckedByValue() throws Exception {
		CJCheckbox box = sized(new CJCheckbox("Agree", false), 60, 20);
		CJCheckboxCell unbound = sized(new CJCheckboxCell("alone"), 60, 20);
		List<Integer> changes = new ArrayList<Integer>();
		box.addItemListener(e -> changes.add(e.getStateChange()));
		SwingWindows.show(box, unbound);
		AccessibleContext ctx = at(box);

		assertEquals("check box", bridge.getElemRole(0, ctx));
		assertTrue(bridge.setCheckedState(ctx, true, true));
		assertTrue(box.getState());
		assertTrue(states(ctx).contains("checked"));
		assertTrue(bridge.setCheckedState(ctx, false, false));
		assertFalse(box.getState());
		// Both changes reach the item listener, one SELECTED then one DESELECTED, with no extra
		// events.
		assertEquals(Arrays.asList(ItemEvent.SELECTED, ItemEvent.DESELECTED), changes);

		// a check box cell no spread has bound is a check box of its own
		assertTrue(bridge.setCheckedState(at(unbound), true, true));
		// The cell's own state changes because no spread holds a value for it.
		assertTrue(unbound.getState());
	}

	@Test
	void bothChoicesGiveTheirItemsAndSelection() throws Exception {
		CJChoice choice = sized(new CJChoice(new String[] { "red", "green", "blue" }, 0), 60, 20);
		CJChoice2 choice2 = sized(new CJChoice2(new String[] { "one", "two" }, 1), 60, 20);
		SwingWindows.show(choice, choice2);
		AccessibleContext ctx = at(choice);
		AccessibleContext ctx2 = at(choice2);

		assertEquals("combo box", bridge.getElemRole(0, ctx));
		assertArrayEquals(new String[] { "red", "green", "blue" }, bridge.getAllItems(ctx));
		assertEquals("red", bridge.getSelectedItem(ctx));
		// setSelectedItem returns the index chosen, "blue" at 2. The value then reads the new
		// selection.
		assertEquals(2, bridge.setSelectedItem(ctx, "blue"));
		assertEquals(2, choice.getSelectedIndex());
		assertEquals("blue", bridge.getElementValue(ctx));

		assertEquals("combo box", bridge.getElemRole(0, ctx2));
		assertArrayEquals(new String[] { "one", "two" }, bridge.getAllItems(ctx2));
		// CJChoice2 was built with index 1 selected, so "two" comes back before any change.
		assertEquals("two", bridge.getSelectedItem(ctx2));
		assertEquals(0, bridge.setSelectedItem(ctx2, "one"));
		assertEquals(0, choice2.getSelectedIndex());
	}

	@Test
	void fieldDateFieldAndNumericFieldSetAndRead() throws Exception {
		CJFieldComponent field = sized(new CJFieldComponent(), 60, 20);
		CJFieldFilledDate date = sized(new CJFieldFilledDate("yyyy/MM/dd"), 60, 20);
		CJFieldNumericalValue number = sized(new CJFieldNumericalValue(), 60, 20);
		SwingWindows.show(field, date, number);
		AccessibleContext fieldCtx = at(field);
		AccessibleContext dateCtx = at(date);
		AccessibleContext numberCtx = at(number);

		assertEquals("text", bridge.getElemRole(0, fieldCtx));
		assertTrue(bridge.setElementValue(fieldCtx, "hello"));
		assertEquals("hello", bridge.getElementValue(fieldCtx));

		assertTrue(bridge.setElementValue(dateCtx, "20240131"));
		// Eight bare digits are fitted to the "yyyy/MM/dd" pattern, so "20240131" reads back as
		// "2024/01/31".
		assertEquals("2024/01/31", bridge.getElementValue(dateCtx));
		assertTrue(bridge.setElementValue(dateCtx, "2024/02/29"));
		// Text already in the pattern is kept as typed.
		assertEquals("2024/02/29", date.getText());
		assertTrue(bridge.setElementValue(dateCtx, "2024"));
		// "2024" is too short for the pattern and is kept unchanged.
		assertEquals("2024", date.getText());

		assertTrue(bridge.setElementValue(numberCtx, "42"));
		// The text "42" becomes the numeric value 42.0 when read on the event dispatch thread.
		assertEquals(42.0, SwingWindows.onEdt(() -> numberCtx.getAccessibleValue().getCurrentAccessibleValue()));
		SwingWindows.onEdt(() -> numberCtx.getAccessibleValue().setCurrentAccessibleValue(7.5));
		// A value set through AccessibleValue reads back as text, 7.5 as "7.5".
		assertEquals("7.5", bridge.getElementValue(numberCtx));
	}
}
