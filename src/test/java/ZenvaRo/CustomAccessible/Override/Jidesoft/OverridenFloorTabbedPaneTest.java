/*
 * Checks the FloorTabbedPane override. The pane is found by role "floor tab list", and its
 * children come as each tab's component followed by the tab itself. A child's parent leads back to
 * the pane. After a third tab is added, a point inside the selected tab's component resolves to
 * that component.
 */
package ZenvaRo.CustomAccessible.Override.Jidesoft;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ZenvaRo.IUiPathPlugin;
import ZenvaRo.SwingWindows;
import ZenvaRo.UiPathBridgeImpl;
import ZenvaRo.UiPathTrace;

import java.awt.Point;

import javax.accessibility.AccessibleContext;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.jidesoft.pane.FloorTabbedPane;

/** The Jidesoft floor tabbed pane override, as the host reaches it through the bridge */
class OverridenFloorTabbedPaneTest {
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
	void childrenAlternateTabComponentAndTab() throws Exception {
		FloorTabbedPane pane = new FloorTabbedPane();
		pane.addTab("Mail", new JLabel("Inbox"));
		pane.addTab("Notes", new JLabel("Note list"));
		JFrame frame = SwingWindows.show(pane);
		AccessibleContext paneCtx = bridge.getElementInContainer(0, SwingWindows.context(frame), "", "floor tab list", "", "", "", "", 0, 0, 0);

		AccessibleContext[] children = bridge.getElemCollectionInContainer(0, 1, paneCtx, "", "", "", "", "", "", 0, 0, 0);
		String[] names = new String[children.length];
		String[] roles = new String[children.length];
		for (int i = 0; i < children.length; i++) {
			names[i] = bridge.getElemName(0, children[i]);
			roles[i] = bridge.getElemRole(0, children[i]);
		}
		// Two tabs give four children, each label directly before its page tab.
		assertArrayEquals(new String[] { "Inbox", "Mail", "Note list", "Notes" }, names);
		assertArrayEquals(new String[] { "label", "page tab", "label", "page tab" }, roles);
		assertTrue(bridge.isSameObject(paneCtx, bridge.getParentElement(children[3])));

		// Packing after the add gives the new tab's component room in the frame before its
		// location is read.
		SwingWindows.onEdt(() -> { pane.addTab("Tasks", new JLabel("Task list")); frame.pack(); return null; });
		for (int tab = 1; tab < 3; tab++) {
			int t = tab;
			// t is an effectively final copy for the lambda. Validating lays out the newly
			// selected component, so its screen location is current.
			Point at = SwingWindows.onEdt(() -> { pane.setSelectedIndex(t); pane.validate(); return pane.getComponentAt(t).getLocationOnScreen(); });
			// Five pixels inside the component's corner; tab 1 should give "Note list", tab 2
			// "Task list".
			assertEquals(t == 1 ? "Note list" : "Task list", bridge.getElemName(0, bridge.getElemFromPoint(0, at.x + 5, at.y + 5)));
		}
	}
}
