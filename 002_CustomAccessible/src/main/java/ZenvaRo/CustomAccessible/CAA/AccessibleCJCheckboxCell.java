package ZenvaRo.CustomAccessible.CAA;

import ZenvaRo.CustomAccessible.ReflectionHelpers;

/**
 * The check box a CAA spread draws its check box cells with. Bound to a cell by the spread, it
 * reads and sets that cell's value; unbound, it is a plain CAA check box.
 */
public class AccessibleCJCheckboxCell extends AccessibleCJCheckbox implements
		CJSpreadCellComponent {

	private Object cell = null;

	public AccessibleCJCheckboxCell(Object source) {
		super(source);
	}

	public void setCell(Object cell) {
		this.cell = cell;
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
