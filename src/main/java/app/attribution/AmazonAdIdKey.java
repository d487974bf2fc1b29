/*
 * Identifier key with a string name; AMAZON_AD_ID uses AMAZON_AD_ID's value as that name.
 */
package app.attribution;

public final class AmazonAdIdKey extends IdentifierKey {

	public static final AmazonAdIdKey AMAZON_AD_ID = new AmazonAdIdKey(IdentifierType.AMAZON_AD_ID.value());

	public AmazonAdIdKey(String value) {
		super(value);
	}
}
