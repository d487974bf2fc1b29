/*
 * Adapts a GestureHost into a one-argument function for touch events: invoke casts its argument to
 * a MotionEvent, passes it to the host's listener and returns the unit value.
 */
package app.remoteconfig;

import android.view.MotionEvent;

import app.core.UnitValue;
import app.functions.ActionHandler;
import app.runtime.BaseLambda;

public final class TouchEventHandler extends BaseLambda implements ActionHandler
{
    public final int kind;
    public final GestureHost host;

    public TouchEventHandler(GestureHost gestureHost0, int v) {
        super(1);
        this.kind = v;
        this.host = gestureHost0;
    }

    @Override
    public final Object invoke(Object object0) {
        switch(this.kind) {
            case 0: {
                MotionEvent motionEvent0 = (MotionEvent)object0;
                // The listener is read from the host on each call, so replacing it takes effect at
                // once; a null listener throws a NullPointerException.
                WhatsAppPickListener f_$a0 = this.host.listener;
                f_$a0.onTouch(motionEvent0);
                return UnitValue.INSTANCE;
            }
            default: {
                MotionEvent motionEvent1 = (MotionEvent)object0;
                WhatsAppPickListener f_$a1 = this.host.listener;
                f_$a1.onTouch(motionEvent1);
                return UnitValue.INSTANCE;
            }
        }
    }
}
