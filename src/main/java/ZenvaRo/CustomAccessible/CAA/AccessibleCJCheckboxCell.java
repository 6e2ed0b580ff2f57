package ZenvaRo.CustomAccessible.CAA;

import ZenvaRo.CustomAccessible.ReflectionHelpers;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.accessibility.Accessible;

/**
 * The check box a CAA spread draws its check box cells with. Bound to a cell by the spread, it
 * reads and sets that cell's value and stands where the cell does: parent, index, bounds and
 * showing are those of the spread's element for the cell; unbound, it is a plain CAA check box.
 */
public class AccessibleCJCheckboxCell extends AccessibleCJCheckbox implements
		CJSpreadCellComponent {

	private Object cell = null;
	private AccessibleCJComponent place = null;

	public AccessibleCJCheckboxCell(Object source) {
		super(source);
	}

	public void setCell(Object cell, AccessibleCJComponent place) {
		this.cell = cell;
		this.place = place;
	}

	@Override
	public Accessible getAccessibleParent() {
		return (place == null) ? super.getAccessibleParent() : place.getAccessibleParent();
	}

	@Override
	public int getAccessibleIndexInParent() {
		return (place == null) ? super.getAccessibleIndexInParent() : place.getAccessibleIndexInParent();
	}

	@Override
	public Rectangle getBounds() {
		return (place == null) ? super.getBounds() : place.getBounds();
	}

	@Override
	public Point getLocation() {
		return (place == null) ? super.getLocation() : place.getLocation();
	}

	@Override
	public Point getLocationOnScreen() {
		return (place == null) ? super.getLocationOnScreen() : place.getLocationOnScreen();
	}

	@Override
	public Dimension getSize() {
		return (place == null) ? super.getSize() : place.getSize();
	}

	@Override
	public boolean isShowing() {
		return (place == null) ? super.isShowing() : place.isShowing();
	}

	@Override
	boolean isSelected() {
		if (cell == null) {
			return super.isSelected();
		}
		return Boolean.TRUE.equals(ReflectionHelpers.callMethod(cell, "getValue")); //$NON-NLS-1$
	}

	@Override
	void setSelected(boolean selected) {
		if (cell == null) {
			super.setSelected(selected);
			return;
		}
		ReflectionHelpers.callMethod(cell, "setValue", new Object[] { selected }); //$NON-NLS-1$
	}

	/** One check box component draws many cells: wrappers bound to different cells differ. */
	@Override
	public boolean equals(Object object) {
		return object instanceof AccessibleCJCheckboxCell && super.equals(object)
				&& ((AccessibleCJCheckboxCell) object).cell == cell;
	}
}
