/*
 * Identifier key with a string name; DISPLAY_NAME uses DISPLAY_NAME's value as that name.
 */
package app.attribution;

public final class DisplayNameKey extends IdentifierKey {

	public static final DisplayNameKey DISPLAY_NAME = new DisplayNameKey(IdentifierType.DISPLAY_NAME.value());

	public DisplayNameKey(String value) {
		super(value);
	}
}
