/*
 * Presents a tree table component as a flat accessible table whose rows are the visible rows of
 * the tree. Row count and row lookup walk the tree from the root row data in depth-first order,
 * descend only into expanded rows and leave the root itself out; all tree access goes through
 * reflected calls. A child index is split row-major into row and column, the row object is found
 * by walking the tree, and a new cell accessible is built from the component's own cell class and
 * wrapped in the nested cell class, which adds a click action and whole-value editing. Selection,
 * captions, summaries, descriptions and row headers report empty or null, while component queries
 * forward to the base context's component.
 */
package ZenvaRo.CustomAccessible.Override.Nexaweb;

import ZenvaRo.CustomAccessible.AccessibleCustomComponent;
import ZenvaRo.CustomAccessible.CustomTranslator;
import ZenvaRo.CustomAccessible.Override.OverridableAccessible;
import ZenvaRo.CustomAccessible.ReflectionHelpers;
import ZenvaRo.UiPathBridgeImpl;
import ZenvaRo.UiPathTrace;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleEditableText;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleTable;

public class OverridenAccessibleNTreeTable extends OverridableAccessible implements javax.accessibility.AccessibleTable,
		javax.accessibility.AccessibleComponent
{
	/**
	 * The tree table component itself, the same object passed to super; reflected tree queries go
	 * to it.
	 */
	private Object ntreeTable;
	private Object[][] cachedCells;
	private javax.accessibility.AccessibleComponent baseAccessibleComponent;
	/**
	 * Running position shared by getNRow and getNRow_Internal during one walk; getNRow resets it
	 * to 0 before each walk, so the walk must start there.
	 */
	int crtIndex = 0;

	public OverridenAccessibleNTreeTable( Object nt )
	{
		super(nt);
		ntreeTable = nt;
		if( baseAccessibleContext != null )
		{
			baseAccessibleComponent = baseAccessibleContext.getAccessibleComponent();
		}
		// Fallback for a context that implements AccessibleComponent itself but returns null from
		// getAccessibleComponent.
		if( baseAccessibleComponent == null && baseAccessibleContext instanceof javax.accessibility.AccessibleComponent )
		{
			baseAccessibleComponent = (javax.accessibility.AccessibleComponent)baseAccessibleContext;
		}
	}

	public AccessibleComponent getAccessibleComponent()
	{
		return this;
	}

	public AccessibleRole getAccessibleRole()
	{
		return AccessibleRole.TABLE;
	}

	public AccessibleTable getAccessibleTable()
	{
		return this;
	}

	public int getAccessibleChildrenCount()
	{
		// Each visible row contributes one child per column, so 5 visible rows and 3 columns give
		// 15 children.
		return getAccessibleRowCount()*getAccessibleColumnCount();
	}

	public Accessible getAccessibleChild(int i)
	{
		Accessible retVal = null;
		// A new cell is built on every call: the flat index is split into row and column, the row
		// object is found by walking the tree from the root, and the column and its text come from
		// the component. Zero columns give -1 here and the result is null; any exception is logged
		// and also gives null.
		int rowAt = getAccessibleRowAtIndex(i);
		int columnAt = getAccessibleColumnAtIndex(i);
		if( rowAt >= 0 && columnAt >= 0 )
		{
			try
			{
				Object trow = getNRow(rowAt);
                Object column = ReflectionHelpers.callMethod(ntreeTable, "getColumn", new Object[] { new Integer(columnAt)});
                // The cell text goes to the cell constructor as its tooltip argument.
                String cellToolTipText = (String)ReflectionHelpers.callMethod(ntreeTable, "getCellText", new Object[] { trow, column });

				// The built cell's parent is set to this wrapper before it is wrapped in turn.
				Accessible accessibleCell = createAccessibleNTreeTableCell(trow, column, i, cellToolTipText, ntreeTable);
				if( accessibleCell != null )
				{
					retVal = new OverridenAccessibleNTreeTableCell(this, accessibleCell);
				}
			}
			catch( Exception ex )
			{
				UiPathTrace.exception("OverridenAccessibleNTreeTable getAccessibleChild: exception ", ex);
			}
		}
		return retVal;
	}

	public Accessible getAccessibleCaption()
	{
		// Caption, summary, row header and descriptions are not kept: the getters return null and
		// the setters do nothing.
		return null;
	}

	public void setAccessibleCaption(Accessible a)
	{
	}

	public Accessible getAccessibleSummary()
	{
		return null;
	}

	public void setAccessibleSummary(Accessible a)
	{
	}

	public int getAccessibleRowCount()
	{
		int retVal = 0;
        // Counts the visible rows below the root row data; a null root or an exception gives 0.
        Object trowdata = ReflectionHelpers.callMethod(ntreeTable, "getRootRowData");
		if( trowdata != null )
		{
			try
			{
				retVal = getAllChildrenCount(trowdata);
			}
			catch( Exception ex )
			{
				UiPathTrace.exception("OverridenAccessibleNTreeTable getAccessibleChildrenCount: exception ", ex);
			}
		}
		return retVal;
	}

	public int getAccessibleColumnCount()
	{
		int retVal = 0;
        Integer tcolumnCount = (Integer)ReflectionHelpers.callMethod(ntreeTable, "getColumnCount");
        if( tcolumnCount != null ) {
            retVal = tcolumnCount.intValue();
        }
		return retVal;
	}

	public Accessible getAccessibleAt(int r, int c)
	{
		// Flattens to a child index: with 3 columns, row 2 and column 1 give child 7, which
		// getAccessibleChild splits back.
		return getAccessibleChild(r*getAccessibleColumnCount()+c);
	}

	public javax.accessibility.Accessible getAccessibleAt(java.awt.Point p)
	{
		// Uses the plain table wrapper's hit test; each candidate cell is rebuilt through
		// getAccessibleAt(r, c), so one scan walks the tree once per cell.
		return OverridenAccessibleNTable.cellAt(this, this, p);
	}

	public int getAccessibleRowExtentAt(int r, int c)
	{
		// Every cell is reported as spanning exactly one row and one column.
		return 1;
	}

	public int getAccessibleColumnExtentAt(int r, int c)
	{
		return 1;
	}

	public AccessibleTable getAccessibleRowHeader()
	{
		return null;
	}

	public void setAccessibleRowHeader(AccessibleTable at)
	{
	}

	public AccessibleTable getAccessibleColumnHeader()
	{
		AccessibleTable columnHeaderAccessibleTable = null;
        // A null header, a missing class or a built object that is not an AccessibleTable all end
        // in an error log and a null result.
        Object tcolumnHeader = ReflectionHelpers.callMethod(ntreeTable, "getColumnHeader");
		String orientation = "horizontal";
		if( tcolumnHeader != null )
		{
			try
			{
                // The header accessible is built from the component's own header class, loaded
                // through the component's class loader, with the column header and a horizontal
                // orientation as arguments.
                ClassLoader nexawebClassLoader = source.getClass().getClassLoader();

			    Object objectFromClassLoader = ReflectionHelpers.callDeclaredConstructor(nexawebClassLoader.loadClass(
					"com.nexaweb.client.component.accessible.treetable.AccessibleTableHeader"),
					new Object[] { tcolumnHeader, orientation });
				if( objectFromClassLoader instanceof javax.accessibility.AccessibleTable )
				{
					columnHeaderAccessibleTable = (AccessibleTable)objectFromClassLoader;
					UiPathTrace.trace("getAccessibleColumnHeader: built using class loader");
					return columnHeaderAccessibleTable;
				}
			}
			catch( ClassNotFoundException e )
			{
				UiPathTrace.exception("getAccessibleColumnHeader", e);
			}
		}
		UiPathTrace.error("getAccessibleColumnHeader: not found");
		return columnHeaderAccessibleTable;
	}

	public void setAccessibleColumnHeader(AccessibleTable at)
	{
	}

	public Accessible getAccessibleRowDescription(int i)
	{
		return null;
	}

	public void setAccessibleRowDescription(int i, Accessible a)
	{
	}

	public Accessible getAccessibleColumnDescription(int i)
	{
		return null;
	}

	public void setAccessibleColumnDescription(int i, Accessible a)
	{
	}

	public boolean isAccessibleSelected(int r, int c)
	{
		// Selection is not tracked: no cell, row or column reports as selected, and the selected
		// lists are empty arrays.
		return false;
	}

	public boolean isAccessibleRowSelected(int r)
	{
		return false;
	}

	public boolean isAccessibleColumnSelected(int c)
	{
		return false;
	}

	public int[] getSelectedAccessibleRows()
	{
		int[] retVal = {};
		return retVal;
	}

	public int[] getSelectedAccessibleColumns()
	{
		int[] retVal = {};
		return retVal;
	}

	private int getAccessibleRowAtIndex(int index)
	{
		// Splits a flat index: with 3 columns, index 7 gives row 7 / 3 = 2; zero columns give -1
		// instead of dividing by zero.
		int columnCount = getAccessibleColumnCount();

		if(columnCount == 0){
			return -1;
		}

		return index/columnCount;
	}

	private int getAccessibleColumnAtIndex(int index)
	{
		// With 3 columns, index 7 gives column 7 % 3 = 1; the nested cell also uses this to pick
		// the column for editing. Zero columns give -1.
		int columnCount = getAccessibleColumnCount();

		if(columnCount == 0){
			return -1;
		}

		return index % columnCount;
	}

	/**
	 * Counts visible descendants: a collapsed row counts 0, and an expanded row counts its direct
	 * children plus, recursively, theirs. A root expanded with child A (expanded, 3 collapsed
	 * children) and child B (collapsed, 5 children) gives 2 + 3 + 0 = 5.
	 */
	private int getAllChildrenCount(Object nRow) throws Exception
	{
		int childIndex;
		int localResult = 0;
		int accumulatedResult = 0;
		Object childAtIndex;
		if( isRowExpanded(nRow) )
		{
			localResult = getRowChildCount(nRow);
			for( childIndex = 0; childIndex < localResult; childIndex++ )
			{
				childAtIndex = ReflectionHelpers.callMethod(nRow, "getChild", new Object[] { new Integer(childIndex)});
				accumulatedResult += getAllChildrenCount(childAtIndex);
			}
		}
		return accumulatedResult + localResult;
	}

	// Finds the visible row at the given index by walking expanded rows in display order
	private Object /* custom class */ getNRow(int index)
	{
		// The counter must restart at 0 so positions follow the same order that
		// getAllChildrenCount counts.
		crtIndex = 0;
        return getNRow_Internal(index, ReflectionHelpers.callMethod(ntreeTable, "getRootRowData"));
	}

	private Object /* custom class */ getNRow_Internal(int index, Object /* custom class */ nRow)
	{
		int localCount;
		Object childAtIndex;
		Object localResult;
		if( isRowExpanded(nRow) )
		{
			localCount = getRowChildCount(nRow);
			for( int childIndex = 0; childIndex < localCount; childIndex++ )
			{
				childAtIndex = ReflectionHelpers.callMethod(nRow, "getChild", new Object[] { new Integer(childIndex) });
				// Each child takes the next position before its own children are visited, which
				// gives pre-order: in the tree above, A is 0, its children are 1 to 3 and B is 4.
				// An index past the last visible row runs off the end and gives null.
				if( crtIndex++ == index )
					return childAtIndex;
				localResult = getNRow_Internal(index, childAtIndex);
				if( localResult != null )
					return localResult;
			}
		}

		return null;
	}

	private int getRowChildCount(Object /* custom class */ nRow)
	{
		int result = 0;
		// A null result counts as no children.
		Integer tvalue = (Integer)ReflectionHelpers.callMethod(nRow, "getChildCount");
        if( tvalue != null ) {
            result = tvalue;
        }
		return result;
	}

	private boolean isRowExpanded(Object /* custom class */ nRow)
	{
		boolean result = false;
		// A null result counts as collapsed, so the row's children are neither counted nor
		// visited.
		Boolean tvalue = (Boolean)ReflectionHelpers.callMethod(nRow, "isExpanded");
        if( tvalue != null ) {
            result = tvalue;
        }
		return result;
	}

	private Accessible createAccessibleNTreeTableCell(Object row, Object column, int index, String cellToolTip, Object treeTable)
	{
		// Table, row and column must all be non-null; otherwise, or when the class is missing or
		// the built object is not Accessible, an error is logged and null is returned.
		if( treeTable != null && row != null && column != null )
		{
            // The class is loaded through the component's own class loader, so it is resolved
            // where the component's classes are found.
            ClassLoader nexawebClassLoader = source.getClass().getClassLoader();
			try
			{
				Object objectFromClassLoader = ReflectionHelpers.callDeclaredConstructor(
						nexawebClassLoader.loadClass(
						"com.nexaweb.client.component.accessible.treetable.AccessibleTreeTableCell"),
						new Object[] { row, column, new Integer(index), cellToolTip, treeTable });
				if( objectFromClassLoader instanceof javax.accessibility.Accessible )
				{
					// Setting this wrapper as the new cell's parent makes upward navigation from
					// the base cell reach the wrapper too.
					AccessibleContext ac = ((Accessible)objectFromClassLoader).getAccessibleContext();
					if( ac != null )
						ac.setAccessibleParent(this);
					return (Accessible)objectFromClassLoader;
				}
			}
			catch( ClassNotFoundException e )
			{
				UiPathTrace.exception("createAccessibleNTreeTableCell", e);
			}
		}
		UiPathTrace.error("createAccessibleNTreeTableCell: not found");
		return null;
	}

	// WRAPPING THE ACCESSIBLE COMPONENT

	public java.awt.Color getBackground()
	{
		return baseAccessibleComponent.getBackground();
	}

	public void setBackground(java.awt.Color color)
	{
		baseAccessibleComponent.setBackground(color);
	}

	public java.awt.Color getForeground()
	{
		return baseAccessibleComponent.getForeground();
	}

	public void setForeground(java.awt.Color color)
	{
		baseAccessibleComponent.setForeground(color);
	}

	public java.awt.Cursor getCursor()
	{
		return baseAccessibleComponent.getCursor();
	}

	public void setCursor(java.awt.Cursor cursor)
	{
		baseAccessibleComponent.setCursor(cursor);
	}

	public java.awt.Font getFont()
	{
		return baseAccessibleComponent.getFont();
	}

	public void setFont(java.awt.Font font)
	{
		baseAccessibleComponent.setFont(font);
	}

	public java.awt.FontMetrics getFontMetrics(java.awt.Font font)
	{
		return baseAccessibleComponent.getFontMetrics(font);
	}

	public boolean isEnabled()
	{
		return baseAccessibleComponent.isEnabled();
	}

	public void setEnabled(boolean b)
	{
		baseAccessibleComponent.setEnabled(b);
	}

	public boolean isVisible()
	{
		return baseAccessibleComponent.isVisible();
	}

	public void setVisible(boolean b)
	{
		baseAccessibleComponent.setVisible(b);
	}

	public boolean isShowing()
	{
		return baseAccessibleComponent.isShowing();
	}

	public boolean contains(java.awt.Point point)
	{
		return baseAccessibleComponent.contains(point);
	}

	public java.awt.Point getLocationOnScreen()
	{
		return baseAccessibleComponent.getLocationOnScreen();
	}

	public java.awt.Point getLocation()
	{
		return baseAccessibleComponent.getLocation();
	}

	public void setLocation(java.awt.Point point)
	{
		baseAccessibleComponent.setLocation(point);
	}

	public java.awt.Rectangle getBounds()
	{
		return baseAccessibleComponent.getBounds();
	}

	public void setBounds(java.awt.Rectangle rectangle)
	{
		baseAccessibleComponent.setBounds(rectangle);
	}

	public java.awt.Dimension getSize()
	{
		return baseAccessibleComponent.getSize();
	}

	public void setSize(java.awt.Dimension dimension)
	{
		baseAccessibleComponent.setSize(dimension);
	}

	public boolean isFocusTraversable()
	{
		return baseAccessibleComponent.isFocusTraversable();
	}

	public void requestFocus()
	{
		baseAccessibleComponent.requestFocus();
	}

	public void addFocusListener(java.awt.event.FocusListener focusListener)
	{
		baseAccessibleComponent.addFocusListener(focusListener);
	}

	public void removeFocusListener(java.awt.event.FocusListener focusListener)
	{
		baseAccessibleComponent.removeFocusListener(focusListener);
	}

	/**
	 * Cell wrapper for the tree table, with the same reflected fields, click and editing as the
	 * plain table's cell, except that focusing only makes the cell active and leaves selection
	 * unchanged.
	 */
	protected static class OverridenAccessibleNTreeTableCell extends OverridableAccessible
			implements javax.accessibility.AccessibleComponent,
			javax.accessibility.AccessibleEditableText, javax.accessibility.AccessibleAction
	{

		private Object nrow;
		private Object ncolumn;
		private int index;
		private javax.accessibility.AccessibleComponent baseAccessibleComponent;
		private final OverridenAccessibleNTreeTable owner;

		public OverridenAccessibleNTreeTableCell(OverridenAccessibleNTreeTable atable, Object accessibleCell)
		{
			super(accessibleCell);
			owner = atable;
			// The wrapped context serves as the component for all position and style calls; if it
			// does not implement AccessibleComponent, this cast throws ClassCastException.
			baseAccessibleComponent = (javax.accessibility.AccessibleComponent)baseAccessibleContext;
			nrow = ReflectionHelpers.getDeclaredField(accessibleCell, "nrow");
			ncolumn = ReflectionHelpers.getDeclaredField(accessibleCell, "ncolumn");
			// The index stays 0 when the field is absent or null.
			Integer tindex = (Integer)ReflectionHelpers.getDeclaredField(accessibleCell, "index");
			if( tindex != null ) {
                index = tindex.intValue();
            }
		}

		public AccessibleComponent getAccessibleComponent()
		{
			return this;
		}

		public AccessibleEditableText getAccessibleEditableText()
		{
			return this;
		}

		public AccessibleAction getAccessibleAction()
		{
			return this;
		}

		public Accessible getAccessibleParent()
		{
			return owner;
		}

		public boolean doAccessibleAction(int i)
		{
		    UiPathTrace.trace("OverridenAccessibleNTreeTableCell doAccessibleAction");
			// The action index is not checked. The cell's row and column are made active before
			// its bounds are read.
			bringCellIntoView();
			java.awt.Rectangle cellBounds = getBounds();
			// Midpoint of the cell's bounds: (40, 60) sized 100 by 20 gives (90, 70); both events
			// are left-button single clicks with the table component as source.
			int xPos = cellBounds.x + cellBounds.width / 2;
			int yPos = cellBounds.y + cellBounds.height / 2;
			java.awt.event.MouseEvent pressed = new java.awt.event.MouseEvent(
					(java.awt.Component)owner.source, java.awt.event.MouseEvent.MOUSE_PRESSED,
					0L, 0, xPos, yPos, 1, false, java.awt.event.MouseEvent.BUTTON1);
			java.awt.event.MouseEvent released = new java.awt.event.MouseEvent(
					(java.awt.Component)owner.source, java.awt.event.MouseEvent.MOUSE_RELEASED,
					0L, 0, xPos, yPos, 1, false, java.awt.event.MouseEvent.BUTTON1);
			// The press and then the release are handed straight to the main view's
			// processMouseEvent, not through the event queue.
			Object nexaWebTableRAPANEL = ReflectionHelpers.callDeclaredMethod(owner.getSource(), "getMainView");
			if( nexaWebTableRAPANEL != null )
			{
                ReflectionHelpers.callDeclaredMethod(nexaWebTableRAPANEL, "processMouseEvent", new Object[] { pressed });
                ReflectionHelpers.callDeclaredMethod(nexaWebTableRAPANEL, "processMouseEvent", new Object[] { released });
			}
			// True only means the main view was found and both events were handed to it.
			return nexaWebTableRAPANEL != null;
		}

		public int getAccessibleActionCount()
		{
			return 1;
		}

		public String getAccessibleActionDescription(int i)
		{
			if( i==0 )
			{
				return "click";
			}
			else
			{
				return null;
			}
		}

		public String getAfterIndex(int part, int index)
		{
			// Partial text reads and edits throw UnsupportedOperationException; text is read only
			// through getAtIndex and getCharCount and written only as a whole.
			throw new UnsupportedOperationException("Not implemented yet");
		}

		public String getAtIndex(int part, int index)
		{
			String retVal = null;
			// The text is the accessible name; a null name or an index outside 0 to length - 1
			// gives null, and WORD and SENTENCE use the shared helper.
			String currentContent = getContent();
			if( currentContent != null && index >= 0 && index < currentContent.length() )
			{
				switch( part )
				{
				    case javax.accessibility.AccessibleText.CHARACTER:
					    retVal = Character.toString(currentContent.charAt(index));
					    break;
				    case javax.accessibility.AccessibleText.SENTENCE:
				    case javax.accessibility.AccessibleText.WORD:
					    retVal = AccessibleCustomComponent.getWordOrSentence(part, currentContent, index);
					    break;
				    default:
					    retVal = null;
					    break;
				}
			}
			return retVal;
		}

		public String getBeforeIndex(int part, int index)
		{
			throw new UnsupportedOperationException("Not implemented yet");
		}

		public int getCaretPosition()
		{
			// The cell keeps no caret, selection, attributes or character geometry, so these
			// report 0 or null.
			return 0;
		}

		public int getCharCount()
		{
			int retVal = 0;
			String currentContent = getContent();
			if( currentContent != null )
			{
				retVal = currentContent.length();
			}
			return retVal;
		}

		public javax.swing.text.AttributeSet getCharacterAttribute(int index)
		{
			return null;
		}

		public java.awt.Rectangle getCharacterBounds(int index)
		{
			return null;
		}

		public int getIndexAtPoint(java.awt.Point point)
		{
			return 0;
		}

		public String getSelectedText()
		{
			return null;
		}

		public int getSelectionEnd()
		{
			return 0;
		}

		public int getSelectionStart()
		{
			return 0;
		}

		public void setTextContents(String s)
		{
			setContent(s);
		}

		public void cut(int startIndex, int endIndex)
		{
			throw new UnsupportedOperationException("Not implemented yet");
		}

		public void delete(int startIndex, int endIndex)
		{
			throw new UnsupportedOperationException("Not implemented yet");
		}

		public String getTextRange(int startIndex, int endIndex)
		{
			throw new UnsupportedOperationException("Not implemented yet");
		}

		public void insertTextAtIndex(int index, String string)
		{
			throw new UnsupportedOperationException("Not implemented yet");
		}

		public void paste(int startIndex)
		{
			throw new UnsupportedOperationException("Not implemented yet");
		}

		public void replaceText(int startIndex, int endIndex, String string)
		{
			throw new UnsupportedOperationException("Not implemented yet");
		}

		public void selectText(int startIndex, int endIndex)
		{
			throw new UnsupportedOperationException("Not implemented yet");
		}

		public void setAttributes(int startIndex, int endIndex, javax.swing.text.AttributeSet attributeSet)
		{
			throw new UnsupportedOperationException("Not implemented yet");
		}

        private String getContent()
        {
            return getAccessibleName();
        }

		private void setContent(String content)
		{
			// Focusing first makes this cell's row and column active before the editor starts.
			requestFocus();
			// The editor comes from the column object; a column without one gets only an error
			// log.
			Object localNEditor = ReflectionHelpers.callDeclaredMethod(ncolumn, "getEditor");
			if( localNEditor != null )
			{
				Object nexawebTable = owner.getSource();
				// The column number comes from the flat index, for example 7 in a 3-column table
				// gives 1, while the row goes as the row object itself.
				int columnAtIndex = owner.getAccessibleColumnAtIndex(index);
                ReflectionHelpers.callDeclaredMethod(nexawebTable, "startEditing", new Object[] { nrow, new Integer(columnAtIndex) });
				// The value is set while the editor is open, between startEditing and
				// finishEditing; with no accessible for the editor, editing opens and closes with
				// no new value.
				Accessible tableElementAccessible = CustomTranslator.getAccessible(localNEditor);
				if( tableElementAccessible != null )
				{
					UiPathBridgeImpl.theAccessBridge.setElementValue(tableElementAccessible.getAccessibleContext(), content);
				}
                ReflectionHelpers.callDeclaredMethod(nexawebTable, "finishEditing", new Object[] { localNEditor, new Boolean(false) });
			}
			else
			{
				UiPathTrace.error("setContent: null localNEditor");
			}
		}

		public javax.accessibility.Accessible getAccessibleAt(java.awt.Point point)
		{
			// Cells have no hit-testable children, so every point gives null.
			return null;
		}

		public boolean isFocusTraversable()
		{
			// Cells always report themselves as focusable, regardless of the base component.
			return true;
		}

		public void requestFocus()
		{
			// Unlike the plain table's cell, this changes no selection, since this wrapper table
			// does not implement AccessibleSelection.
			bringCellIntoView();
		}

		// WRAPPING THE ACCESSIBLE COMPONENT

		public java.awt.Color getBackground()
		{
			// The component methods from here on forward to the wrapped cell's own component.
			return baseAccessibleComponent.getBackground();
		}

		public void setBackground(java.awt.Color color)
		{
			baseAccessibleComponent.setBackground(color);
		}

		public java.awt.Color getForeground()
		{
			return baseAccessibleComponent.getForeground();
		}

		public void setForeground(java.awt.Color color)
		{
			baseAccessibleComponent.setForeground(color);
		}

		public java.awt.Cursor getCursor()
		{
			return baseAccessibleComponent.getCursor();
		}

		public void setCursor(java.awt.Cursor cursor)
		{
			baseAccessibleComponent.setCursor(cursor);
		}

		public java.awt.Font getFont()
		{
			return baseAccessibleComponent.getFont();
		}

		public void setFont(java.awt.Font font)
		{
			baseAccessibleComponent.setFont(font);
		}

		public java.awt.FontMetrics getFontMetrics(java.awt.Font font)
		{
			return baseAccessibleComponent.getFontMetrics(font);
		}

		public boolean isEnabled()
		{
			return baseAccessibleComponent.isEnabled();
		}

		public void setEnabled(boolean b)
		{
			baseAccessibleComponent.setEnabled(b);
		}

		public boolean isVisible()
		{
			return baseAccessibleComponent.isVisible();
		}

		public void setVisible(boolean b)
		{
			baseAccessibleComponent.setVisible(b);
		}

		public boolean isShowing()
		{
			return baseAccessibleComponent.isShowing();
		}

		public boolean contains(java.awt.Point point)
		{
			return baseAccessibleComponent.contains(point);
		}

		public java.awt.Point getLocationOnScreen()
		{
			return baseAccessibleComponent.getLocationOnScreen();
		}

		public java.awt.Point getLocation()
		{
			return baseAccessibleComponent.getLocation();
		}

		public void setLocation(java.awt.Point point)
		{
			baseAccessibleComponent.setLocation(point);
		}

		public java.awt.Rectangle getBounds()
		{
			return baseAccessibleComponent.getBounds();
		}

		public void setBounds(java.awt.Rectangle rectangle)
		{
			baseAccessibleComponent.setBounds(rectangle);
		}

		public java.awt.Dimension getSize()
		{
			return baseAccessibleComponent.getSize();
		}

		public void setSize(java.awt.Dimension dimension)
		{
			baseAccessibleComponent.setSize(dimension);
		}

		public void addFocusListener(java.awt.event.FocusListener focusListener)
		{
			baseAccessibleComponent.addFocusListener(focusListener);
		}

		public void removeFocusListener(java.awt.event.FocusListener focusListener)
		{
			baseAccessibleComponent.removeFocusListener(focusListener);
		}

		private void bringCellIntoView()
		{
			// The shared first step of clicking, focusing and editing: the table's active row and
			// column are set to this cell's row and column objects, and then setShiftRootCell is
			// called on the table.
			Object nexawebTable = owner.getSource();

            ReflectionHelpers.callDeclaredMethod(nexawebTable, "setActiveRow", new Object[] { nrow});
            ReflectionHelpers.callDeclaredMethod(nexawebTable, "setActiveColumn", new Object[] { ncolumn});
            ReflectionHelpers.callDeclaredMethod(nexawebTable, "setShiftRootCell");
		}
	}
}
