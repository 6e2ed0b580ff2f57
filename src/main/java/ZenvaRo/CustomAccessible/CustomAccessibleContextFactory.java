/*
 * Maps component classes to custom accessibility wrapper classes and builds wrapper instances by
 * reflection. A static initializer loads each wrapper class by name and files it in one of two
 * tables, keyed by the text that Class.toString gives for the target class, such as "class
 * java.awt.Component". Lookups start at an object's own class, walk up through its superclasses
 * and return the first wrapper registered for any of them, so the nearest registered ancestor
 * wins. Create then finds the wrapper's public constructor that takes one Object and calls it with
 * the component. The language runs the static initializer before any static method here, so the
 * built-in entries are in place before the first lookup.
 */
package ZenvaRo.CustomAccessible;

import ZenvaRo.UiPathTrace;

import java.awt.Component;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;

import javax.accessibility.Accessible;

/**
 * All state is static, so both tables are shared by every caller that reaches this class through
 * the same class loader.
 */
public class CustomAccessibleContextFactory {

	/**
	 * Holds the wrapper classes that Create builds by default, keyed by target class text.
	 * Hashtable is synchronized, so concurrent puts and gets keep it consistent, and a second put
	 * for the same key replaces the first.
	 */
	private static Hashtable accessibleContextMap = new Hashtable();
	/**
	 * Holds the wrappers returned by FindOverrideClass, kept apart from the default table so a
	 * lookup in one never picks up entries from the other. Keys here include accessible-context
	 * classes as well as components, so objects given to FindOverrideClass need not be Components.
	 */
	private static Hashtable overridesContextMap = new Hashtable();

	/**
	 * Each static Class field below caches one wrapper class after its first load. The static
	 * initializer loads a class only while its field is still null, so a field shared by several
	 * registrations is loaded once.
	 */
	static Class accessibleCustomComponent;
	// JBK
	static Class jbkAccessibleJFComponent;
	static Class jbkAccessibleJFContainer;
	static Class jbkAccessibleJFGroupbox;
	static Class jbkAccessibleJFProgressbar;
	static Class jbkAccessibleJFField;
	static Class jbkAccessibleJFChoice;
	static Class jbkAccessibleJFCheckList;
	static Class jbkAccessibleJFTabPanel;
	static Class jbkAccessibleJFTableView;
	static Class jbkAccessibleJFToggleButton;
	static Class jbkAccessibleJFImageButton;
	static Class jbkAccessibleJFMultiLineLabel;
	static Class jbkAccessibleJFStatusbar;
	static Class jbkAccessibleJFListView;
	static Class jbkAccessibleJFTree;
	static Class jbkAccessibleJFTextArea;
	static Class jbkAccessibleJFTextEdit;
	static Class jbkAccessibleJFLightPanel;
	static Class jbkAccessibleJFScrollbaredPanel;
	static Class jbkAccessibleJFLScrollablePanel;

	// JBK filled fields
	static Class jbkAccessibleJFFieldFilled;
	static Class jbkAccessibleJFFieldFilledDate;

	// JBK ctrl
	static Class jbkAccessibleJFCTabbedPanel;

	// CAA
	static Class caaAccessibleCJComponent;
	static Class caaAccessibleCJContainer;
	static Class caaAccessibleCJSpread;
	static Class caaAccessibleCJButton;
	static Class caaAccessibleCJCheckbox;
	static Class caaAccessibleCJCheckboxCell;
	static Class caaAccessibleCJChoice;
	static Class caaAccessibleCJChoice2;
	static Class caaAccessibleCJFieldComponent;
	static Class caaAccessibleCJFieldFilledDate;
	static Class caaAccessibleCJFieldNumericalValue;
	static Class caaAccessibleCJMultiLineLabel;
	static Class caaAccessibleCJListView;
	// OpenWells
	static Class openWellsAccessibleOpenWellsJCTable;
	// NetPhantom
	static Class netPhantomAccessiblePJMuLineLabel;
	static Class netPhantomAccessiblePJListBox;

