/*
 * Identifier key with a string name; EMAIL uses EMAIL's value string.
 */
package app.attribution;

public final class EmailKey extends IdentifierKey {

	public static final EmailKey EMAIL = new EmailKey(IdentifierType.EMAIL.value());

	public EmailKey(String value) {
		super(value);
	}
}
