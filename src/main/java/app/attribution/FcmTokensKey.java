/*
 * Identifier key with a string name; FCM_TOKENS uses FCM_TOKENS's value string.
 */
package app.attribution;

public final class FcmTokensKey extends IdentifierKey {

	public static final FcmTokensKey FCM_TOKENS = new FcmTokensKey(IdentifierType.FCM_TOKENS.value());

	public FcmTokensKey(String value) {
		super(value);
	}
}