	// Override Awt
	static Class overrideAwtOverridenAccessibleAwtCheckbox;
	static Class overrideAwtOverridenAccessibleAwtList;

	// Override OpenWells
	static Class overrideOpenWellsOverridenAccessibleDwsTree;

	// Override Nexaweb
	static Class overrideNexawebOverridenAccessibleNComboBox;
	static Class overrideNexawebOverridenAccessibleNTable;
	static Class overrideNexawebOverridenAccessibleNGridTable;
	static Class overrideNexawebOverridenAccessibleNTree;
	static Class overrideNexawebOverridenAccessibleNTreeTable;
	static Class overrideNexawebOverridenAccessibleNRichLabel;

	// Override Swing
	static Class overrideSwingOverridenJInternalFrame;
	static Class overrideSwingOverriddenAccessibleJTableHeader;

	// Override JideSoft
	static Class overrideJidesoftOverridenFloorTabbedPane;

	// Override Hitachi
	static Class overrideHitachiAccessibleHitachiUnitTreeView;
	static Class overrideHitachiAccessibleHitachiFunctionMenuTreeView;
	static Class overrideHitachiAccessibleHitachiCommonMultiList;

	/**
	 * Caches Object.class, looked up by name the first time Create needs the constructor parameter
	 * type; it stays null until then.
	 */
	static Class javaLangObject;

