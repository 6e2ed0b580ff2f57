package ZenvaRo.CustomAccessible.CAA;

/**
 * Component that can be bound to a spreadsheet cell; place is the spread's own element for that
 * cell, where it stands in the spread.
 */
public interface CJSpreadCellComponent {

	public void setCell(Object cell, AccessibleCJComponent place);
}
