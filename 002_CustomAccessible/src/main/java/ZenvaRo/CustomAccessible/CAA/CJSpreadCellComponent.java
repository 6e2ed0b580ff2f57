package ZenvaRo.CustomAccessible.CAA;

/**
 * Component that can be bound to a spreadsheet cell.
 */
public interface CJSpreadCellComponent {

	public void setCell(Object cell);
}
