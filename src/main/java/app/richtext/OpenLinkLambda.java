/*
 * Serves as a one-argument callback chosen by kind for opening links with a captured Context. Kind
 * 0 takes an exception and shows a short toast with a message picked by exception type. Kinds 1, 2
 * and any other value take a Context, check it is non-null, and return a launcher built from the
 * captured Context rather than the argument.
 */
package app.richtext;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.widget.Toast;

import app.browser.CustomTabLauncher;
import app.intents.IntentLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenLinkLambda extends Lambda implements Function1 {
    public final int kind;
    public final Context context;

    public OpenLinkLambda(Context context, int kindObj) {
        super(1);
        this.kind = kindObj;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Exception exception = (Exception) obj;
                Intrinsics.checkNotNullParameter(exception, "exception");
                // An ActivityNotFoundException gets its own message; every other exception gets a
                // single shared fallback.
                String string = exception instanceof ActivityNotFoundException ? this.context.getString(2131952371) : this.context.getString(2131951920);
                Intrinsics.checkNotNullExpressionValue(string, "if (exception is Activit\u2026nnot_open_link)\n        }");
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.context, string, 0).show();
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter((Context) obj, "it");
                // The argument only passes the null check; the launcher is always built from the
                // captured context.
                return new CustomTabLauncher(this.context, 0);
            case 2:
                Intrinsics.checkNotNullParameter((Context) obj, "it");
                return new IntentLauncher(this.context, 0);
            default:
                Intrinsics.checkNotNullParameter((Context) obj, "it");
                return new IntentLauncher(this.context, 1);
        }
    }
}
