package app.attribution;

/**
 * Unlike the typed keys, this class has no shared instance, and any name is passed through.
 */
public final class StringIdentifierKey extends IdentifierKey {

	/**
	 * Identifier key with a freely chosen name.
	 */
	public StringIdentifierKey(String value) {
		super(value);
	}
}
