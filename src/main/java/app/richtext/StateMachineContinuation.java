/*
 * Holds the suspended state of StateMachine.run, meaning the machine, last result and counters,
 * and re-enters run with itself when resumed.
 */
package app.richtext;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateMachineContinuation extends ContinuationImpl {
    public final StateMachine owner;
    public StateMachine machine;
    public Object result;
    public int state;
    public int label;

    public StateMachineContinuation(StateMachine owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Setting the sign bit on label follows the Kotlin coroutine convention, marking this
        // frame as resumed so run can reuse it instead of making a new one.
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(this);
    }
}