	static {
		// One try covers every registration, so the first wrapper that fails to load ends the
		// block. That line and all later lines are skipped and their keys stay absent, while
		// entries put before the failure remain; the order of these lines decides which entries
		// survive a failed load.
		try {
			// Awt Components
			RegisterComponent("class java.awt.Component", accessibleCustomComponent == null ? (accessibleCustomComponent = loadClass("ZenvaRo.CustomAccessible.AccessibleCustomComponent")) : accessibleCustomComponent);

			// Fujitsu JBK
			RegisterComponent("class com.fujitsu.jbk.gui.JFComponent", jbkAccessibleJFComponent == null ? (jbkAccessibleJFComponent = loadClass("ZenvaRo.CustomAccessible.JBK.AccessibleJFComponent")) : jbkAccessibleJFComponent);
			// Keys are plain strings, so this line loads only the wrapper named on the right and
			// never the key's class. A component whose class extends JFTextEdit, with no closer
			// key, resolves through the superclass walk to AccessibleJFTextEdit.
			RegisterComponent("class com.fujitsu.jbk.gui.JFContainer", jbkAccessibleJFContainer == null ? (jbkAccessibleJFContainer = loadClass("ZenvaRo.CustomAccessible.JBK.AccessibleJFContainer")) : jbkAccessibleJFContainer);
			RegisterComponent("class com.fujitsu.jbk.gui.JFGroupbox", jbkAccessibleJFGroupbox == null ? (jbkAccessibleJFGroupbox = loadClass("ZenvaRo.CustomAccessible.JBK.AccessibleJFGroupbox")) : jbkAccessibleJFGroupbox);
			RegisterComponent("class com.fujitsu.jbk.gui.JFProgressbar", jbkAccessibleJFProgressbar == null ? (jbkAccessibleJFProgressbar = loadClass("ZenvaRo.CustomAccessible.JBK.AccessibleJFProgressbar")) : jbkAccessibleJFProgressbar);
			RegisterComponent("class com.fujitsu.jbk.gui.JFField", jbkAccessibleJFField == null ? (jbkAccessibleJFField = loadClass("ZenvaRo.CustomAccessible.JBK.AccessibleJFField")) : jbkAccessibleJFField);
			RegisterComponent("class com.fujitsu.jbk.gui.JFChoice", jbkAccessibleJFChoice == null ? (jbkAccessibleJFChoice = loadClass("ZenvaRo.CustomAccessible.JBK.AccessibleJFChoice")) : jbkAccessibleJFChoice);
			RegisterComponent("class com.fujitsu.jbk.gui.JFCheckList", jbkAccessibleJFCheckList == null ? (jbkAccessibleJFCheckList = loadClass("ZenvaRo.CustomAccessible.JBK.AccessibleJFCheckList")) : jbkAccessibleJFCheckList);
			RegisterComponent("class com.fujitsu.jbk.gui.JFTabPanel", jbkAccessibleJFTabPanel == null ? (jbkAccessibleJFTabPanel = loadClass("ZenvaRo.CustomAccessible.JBK.AccessibleJFTabPanel")) : jbkAccessibleJFTabPanel);
			RegisterComponent("class com.fujitsu.jbk.gui.JFTableView", jbkAccessibleJFTableView == null ? (jbkAccessibleJFTableView = loadClass("ZenvaRo.CustomAccessible.JBK.AccessibleJFTableView")) : jbkAccessibleJFTableView);
			RegisterComponent("class com.fujitsu.jbk.gui.JFToggleButton", jbkAccessibleJFToggleButton == null ? (jbkAccessibleJFToggleButton = loadClass("ZenvaRo.CustomAccessible.JBK.AccessibleJFToggleButton")) : jbkAccessibleJFToggleButton);
			RegisterComponent("class com.fujitsu.jbk.gui.JFImageButton", jbkAccessibleJFImageButton == null ? (jbkAccessibleJFImageButton = loadClass("ZenvaRo.CustomAccessible.JBK.AccessibleJFImageButton")) : jbkAccessibleJFImageButton);
			RegisterComponent("class com.fujitsu.jbk.gui.JFMultiLineLabel", jbkAccessibleJFMultiLineLabel == null ? (jbkAccessibleJFMultiLineLabel = loadClass("ZenvaRo.CustomAccessible.JBK.AccessibleJFMultiLineLabel")) : jbkAccessibleJFMultiLineLabel);
			RegisterComponent("class com.fujitsu.jbk.gui.JFStatusbar", jbkAccessibleJFStatusbar == null ? (jbkAccessibleJFStatusbar = loadClass("ZenvaRo.CustomAccessible.JBK.AccessibleJFStatusbar")) : jbkAccessibleJFStatusbar);
			RegisterComponent("class com.fujitsu.jbk.gui.JFListView", jbkAccessibleJFListView == null ? (jbkAccessibleJFListView = loadClass("ZenvaRo.CustomAccessible.JBK.AccessibleJFListView")) : jbkAccessibleJFListView);
			RegisterComponent("class com.fujitsu.jbk.gui.JFTree", jbkAccessibleJFTree == null ? (jbkAccessibleJFTree = loadClass("ZenvaRo.CustomAccessible.JBK.AccessibleJFTree")) : jbkAccessibleJFTree);
			RegisterComponent("class com.fujitsu.jbk.gui.JFTextArea", jbkAccessibleJFTextArea == null ? (jbkAccessibleJFTextArea = loadClass("ZenvaRo.CustomAccessible.JBK.AccessibleJFTextArea")) : jbkAccessibleJFTextArea);
			RegisterComponent("class com.fujitsu.jbk.gui.JFTextEdit", jbkAccessibleJFTextEdit == null ? (jbkAccessibleJFTextEdit = loadClass("ZenvaRo.CustomAccessible.JBK.AccessibleJFTextEdit")) : jbkAccessibleJFTextEdit);
			RegisterComponent("class com.fujitsu.jbk.gui.JFLightPanel", jbkAccessibleJFLightPanel == null ? (jbkAccessibleJFLightPanel = loadClass("ZenvaRo.CustomAccessible.JBK.AccessibleJFLightPanel")) : jbkAccessibleJFLightPanel);
			RegisterComponent("class com.fujitsu.jbk.gui.JFScrollbaredPanel", jbkAccessibleJFScrollbaredPanel == null ? (jbkAccessibleJFScrollbaredPanel = loadClass("ZenvaRo.CustomAccessible.JBK.AccessibleJFScrollbaredPanel")) : jbkAccessibleJFScrollbaredPanel);
			// The ctrl subpackage is part of the key, because the key is the full class text and
			// must match it exactly.
			RegisterComponent("class com.fujitsu.jbk.gui.ctrl.JFLScrollablePanel", jbkAccessibleJFLScrollablePanel == null ? (jbkAccessibleJFLScrollablePanel = loadClass("ZenvaRo.CustomAccessible.JBK.AccessibleJFLScrollablePanel")) : jbkAccessibleJFLScrollablePanel);
			RegisterComponent("class com.fujitsu.jbk.gui.JFFieldFilled", jbkAccessibleJFFieldFilled == null ? (jbkAccessibleJFFieldFilled = loadClass("ZenvaRo.CustomAccessible.JBK.AccessibleJFFieldFilled")) : jbkAccessibleJFFieldFilled);
			RegisterComponent("class com.fujitsu.jbk.gui.JFFieldFilledDate", jbkAccessibleJFFieldFilledDate == null ? (jbkAccessibleJFFieldFilledDate = loadClass("ZenvaRo.CustomAccessible.JBK.AccessibleJFFieldFilledDate")) : jbkAccessibleJFFieldFilledDate);
			RegisterComponent("class com.fujitsu.jbk.gui.ctrl.JFCTabbedPanel", jbkAccessibleJFCTabbedPanel == null ? (jbkAccessibleJFCTabbedPanel = loadClass("ZenvaRo.CustomAccessible.JBK.AccessibleJFCTabbedPanel")) : jbkAccessibleJFCTabbedPanel);


			// Fujitsu CAA
			RegisterComponent("class com.fujitsu.caa.CJComponent", caaAccessibleCJComponent == null ? (caaAccessibleCJComponent = loadClass("ZenvaRo.CustomAccessible.CAA.AccessibleCJComponent")) : caaAccessibleCJComponent);
			RegisterComponent("class com.fujitsu.caa.CJContainer", caaAccessibleCJContainer == null ? (caaAccessibleCJContainer = loadClass("ZenvaRo.CustomAccessible.CAA.AccessibleCJContainer")) : caaAccessibleCJContainer);
			RegisterComponent("class com.fujitsu.caa.CJSpread", caaAccessibleCJSpread == null ? (caaAccessibleCJSpread = loadClass("ZenvaRo.CustomAccessible.CAA.AccessibleCJSpread")) : caaAccessibleCJSpread);
			RegisterComponent("class com.fujitsu.caa.CJButton", caaAccessibleCJButton == null ? (caaAccessibleCJButton = loadClass("ZenvaRo.CustomAccessible.CAA.AccessibleCJButton")) : caaAccessibleCJButton);
			RegisterComponent("class com.fujitsu.caa.CJCheckbox", caaAccessibleCJCheckbox == null ? (caaAccessibleCJCheckbox = loadClass("ZenvaRo.CustomAccessible.CAA.AccessibleCJCheckbox")) : caaAccessibleCJCheckbox);
			RegisterComponent("class com.fujitsu.caa.CJCheckboxCell", caaAccessibleCJCheckboxCell == null ? (caaAccessibleCJCheckboxCell = loadClass("ZenvaRo.CustomAccessible.CAA.AccessibleCJCheckboxCell")) : caaAccessibleCJCheckboxCell);
			RegisterComponent("class com.fujitsu.caa.CJChoice", caaAccessibleCJChoice == null ? (caaAccessibleCJChoice = loadClass("ZenvaRo.CustomAccessible.CAA.AccessibleCJChoice")) : caaAccessibleCJChoice);
			RegisterComponent("class com.fujitsu.caa.CJChoice2", caaAccessibleCJChoice2 == null ? (caaAccessibleCJChoice2 = loadClass("ZenvaRo.CustomAccessible.CAA.AccessibleCJChoice2")) : caaAccessibleCJChoice2); 
			RegisterComponent("class com.fujitsu.caa.CJFieldComponent", caaAccessibleCJFieldComponent == null ? (caaAccessibleCJFieldComponent = loadClass("ZenvaRo.CustomAccessible.CAA.AccessibleCJFieldComponent")) : caaAccessibleCJFieldComponent);
			RegisterComponent("class com.fujitsu.caa.CJFieldFilledDate", caaAccessibleCJFieldFilledDate == null ? (caaAccessibleCJFieldFilledDate = loadClass("ZenvaRo.CustomAccessible.CAA.AccessibleCJFieldFilledDate")) : caaAccessibleCJFieldFilledDate);
			RegisterComponent("class com.fujitsu.caa.CJFieldNumericalValue", caaAccessibleCJFieldNumericalValue == null ? (caaAccessibleCJFieldNumericalValue = loadClass("ZenvaRo.CustomAccessible.CAA.AccessibleCJFieldNumericalValue")) : caaAccessibleCJFieldNumericalValue);
			RegisterComponent("class com.fujitsu.caa.CJMultiLineLabel", caaAccessibleCJMultiLineLabel == null ? (caaAccessibleCJMultiLineLabel = loadClass("ZenvaRo.CustomAccessible.CAA.AccessibleCJMultiLineLabel")) : caaAccessibleCJMultiLineLabel ); 
			RegisterComponent("class com.fujitsu.caa.CJListView", caaAccessibleCJListView == null ? (caaAccessibleCJListView = loadClass("ZenvaRo.CustomAccessible.CAA.AccessibleCJListView")) : caaAccessibleCJListView);

			// OpenWells
			RegisterComponent("class com.lgc.dws.common.hierarchicaltable.HierarchicalTable", openWellsAccessibleOpenWellsJCTable == null ? (openWellsAccessibleOpenWellsJCTable = loadClass("ZenvaRo.CustomAccessible.OpenWells.AccessibleOpenWellsJCTable")) : openWellsAccessibleOpenWellsJCTable);

			// NetPhantom
			RegisterComponent("class se.entra.phantom.client.PJMuLineLabel", netPhantomAccessiblePJMuLineLabel == null ? (netPhantomAccessiblePJMuLineLabel = loadClass("ZenvaRo.CustomAccessible.NetPhantom.AccessiblePJMuLineLabel")) : netPhantomAccessiblePJMuLineLabel);
			RegisterComponent("class se.entra.phantom.client.PJListBox", netPhantomAccessiblePJListBox == null ? (netPhantomAccessiblePJListBox = loadClass("ZenvaRo.CustomAccessible.NetPhantom.AccessiblePJListBox")) : netPhantomAccessiblePJListBox);

			// Awt Override
			RegisterOverride("class java.awt.Checkbox", overrideAwtOverridenAccessibleAwtCheckbox == null ? (overrideAwtOverridenAccessibleAwtCheckbox = loadClass("ZenvaRo.CustomAccessible.Override.AWT.OverridenAccessibleAwtCheckbox")) : overrideAwtOverridenAccessibleAwtCheckbox);
			// Overrides go to the second table through RegisterOverride; Create never reads that
			// table, so these entries matter only to callers of FindOverrideClass.
			RegisterOverride("class java.awt.List", overrideAwtOverridenAccessibleAwtList == null ? (overrideAwtOverridenAccessibleAwtList = loadClass("ZenvaRo.CustomAccessible.Override.AWT.OverridenAccessibleAwtList")) : overrideAwtOverridenAccessibleAwtList);

			// OpenWells Override
			RegisterOverride("class com.lgc.dws.explorer.AbstractExplorerTree", overrideOpenWellsOverridenAccessibleDwsTree == null ? (overrideOpenWellsOverridenAccessibleDwsTree = loadClass("ZenvaRo.CustomAccessible.Override.OpenWells.OverridenAccessibleDwsTree")) : overrideOpenWellsOverridenAccessibleDwsTree);
			// This key and the next two reuse the field set by the line before, so
			// OverridenAccessibleDwsTree is loaded once for all four tree classes.
			RegisterOverride("class com.lgc.dws.dimsng.busobjselector.BusObjSelectorTree", overrideOpenWellsOverridenAccessibleDwsTree == null ? (overrideOpenWellsOverridenAccessibleDwsTree = loadClass("ZenvaRo.CustomAccessible.Override.OpenWells.OverridenAccessibleDwsTree")) : overrideOpenWellsOverridenAccessibleDwsTree);
			RegisterOverride("class com.lgc.dws.dimsng.find.tree.SearchForCriteriaTree", overrideOpenWellsOverridenAccessibleDwsTree == null ? (overrideOpenWellsOverridenAccessibleDwsTree = loadClass("ZenvaRo.CustomAccessible.Override.OpenWells.OverridenAccessibleDwsTree")) : overrideOpenWellsOverridenAccessibleDwsTree);
			RegisterOverride("class com.lgc.dws.dimsng.witsml.tree.WitsmlEntitySelectorTree", overrideOpenWellsOverridenAccessibleDwsTree == null ? (overrideOpenWellsOverridenAccessibleDwsTree = loadClass("ZenvaRo.CustomAccessible.Override.OpenWells.OverridenAccessibleDwsTree")) : overrideOpenWellsOverridenAccessibleDwsTree);

			// Nexaweb Override
			RegisterOverride("class com.nexaweb.client.component.NCombobox", overrideNexawebOverridenAccessibleNComboBox == null ? (overrideNexawebOverridenAccessibleNComboBox = loadClass("ZenvaRo.CustomAccessible.Override.Nexaweb.OverridenAccessibleNComboBox")) : overrideNexawebOverridenAccessibleNComboBox);
			// The combo box component and its accessible class both map to the same wrapper, so
			// FindOverrideClass yields it whether it is given the component or its accessible
			// context.
			RegisterOverride("class com.nexaweb.client.component.accessible.AccessibleNCombobox", overrideNexawebOverridenAccessibleNComboBox == null ? (overrideNexawebOverridenAccessibleNComboBox = loadClass("ZenvaRo.CustomAccessible.Override.Nexaweb.OverridenAccessibleNComboBox")) : overrideNexawebOverridenAccessibleNComboBox);
			RegisterOverride("class com.nexaweb.client.component.accessible.treetable.AccessibleNTable", overrideNexawebOverridenAccessibleNTable == null ? (overrideNexawebOverridenAccessibleNTable = loadClass("ZenvaRo.CustomAccessible.Override.Nexaweb.OverridenAccessibleNTable")) : overrideNexawebOverridenAccessibleNTable);
			RegisterOverride("class com.nexaweb.client.component.treetable.NGridTable", overrideNexawebOverridenAccessibleNGridTable == null ? (overrideNexawebOverridenAccessibleNGridTable = loadClass("ZenvaRo.CustomAccessible.Override.Nexaweb.OverridenAccessibleNGridTable")) : overrideNexawebOverridenAccessibleNGridTable);
			RegisterOverride("class com.nexaweb.client.component.accessible.treetable.AccessibleNTree", overrideNexawebOverridenAccessibleNTree == null ? (overrideNexawebOverridenAccessibleNTree = loadClass("ZenvaRo.CustomAccessible.Override.Nexaweb.OverridenAccessibleNTree")) : overrideNexawebOverridenAccessibleNTree);
			RegisterOverride("class com.nexaweb.client.component.accessible.treetable.AccessibleNTreeTable", overrideNexawebOverridenAccessibleNTreeTable == null ? (overrideNexawebOverridenAccessibleNTreeTable = loadClass("ZenvaRo.CustomAccessible.Override.Nexaweb.OverridenAccessibleNTreeTable")) : overrideNexawebOverridenAccessibleNTreeTable);
			RegisterOverride("class com.nexaweb.client.component.accessible.AccessibleNRichLabel", overrideNexawebOverridenAccessibleNRichLabel == null ? (overrideNexawebOverridenAccessibleNRichLabel = loadClass("ZenvaRo.CustomAccessible.Override.Nexaweb.OverridenAccessibleNRichLabel")) : overrideNexawebOverridenAccessibleNRichLabel);
			// Swing Override
			RegisterOverride("class javax.swing.JInternalFrame", overrideSwingOverridenJInternalFrame == null ? (overrideSwingOverridenJInternalFrame = loadClass("ZenvaRo.CustomAccessible.Override.Swing.OverridenJInternalFrame")) : overrideSwingOverridenJInternalFrame);
			// The key names javax.swing.table, the package of JTableHeader; a key with the wrong
			// package would never match.
			RegisterOverride("class javax.swing.table.JTableHeader", overrideSwingOverriddenAccessibleJTableHeader == null ? (overrideSwingOverriddenAccessibleJTableHeader = loadClass("ZenvaRo.CustomAccessible.Override.Swing.OverriddenAccessibleJTableHeader")) : overrideSwingOverriddenAccessibleJTableHeader);
			// JideSoft Override
			RegisterOverride("class com.jidesoft.pane.FloorTabbedPane", overrideJidesoftOverridenFloorTabbedPane == null ? (overrideJidesoftOverridenFloorTabbedPane = loadClass("ZenvaRo.CustomAccessible.Override.Jidesoft.OverridenFloorTabbedPane")) : overrideJidesoftOverridenFloorTabbedPane);
			// Hitachi Override
			RegisterOverride("class JP.co.Hitachi.soft.jp1.ajs.client.common.UnitTreeView", overrideHitachiAccessibleHitachiUnitTreeView == null ? (overrideHitachiAccessibleHitachiUnitTreeView = loadClass("ZenvaRo.CustomAccessible.Override.Hitachi.AccessibleHitachiUnitTreeView")) : overrideHitachiAccessibleHitachiUnitTreeView);
			RegisterOverride("class JP.co.Hitachi.soft.jp1.ajs.client.common.FunctionMenuTreeView", overrideHitachiAccessibleHitachiFunctionMenuTreeView == null ? (overrideHitachiAccessibleHitachiFunctionMenuTreeView = loadClass("ZenvaRo.CustomAccessible.Override.Hitachi.AccessibleHitachiFunctionMenuTreeView")) : overrideHitachiAccessibleHitachiFunctionMenuTreeView);
			RegisterOverride("class JP.co.Hitachi.soft.jp1.ajs.client.common.CommonMultiList", overrideHitachiAccessibleHitachiCommonMultiList == null ? (overrideHitachiAccessibleHitachiCommonMultiList = loadClass("ZenvaRo.CustomAccessible.Override.Hitachi.AccessibleHitachiCommonMultiList")) : overrideHitachiAccessibleHitachiCommonMultiList);
		} catch (NoClassDefFoundError exception) {
			// A ClassNotFoundException from loadClass arrives here already turned into
			// NoClassDefFoundError. The error is logged and not rethrown, so class initialization
			// completes and the factory stays usable with whatever was registered before the
			// failure.
			UiPathTrace.error("Class not available in this jvm.\n" + exception);
		}

	}

