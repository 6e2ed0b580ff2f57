/*
 * Pairs a piece of text with its rectangle on screen in a plain mutable holder with public fields.
 */
package ZenvaRo;

import java.awt.Rectangle;

/** Used to gather text pieces and lines with their position */
public class JavaTextInfo {
	public String text;
	public Rectangle position;
}
