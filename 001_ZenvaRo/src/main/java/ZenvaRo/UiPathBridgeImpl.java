/*
 * The plug-in's one entry point: the native host calls IUiPathPlugin on theAccessBridge. Every call
 * that reads or changes the UI runs on the element's event dispatch thread through
 * InvocationUtils. Contexts handed out pass through CustomTranslator, so the overrides and the
 * wrappers of the other toolkits apply. A failure is traced and answered with null, -1 or false.
 */
package ZenvaRo;

import ZenvaRo.CustomAccessible.AccessibleCustomComponent;
import ZenvaRo.CustomAccessible.CustomTranslator;
import ZenvaRo.CustomAccessible.Override.OverridableAccessible;
import ZenvaRo.CustomAccessible.ReflectionHelpers;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRelation;
import javax.accessibility.AccessibleRelationSet;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

/** The plug-in implementation that the host calls */
public class UiPathBridgeImpl implements IUiPathPlugin {
	public static final UiPathBridgeImpl theAccessBridge = new UiPathBridgeImpl();

	/** Work that runs on the event dispatch thread and may fail */
	private interface UiCall<T> {
		T run() throws Exception;
	}

	/*
	 * Runs call on the EDT of the context's UI; a failure is traced and gives failure back.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T onEdt(String name, AccessibleContext context, T failure, UiCall<T> call) {
		Object[] result = { failure };
		try {
			InvocationUtils.invokeAndWait(() -> {
				try {
					result[0] = call.run();
				} catch (Exception e) {
					UiPathTrace.exception(name, e);
				}
			}, context);
		} catch (RuntimeException e) {
			UiPathTrace.exception(name, e);
		}
		return (T) result[0];
	}

	/*
	 * The component behind a context: the context itself, the source of a wrapper, or the outer
	 * instance of a Swing or AWT context.
	 */
	public static Component getComponentFromAccessibleContext(AccessibleContext accContext) {
		if (accContext == null) {
			return null;
		}
		Object source = accContext;
		if (accContext instanceof AccessibleCustomComponent) {
			source = ((AccessibleCustomComponent) accContext).getSource();
		} else if (accContext instanceof OverridableAccessible) {
			source = ((OverridableAccessible) accContext).getSource();
		}
		if (source instanceof Component) {
			return (Component) source;
		}
		Object outer = ReflectionHelpers.getDeclaredField(accContext, "this$0", true);
		return (outer instanceof Component) ? (Component) outer : null;
	}

	// Common rules

	/*
	 * The context of an object as the host gets it: through CustomTranslator.
	 */
	static AccessibleContext translate(Object object) {
		if (object == null) {
			return null;
		}
		Accessible accessible = CustomTranslator.getAccessible(object);
		return (accessible == null) ? null : accessible.getAccessibleContext();
	}

