package app.animation;

/** A single-method float-&gt;float transform. */
public interface FloatTransform {
    /**
     * Maps one float to another. The identity implementation returns its input.
     */
    float transform(float value);
}
