package ZenvaRo.CustomAccessible.CAA;

/**
 * The second CAA choice, read as the first.
 */
public class AccessibleCJChoice2 extends AccessibleCJChoice {

	public AccessibleCJChoice2(Object source) {
		super(source);
	}
}
