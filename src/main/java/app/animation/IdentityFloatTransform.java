/*
 * Returns its input unchanged; for example, 0.5 maps to 0.5.
 */
package app.animation;

/** The identity transform. */
public final class IdentityFloatTransform implements FloatTransform {
    @Override
    public float transform(float value) {
        return value;
    }
}
