/*
 * Each draw reads two animated values from the shared StateMachine and handles two layers that are
 * independent of each other. If the alphaAnimation value is above 0.01, it is set on the stroke
 * and the content is drawn inside a layer. If the widthAnimation value is above 0.01, it is set on
 * the stroke, the shape is filled with colorValue and the outline brush is drawn at the progress
 * value. After both layers, the canvas g() value and the layout direction are written back, so the
 * next frame can tell whether the cached outline still fits.
 */
package app.richtext;

import androidx.compose.ui.Modifier;

/**
 * Draw node that draws the content and a shaped highlight layer, each with its own animated alpha.
 */
public final class AnimatedDrawModifier extends Modifier.Node implements i2.o_2 {

	/**
	 * Must be set before the first draw; e reads the animations, stroke, shape, color, outline and
	 * cache from it, and writes back the cache, size and direction.
	 */
	public StateMachine state;

	@Override
	public final void e(i2.h0_2 $this$draw) {

		final s1.b_2 canvas = $this$draw.a;

		StateMachine state  = this.state;
		wa.k_2 stroke       = state.stroke;

		float startX        = ((Number) state.widthAnimation.d()).floatValue();
		float endX          = ((Number) state.alphaAnimation.d()).floatValue();

		// The 0.01 threshold skips a layer entirely while its value is effectively zero, so a
		// faded-out layer costs no drawing at all.
		if (endX > 0.01f) {

			stroke.c(endX);

			q1.t paint = canvas.b.l();
			var rect = aj.d_2.l(0L, canvas.g());

			paint.l(rect, stroke);
			$this$draw.b();
			paint.p();
		}

		if (startX > 0.01f) {

			stroke.c(startX);

			q1.t paint       = canvas.b.l();
			var rect         = aj.d_2.l(0L, canvas.g());

			paint.l(rect, stroke);

			q1.t0_2 shape       = state.shape;
			long color          = state.colorValue;
			Highlight outline   = state.outline;
			float alpha         = ((Number) state.progressAnimation.d()).floatValue();
			q1.k0_2 cache       = state.cache;

			e3.k_2 layout       = state.direction;
			p1.f_2 size         = state.size;

			// For the q1.n0_2.a_3 shape the fill and brush go straight through s1.d_2 and no
			// outline object is built.
			if (shape == q1.n0_2.a_3) {

				s1.d_2.p0($this$draw, color, 0L, 126);

				$this$draw.g();

				s1.d_2.y($this$draw, outline.brush, 0L, 0L, alpha, null, 118);

				// Cleared so that a later switch to another shape builds a fresh outline instead
				// of reusing one from an earlier shape.
				cache = null;
			}
			else {
				long size$  = canvas.g();

				// The cached outline is only reused while size and layout direction are unchanged.
				if (size == null || size$ != size.a || $this$draw.getLayoutDirection() != layout) {
					cache = null;
				}

				if (cache == null) {

					// Built only on a cache miss, from the current canvas value and layout
					// direction, so unchanged frames reuse the same outline.
					cache  = shape.a(canvas.g(), $this$draw.getLayoutDirection(), $this$draw);
				}

				q1.n0_2.q($this$draw, cache, color);

				$this$draw.g();

				q1.n0_2.p($this$draw, cache, outline.brush, alpha, 56);
			}

			// Written back even when it is null, so the next frame knows whether there is an
			// outline it can reuse.
			state.cache  = cache;

			paint.p();
		}

		long sizeChanged    = canvas.g();

		// Recorded even when neither layer drew; if the next frame's g() value differs from this
		// one, the comparison above drops the cache.
		state.size          = new p1.f_2(sizeChanged);
		state.direction     = $this$draw.getLayoutDirection();
	}
}
