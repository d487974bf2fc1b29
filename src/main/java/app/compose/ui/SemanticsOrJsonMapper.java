/*
 * Serves three one-argument callbacks chosen by variant: writing selection and text into a
 * semantics receiver, turning a JSON key into a key/value Pair, and setting a layer's clip flag.
 * completed and value mean different things in each branch. Any exception thrown inside invoke,
 * checked or not, is rethrown unchanged through rethrow.
 */
package app.compose.ui;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core.Pair;
import app.core.Unit;
import app.functions.ActionCallback;
import app.functions.ActionHandler;
import app.graphics.LayerScope;
import app.json.JsonUtils;
import app.lang.Intrinsics;
import app.lang.Lambda;
import app.semantics.Semantics;
import app.semantics.SemanticsReceiver;
import app.textmodel.AnnotatedText;
import app.util.AppUtils;

public final class SemanticsOrJsonMapper extends Lambda implements ActionHandler {
    public final int variant;
    public final boolean completed;
    public final Object value;

    public SemanticsOrJsonMapper(int i, Object obj, boolean z) {
        super(1);
        this.variant = i;
        this.completed = z;
        this.value = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.variant) {
                case 0:
                    SemanticsReceiver receiver = (SemanticsReceiver) obj;
                    Intrinsics.g(receiver, "$this$semantics");
                    // Selection is always set; text is set only when value is a non-null String,
                    // so a null value skips the text.
                    Semantics.setSelected(receiver, this.completed);
                    String str = (String) this.value;
                    if (str != null) {
                        Semantics.setText(receiver, new AnnotatedText(6, str, null));
                    }
                    return Unit.INSTANCE;
                case 1:
                    String str2 = (String) obj;
                    Object obj2 = this.value;
                    final JSONObject jSONObject = (JSONObject) obj2;
                    if (!this.completed) {
                        // Without completed the raw value is returned as is, nested JSONObject or
                        // JSONArray included; org.json's get throws JSONException when the key is
                        // absent.
                        final Object obj3 = jSONObject.get(str2);
                        return new Pair(str2, obj3);
                    }
                    Object obj4 = jSONObject.get(str2);
                    // With completed, nested objects go through AppUtils.toMap with true and
                    // arrays through JsonUtils.toList; other values stay unchanged.
                    if (obj4 instanceof JSONObject) {
                        obj4 = AppUtils.toMap((JSONObject) obj4, true);
                    } else if (obj4 instanceof JSONArray) {
                        obj4 = JsonUtils.toList((JSONArray) obj4);
                    }
                    return new Pair(str2, obj4);
                default:
                    ((LayerScope) obj).setClip(!this.completed && ((Boolean) ((ActionCallback) this.value).invoke()).booleanValue());
                    return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            // Writing throw here tells the compiler this path ends; rethrow itself throws the
            // original throwable, not a wrapper.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions, such as those from JSONObject.get, without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is and the
        // method never returns normally.
        throw (T) thrown;
    }
}
