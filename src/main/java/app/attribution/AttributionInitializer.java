package app.attribution;

import android.app.Application;

import app.callbacks.SwitchLambda;

/**
 * Receives the application together with a callback.
 */
public interface AttributionInitializer {

    /**
     * Implementations report their outcome through onResult, not a return value.
     */
    void initialize(Application application, SwitchLambda onResult);
}
