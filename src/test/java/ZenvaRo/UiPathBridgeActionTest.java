/*
 * Exercises the bridge's value, text, click, check and selection calls on plain Swing components
 * shown in real windows. Component state is read through SwingWindows.onEdt, on the event dispatch
 * thread. Bridge calls come from the test thread, and one is also made from the event thread
 * itself. Listeners added by clicks record which component each synthetic click reaches. Every
 * window is disposed after each test.
 */
package ZenvaRo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.accessibility.AccessibleContext;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Values, text, clicks, check state and selection, through the bridge the host calls */
class UiPathBridgeActionTest {
	private final IUiPathPlugin bridge = UiPathBridgeImpl.theAccessBridge;

	@BeforeAll
	static void traceOff() {
		UiPathTrace.setTraceAvailable(false);
	}

	@AfterEach
	void close() {
		SwingWindows.closeAll();
	}

	private static Rectangle onScreen(Component component) {
		// The component's bounds on screen, read on the event thread.
		return SwingWindows.onEdt(() -> new Rectangle(component.getLocationOnScreen(), component.getSize()));
	}

	/**
	 * The text of each piece, in the order the bridge returned them.
	 */
	private static List<String> texts(JavaTextInfo[] infos) {
		List<String> texts = new ArrayList<String>();
		for (JavaTextInfo info : infos) {
			texts.add(info.text);
		}
		return texts;
	}

