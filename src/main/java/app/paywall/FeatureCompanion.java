/*
 * Hands out the shared FeatureSerializer as the serializer for Feature.
 */
package app.paywall;

public final class FeatureCompanion {

    public final fm.a_2 serializer() {
        return FeatureSerializer.INSTANCE;
    }
}
