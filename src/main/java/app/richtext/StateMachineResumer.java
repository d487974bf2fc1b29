/*
 * Holds the suspended state of StateMachine.resume and re-enters resume with itself when the
 * coroutine continues.
 */
package app.richtext;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateMachineResumer extends ContinuationImpl {
    public final StateMachine owner;
    public StateMachine machine;
    public Object input;
    public int flags;

    public StateMachineResumer(StateMachine owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.input = o;
        // The sign bit in flags marks this frame as resumed so resume can reuse it rather than
        // allocate a new one.
        this.flags |= Integer.MIN_VALUE;
        return this.owner.resume(this);
    }
}
