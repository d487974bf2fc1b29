package app.animation;

import app.unit.Density;

/** Unit density and unit font scale. */
public final class IdentityDensity implements Density {
	@Override
	public float getDensity() {
		// Both factors are 1, so scaling by either leaves a value unchanged.
		return 1f;
	}

	@Override
	public float getFontScale() {
		return 1f;
	}
}