	/** Records the clicks a component receives */
	private static List<MouseEvent> clicks(Component component) {
		// Collects every mouseClicked event the component gets; the tests read the list after the
		// bridge call has returned.
		List<MouseEvent> clicks = new ArrayList<MouseEvent>();
		component.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				clicks.add(e);
			}
		});
		return clicks;
	}

	@Test
	void textFieldAndSliderValuesReadAndSet() throws Exception {
		JTextField field = new JTextField("old", 8);
		JSlider slider = new JSlider(0, 100, 10);
		SwingWindows.show(field, slider);
		AccessibleContext fieldContext = SwingWindows.context(field);
		AccessibleContext sliderContext = SwingWindows.context(slider);

		assertEquals("old", bridge.getElementValue(fieldContext));
		assertTrue(bridge.setElementValue(fieldContext, "new"));
		assertEquals("new", SwingWindows.onEdt(field::getText));
		// Setting a value from inside the event thread must also succeed, not only from the test
		// thread.
		assertTrue(SwingWindows.onEdt(() -> bridge.setElementValue(fieldContext, "from the EDT")));
		assertEquals("from the EDT", SwingWindows.onEdt(field::getText));

		assertEquals("10", bridge.getElementValue(sliderContext));
		// The slider takes a number given as text; "thirty" is not a number and is refused with
		// false.
		assertTrue(bridge.setElementValue(sliderContext, "30"));
		assertEquals(30, (int) SwingWindows.onEdt(slider::getValue));
		assertFalse(bridge.setElementValue(sliderContext, "thirty"));
	}

	@Test
	void comboBoxItemSelectedBySettingItsValue() throws Exception {
		JComboBox<String> combo = new JComboBox<String>(new String[] { "Red", "Green", "Blue" });
		SwingWindows.show(combo);
		AccessibleContext ctx = SwingWindows.context(combo);

		// The combo's value is set by naming one of its items; "Pink" names none and gives false.
		assertTrue(bridge.setElementValue(ctx, "Green"));
		assertEquals("Green", SwingWindows.onEdt(combo::getSelectedItem));
		assertEquals("Green", bridge.getElementValue(ctx));
		assertFalse(bridge.setElementValue(ctx, "Pink"));
	}

	@Test
	void textPiecesOfAPanelAndTheLinesBuiltFromThem() throws Exception {
		JLabel[] cells = { new JLabel("a"), new JLabel("b"), new JLabel("c"), new JLabel("d") };
		JTextField field = new JTextField("e");
		// Three rows of two cells with 10 pixels between columns, so a and b share the first row,
		// c and d the second, and e the third.
		JPanel grid = new JPanel(new GridLayout(3, 2, 10, 0));
		for (Component cell : cells) {
			grid.add(cell);
		}
		grid.add(field);
		SwingWindows.show(grid);

		// One piece per text-bearing child, in child order, each with its screen rectangle.
		JavaTextInfo[] pieces = bridge.getElementText(SwingWindows.context(grid));
		assertEquals(Arrays.asList("a", "b", "c", "d", "e"), texts(pieces));
		assertEquals(onScreen(cells[3]), pieces[3].position);

		int half = onScreen(cells[0]).height / 2;
		// With half a cell's height as the fifth argument, pieces in the same row are joined with
		// a space into one line.
		JavaTextInfo[] lines = bridge.getTextFromRectInfo(false, 0, 0, 0, half, 0);
		assertEquals(Arrays.asList("a b", "c d", "e"), texts(lines));
		// A joined line's rectangle is the union of its pieces' rectangles.
		assertEquals(onScreen(cells[2]).union(onScreen(cells[3])), lines[1].position);
		// With 0 in that place nothing is joined, and all five pieces come back.
		assertEquals(5, bridge.getTextFromRectInfo(false, 0, 0, 0, 0, 0).length);
		// The third and fourth arguments 1 and 2 give b and c: two pieces starting at position 1.
		assertEquals(Arrays.asList("b", "c"), texts(bridge.getTextFromRectInfo(false, 0, 1, 2, 0, 0)));
		// Using cell c's top as the last argument drops the first row's line.
		assertEquals(Arrays.asList("c d", "e"), texts(bridge.getTextFromRectInfo(false, 0, 0, 0, half, onScreen(cells[2]).y)));
	}

	@Test
	void textFoundWithItsRectangleAndTheKeptTextList() throws Exception {
		JLabel total = new JLabel("Total: 5");
		JFrame frame = SwingWindows.show(total, new JLabel("Other"));
		// The frame's window handle, narrowed to int for the text calls.
		int handle = (int) UiPathBridgeImpl.getWindowHandle(frame);

		// One label holds "Total", and its rectangle is the label's own.
		JavaTextInfo[] found = bridge.getRectFromTextInfo(true, handle, "Total");
		assertEquals(1, found.length);
		assertEquals("Total: 5", found[0].text);
		assertEquals(onScreen(total), found[0].position);
		// An empty search text with false returns both labels.
		assertEquals(2, bridge.getRectFromTextInfo(false, handle, "").length);

		SwingWindows.onEdt(() -> {
			total.setText("Total: 6");
			return null;
		});
		// With true, the call returns the text kept by the earlier search, so the label still
		// reads "Total: 5" after its change.
		assertEquals(Arrays.asList("Total: 5", "Other"), texts(bridge.getTextFromRectInfo(true, 0, 0, 0, 0, 0)));
		// With false, the text is read afresh and shows the new value.
		assertEquals(Arrays.asList("Total: 6", "Other"), texts(bridge.getTextFromRectInfo(false, 0, 0, 0, 0, 0)));
		// A second argument of 1 reads afresh even with true.
		assertEquals(Arrays.asList("Total: 6", "Other"), texts(bridge.getTextFromRectInfo(true, 1, 0, 0, 0, 0)));
		// Third and fourth arguments 0 and 1 give one piece from the start, with its current text.
		assertEquals(Arrays.asList("Total: 6"), texts(bridge.getTextFromRectInfo(true, 0, 0, 1, 0, 0)));
	}

	@Test
	void singleClickRunsTheActionOtherClicksAreMouseEvents() {
		JButton button = new JButton("Run");
		int[] actions = { 0 };
		button.addActionListener(e -> actions[0]++);
		List<MouseEvent> buttonClicks = clicks(button);
		JLabel target = new JLabel("Target");
		List<MouseEvent> seen = clicks(target);
		SwingWindows.show(button, target);

		// A single left click on a button runs its action and sends no mouse event.
		assertTrue(bridge.clickElement(SwingWindows.context(button), 1, 1, false));
		assertEquals(1, actions[0]);
		assertTrue(buttonClicks.isEmpty());

		// Arguments 2 and 1 arrive as a double click with the first button; 1 and 3 arrive as a
		// single click with the third.
		assertTrue(bridge.clickElement(SwingWindows.context(target), 2, 1, false));
		assertTrue(bridge.clickElement(SwingWindows.context(target), 1, 3, false));
		assertEquals(2, seen.size());
		assertEquals(2, seen.get(0).getClickCount());
		assertEquals(MouseEvent.BUTTON1, seen.get(0).getButton());
		assertEquals(1, seen.get(1).getClickCount());
		assertEquals(MouseEvent.BUTTON3, seen.get(1).getButton());
	}

	@Test
	void itemClickGoesToItsListAndSmartRedirectToTheDeepestComponent() {
		JList<String> list = new JList<String>(new String[] { "one", "two" });
		List<MouseEvent> listClicks = clicks(list);
		JLabel inner = new JLabel("Inner");
		List<MouseEvent> innerClicks = clicks(inner);
		JPanel holder = new JPanel(new BorderLayout());
		holder.add(inner);
		List<MouseEvent> holderClicks = clicks(holder);
		SwingWindows.show(list, holder);
		// The list's second child, item "two".
		AccessibleContext item = SwingWindows.onEdt(() -> list.getAccessibleContext().getAccessibleChild(1).getAccessibleContext());

		// The click lands on the list itself at a point inside item 1.
		assertTrue(bridge.clickElement(item, 2, 1, false));
		assertEquals(1, listClicks.size());
		assertEquals(1, SwingWindows.onEdt(() -> list.locationToIndex(listClicks.get(0).getPoint())));

		assertTrue(bridge.clickElement(SwingWindows.context(holder), 2, 1, false));
		// With the last argument true, the click goes to the deepest component, the inner label,
		// instead of the holder; each one gets exactly one click.
		assertTrue(bridge.clickElement(SwingWindows.context(holder), 2, 1, true));
		assertEquals(1, holderClicks.size());
		assertEquals(1, innerClicks.size());
	}

	@Test
	void checkAndUncheckBothWays() {
		JCheckBox box = new JCheckBox("Agree");
		JLabel label = new JLabel("Not checkable");
		SwingWindows.show(box, label);
		AccessibleContext ctx = SwingWindows.context(box);

		// Setting the checked state it already has keeps it rather than toggling it.
		assertTrue(bridge.setCheckedState(ctx, true, true));
		assertTrue(SwingWindows.onEdt(box::isSelected));
		assertTrue(bridge.setCheckedState(ctx, true, true));
		assertTrue(SwingWindows.onEdt(box::isSelected));
		assertTrue(bridge.setCheckedState(ctx, false, false));
		assertFalse(SwingWindows.onEdt(box::isSelected));
		assertTrue(bridge.setCheckedState(ctx, true, false));
		assertTrue(bridge.setCheckedState(ctx, false, true));
		assertFalse(SwingWindows.onEdt(box::isSelected));
		// A label has no checked state, so the call gives false.
		assertFalse(bridge.setCheckedState(SwingWindows.context(label), true, true));
	}

	@Test
	void multiSelectListSelectedKeptAndCleared() throws Exception {
		JList<String> list = new JList<String>(new String[] { "one", "two", "three" });
		JLabel label = new JLabel("No selection");
		SwingWindows.show(list, label);
		AccessibleContext ctx = SwingWindows.context(list);

		// With false, the named items replace the selection, and the count returned is 2.
		assertEquals(2, bridge.setSelectedItems(ctx, new String[] { "one", "three" }, false));
		assertArrayEquals(new String[] { "one", "three" }, bridge.getSelectedItems(ctx));
		// With true, "two" is added to the items already selected.
		assertEquals(1, bridge.setSelectedItems(ctx, new String[] { "two" }, true));
		assertArrayEquals(new String[] { "one", "two", "three" }, bridge.getSelectedItems(ctx));
		assertEquals(1, bridge.setSelectedItems(ctx, new String[] { "two" }, false));
		assertEquals("two", bridge.getSelectedItem(ctx));
		assertEquals("two", bridge.getElementValue(ctx));
		// An unknown item gives -1 and leaves the selection as it was.
		assertEquals(-1, bridge.setSelectedItem(ctx, "four"));
		assertEquals("two", bridge.getSelectedItem(ctx));

		// Clearing gives 0 on a list and -1 on a label, which has no selection; with nothing
		// selected, getSelectedItem is null.
		assertEquals(0, bridge.clearSelectedItems(ctx));
		assertEquals(0, bridge.getSelectedItems(ctx).length);
		assertNull(bridge.getSelectedItem(ctx));
		assertEquals(-1, bridge.clearSelectedItems(SwingWindows.context(label)));
	}

	@Test
	void comboBoxItemsAndSelection() throws Exception {
		JComboBox<String> combo = new JComboBox<String>(new String[] { "Red", "Green", "Blue" });
		SwingWindows.show(combo);
		AccessibleContext ctx = SwingWindows.context(combo);

		assertArrayEquals(new String[] { "Red", "Green", "Blue" }, bridge.getAllItems(ctx));
		// The index of Blue among Red, Green, Blue.
		assertEquals(2, bridge.setSelectedItem(ctx, "Blue"));
		assertEquals("Blue", bridge.getSelectedItem(ctx));
		// A combo holds one selection, so the array has one element.
		assertArrayEquals(new String[] { "Blue" }, bridge.getSelectedItems(ctx));
		assertEquals("Blue", SwingWindows.onEdt(combo::getSelectedItem));
	}
}
