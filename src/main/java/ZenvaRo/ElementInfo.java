/*
 * Pairs an accessible element with its rectangle in a plain mutable holder with public fields.
 */
package ZenvaRo;

import java.awt.Rectangle;

import javax.accessibility.AccessibleContext;

/** Used to gather information about elements such as position and elements collection */
public class ElementInfo {
	public AccessibleContext element;
	public Rectangle position;
}
