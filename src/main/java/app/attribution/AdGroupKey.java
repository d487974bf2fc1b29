/*
 * Identifier key built from an IdentifierType, with a shared AD_GROUP instance.
 */
package app.attribution;

public final class AdGroupKey extends EnumIdentifierKey {

	public static final AdGroupKey AD_GROUP = new AdGroupKey(IdentifierType.AD_GROUP);

	public AdGroupKey(IdentifierType value) {
		super(value);
	}
}
