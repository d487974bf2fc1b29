/*
 * Bundles one action's owner, key, policy, delay, timing and callback with two observable holders,
 * a value and an active flag, both made by createMutableState with the EmptyMarker policy. cancel
 * turns the active flag off and then runs the stored callback.
 */
package app.state;

public final class ActionState {
    public final runtime.MutableBooleanState isActive;
    public final ActionOwner owner;
    public ActionPolicy policy;
    public long delay;
    public final runtime.MutableBooleanState state;
    public long lastRun;
    public final kotlin.jvm.internal.Lambda block;
    public final long startTime;
    public final Object key;

    public ActionState(Object initialValue, ActionOwner owner, ActionPolicy policy, long delay, Object key, long startTime, kotlin.jvm.functions.Function0 actionCallback) {
        this.owner = owner;
        this.key = key;
        this.startTime = startTime;
        this.block = (kotlin.jvm.internal.Lambda) actionCallback;
        runtime.EmptyMarker neverEqualPolicy = runtime.EmptyMarker.INSTANCE;
        this.state = runtime.ComposerKt.createMutableState(initialValue, neverEqualPolicy);
        this.policy = PolicyUtils.normalize(policy);
        this.delay = delay;
        // Long.MIN_VALUE is below every other long, so any run time stored later compares as after
        // this starting value.
        this.lastRun = Long.MIN_VALUE;
        this.isActive = runtime.ComposerKt.createMutableState(Boolean.valueOf(true), neverEqualPolicy);
    }

    public final void cancel() {
        isActive.setValue(Boolean.FALSE);
        ((kotlin.jvm.functions.Function0) block).invoke();
    }
}