	/**
	 * Adds or replaces the default wrapper for one class. objClassName must match Class.toString
	 * exactly, e.g. "class java.awt.Button" and not "java.awt.Button", or FindClass never finds
	 * it.
	 */
	public static void RegisterComponent(String objClassName, Class accessibleClass) {
		// Hashtable.put throws NullPointerException on a null name or class, so both arguments
		// must be non-null.
		accessibleContextMap.put(objClassName, accessibleClass);
	}

	/**
	 * Same contract as RegisterComponent, but writes the table that FindOverrideClass reads.
	 */
	public static void RegisterOverride(String objClassName, Class accessibleClass) {
		overridesContextMap.put(objClassName, accessibleClass);
	}

	/**
	 * Returns the wrapper registered for obj's class or for its nearest superclass, or null when
	 * obj is null or nothing matches.
	 */
	public static Class FindContextClass(Object obj) {
		return FindClass(obj, accessibleContextMap);
	}

	/**
	 * Works like FindContextClass but against the override table. For a plain javax.swing.JButton
	 * no class in its chain has an override, so the walk passes Object and returns null.
	 */
	public static Class FindOverrideClass(Object obj) {
		return FindClass(obj, overridesContextMap);
	}

	/**
	 * Interfaces are never consulted, because getSuperclass follows only the class chain; a key
	 * naming an interface cannot match.
	 */
	protected static Class FindClass(Object obj, Hashtable map) {
		try {
			Class objClass = null;
			Class result;

			// walk up the class hierarchy until a registered class name matches
			objClass = (obj != null) ? obj.getClass() : null;
			// result starts null so the loop body runs at least once for a non-null obj.
			result = null;
			// Stops at the first hit or after passing Object. For a JButton in the default table,
			// JButton, AbstractButton, JComponent and Container miss, and "class
			// java.awt.Component" hits, giving AccessibleCustomComponent.
			while ((result == null) && (objClass != null)) {
				// Class.toString prefixes "class " for classes, which matches the form used when
				// registering.
				result = (Class) map.get(objClass.toString());
				// Advances even after a hit; the loop test checks result first, and objClass is
				// not returned, so the extra step has no effect.
				objClass = objClass.getSuperclass();
			}

			// Is null when obj is null or when no class in the chain is registered.
			return result;
		} catch (NoClassDefFoundError e) {
			// A NoClassDefFoundError raised while walking the chain is treated as no match and not
			// propagated.
			return null;
		}
	}

