/*
 * Holds the touch listener, click listener and intercept flag, plus a Pair2 constructed with this
 * host.
 */
package app.remoteconfig;

import app.input.InputModifier;

public final class GestureHost implements InputModifier {
    public WhatsAppPickListener listener;
    public RunnableClickListener clickListener;
    public boolean disallowIntercept;
    public final Pair2 inputFilter;

    public GestureHost() {
        this.inputFilter = new Pair2(this);
    }
}
