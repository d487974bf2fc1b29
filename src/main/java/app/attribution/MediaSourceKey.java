/*
 * Identifier key built from an IdentifierType, with a shared MEDIA_SOURCE instance built from the
 * MEDIA_SOURCE type.
 */
package app.attribution;

public final class MediaSourceKey extends EnumIdentifierKey {

	public static final MediaSourceKey MEDIA_SOURCE = new MediaSourceKey(IdentifierType.MEDIA_SOURCE);

	public MediaSourceKey(IdentifierType value) {
		super(value);
	}
}
