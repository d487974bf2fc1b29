/*
 * Builds two static tables that map enum ordinals to small case numbers, so a switch can branch on
 * table[value.ordinal()]. Slots for constants that are not listed stay 0. Each assignment sits in
 * its own NoSuchFieldError catch, so a missing constant leaves its slot at 0 instead of stopping
 * class initialization. Both tables are filled once, during class initialization.
 */
package mappings;

import app.model.b_2;
import app.model.j3_2;

public abstract class StoreSwitchMaps {

	public static final int[] $SwitchMap$ng$j3_2;
	public static final int[] $SwitchMap$ng$b_2;

	static {
		// Sized by the enum's current number of constants, so every ordinal has a slot that
		// defaults to 0.
		int[] storeOrdinals = new int[j3_2.values().length];
		try {
			// For example, if PLAY_STORE has ordinal 0, slot 0 becomes 1 and a switch then takes
			// case 1 for it.
			storeOrdinals[j3_2.PLAY_STORE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			storeOrdinals[j3_2.AMAZON.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			storeOrdinals[j3_2.GALAXY.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$ng$j3_2 = storeOrdinals;

		// Same pattern as the store table: ten named constants map to cases 1 through 10 in the
		// order listed, and any other constant maps to 0.
		int[] validationOrdinals = new int[b_2.values().length];
		try {
			validationOrdinals[b_2.VALID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			validationOrdinals[b_2.LEGACY.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			validationOrdinals[b_2.SIMULATED_STORE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			validationOrdinals[b_2.OTHER_PLATFORM.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			validationOrdinals[b_2.GOOGLE_KEY_AMAZON_STORE.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			validationOrdinals[b_2.AMAZON_KEY_GOOGLE_STORE.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			validationOrdinals[b_2.GOOGLE_KEY_GALAXY_STORE.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			validationOrdinals[b_2.GALAXY_KEY_GOOGLE_STORE.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			validationOrdinals[b_2.GALAXY_KEY_AMAZON_STORE.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			validationOrdinals[b_2.AMAZON_KEY_GALAXY_STORE.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
		// Assigned only after every slot is filled, so code reading the field never sees a
		// half-built table.
		$SwitchMap$ng$b_2 = validationOrdinals;
	}
}