	/*
	 * A container whose components are not all Accessible, when ctx stands for it.
	 */
	private static Container containerOfForeignComponents(AccessibleContext ctx) {
		Component component = getComponentFromAccessibleContext(ctx);
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				if (!(child instanceof Accessible)) {
					return (Container) component;
				}
			}
		}
		return null;
	}

	/*
	 * The children of an element, translated as the common rules say.
	 */
	static List<AccessibleContext> getChildren(AccessibleContext ctx) {
		List<AccessibleContext> children = new ArrayList<AccessibleContext>();
		Container container = containerOfForeignComponents(ctx);
		if (container != null) {
			for (Component child : container.getComponents()) {
				AccessibleContext childContext = translate(child);
				if (childContext != null) {
					children.add(childContext);
				}
			}
			return children;
		}
		boolean overridable = CustomTranslator.isChildContextOverridable(ctx.getAccessibleRole());
		int count = ctx.getAccessibleChildrenCount();
		for (int i = 0; i < count; i++) {
			Accessible child = ctx.getAccessibleChild(i);
			AccessibleContext childContext = overridable ? translate(child)
					: (child == null ? null : child.getAccessibleContext());
			if (childContext != null) {
				children.add(childContext);
			}
		}
		return children;
	}

	/*
	 * The native handle of a window, read from its peer; 0 when it has none.
	 */
	static long getWindowHandle(Window window) {
		Object peer = ReflectionHelpers.getDeclaredField(window, "peer", true);
		if (peer == null) {
			return 0;
		}
		Object handle = ReflectionHelpers.callMethod(peer, System.getProperty("os.name").startsWith("Windows") ? "getHWnd" : "getWindow");
		return (handle instanceof Number) ? ((Number) handle).longValue() : 0;
	}

	/*
	 * The showing window with native handle hWnd; for 0 the focused window, else the first showing
	 * one.
	 */
	static Window findWindow(int hWnd) {
		Window firstShowing = null;
		for (Window window : Window.getWindows()) {
			if (!window.isShowing()) {
				continue;
			}
			if (hWnd == 0) {
				if (window.isFocused()) {
					return window;
				}
				if (firstShowing == null) {
					firstShowing = window;
				}
			} else if ((int) getWindowHandle(window) == hWnd) {
				return window;
			}
		}
		return firstShowing;
	}

	static String roleString(AccessibleContext ctx) {
		AccessibleRole role = ctx.getAccessibleRole();
		return (role == null) ? null : role.toDisplayString(Locale.US);
	}

	static String stateString(AccessibleContext ctx) {
		AccessibleStateSet states = ctx.getAccessibleStateSet();
		if (states == null) {
			return "";
		}
		StringBuilder text = new StringBuilder();
		for (AccessibleState state : states.toArray()) {
			if (text.length() > 0) {
				text.append(',');
			}
			text.append(state.toDisplayString(Locale.US));
		}
		return text.toString();
	}

	static String virtualName(AccessibleContext ctx) {
		String name = ctx.getAccessibleName();
		if (name != null && !name.isEmpty()) {
			return name;
		}
		AccessibleRelationSet relations = ctx.getAccessibleRelationSet();
		AccessibleRelation labeledBy = (relations == null) ? null : relations.get(AccessibleRelation.LABELED_BY);
		if (labeledBy != null) {
			for (Object target : labeledBy.getTarget()) {
				if (target instanceof Accessible) {
					String label = ((Accessible) target).getAccessibleContext().getAccessibleName();
					if (label != null) {
						return label;
					}
				}
			}
		}
		String description = ctx.getAccessibleDescription();
		return (description == null) ? "" : description;
	}

	static Rectangle screenRectangle(AccessibleContext ctx) {
		AccessibleComponent component = ctx.getAccessibleComponent();
		if (component == null || !component.isShowing()) {
			return null;
		}
		Point location = component.getLocationOnScreen();
		Dimension size = component.getSize();
		if (location == null || size == null) {
			return null;
		}
		return new Rectangle(location, size);
	}

	static boolean same(AccessibleContext obj1, AccessibleContext obj2) {
		return obj1 == obj2 || (obj1 != null && obj2 != null && obj1.equals(obj2));
	}

	static AccessibleContext parentOf(AccessibleContext ctx) {
		Accessible parent = ctx.getAccessibleParent();
		AccessibleContext parentContext = translate(parent);
		return same(parentContext, ctx) ? null : parentContext;
	}

	/*
	 * The element at a screen point one level below ctx, null when nothing deeper is there.
	 */
	private static AccessibleContext deeperAt(AccessibleContext ctx, int x, int y) {
		AccessibleComponent component = ctx.getAccessibleComponent();
		Point location = (component == null) ? null : component.getLocationOnScreen();
		if (location == null) {
			return null;
		}
		Point relative = new Point(x - location.x, y - location.y);
		AccessibleContext hit = translate(component.getAccessibleAt(relative));
		if (hit == null || same(hit, ctx)) {
			hit = null;
			Component own = getComponentFromAccessibleContext(ctx);
			if (own instanceof Container) {
				// findComponentAt, unlike getComponentAt, passes over hidden children such as a glass pane
				Component at = ((Container) own).findComponentAt(relative);
				hit = (at == null || at == own) ? null : translate(at);
			}
		}
		if (hit == null || hit.getAccessibleComponent() == null || !hit.getAccessibleComponent().isShowing()) {
			return null;
		}
		return hit;
	}

	// Reading an element

	public Rectangle getElemRectangle(int hWnd, AccessibleContext accElem) {
		return onEdt("getElemRectangle", accElem, null, () -> screenRectangle(accElem));
	}

	public AccessibleContext getElemFromPoint(int hWnd, int x, int y) throws Exception {
		Window window = findWindow(hWnd);
		if (window == null) {
			UiPathTrace.error("getElemFromPoint: no window " + hWnd);
			return null;
		}
		AccessibleContext windowContext = translate(window);
		return onEdt("getElemFromPoint", windowContext, null, () -> {
			Rectangle bounds = screenRectangle(windowContext);
			if (bounds == null || !bounds.contains(x, y)) {
				return null;
			}
			AccessibleContext current = windowContext;
			AccessibleContext deeper;
			while ((deeper = deeperAt(current, x, y)) != null) {
				current = deeper;
			}
			return current;
		});
	}

	public String getElemRole(int hWnd, AccessibleContext accContext) {
		return onEdt("getElemRole", accContext, null, () -> roleString(accContext));
	}

	public String getElemName(int hWnd, AccessibleContext accContext) {
		return onEdt("getElemName", accContext, null, () -> accContext.getAccessibleName());
	}

	public String getElemState(int hWnd, AccessibleContext accContext) {
		return onEdt("getElemState", accContext, null, () -> stateString(accContext));
	}

	public String getElemVirtName(int hWnd, AccessibleContext accContext) {
		return onEdt("getElemVirtName", accContext, null, () -> virtualName(accContext));
	}

	public AccessibleContext getFocus(int hWnd) {
		Window window = findWindow(hWnd);
		if (window == null) {
			UiPathTrace.error("getFocus: no window " + hWnd);
			return null;
		}
		return onEdt("getFocus", translate(window), null, () -> translate(window.getFocusOwner()));
	}

	public boolean setFocus(AccessibleContext accContext) {
		return onEdt("setFocus", accContext, false, () -> {
			AccessibleComponent component = accContext.getAccessibleComponent();
			if (component == null) {
				return false;
			}
			component.requestFocus();
			return true;
		});
	}

	public AccessibleContext getParentElement(AccessibleContext accElement) {
		return onEdt("getParentElement", accElement, null, () -> parentOf(accElement));
	}

	public AccessibleContext[] getParentHierarchy(AccessibleContext accContext, AccessibleContext accApp) throws Exception {
		return onEdt("getParentHierarchy", accContext, null, () -> {
			List<AccessibleContext> ancestors = new ArrayList<AccessibleContext>();
			AccessibleContext parent = parentOf(accContext);
			while (parent != null) {
				ancestors.add(parent);
				if (same(parent, accApp)) {
					break;
				}
				parent = parentOf(parent);
			}
			return ancestors.toArray(new AccessibleContext[0]);
		});
	}

	public AccessibleContext[] getAncestryInfo(AccessibleContext accContext, int[] indexes) throws Exception {
		return onEdt("getAncestryInfo", accContext, null, () -> {
			List<AccessibleContext> ancestry = new ArrayList<AccessibleContext>();
			for (AccessibleContext element = accContext; element != null; element = parentOf(element)) {
				if (indexes != null && ancestry.size() < indexes.length) {
					indexes[ancestry.size()] = element.getAccessibleIndexInParent();
				}
				ancestry.add(element);
			}
			return ancestry.toArray(new AccessibleContext[0]);
		});
	}

	public boolean isSameObject(AccessibleContext obj1, AccessibleContext obj2) {
		return same(obj1, obj2);
	}

	// Tables

	public int getTableRowCount(AccessibleContext elem) {
		throw new UnsupportedOperationException("getTableRowCount");
	}

	public int getTableColCount(AccessibleContext elem) {
		throw new UnsupportedOperationException("getTableColCount");
	}

	public int getElemTableRow(AccessibleContext elem) {
		throw new UnsupportedOperationException("getElemTableRow");
	}

	public int getElemTableCol(AccessibleContext elem) {
		throw new UnsupportedOperationException("getElemTableCol");
	}

	public String getElemHeaderRow(int hWnd, AccessibleContext elem) {
		throw new UnsupportedOperationException("getElemHeaderRow");
	}

	public String getElemHeaderCol(int hWnd, AccessibleContext elem) {
		throw new UnsupportedOperationException("getElemHeaderCol");
	}

	public String extractData(AccessibleContext element, boolean useDelimiters) {
		throw new UnsupportedOperationException("extractData");
	}

	// Searching below a container

	public int getIndexInParent(int hWnd, AccessibleContext accElem, AccessibleContext accContainer, String partialStr, String role, String state, String virtName, String value, int index, int depth) throws Exception {
		throw new UnsupportedOperationException("getIndexInParent");
	}

	public AccessibleContext getElementInContainer(int hWnd, AccessibleContext accContainer, String partialStr, String role, String state, String name, String value, String virtName, int index, int fullMatch, int visibleOnly) throws Exception {
		throw new UnsupportedOperationException("getElementInContainer");
	}

	public AccessibleContext[] getElemCollectionInContainer(int maxCount, int answerType, AccessibleContext accContainer, String partialStr, String role, String state, String name, String value, String itemId, int index, int fullMatch, int visibleOnly) throws Exception {
		throw new UnsupportedOperationException("getElemCollectionInContainer");
	}

	public ElementInfo[] getElemCollectionInContainerEx(int maxCount, int answerType, AccessibleContext accContainer, String partialStr, String role, String state, String name, String value, String itemId, int index, int fullMatch, int visibleOnly) throws Exception {
		throw new UnsupportedOperationException("getElemCollectionInContainerEx");
	}

	// Text

	public JavaTextInfo[] getTextFromRectInfo(boolean usesTextList, int trigger, int startPos, int maxLength, int averageHeight, int startMeasurement) throws Exception {
		throw new UnsupportedOperationException("getTextFromRectInfo");
	}

	public JavaTextInfo[] getElementText(AccessibleContext accContext) throws Exception {
		throw new UnsupportedOperationException("getElementText");
	}

	public JavaTextInfo[] getRectFromTextInfo(boolean usesTextList, int hWnd, String targetText) {
		throw new UnsupportedOperationException("getRectFromTextInfo");
	}

	// Values and actions

	public String getElementValue(AccessibleContext accContext) throws Exception {
		throw new UnsupportedOperationException("getElementValue");
	}

	public boolean setElementValue(AccessibleContext accContext, String value) {
		throw new UnsupportedOperationException("setElementValue");
	}

	public boolean clickElement(AccessibleContext accContext, int mouseClick, int button, boolean smartRedirect) {
		throw new UnsupportedOperationException("clickElement");
	}

	public boolean setCheckedState(AccessibleContext accContext, boolean check, boolean isCheckActionSupported) {
		throw new UnsupportedOperationException("setCheckedState");
	}

	// Selection

	public String getSelectedItem(AccessibleContext accContext) throws Exception {
		throw new UnsupportedOperationException("getSelectedItem");
	}

	public String[] getSelectedItems(AccessibleContext accContext) throws Exception {
		throw new UnsupportedOperationException("getSelectedItems");
	}

	public int setSelectedItem(AccessibleContext accContext, String value) throws Exception {
		throw new UnsupportedOperationException("setSelectedItem");
	}

	public int setSelectedItems(AccessibleContext accContext, String[] values, boolean keepSelection) throws Exception {
		throw new UnsupportedOperationException("setSelectedItems");
	}

	public String[] getAllItems(AccessibleContext accContext) throws Exception {
		throw new UnsupportedOperationException("getAllItems");
	}

	public int clearSelectedItems(AccessibleContext accContext) {
		throw new UnsupportedOperationException("clearSelectedItems");
	}
}
