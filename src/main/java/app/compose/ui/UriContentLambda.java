/*
 * Two-argument composable lambda whose constructor fixes the content. Kind 0 shows an image loaded
 * from a URI, with modifiers chosen by enabled; kind 1 restarts ComposeBase.uriImage; kind 2
 * restarts Offset.toggle with a callback. value holds a Uri or an ActionCallback and is cast
 * according to kind, so the kind and the type of value must match.
 */
package app.compose.ui;

import app.geometry.ComposeBase;
import app.geometry.Offset;
import android.content.res.Configuration;
import android.net.Uri;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import g2.ContentScales;
import il.ActionCallback;
import il.ActionHandler;
import il.BinaryLambda;
import j1.EmptyModifier;
import j1.Modifier;
import jl.Intrinsics;
import jl.Lambda;
import ll.LayoutModifiers;
import vk.Unit;
import x0.Composer;
import x0.ComposerKt;
import x0.Slots;

public final class UriContentLambda extends Lambda implements BinaryLambda {

    public final boolean enabled;
    /**
     * A Uri for kinds 0 and 1 and an ActionCallback for kind 2.
     */
    public final Object value;
    public final int kind;

    /**
     * Builds kind 1; the int argument is not stored.
     */
    public UriContentLambda(Uri uri, boolean z, int i) {
        super(2);
        this.kind = 1;
        this.enabled = z;
        this.value = uri;

    }

    /**
     * Builds kind 2, holding the callback in value.
     */
    public UriContentLambda(boolean z, ActionCallback actionCallback, int i) {
        super(2);
        this.kind = 2;
        this.enabled=z;
        this.value=actionCallback;
    }

    /**
     * Builds kind 0, the content form that emits the image directly.
     */
    public UriContentLambda(boolean z, Uri uri) {
        super(2);
        this.kind = 0;
        this.value = uri;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int num = ((Number) obj2).intValue();
        int i = this.kind;
        switch (i) {
            case 1 :
                {
                    Uri uri = (Uri) this.value;
                    // Only the force bit is passed, so the original call's other flags are not
                    // carried over.
                    int num2 = ComposerKt.updateChangedFlags(1);
                    ComposeBase.uriImage(uri, this.enabled, composer, num2);
                    Unit unit = Unit.INSTANCE;
                    return unit;
                }
            case 2:
                {
                    ActionCallback actionCallback = (ActionCallback) this.value;
                    Offset.toggle(this.enabled, actionCallback, composer, 1);
                    Unit unit = Unit.INSTANCE;
                    return unit;
                }
            default :
                {
                    final Uri comp;
                    // Skips when the force bit is clear, the 2 bit marks no change and the
                    // composer reports it may skip.
                    if ((num & 3) == 2 && composer.isSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Screen height in dp from the Configuration local. The kind 0 ItemLambda
                        // built from it uses half this value.
                        final int overscrollDp = ((Configuration) composer.consume(AndroidCompositionLocals_androidKt.a)).screenHeightDp;

                        comp = (Uri) this.value;
                        String url = comp.toString();
                        Intrinsics.checkNotNullExpressionValue(url, "uri.toString()");
                        EmptyModifier finalFmt= EmptyModifier.INSTANCE;
                        // paddingModifier is paired with !enabled, and the height handler below
                        // with enabled, so each is tied to the opposite state.
                        Modifier modifier = LayoutModifiers.conditional(finalFmt, !this.enabled, ModifierLambda.paddingModifier);

                        composer.startGroup(-910575415);

                        // The handler is rebuilt only when the height changes or the slot is
                        // empty, so recompositions at the same height reuse one instance; 800 dp
                        // keeps the handler that passes 400.
                        boolean myRes = composer.changed(overscrollDp);
                        Object obj3 = composer.rememberedValue();
                        if (myRes || obj3 == Slots.empty) {
                            obj3 = new ItemLambda(overscrollDp, 0);
                            composer.updateRememberedValue(obj3);
                        }
                        ActionHandler marqueeAlpha = (ActionHandler) obj3;
                        // Closes the group started above; the start and end calls must stay
                        // paired.
                        composer.end(false);
                        // The URI string and the combined modifier are passed with crop scaling.
                        android.support.v4.media.session.a_2.n(url, LayoutModifiers.conditional(modifier, this.enabled, marqueeAlpha), null, ContentScales.crop, null, 0.0f, null, composer, 3072, 244);
                    }
                    Unit unit = Unit.INSTANCE;
                    return unit;
                }
        }
    }
}
