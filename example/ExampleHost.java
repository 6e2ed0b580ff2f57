/*
 * Opens a small Swing window in this process, loads the native library named by the first
 * argument, and drives each plug-in call against that window, printing every call beside its
 * result. main builds the window first because later lookups start from the static frame and read
 * the static greeting label that openApplication fills in. Lookups by role through
 * getElementInContainer supply the contexts that the point, name, role, state, value, click,
 * selection and table-extraction calls then use. After the last result is printed, the window is
 * disposed and the process exits.
 */
import ZenvaRo.IUiPathPlugin;
import ZenvaRo.UiPathBridgeImpl;

import java.awt.Checkbox;
import java.awt.GridLayout;
import java.awt.Point;

import javax.accessibility.AccessibleContext;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Does the native host's part, and no more: opens a small Swing window as the application under
 * automation, loads the trace stand-in and makes one call of each kind through the plug-in.
 * Argument: the path of the native trace library.
 */
public class ExampleHost {
	private static JFrame frame;
	private static JLabel greeting;

	public static void main(String[] args) throws Exception {
		// invokeAndWait builds the window on the event thread and returns only when it is done, so
		// frame and greeting are set before main reads them.
		SwingUtilities.invokeAndWait(ExampleHost::openApplication);
		Thread.sleep(500);

		System.load(args[0]);
		IUiPathPlugin bridge = UiPathBridgeImpl.theAccessBridge;
		AccessibleContext window = frame.getAccessibleContext();

		// Each lookup starts from the frame's context and passes only a role string among its text
		// arguments; the button found here is also the one clicked further down.
		AccessibleContext button = bridge.getElementInContainer(0, window, "", "push button", "", "", "", "", 0, 0, 1);
		// Aims 5 pixels inside the button's top-left corner on screen, so the point lookup should
		// land on the button itself; a button at (100, 200) is queried at (105, 205).
		Point inButton = button.getAccessibleComponent().getLocationOnScreen();
		AccessibleContext atPoint = bridge.getElemFromPoint(0, inButton.x + 5, inButton.y + 5);
		print("getElemFromPoint(" + (inButton.x + 5) + ", " + (inButton.y + 5) + ")", bridge.getElemName(0, atPoint));
		print("getElemRole", bridge.getElemRole(0, atPoint));
		print("getElemName", bridge.getElemName(0, atPoint));
		print("getElemState", bridge.getElemState(0, atPoint));

		AccessibleContext field = bridge.getElementInContainer(0, window, "", "text", "", "", "", "", 0, 0, 1);
		print("getElementInContainer(role text)", field.getClass().getName());
		print("setElementValue(field, \"Ada\")", bridge.setElementValue(field, "Ada"));
		print("getElementValue(field)", bridge.getElementValue(field));

		print("clickElement(button)", bridge.clickElement(button, 1, 1, false));
		// The button's listener sets the label to "Hello, " plus the field text, so after the
		// value set and the click have both gone through, this reads "Hello, Ada".
		print("greeting after the click", bridge.getElemName(0, greeting.getAccessibleContext()));

		AccessibleContext list = bridge.getElementInContainer(0, window, "", "list", "", "", "", "", 0, 0, 1);
		print("setSelectedItem(list, \"Green\")", bridge.setSelectedItem(list, "Green"));
		print("getSelectedItem(list)", bridge.getSelectedItem(list));

		AccessibleContext table = bridge.getElementInContainer(0, window, "", "table", "", "", "", "", 0, 0, 1);
		print("extractData(table, true)", "\n" + bridge.extractData(table, true));

		// dispose runs on the event thread; exit then ends the process whatever other threads are
		// still running.
		SwingUtilities.invokeAndWait(frame::dispose);
		System.exit(0);
	}

	private static void openApplication() {
		JTextField field = new JTextField(12);
		greeting = new JLabel("Nobody greeted");
		JButton button = new JButton("Greet");
		button.addActionListener(e -> greeting.setText("Hello, " + field.getText()));
		JList<String> list = new JList<String>(new String[] { "Red", "Green", "Blue" });
		JTable table = new JTable(new Object[][] { { "1", "one" }, { "2", "two" } }, new Object[] { "Number", "Name" });

		// One column with as many rows as components, so each control sits on its own row.
		JPanel panel = new JPanel(new GridLayout(0, 1));
		panel.add(field);
		panel.add(button);
		panel.add(greeting);
		panel.add(list);
		panel.add(table);
		// an AWT check box, which the plug-in reads through an override: the searches trace it
		panel.add(new Checkbox("Subscribe"));
		frame = new JFrame("Application under automation");
		frame.getContentPane().add(panel);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * String concatenation prints a null result as "null" instead of failing.
	 */
	private static void print(String call, Object result) {
		System.out.println(call + " -> " + result);
	}
}
