/*
 * Checks how the bridge exposes a plain AWT Container that holds a Button and a JLabel. It finds
 * the container by screen point, reads its role and its children's names, then finds the button by
 * point and maps its parent back to the container. It also shows that two contexts fetched
 * separately for the same container hash and compare as one.
 */
package ZenvaRo.CustomAccessible;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ZenvaRo.IUiPathPlugin;
import ZenvaRo.SwingWindows;
import ZenvaRo.UiPathBridgeImpl;
import ZenvaRo.UiPathTrace;

import java.awt.Button;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Point;
import java.util.Arrays;
import java.util.HashSet;

import javax.accessibility.AccessibleContext;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A plain AWT container, not Accessible, as the host reaches it through the bridge */
class AccessibleCustomComponentTest {
	private final IUiPathPlugin bridge = UiPathBridgeImpl.theAccessBridge;

	@BeforeAll
	static void traceOff() {
		// Runs once for the class, before any test.
		UiPathTrace.setTraceAvailable(false);
	}

	@AfterEach
	void close() {
		// Closing every window after each test stops a leftover frame from answering the next
		// test's point lookups.
		SwingWindows.closeAll();
	}

	@Test
	void plainContainerIsAnAwtComponentWithItsChildren() throws Exception {
		Container plain = new Container();
		plain.setLayout(new FlowLayout());
		Button inside = new Button("Inside");
		plain.add(inside);
		plain.add(new JLabel("Caption"));
		SwingWindows.show(plain);
		// The location is read on the event dispatch thread. One pixel in from the corner falls in
		// FlowLayout's top gap, so the lookup returns the container itself and not a child.
		Point corner = SwingWindows.onEdt(plain::getLocationOnScreen);
		AccessibleContext ctx = bridge.getElemFromPoint(0, corner.x + 1, corner.y + 1);

		assertEquals("AWT component", bridge.getElemRole(0, ctx));
		assertArrayEquals(new String[] { "Inside", "Caption" }, bridge.getAllItems(ctx));
		// Three pixels in from the button's own corner lies inside the button, so the bridge
		// returns the button's context and not the container's.
		Point onButton = SwingWindows.onEdt(() -> {
			Point p = inside.getLocationOnScreen();
			return new Point(p.x + 3, p.y + 3);
		});
		AccessibleContext button = bridge.getElemFromPoint(0, onButton.x, onButton.y);
		assertEquals("Inside", bridge.getElemName(0, button));
		assertTrue(bridge.isSameObject(ctx, bridge.getParentElement(button)));
		// two wrappers of the container, built apart, are one key in a hash set
		assertEquals(1, new HashSet<AccessibleContext>(Arrays.asList(ctx, bridge.getElemFromPoint(0, corner.x + 1, corner.y + 1))).size());
	}
}
