/*
 * Enum-based identifier key that is built through the string constructor, so
 * FIREBASE_APP_INSTANCE_ID passes its type's value() rather than the type itself.
 */
package app.attribution;

public final class FirebaseAppInstanceIdKey extends EnumIdentifierKey {

	public static final FirebaseAppInstanceIdKey FIREBASE_APP_INSTANCE_ID = new FirebaseAppInstanceIdKey(IdentifierType.FIREBASE_APP_INSTANCE_ID.value());

	public FirebaseAppInstanceIdKey(String value) {
		super(value);
	}
}
