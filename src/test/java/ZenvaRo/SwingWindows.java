package ZenvaRo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.accessibility.AccessibleContext;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/** Builds real windows for the tests and runs code on the event dispatch thread */
public final class SwingWindows {
	private SwingWindows() {
	}

	/** Shows a frame whose content pane holds the given components, and waits until it shows */
	public static JFrame show(Component... components) {
		JFrame frame = onEdt(() -> {
			JFrame f = new JFrame("Test window");
			JPanel panel = new JPanel();
			for (Component component : components) {
				panel.add(component);
			}
			f.getContentPane().add(panel, BorderLayout.CENTER);
			f.pack();
			f.setLocation(40, 40);
			f.setVisible(true);
			return f;
		});
		waitFor(frame::isShowing);
		settle();
		return frame;
	}

	/** Closes every window the tests opened */
	public static void closeAll() {
		onEdt(() -> {
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
			return null;
		});
	}

	public static AccessibleContext context(Component component) {
		return onEdt(() -> component.getAccessibleContext());
	}

	public static <T> T onEdt(Callable<T> call) {
		AtomicReference<T> result = new AtomicReference<T>();
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					result.set(call.call());
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return result.get();
	}

	/** Waits for the event queue to empty and the display to follow */
	public static void settle() {
		Toolkit.getDefaultToolkit().sync();
		onEdt(() -> null);
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		onEdt(() -> null);
	}

	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 5000;
		while (!onEdt(() -> condition.getAsBoolean())) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in time");
			}
			settle();
		}
	}
}
