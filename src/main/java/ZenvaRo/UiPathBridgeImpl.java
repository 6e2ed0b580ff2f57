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
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleEditableText;
import javax.accessibility.AccessibleExtendedTable;
import javax.accessibility.AccessibleRelation;
import javax.accessibility.AccessibleRelationSet;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleTable;
import javax.accessibility.AccessibleText;
import javax.accessibility.AccessibleValue;
import javax.swing.SwingUtilities;

/** The plug-in implementation that the host calls */
public class UiPathBridgeImpl implements IUiPathPlugin {
	public static final UiPathBridgeImpl theAccessBridge = new UiPathBridgeImpl();

	/** The text pieces kept by getRectFromTextInfo or a trigger of getTextFromRectInfo */
	private List<JavaTextInfo> textList = new ArrayList<JavaTextInfo>();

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
	 * A container whose components are not all Accessible, when ctx is its own context: a wrapper or
	 * an override gives its own children (a JBK tab panel its tabs, the internal frame its title pane).
	 */
	private static Container containerOfForeignComponents(AccessibleContext ctx) {
		Component component = getComponentFromAccessibleContext(ctx);
		if (component instanceof Container && !(ctx instanceof AccessibleCustomComponent) && !(ctx instanceof OverridableAccessible)) {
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

	static boolean same(AccessibleContext first, AccessibleContext second) {
		if (first == second || (first != null && second != null && first.equals(second))) {
			return true;
		}
		// a cell or an item built anew on each request: the same index and role in the same parent
		if (first == null || second == null) {
			return false;
		}
		int index = first.getAccessibleIndexInParent();
		if (index < 0 || index != second.getAccessibleIndexInParent() || first.getAccessibleRole() != second.getAccessibleRole()) {
			return false;
		}
		AccessibleContext parent1 = translate(first.getAccessibleParent());
		AccessibleContext parent2 = translate(second.getAccessibleParent());
		return parent1 != null && parent1 != first && parent2 != second && same(parent1, parent2);
	}

	static AccessibleContext parentOf(AccessibleContext ctx) {
		Accessible parent = ctx.getAccessibleParent();
		AccessibleContext parentContext = translate(parent);
		return same(parentContext, ctx) ? null : parentContext;
	}

	/*
	 * The name of an element, "" when it has none.
	 */
	static String nameOf(AccessibleContext ctx) {
		String name = (ctx == null) ? null : ctx.getAccessibleName();
		return (name == null) ? "" : name;
	}

	static String nameOf(Accessible accessible) {
		return nameOf((accessible == null) ? null : accessible.getAccessibleContext());
	}

	static boolean isShowing(AccessibleContext ctx) {
		AccessibleComponent component = ctx.getAccessibleComponent();
		return component != null && component.isShowing();
	}

	/*
	 * The descendants of ctx, depth first, at most maxDepth levels below it (0 or less: all); with
	 * showingOnly only showing elements are taken or searched below.
	 */
	static List<AccessibleContext> descendants(AccessibleContext ctx, int maxDepth, boolean showingOnly) {
		List<AccessibleContext> found = new ArrayList<AccessibleContext>();
		for (AccessibleContext child : getChildren(ctx)) {
			if (showingOnly && !isShowing(child)) {
				continue;
			}
			found.add(child);
			if (maxDepth != 1) {
				found.addAll(descendants(child, maxDepth - 1, showingOnly));
			}
		}
		return found;
	}

	/*
	 * At most maxCount elements of list from position from on (maxCount 0 or less: all of them).
	 */
	static <T> List<T> slice(List<T> list, int from, int maxCount) {
		int start = Math.min(Math.max(from, 0), list.size());
		int end = (maxCount > 0) ? Math.min(start + maxCount, list.size()) : list.size();
		return list.subList(start, end);
	}

	/*
	 * The text of an element read a character at a time from its AccessibleText, else from its
	 * AccessibleEditableText (the Nexaweb cells give only that); null without either.
	 */
	static String textOf(AccessibleContext ctx) {
		AccessibleText accText = ctx.getAccessibleText();
		if (accText == null) {
			accText = ctx.getAccessibleEditableText();
		}
		if (accText == null) {
			return null;
		}
		StringBuilder text = new StringBuilder();
		int count = accText.getCharCount();
		for (int i = 0; i < count; i++) {
			String character = accText.getAtIndex(AccessibleText.CHARACTER, i);
			if (character != null) {
				text.append(character);
			}
		}
		return text.toString();
	}

	/*
	 * The items of an element: its children; for a combo box, the children of the first list below it
	 * (its own children when it has no list below it, as the Nexaweb combo box override gives them).
	 */
	static List<AccessibleContext> items(AccessibleContext ctx) {
		if (ctx.getAccessibleRole() == AccessibleRole.COMBO_BOX) {
			for (AccessibleContext descendant : descendants(ctx, 0, false)) {
				if (descendant.getAccessibleRole() == AccessibleRole.LIST) {
					return getChildren(descendant);
				}
			}
		}
		return getChildren(ctx);
	}

	/*
	 * The names of the selected items of an element; none without an AccessibleSelection.
	 */
	static List<String> selectedNames(AccessibleContext ctx) {
		List<String> names = new ArrayList<String>();
		AccessibleSelection selection = ctx.getAccessibleSelection();
		if (selection != null) {
			int count = selection.getAccessibleSelectionCount();
			for (int i = 0; i < count; i++) {
				names.add(nameOf(selection.getAccessibleSelection(i)));
			}
		}
		return names;
	}

	/*
	 * The value of an element: its text, the current value of its AccessibleValue, or the name of
	 * its first selected item; null without any.
	 */
	static String valueOf(AccessibleContext ctx) {
		String text = textOf(ctx);
		if (text != null) {
			return text;
		}
		AccessibleValue accValue = ctx.getAccessibleValue();
		if (accValue != null) {
			Number current = accValue.getCurrentAccessibleValue();
			return (current == null) ? null : current.toString();
		}
		List<String> selected = selectedNames(ctx);
		return selected.isEmpty() ? null : selected.get(0);
	}

	/*
	 * The table of an element: its own, else its parent's when it is a cell.
	 */
	private static AccessibleTable tableOf(AccessibleContext elem) {
		AccessibleTable table = elem.getAccessibleTable();
		return (table != null) ? table : cellTable(elem);
	}

	/*
	 * The table a cell is in: its parent's; null outside a table.
	 */
	private static AccessibleTable cellTable(AccessibleContext cell) {
		AccessibleContext parent = parentOf(cell);
		return (parent == null) ? null : parent.getAccessibleTable();
	}

	/*
	 * The row, or the column when column is true, of a cell in table, from its index in parent.
	 */
	private static int cellPosition(AccessibleTable table, AccessibleContext cell, boolean column) {
		int index = cell.getAccessibleIndexInParent();
		if (table instanceof AccessibleExtendedTable) {
			AccessibleExtendedTable extended = (AccessibleExtendedTable) table;
			return column ? extended.getAccessibleColumn(index) : extended.getAccessibleRow(index);
		}
		int columns = table.getAccessibleColumnCount();
		return column ? index % columns : index / columns;
	}

	/*
	 * The name of a cell's row header, or column header when column is true, else of the row or
	 * column description; "" when none.
	 */
	private static String headerName(AccessibleContext cell, boolean column) {
		AccessibleTable table = cellTable(cell);
		if (table == null) {
			return "";
		}
		int position = cellPosition(table, cell, column);
		AccessibleTable header = column ? table.getAccessibleColumnHeader() : table.getAccessibleRowHeader();
		Accessible named = null;
		if (header != null) {
			named = column ? header.getAccessibleAt(0, position) : header.getAccessibleAt(position, 0);
		}
		if (named == null) {
			named = column ? table.getAccessibleColumnDescription(position) : table.getAccessibleRowDescription(position);
		}
		return nameOf(named);
	}

	static boolean given(String filter) {
		return filter != null && !filter.isEmpty();
	}

	/*
	 * Whether text matches a wildcard pattern: * any run, ? one character.
	 */
	static boolean wildcardMatches(String pattern, String text) {
		StringBuilder regex = new StringBuilder();
		for (char c : pattern.toCharArray()) {
			if (c == '*') {
				regex.append(".*");
			} else if (c == '?') {
				regex.append('.');
			} else {
				regex.append(Pattern.quote(String.valueOf(c)));
			}
		}
		return Pattern.compile(regex.toString(), Pattern.DOTALL).matcher(text).matches();
	}

	/*
	 * Whether an element passes every search filter that is not empty.
	 */
	private static boolean matches(AccessibleContext ctx, String partialStr, String role, String state, String name, boolean fullMatch, String value, String virtName, String itemId) {
		String elemName = ctx.getAccessibleName();
		if (given(role) && !role.equalsIgnoreCase(roleString(ctx))) {
			return false;
		}
		if (given(state)) {
			List<String> states = Arrays.asList(stateString(ctx).split(","));
			for (String wanted : state.split(",")) {
				if (!states.contains(wanted.trim())) {
					return false;
				}
			}
		}
		if (given(name) && (elemName == null || !(fullMatch ? name.equals(elemName) : wildcardMatches(name, elemName)))) {
			return false;
		}
		if (given(partialStr) && (elemName == null || !elemName.contains(partialStr))) {
			return false;
		}
		if (given(value) && !value.equals(valueOf(ctx))) {
			return false;
		}
		if (given(virtName) && !virtName.equals(virtualName(ctx))) {
			return false;
		}
		if (given(itemId)) {
			Component component = getComponentFromAccessibleContext(ctx);
			if (component == null || !itemId.equals(component.getName())) {
				return false;
			}
		}
		return true;
	}

	/*
	 * The descendants of a container, at most maxDepth levels below it, that pass the filters.
	 */
	private static List<AccessibleContext> search(AccessibleContext container, int maxDepth, boolean visibleOnly, String partialStr, String role, String state, String name, boolean fullMatch, String value, String virtName, String itemId) {
		List<AccessibleContext> found = new ArrayList<AccessibleContext>();
		for (AccessibleContext candidate : descendants(container, maxDepth, visibleOnly)) {
			if (matches(candidate, partialStr, role, state, name, fullMatch, value, virtName, itemId)) {
				found.add(candidate);
			}
		}
		return found;
	}

	/*
	 * The matches of the collection calls: answerType 1 among direct children only, the first
	 * index skipped, at most maxCount.
	 */
	private static List<AccessibleContext> collection(int maxCount, int answerType, AccessibleContext accContainer, String partialStr, String role, String state, String name, String value, String itemId, int index, int fullMatch, int visibleOnly) {
		List<AccessibleContext> found = search(accContainer, (answerType == 1) ? 1 : 0, visibleOnly == 1, partialStr, role, state, name, fullMatch == 1, value, null, itemId);
		return slice(found, index, maxCount);
	}

	/*
	 * The text pieces of ctx and of its showing descendants, depth first: an element's text, else
	 * its name when it has no children; each with the element's screen rectangle.
	 */
	static List<JavaTextInfo> textPieces(AccessibleContext ctx) {
		List<AccessibleContext> elements = new ArrayList<AccessibleContext>();
		elements.add(ctx);
		elements.addAll(descendants(ctx, 0, true));
		List<JavaTextInfo> pieces = new ArrayList<JavaTextInfo>();
		for (AccessibleContext element : elements) {
			String text = textOf(element);
			if ((text == null || text.isEmpty()) && getChildren(element).isEmpty()) {
				text = element.getAccessibleName();
			}
			if (text != null && !text.isEmpty()) {
				JavaTextInfo piece = new JavaTextInfo();
				piece.text = text;
				piece.position = screenRectangle(element);
				pieces.add(piece);
			}
		}
		return pieces;
	}

	/*
	 * The text pieces of window hWnd; null without such a window.
	 */
	private static List<JavaTextInfo> windowPieces(String name, int hWnd) {
		Window window = findWindow(hWnd);
		if (window == null) {
			UiPathTrace.error(name + ": no window " + hWnd);
			return null;
		}
		AccessibleContext windowContext = translate(window);
		return onEdt(name, windowContext, null, () -> textPieces(windowContext));
	}

	/*
	 * Lines of the pieces not above startMeasurement: sorted by top then left, a piece whose top
	 * is within averageHeight of a line's first piece joins that line.
	 */
	static List<JavaTextInfo> textLines(List<JavaTextInfo> pieces, int averageHeight, int startMeasurement) {
		List<JavaTextInfo> measured = new ArrayList<JavaTextInfo>();
		for (JavaTextInfo piece : pieces) {
			if (piece.position != null && piece.position.y >= startMeasurement) {
				measured.add(piece);
			}
		}
		measured.sort(Comparator.comparingInt((JavaTextInfo piece) -> piece.position.y).thenComparingInt(piece -> piece.position.x));
		List<JavaTextInfo> lines = new ArrayList<JavaTextInfo>();
		JavaTextInfo line = null;
		int lineTop = 0;
		for (JavaTextInfo piece : measured) {
			if (line != null && averageHeight > 0 && piece.position.y - lineTop <= averageHeight) {
				line.text += " " + piece.text;
				line.position = line.position.union(piece.position);
			} else {
				line = new JavaTextInfo();
				line.text = piece.text;
				line.position = new Rectangle(piece.position);
				lineTop = piece.position.y;
				lines.add(line);
			}
		}
		return lines;
	}

	/*
	 * Clears the selection of an element and adds its first item named value; that item's index,
	 * -1 when no item has that name.
	 */
	static int selectItem(AccessibleContext ctx, String value) {
		List<AccessibleContext> items = items(ctx);
		for (int i = 0; i < items.size(); i++) {
			if (nameOf(items.get(i)).equals(value)) {
				AccessibleSelection selection = ctx.getAccessibleSelection();
				selection.clearAccessibleSelection();
				selection.addAccessibleSelection(i);
				return i;
			}
		}
		return -1;
	}

	/*
	 * The component of an element or, for cells and items, of its nearest ancestor that has one.
	 */
	private static Component nearestComponent(AccessibleContext ctx) {
		for (AccessibleContext element = ctx; element != null; element = parentOf(element)) {
			Component component = getComponentFromAccessibleContext(element);
			if (component != null) {
				return component;
			}
		}
		return null;
	}

	static boolean isChecked(AccessibleContext ctx) {
		AccessibleStateSet states = ctx.getAccessibleStateSet();
		return states != null && states.contains(AccessibleState.CHECKED);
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
				// findComponentAt, unlike getComponentAt, passes over hidden children such as a glass pane;
				// of the deepest component it finds, the descent takes the child of own that holds it
				Component at = ((Container) own).findComponentAt(relative);
				while (at != null && at != own && at.getParent() != own) {
					at = at.getParent();
				}
				hit = (at == null || at == own) ? null : translate(at);
			}
		}
		if (hit == null || !isShowing(hit)) {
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

	public boolean isSameObject(AccessibleContext first, AccessibleContext second) {
		return same(first, second);
	}

	// Tables

	public int getTableRowCount(AccessibleContext elem) {
		return onEdt("getTableRowCount", elem, -1, () -> {
			AccessibleTable table = tableOf(elem);
			return (table == null) ? -1 : table.getAccessibleRowCount();
		});
	}

	public int getTableColCount(AccessibleContext elem) {
		return onEdt("getTableColCount", elem, -1, () -> {
			AccessibleTable table = tableOf(elem);
			return (table == null) ? -1 : table.getAccessibleColumnCount();
		});
	}

	public int getElemTableRow(AccessibleContext elem) {
		return onEdt("getElemTableRow", elem, -1, () -> {
			AccessibleTable table = cellTable(elem);
			return (table == null) ? -1 : cellPosition(table, elem, false);
		});
	}

	public int getElemTableCol(AccessibleContext elem) {
		return onEdt("getElemTableCol", elem, -1, () -> {
			AccessibleTable table = cellTable(elem);
			return (table == null) ? -1 : cellPosition(table, elem, true);
		});
	}

	public String getElemHeaderRow(int hWnd, AccessibleContext elem) {
		return onEdt("getElemHeaderRow", elem, null, () -> headerName(elem, false));
	}

	public String getElemHeaderCol(int hWnd, AccessibleContext elem) {
		return onEdt("getElemHeaderCol", elem, null, () -> headerName(elem, true));
	}

	public String extractData(AccessibleContext element, boolean useDelimiters) {
		return onEdt("extractData", element, null, () -> {
			List<String> lines = new ArrayList<String>();
			AccessibleTable table = element.getAccessibleTable();
			if (table != null) {
				for (int row = 0; row < table.getAccessibleRowCount(); row++) {
					List<String> cells = new ArrayList<String>();
					for (int col = 0; col < table.getAccessibleColumnCount(); col++) {
						cells.add(nameOf(table.getAccessibleAt(row, col)));
					}
					lines.add(String.join(useDelimiters ? "\t" : " ", cells));
				}
			} else {
				for (AccessibleContext item : items(element)) {
					lines.add(nameOf(item));
				}
			}
			return String.join("\n", lines);
		});
	}

	// Searching below a container

	public int getIndexInParent(int hWnd, AccessibleContext accElem, AccessibleContext accContainer, String partialStr, String role, String state, String virtName, String value, int index, int depth) throws Exception {
		return onEdt("getIndexInParent", accContainer, -1, () -> {
			List<AccessibleContext> found = search(accContainer, depth, false, partialStr, role, state, null, false, value, virtName, null);
			for (int i = 0; i < found.size(); i++) {
				if (same(found.get(i), accElem)) {
					return index + i;
				}
			}
			return -1;
		});
	}

	public AccessibleContext getElementInContainer(int hWnd, AccessibleContext accContainer, String partialStr, String role, String state, String name, String value, String virtName, int index, int fullMatch, int visibleOnly) throws Exception {
		return onEdt("getElementInContainer", accContainer, null, () -> {
			List<AccessibleContext> found = search(accContainer, 0, visibleOnly == 1, partialStr, role, state, name, fullMatch == 1, value, virtName, null);
			return (index >= 0 && index < found.size()) ? found.get(index) : null;
		});
	}

	public AccessibleContext[] getElemCollectionInContainer(int maxCount, int answerType, AccessibleContext accContainer, String partialStr, String role, String state, String name, String value, String itemId, int index, int fullMatch, int visibleOnly) throws Exception {
		return onEdt("getElemCollectionInContainer", accContainer, null, () -> collection(maxCount, answerType, accContainer, partialStr, role, state, name, value, itemId, index, fullMatch, visibleOnly).toArray(new AccessibleContext[0]));
	}

	public ElementInfo[] getElemCollectionInContainerEx(int maxCount, int answerType, AccessibleContext accContainer, String partialStr, String role, String state, String name, String value, String itemId, int index, int fullMatch, int visibleOnly) throws Exception {
		return onEdt("getElemCollectionInContainerEx", accContainer, null, () -> {
			List<ElementInfo> infos = new ArrayList<ElementInfo>();
			for (AccessibleContext element : collection(maxCount, answerType, accContainer, partialStr, role, state, name, value, itemId, index, fullMatch, visibleOnly)) {
				ElementInfo info = new ElementInfo();
				info.element = element;
				info.position = screenRectangle(element);
				infos.add(info);
			}
			return infos.toArray(new ElementInfo[0]);
		});
	}

	// Text

	public JavaTextInfo[] getTextFromRectInfo(boolean usesTextList, int trigger, int startPos, int maxLength, int averageHeight, int startMeasurement) throws Exception {
		if (trigger != 0) {
			textList = windowPieces("getTextFromRectInfo", 0);
		}
		List<JavaTextInfo> pieces = usesTextList ? textList : windowPieces("getTextFromRectInfo", 0);
		if (pieces == null) {
			return null;
		}
		return slice(textLines(pieces, averageHeight, startMeasurement), startPos, maxLength).toArray(new JavaTextInfo[0]);
	}

	public JavaTextInfo[] getElementText(AccessibleContext accContext) throws Exception {
		return onEdt("getElementText", accContext, null, () -> textPieces(accContext).toArray(new JavaTextInfo[0]));
	}

	public JavaTextInfo[] getRectFromTextInfo(boolean usesTextList, int hWnd, String targetText) {
		List<JavaTextInfo> pieces = windowPieces("getRectFromTextInfo", hWnd);
		if (pieces == null) {
			return null;
		}
		if (usesTextList) {
			textList = pieces;
		}
		List<JavaTextInfo> found = new ArrayList<JavaTextInfo>();
		for (JavaTextInfo piece : pieces) {
			if (targetText == null || piece.text.contains(targetText)) {
				found.add(piece);
			}
		}
		return found.toArray(new JavaTextInfo[0]);
	}

	// Values and actions

	public String getElementValue(AccessibleContext accContext) throws Exception {
		return onEdt("getElementValue", accContext, null, () -> valueOf(accContext));
	}

	public boolean setElementValue(AccessibleContext accContext, String value) {
		return onEdt("setElementValue", accContext, false, () -> {
			AccessibleEditableText editable = accContext.getAccessibleEditableText();
			if (editable != null) {
				editable.setTextContents(value);
				return true;
			}
			AccessibleValue accValue = accContext.getAccessibleValue();
			if (accValue != null) {
				Number number;
				try {
					number = Integer.valueOf(value);
				} catch (NumberFormatException e) {
					number = Double.valueOf(value);
				}
				return accValue.setCurrentAccessibleValue(number);
			}
			return selectItem(accContext, value) >= 0;
		});
	}

	public boolean clickElement(AccessibleContext accContext, int mouseClick, int button, boolean smartRedirect) {
		return onEdt("clickElement", accContext, false, () -> {
			AccessibleAction action = accContext.getAccessibleAction();
			if (mouseClick == 1 && button == MouseEvent.BUTTON1 && action != null && action.getAccessibleActionCount() > 0) {
				return action.doAccessibleAction(0);
			}
			Rectangle bounds = screenRectangle(accContext);
			Component target = nearestComponent(accContext);
			if (bounds == null || target == null) {
				return false;
			}
			Point centre = new Point((int) bounds.getCenterX(), (int) bounds.getCenterY());
			if (smartRedirect) {
				Component root = SwingUtilities.getRoot(target);
				Point inRoot = new Point(centre);
				SwingUtilities.convertPointFromScreen(inRoot, root);
				target = SwingUtilities.getDeepestComponentAt(root, inRoot.x, inRoot.y);
				if (target == null) {
					return false;
				}
			}
			SwingUtilities.convertPointFromScreen(centre, target);
			long when = System.currentTimeMillis();
			int modifiers = InputEvent.getMaskForButton(button);
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
				target.dispatchEvent(new MouseEvent(target, id, when, modifiers, centre.x, centre.y, mouseClick, false, button));
			}
			return true;
		});
	}

	public boolean setCheckedState(AccessibleContext accContext, boolean check, boolean isCheckActionSupported) {
		return onEdt("setCheckedState", accContext, false, () -> {
			if (isChecked(accContext) == check) {
				return true;
			}
			AccessibleAction action = accContext.getAccessibleAction();
			AccessibleValue accValue = accContext.getAccessibleValue();
			if (isCheckActionSupported && action != null && action.getAccessibleActionCount() > 0) {
				action.doAccessibleAction(0);
			} else if (accValue != null) {
				accValue.setCurrentAccessibleValue(check ? 1 : 0);
			}
			return isChecked(accContext) == check;
		});
	}

	// Selection

	public String getSelectedItem(AccessibleContext accContext) throws Exception {
		return onEdt("getSelectedItem", accContext, null, () -> {
			List<String> selected = selectedNames(accContext);
			return selected.isEmpty() ? null : selected.get(0);
		});
	}

	public String[] getSelectedItems(AccessibleContext accContext) throws Exception {
		return onEdt("getSelectedItems", accContext, null, () -> selectedNames(accContext).toArray(new String[0]));
	}

	public int setSelectedItem(AccessibleContext accContext, String value) throws Exception {
		return onEdt("setSelectedItem", accContext, -1, () -> selectItem(accContext, value));
	}

	public int setSelectedItems(AccessibleContext accContext, String[] values, boolean keepSelection) throws Exception {
		return onEdt("setSelectedItems", accContext, -1, () -> {
			List<String> wanted = Arrays.asList(values);
			List<AccessibleContext> items = items(accContext);
			AccessibleSelection selection = accContext.getAccessibleSelection();
			if (!keepSelection) {
				selection.clearAccessibleSelection();
			}
			int added = 0;
			for (int i = 0; i < items.size(); i++) {
				if (wanted.contains(nameOf(items.get(i)))) {
					selection.addAccessibleSelection(i);
					added++;
				}
			}
			return added;
		});
	}

	public String[] getAllItems(AccessibleContext accContext) throws Exception {
		return onEdt("getAllItems", accContext, null, () -> {
			List<String> names = new ArrayList<String>();
			for (AccessibleContext item : items(accContext)) {
				names.add(nameOf(item));
			}
			return names.toArray(new String[0]);
		});
	}

	public int clearSelectedItems(AccessibleContext accContext) {
		return onEdt("clearSelectedItems", accContext, -1, () -> {
			AccessibleSelection selection = accContext.getAccessibleSelection();
			if (selection == null) {
				return -1;
			}
			selection.clearAccessibleSelection();
			return 0;
		});
	}
}
