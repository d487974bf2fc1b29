/*
 * Identifier key with a string name; PHONE_NUMBER uses PHONE_NUMBER's value string.
 */
package app.attribution;

public final class PhoneNumberKey extends IdentifierKey {

	public static final PhoneNumberKey PHONE_NUMBER = new PhoneNumberKey(IdentifierType.PHONE_NUMBER.value());

	public PhoneNumberKey(String value) {
		super(value);
	}
}
