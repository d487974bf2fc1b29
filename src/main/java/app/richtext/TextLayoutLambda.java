/*
 * Content lambda that builds a string for one node and renders it. It starts from the captured
 * style's a value and appends the bullet character and a space. It then adds the node's content
 * through RichTextKt.appendNodes and passes the finished text to renderTextLayout.
 */
package app.richtext;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.font.g0_2;

public final class TextLayoutLambda extends Lambda implements Function3 {

	public final r2.i0_2        annotated;
	/**
	 * Written once, followed by a single space, before the node's content.
	 */
	public final char           bulletChar;
	public final long           color;
	public final boolean        enabled;
	public final boolean        visible;
	public final g0_2           fontFamily;

	public TextLayoutLambda(
			final r2.i0_2 annotated,
			final boolean enabled,
			final char bulletChar,
			final long color,
			final boolean visible,
			final g0_2 fontFamily
	) {

		super(3);
		this.annotated 	    = annotated;
		this.enabled 		= enabled;
		this.bulletChar     = bulletChar;
		this.color 			= color;
		this.visible 		= visible;
		this.fontFamily 	= fontFamily;
	}

	@Override
	public final Object invoke(Object p1, Object p2, Object p3) {

		pn.r_2 node         = (pn.r_2) p1;
		Composer $composer  = (Composer) p2;
		((Number) p3).intValue();

		// Only the node is null-checked; the int flags argument is read and ignored.
		Intrinsics.checkNotNullParameter((Object) node, "it");
		// Taken from the composition on every invoke, wrapped in a g1.l and handed to appendNodes.
		j2.m2_2 config = (j2.m2_2) $composer.consume(j2.h1_2.p);
		r2.c_2 builder = new r2.c_2();

		r2.i0_2 original    = this.annotated;
		builder.f(original.a);
		// For example, a bulletChar of '-' appends "- " before the node's content.
		builder.b(bulletChar + " ");

		g1.l holder    = new g1.l(config);
		// Appends the node's content with the captured color, visible flag and font family.
		RichTextKt.appendNodes(builder, node, color, visible, fontFamily, holder);
		builder.d();

		var result  = builder.g();

		// The original style is passed again alongside the built text, with null and 0 as the last
		// two arguments.
		RichTextKt.renderTextLayout(result, original, enabled, null, $composer, 0x0);
		return Unit.INSTANCE;
	}
}
