/*
 * Base for identifier keys; takes an IdentifierType, reduced to value(), or a raw string.
 */
package app.attribution;

public abstract class EnumIdentifierKey extends IdentifierKey {

	public EnumIdentifierKey(IdentifierType value) {
		super(value.value());
	}

	public EnumIdentifierKey(String value) {
		super(value);
	}
}
