/*
 * Identifier key with a string name; DEVICE_VERSION uses DEVICE_VERSION's value as that name.
 */
package app.attribution;

public final class DeviceVersionKey extends IdentifierKey {

	public static final DeviceVersionKey DEVICE_VERSION = new DeviceVersionKey(IdentifierType.DEVICE_VERSION.value());

	public DeviceVersionKey(String value) {
		super(value);
	}
}
