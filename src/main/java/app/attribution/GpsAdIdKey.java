/*
 * Identifier key with a string name; GPS_AD_ID uses GPS_AD_ID's value string.
 */
package app.attribution;

public final class GpsAdIdKey extends IdentifierKey {

	public static final GpsAdIdKey GPS_AD_ID = new GpsAdIdKey(IdentifierType.GPS_AD_ID.value());

	public GpsAdIdKey(String value) {
		super(value);
	}
}
