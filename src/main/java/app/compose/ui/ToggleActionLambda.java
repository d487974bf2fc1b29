/*
 * Runs one of several small actions on a single captured MutableValue, chosen by $switch_field.
 * Cases 0 to 3 flip a Boolean, and cases 6, 7 and the default set it to true or false. The
 * remaining cases read the value and return it cast, wrapped, invoked or mapped to a float. Each
 * case casts the stored value, so its type must match the chosen case.
 */
package app.compose.ui;

import app.flow.action.ActionResult;
import app.handler.ActionHandlerHolder;
import app.runtime.MutableValue;
import app.selection.SelectionState;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ToggleActionLambda extends Lambda implements Function0 {
    public final int $switch_field;
    public final MutableValue $this_toggleMoreButtonAction$inlined;

    public ToggleActionLambda(MutableValue mutableValue, int switchId) {
        super(0);
        this.$switch_field = switchId;
        this.$this_toggleMoreButtonAction$inlined = mutableValue;
    }

    @Override
    public final Object invoke() {
        switch (this.$switch_field) {
            case 0: {
                MutableValue state = this.$this_toggleMoreButtonAction$inlined;
                // Reads the value, then writes its negation: false becomes true and true becomes
                // false. A null stored value throws on unboxing.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            }
            case 1: {
                MutableValue state = this.$this_toggleMoreButtonAction$inlined;
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            }
            case 2: {
                MutableValue state = this.$this_toggleMoreButtonAction$inlined;
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            }
            case 3: {
                MutableValue state = this.$this_toggleMoreButtonAction$inlined;
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            }
            case 4:
                // Returns a new holder wrapping the stored function, rather than Unit.
                return new ActionHandlerHolder((Function1) this.$this_toggleMoreButtonAction$inlined.getValue());
            case 5:
                // Invokes the stored Function0 and returns its result cast to ActionResult.
                return (ActionResult) ((Function0) this.$this_toggleMoreButtonAction$inlined.getValue()).invoke();
            case 6:
                this.$this_toggleMoreButtonAction$inlined.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                this.$this_toggleMoreButtonAction$inlined.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8: {
                MutableValue state = this.$this_toggleMoreButtonAction$inlined;
                // The only case that accepts a null MutableValue, returning null instead of
                // throwing.
                return state != null ? (List) state.getValue() : null;
            }
            case 9: {
                Boolean value = (Boolean) this.$this_toggleMoreButtonAction$inlined.getValue();
                // Unboxing makes a null stored value throw here instead of being returned.
                value.booleanValue();
                return value;
            }
            case 10:
                return (SelectionState) this.$this_toggleMoreButtonAction$inlined.getValue();
            case 11:
                // Maps true to 1.0f and false to 0.0f.
                return Float.valueOf(((Boolean) this.$this_toggleMoreButtonAction$inlined.getValue()).booleanValue() ? 1.0f : 0.0f);
            default:
                // Reached by id 12 and by any id outside 0 to 11.
                this.$this_toggleMoreButtonAction$inlined.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
