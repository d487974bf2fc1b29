/*
 * Identifier key built from an IdentifierType, with a shared CAMPAIGN instance.
 */
package app.attribution;

public final class CampaignKey extends EnumIdentifierKey {

	public static final CampaignKey CAMPAIGN = new CampaignKey(IdentifierType.CAMPAIGN);

	public CampaignKey(IdentifierType value) {
		super(value);
	}
}
