/*
 * Holds the resume state for delegate.g. o stores the incoming result, sets the top bit of label,
 * and calls delegate.g again with null and this wrapper.
 */
package countdown;

import k7.k_2;
import zk.c_2;

public final class ContinuationWrapper extends bl.c_2 {
    public Object result;
    public int label;
    public final k_2 delegate;

    public ContinuationWrapper(k_2 delegate, c_2 completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.g(null, this);
    }
}