	/**
	 * Shorthand for Create with the wrapper class chosen by FindContextClass.
	 */
	public static Accessible Create(Object obj) {
		return Create(obj, null);
	}

	/**
	 * Builds a wrapper for an AWT component, and a non-null accClass bypasses the table lookup.
	 * Failures in finding or invoking the constructor are logged and give null.
	 */
	public static Accessible Create(Object obj, Class accClass) {
		Constructor constructor = null;
		Object result = null;
		// Null and non-Component inputs are refused before any reflection.
		if (obj == null) {
			UiPathTrace.error("CustomAccessibleContextFactory: obj can't be null");
			return null;
		}
		if (!(obj instanceof Component)) {
			UiPathTrace.error("CustomAccessibleContextFactory: obj needs to be an awt component");
			return null;
		}

		// With no explicit class the default table decides. Because java.awt.Component is
		// registered, any Component finds at least AccessibleCustomComponent when that
		// registration succeeded.
		if (accClass == null) {
			accClass = FindContextClass(obj);
		}

		// find the corresponding constructor
		try {
			// getConstructor finds only a public constructor whose single parameter type is
			// exactly Object. A wrapper that declares Component as the parameter would not be
			// found and would land in the NoSuchMethodException branch.
			constructor = accClass.getConstructor(new Class[] { (javaLangObject == null ? (javaLangObject = loadClass("java.lang.Object")) : javaLangObject) });
		} catch (NoSuchMethodException exception) {
			UiPathTrace.exception("CustomAccessibleFactory Create", exception);
		} catch (SecurityException exception) {
			UiPathTrace.exception("CustomAccessibleFactory Create", exception);
		}

		// execute the constructor, if any
		try {
			if (constructor != null) {
				// The component is the sole argument. Exceptions thrown inside the wrapper's
				// constructor arrive as InvocationTargetException and are logged below.
				result = constructor.newInstance(new Object[] { obj });
			} else {
				// Reached when the constructor lookup above failed, and result stays null.
				UiPathTrace.error("CustomAccessibleContextFactory: Constructor not found");
			}
		} catch (InstantiationException exception) {
			UiPathTrace.exception("CustomAccessibleFactory Create", exception);
		} catch (IllegalAccessException exception) {
			UiPathTrace.exception("CustomAccessibleFactory Create", exception);
		} catch (IllegalArgumentException exception) {
			UiPathTrace.exception("CustomAccessibleFactory Create", exception);
		} catch (InvocationTargetException exception) {
			UiPathTrace.exception("CustomAccessibleFactory Create", exception);
		}

		// Traces only on success, so the log pairs each source class with the wrapper actually
		// built.
		if (result != null) {
			UiPathTrace.trace("CustomAccessibleContextFactory: source= " + obj.getClass() + " => created instance=" + result.getClass());
		}
		// The wrapper class must implement Accessible for this cast to succeed; a null result
		// passes through as null.
		return (Accessible) result;
	}

	/**
	 * Loads and initializes a class by name through Class.forName. It turns ClassNotFoundException
	 * into NoClassDefFoundError, so the static initializer's single catch handles a missing class.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Only the message is kept, and the original exception is not attached as the cause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
