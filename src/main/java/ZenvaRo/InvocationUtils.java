/*
 * Runs a Runnable synchronously on the event dispatch thread that belongs to the UI containing a
 * given accessible element. The public invokeAndWait first resolves a real AWT Component for the
 * element. It walks the accessible parents, unwrapping AccessibleCustomComponent and
 * OverridableAccessible sources, and then tries getComponentFromAccessibleContext. It maps that
 * component to its AppContext and falls back to the calling thread group's context. The private
 * overload either runs the task inline on a dispatch thread, or posts an InvocationEvent to that
 * context's EventQueue and blocks until the event has run, rethrowing unchecked failures.
 */
package ZenvaRo;

import ZenvaRo.CustomAccessible.AccessibleCustomComponent;
import ZenvaRo.CustomAccessible.Override.OverridableAccessible;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.InvocationEvent;
import java.lang.reflect.InvocationTargetException;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;

import sun.awt.AppContext;
import sun.awt.SunToolkit;

/** Method invocation utility class */
public class InvocationUtils {
	/*
	 * Returns the default AppContext for the current ThreadGroup
	 */
	protected static AppContext getDefaultAppContext() {
		UiPathTrace.warning("getDefaultAppContext returning the current ThreadGroup's EDT, this may be unsafe for Applets and Oracle Forms in desktop mode");
		return AppContext.getAppContext();
	}

	/*
	 * Goes through parent hierarchy and returns first found java component. If
	 * accessible component is implemented as in Oracle Forms, it is not possible
	 * to retrieve actual component.
	 */
	protected static Component getFirstComponentInParents(AccessibleContext acc) {
		Component comp = null;
		try {
			Accessible ancestor = acc.getAccessibleParent();
			// The walk starts at the element's parent, never the element itself, and stops at the
			// first ancestor that is a Component or wraps one; a wrapper whose source is not a
			// Component is passed over.
			while (comp == null && ancestor != null) {
				if (ancestor instanceof Component) {
					comp = (Component) ancestor;
				}
				else if (ancestor instanceof AccessibleCustomComponent) {
					Object source = ((AccessibleCustomComponent)ancestor).getSource();
					if (source instanceof Component) {
						comp = (Component) source;
					}
				}
				else if(ancestor instanceof OverridableAccessible) {
					Object source = ((OverridableAccessible)ancestor).getSource();
					if (source instanceof Component) {
						comp = (Component) source;
					}
				}
				// Stop when an element reports itself as its own parent
				AccessibleContext ancestorContext = ancestor.getAccessibleContext();
				Accessible nextAncestor = ancestorContext.getAccessibleParent();
				ancestor = nextAncestor == ancestor ? null : nextAncestor;
			}
		} catch (Exception ex) {
			// Any exception ends the walk, and whatever was found so far, possibly null, is
			// returned.
			UiPathTrace.exception("invokeAndWait getFirstComponentInParents exception ", ex);
		}
		return comp;
	}

	/*
	 * Synchronously invokes a Runnable with the EDT from the Target's AppContext.
	 */
	public static void invokeAndWait(Runnable doRun, AccessibleContext acc) {
		if (acc != null) {
			Component targetComp = getFirstComponentInParents(acc);
			// getComponentFromAccessibleContext is consulted only when no ancestor yields a
			// component; a null result is logged and the AppContext lookup still proceeds.
			if (targetComp == null) {
				targetComp = UiPathBridgeImpl.getComponentFromAccessibleContext(acc);
				if (targetComp == null) { 		// Support for cells, list items - that can be not just an object
					UiPathTrace.warning("invokeAndWait failed to get component from AccesibleContext; " +
							"Cells, List items etc. may not be an AWT Component but some internal representation;" +
							"acc = " + acc.getClass());
				}
			}
			// Must find the Component through the Component hierarchy to extract the right AppContext!
			AppContext appContext = SunToolkit.targetToAppContext(targetComp);
			if (appContext == null) {
				UiPathTrace.warning("invokeAndWait using the default App Context, this can be different from the UI app context;" +
						"acc = " + acc.getClass());
				appContext = getDefaultAppContext();
			}
			invokeAndWait(doRun, appContext);
		}
		else {
			UiPathTrace.warning("invokeAndWait wihout accessibleContext information");
			invokeAndWait(doRun, getDefaultAppContext());
		}
	}

	private static void invokeAndWait(Runnable runnable, AppContext context) throws RuntimeException, Error {
		if (context == null) {
			UiPathTrace.error("invokeAndWait appContext is null");
			throw new IllegalArgumentException("appContext is null");
		}

		try {
			// Already on a dispatch thread: run inline, because posting and then waiting here
			// would block the thread that must process the event.
			if (EventQueue.isDispatchThread()) {
				runnable.run();
			} else {
				InvocationEvent invocationEvent;
				EventQueue eventQueue;
				Toolkit toolkit;
				Object lock;

				eventQueue = (EventQueue) context.get(AppContext.EVENT_QUEUE_KEY);
				lock = new Object();

				toolkit = Toolkit.getDefaultToolkit();
				// With catchExceptions true, the event records a thrown exception instead of letting
				// it escape on the dispatch thread; its listener notifies the lock once the event is
				// done, run or disposed unrun.
				boolean[] done = { false };
				invocationEvent = new InvocationEvent(toolkit, runnable, () -> {
					synchronized (lock) {
						done[0] = true;
						lock.notifyAll();
					}
				}, true);
				// Posting while holding the lock means the dispatch thread cannot notify before
				// this thread is waiting, since notifying requires the same monitor; a wakeup before
				// the event is done waits again.
				synchronized (lock) {
					eventQueue.postEvent(invocationEvent);
					while (!done[0]) {
						lock.wait();
					}
				}

				Throwable thr = invocationEvent.getThrowable();
				if (thr != null) {
					throw new InvocationTargetException(thr);
				}
			}
		} catch (InvocationTargetException ie) {
			UiPathTrace.exception("invokeAndWait", ie);
			Throwable te = ie.getTargetException();
			if (te instanceof RuntimeException)
				throw (RuntimeException) te;
			if (te instanceof Error)
				throw (Error) te;
		} catch (InterruptedException ee) {
			UiPathTrace.exception("invokeAndWait", ee);
			throw new RuntimeException(ee.toString());
		} catch (Error error) {
			UiPathTrace.error("invokeAndWait err " + error);
			throw error;
		}
	}
}
