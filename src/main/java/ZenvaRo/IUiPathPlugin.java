/*
 * Declares the operations a plugin offers over javax.accessibility contexts: finding elements by
 * point, window handle or search filters, reading role, name, state, text, value and table
 * position, and acting on elements by clicking, focusing, checking and selecting. Most methods
 * take an int window handle together with an AccessibleContext. Contexts returned by the search
 * methods can be passed back into the other calls, so a search result becomes the input to a read
 * or an action. Methods declared with throws Exception may fail with checked exceptions, so
 * callers must catch around those calls.
 */
package ZenvaRo;

import java.awt.Rectangle;

import javax.accessibility.AccessibleContext;

/** Plugin interface that defines method contracts common for all AWTV8 Plugin implementations */
public interface IUiPathPlugin {
	Rectangle getElemRectangle(int hWnd, AccessibleContext accElem);
	
	AccessibleContext getElemFromPoint(int hWnd, int x, int y) throws Exception;
	
	String getElemRole(int hWnd, AccessibleContext accContext);
	
	String getElemName(int hWnd, AccessibleContext accContext);
	
	String getElemState(int hWnd, AccessibleContext accContext);
	
	String getElemVirtName(int hWnd, AccessibleContext accContext);
	
	int getTableRowCount(AccessibleContext elem);
	
	int getTableColCount(AccessibleContext elem);
	
	int getElemTableRow(AccessibleContext elem);
	
	int getElemTableCol(AccessibleContext elem);
	
	String getElemHeaderRow(int hWnd, AccessibleContext elem);
	
	String getElemHeaderCol(int hWnd, AccessibleContext elem);
	
	/**
	 * Shares the partialStr, role, state, virtName, value and index filters with
	 * getElementInContainer, but adds a depth and takes no fullMatch or visibleOnly flags.
	 */
	int getIndexInParent(int hWnd, AccessibleContext accElem, AccessibleContext accContainer, String partialStr, String role, String state, String virtName, String value, int index, int depth) throws Exception;
	
	AccessibleContext[] getParentHierarchy(AccessibleContext accContext, AccessibleContext accApp) throws Exception;
	
	AccessibleContext[] getAncestryInfo(AccessibleContext accContext, int[] indexes) throws Exception;
	
	AccessibleContext getElementInContainer(int hWnd, AccessibleContext accContainer, String partialStr, String role, String state, String name, String value, String virtName, int index, int fullMatch, int visibleOnly) throws Exception;
	
	AccessibleContext getParentElement(AccessibleContext accElement);
	
	/**
	 * Both collection methods take the same parameter list; the Ex form returns ElementInfo
	 * holders, so each result can carry a Rectangle beside its context.
	 */
	AccessibleContext[] getElemCollectionInContainer(int maxCount, int answerType, AccessibleContext accContainer, String partialStr, String role, String state, String name, String value, String itemId, int index, int fullMatch, int visibleOnly) throws Exception;
	
	ElementInfo[] getElemCollectionInContainerEx(int maxCount, int answerType, AccessibleContext accContainer, String partialStr, String role, String state, String name, String value, String itemId, int index, int fullMatch, int visibleOnly) throws Exception;

	/**
	 * Unlike getElementText, this method takes no context or window handle, only flags, positions
	 * and sizes.
	 */
	JavaTextInfo[] getTextFromRectInfo(boolean usesTextList, int trigger, int startPos, int maxLength, int averageHeight, int startMeasurement) throws Exception;
	
	String getElementValue(AccessibleContext accContext) throws Exception;
	
	/**
	 * setElementValue, clickElement, setCheckedState and setFocus report their outcome as a
	 * boolean and declare no checked exception, so failures surface only through the return value
	 * or an unchecked exception.
	 */
	boolean setElementValue(AccessibleContext accContext, String value);
	
	JavaTextInfo[] getElementText(AccessibleContext accContext) throws Exception;
	
	boolean clickElement(AccessibleContext accContext, int mouseClick, int button, boolean smartRedirect);
	
	boolean setCheckedState(AccessibleContext accContext, boolean check, boolean isCheckActionSupported);
	
	boolean setFocus(AccessibleContext accContext);
	
	AccessibleContext getFocus(int hWnd);
	
	String getSelectedItem(AccessibleContext accContext) throws Exception;
	
	String[] getSelectedItems(AccessibleContext accContext) throws Exception;
	
	int setSelectedItem(AccessibleContext accContext, String value) throws Exception;
	
	int setSelectedItems(AccessibleContext accContext, String[] values, boolean keepSelection) throws Exception;
	
	JavaTextInfo[] getRectFromTextInfo(boolean usesTextList, int hWnd, String targetText);
	
	String[] getAllItems(AccessibleContext accContext) throws Exception;
	
	boolean isSameObject(AccessibleContext first, AccessibleContext second);
	
	int clearSelectedItems(AccessibleContext accContext);
	
	String extractData(AccessibleContext element, boolean useDelimiters);
}
