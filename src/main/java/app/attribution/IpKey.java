/*
 * Identifier key with a string name; IP uses IP's value string.
 */
package app.attribution;

public final class IpKey extends IdentifierKey {

	public static final IpKey IP = new IpKey(IdentifierType.IP.value());

	public IpKey(String value) {
		super(value);
	}
}
