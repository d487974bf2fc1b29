/*
 * Dispatches a three-argument call to one of seventeen bodies by caseIndex. Indices 0 to 16 each
 * have a branch, and every other index, including the 17 set by the secondary constructor, runs
 * the final layout body. Each body casts receiver and extra to the types it needs, so a caseIndex
 * must be paired with captured values of matching types or the casts fail. Composable bodies keep
 * the value from composer.I() unless an input check reports a change or the x0.m_2.a marker comes
 * back; only then do they build a new one and pass it to composer.d0. Bodies that open with
 * composer.T close with composer.q(false). Layout bodies measure with the given constraints and
 * report width, height and a placement through scope.u.
 */
package app.dispatch

import android.graphics.Typeface
import android.text.Spannable
import com.google.android.gms.internal.ads.ms
import gi.o3_2
import kotlin.jvm.internal.Lambda
import org.json.JSONObject
import t0.b3_2
import t0.f3_2
import t0.g3

// Three-argument lambdas merged into one class; [caseIndex] selects the body,
// [receiver] and [extra] are the values it captured.
class UiLambda(
  val receiver: Any?,
  val caseIndex: Int,
  val extra: Any?,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
  /**
   * Pairs a handler with a scope under caseIndex 17, which has no branch of its own and so runs
   * the final else body. There, handler is the predicate and the scope supplies the d value it
   * tests.
   */
  constructor(handler: Function1<*, *>, scope: a0.t1_2?) : this(handler as Lambda<*>, 17, scope)

  override fun invoke(first: Any?, second: Any?, third: Any?): Any? = when (caseIndex) {
    0 -> {
      val composer = second as x0.p_2
      composer.T(-353972293)
      val instance = (receiver as PressIndication).createInstance(extra as f0.k_2?, composer)
      val changed = composer.f(instance)
      var remembered = composer.I()
      // The value from composer.I() is kept unless composer.f(instance) reports true or the
      // x0.m_2.a marker comes back, so an unchanged instance keeps the same modifier.
      if (changed || remembered === x0.m_2.a) {
        remembered = PressIndicationModifier(instance)
        composer.d0(remembered)
      }
      val modifier = remembered as PressIndicationModifier
      composer.q(false)
      modifier
    }
    1 -> {
      val style = first as r2.b0_2
      val start = (second as Number).toInt()
      val end = (third as Number).toInt()
      val spannable = receiver as Spannable
      val resolver = extra as a3.c_2
      val family = style.f
      // Missing style fields fall back to fixed defaults: weight w2.g0_2.p, font style 0 and
      // synthesis 1. A style carrying only a family still resolves.
      val weight = style.c ?: w2.g0_2.p
      val fontStyle = style.d?.a ?: 0
      val synthesis = style.e?.a ?: 1
      val paragraph = resolver.b as a3.d_2
      val result = (paragraph.i as w2.u_2).b(family, weight, fontStyle, synthesis)
      val typeface: Typeface
      // A w2.u0_2 result carries its typeface in a directly. Any other result is wrapped first,
      // and the typeface is then read from the wrapper's d.
      if (result !is w2.u0_2) {
        // Keep the resolved result chained to the previous one.
        val holder = kb.e_2(result, paragraph.s)
        paragraph.s = holder
        typeface = holder.d as Typeface
      } else {
        typeface = result.a as Typeface
      }
      // Flag 33 is Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted at start or end is
      // not covered by the typeface span. Start and end come straight from the second and third
      // arguments.
      spannable.setSpan(u2.b_2(1, typeface), start, end, 33)
      Unit
    }
    2 -> {
      val composer = second as x0.p_2
      // Bits 0 and 4 of the flags are tested together. A value of 16 (bit 4 set, bit 0 clear)
      // matches, and when composer.z() is also true only composer.N() runs. Values such as 17 or 0
      // go to the else branch.
      if (((third as Number).toInt() and 0x11) == 16 && composer.z()) {
        composer.N()
      } else {
        var remembered = composer.I()
        if (remembered === x0.m_2.a) {
          remembered = c0.g_2()
          composer.d0(remembered)
        }
        val scope = remembered as c0.g_2
        val content = receiver as ni.f_2
        val target = extra as c0.c_2?
        scope.a.clear()
        content.f(scope)
        scope.a(target, composer, 0)
      }
      Unit
    }
    3 -> {
      val change = first as c2.t
      val previous = second as c2.t
      val offset = (third as p1.c_2).a
      val node = receiver as d0.j0_2
      // Nothing happens unless node.T accepts the change. The first accepted change creates node.W
      // if it is null and sets node.Y before calling vl.a0_2.s, so later changes skip that block
      // while Y stays true.
      if ((node.T as Function1<Any?, Any?>).invoke(change) as Boolean) {
        if (!node.Y) {
          if (node.W == null) {
            node.W = vj.j_2.a(Int.MAX_VALUE, 6, null)
          }
          node.Y = true
          vl.a0_2.s(node.s0(), null, d0.i0_2(node, null), 3)
        }
        android.support.v4.media.session.a_2.u(extra as d2.b_2?, change)
        // The delta is built from previous.c and the offset from the third argument. It is sent
        // through the safe call on node.W only when W exists.
        val delta = p1.c_2.g(previous.c, offset)
        node.W?.n(d0.s_2(delta))
      }
      Unit
    }
    4 -> {
      val scope = first as g2.l0_2
      val measurable = second as g2.i0_2
      val constraints = (third as e3.a_2).a
      // The placeable is measured with the incoming constraints, and the layout reports exactly
      // its width and height. Positioning is left to aj.e_2 with the captured state and value.
      val placeable = measurable.z(constraints)
      val width = placeable.a
      val height = placeable.b
      val state = receiver as o3_2?
      val value = extra as Float?
      val placement = aj.e_2(placeable, state, value, 4)
      scope.u(width, height, emptyMap(), placement)
    }
    5 -> {
      val composer = second as x0.p_2
      // Same bit 0 and bit 4 test on the flags as in case 2.
      if (((third as Number).toInt() and 0x11) == 16 && composer.z()) {
        composer.N()
      } else {
        com.bumptech.glide.c_2.n(receiver as xj.q_2?, extra as xj.j_2?, composer, 0)
      }
      Unit
    }
    6 -> {
      a.a_2.g(receiver as wj.h_2?, extra as xj.j_2?, second as x0.p_2, 0, 0)
      Unit
    }
    7 -> {
      val velocity = (first as Number).toFloat()
      var snapOffset = (second as Number).toFloat()
      val upperOffset = (third as Number).toFloat()
      val pagerState: j0.c0_2 = receiver as j0.e_2
      val layoutDirection = extra as e3.k_2?
      val orientation = pagerState.k().e
      var direction = 0
      // forward follows wm.d_2.Q for vertical paging or a left-to-right layout direction. In every
      // other case, including a null layout direction, it is inverted.
      val forward: Boolean = if (orientation == d0.r0_2.Vertical) {
        wm.d_2.Q(pagerState)
      } else if (layoutDirection == e3.k_2.Ltr) {
        wm.d_2.Q(pagerState)
      } else {
        !wm.d_2.Q(pagerState)
      }
      val pageSize = pagerState.k().b
      // A zero page size gives an offset of 0 rather than dividing by zero.
      val pageOffset = if (pageSize == 0) 0.0f else wm.d_2.L(pagerState) / pageSize
      // toInt() truncates toward zero, so the fraction keeps the offset's sign: 2.7 gives 0.7 and
      // -1.3 gives -0.3, hence the abs() checks below.
      val fraction = pageOffset - pageOffset.toInt()
      val density = pagerState.p
      // 0: too slow to fling, 1: forward fling, 2: backward fling
      if (!(Math.abs(velocity) < density.X(e0.k_2.a))) {
        direction = if (velocity > 0.0f) 1 else 2
      }
      if (direction == 0) {
        // Without a fling, the choice runs in order. A fraction beyond 0.5 takes upperOffset when
        // moving forward. Otherwise, an offset at least the smaller of p.X(j0.h0_2.a) and half of
        // m(), divided by m(), takes it when not forward. Otherwise the nearer offset wins: snap
        // -30 and upper 50 keep -30, while snap 60 and upper 50 take 50, and equal sizes take
        // upper.
        val useUpper = if (Math.abs(fraction) > 0.5f) {
          forward
        } else if (Math.abs(pageOffset) >= Math.abs(Math.min(pagerState.p.X(j0.h0_2.a), pagerState.m() / 2.0f) / pagerState.m())) {
          !forward
        } else {
          !(Math.abs(snapOffset) < Math.abs(upperOffset))
        }
        if (useUpper) {
          snapOffset = upperOffset
        }
      } else if (direction != 1) {
        if (direction != 2) {
          snapOffset = 0.0f
        }
      } else {
        snapOffset = upperOffset
      }
      // A forward fling returns upperOffset, and a backward fling returns the incoming second
      // argument unchanged.
      snapOffset
    }
    8 -> {
      val item = first as xj.q_2
      val composer = second as x0.p_2
      var flags = (third as Number).toInt()
      // When bits 1 and 2 are both clear, one of them is filled in from composer.f(item): 4 when
      // it reports true, 2 otherwise. The next test masks bits 0, 1 and 4, so flags of 16 become
      // 18 on a false result and match, but become 20 on a true one and do not.
      if ((flags and 6) == 0) {
        flags = flags or (if (composer.f(item)) 4 else 2)
      }
      if ((flags and 0x13) == 18 && composer.z()) {
        composer.N()
      } else {
        val info = item.b
        val title = info.c
        val subtitle = info.d
        val description = info.e
        val icon = oi.c_2.D(item)
        val color = (receiver as xj.j_2).f
        val textStyle = (composer.k(g3.a) as f3_2).h
        val weight = w2.g0_2.s
        // Padding is two thirds of pi.x_2.b, multiplied before dividing. The extra state's current
        // value is read on each call and passed as a Float to ib.f_2.g.
        val padding = pi.x_2.b * 2 / 3
        val modifier = ib.f_2.g(
          androidx.compose.foundation.layout.a_2.l(j1.m_2.a, 0.0f, padding, 1),
          ((extra as x0.c2_2).getValue() as Number).toFloat(),
        )
        g6.i_2.c(title, subtitle, description, icon, color, textStyle, weight, d3.i_2(3), false, modifier, composer, 102236160, 0)
      }
      Unit
    }
    9 -> {
      val composer = second as x0.p_2
      val source = extra as f0.k_2?
      composer.T(-102778667)
      var rememberedScope = composer.I()
      val empty = x0.m_2.a
      // The scope holder and the press state are built only when the x0.m_2.a marker comes back,
      // never on input changes. The effect below is also rebuilt whenever source changes.
      if (rememberedScope === empty) {
        val scope = x0.e_2.y(composer)
        val holder = x0.w_2(scope)
        composer.d0(holder)
        rememberedScope = holder
      }
      val coroutineScope = (rememberedScope as x0.w_2).a
      var rememberedState = composer.I()
      if (rememberedState === empty) {
        rememberedState = x0.e_2.K(null, x0.p0_2.m)
        composer.d0(rememberedState)
      }
      val pressState = rememberedState as x0.u0_2
      val onEvent = x0.e_2.O(receiver as Function1<Any?, Any?>?, composer)
      val sourceChanged = composer.f(source)
      var rememberedEffect = composer.I()
      if (sourceChanged || rememberedEffect === empty) {
        rememberedEffect = i0.k0_2(pressState, 22, source)
        composer.d0(rememberedEffect)
      }
      x0.e_2.c(source, rememberedEffect as Function1<Any?, Any?>, composer)
      // Infix or does not short-circuit, so composer.h and both composer.f checks all run on every
      // pass, even when the first already reports a change. The handler is then rebuilt from the
      // current scope, state, source and onEvent.
      val inputsChanged = composer.h(coroutineScope) or composer.f(source) or composer.f(onEvent)
      var rememberedHandler = composer.I()
      if (inputsChanged || rememberedHandler === empty) {
        rememberedHandler = d0.i_2(coroutineScope, pressState, source, onEvent, null, 6)
        composer.d0(rememberedHandler)
      }
      val handler = rememberedHandler as Function2<Any?, Any?, Any?>
      val modifier = c2.d0_2.a(j1.m_2.a, source, handler)
      composer.q(false)
      modifier
    }
    10 -> {
      val error = first as ng.a2_2?
      val statusCode = (second as Number).toInt()
      val body = third as JSONObject
      if (error != null) {
        val callback = extra as ni.i_2
        // The condition reduces to 200 up to 499 except 404: 302 and 422 give true, while 404 and
        // 500 give false. A status below 200 is always false.
        val shouldConsume = 200 <= statusCode && statusCode < 400 ||
          statusCode >= 200 && statusCode < 500 && statusCode != 404
        // Attribute errors are taken from the body only for the InvalidSubscriberAttributesError
        // kind; every other error passes an empty list. A null error skips all of this and just
        // invokes the receiver.
        val attributeErrors = if (error.a == ng.b2_2.InvalidSubscriberAttributesError) a2.c_2.C(body) else emptyList()
        callback.a(error, shouldConsume, attributeErrors)
      } else {
        (receiver as ni.h_2).invoke()
      }
      Unit
    }
    11 -> {
      val composer = second as x0.p_2
      val state = receiver as pi.w_2
      val details = state.e
      val isEnabled = state.b
      val viewModel = extra as wj.o_2?
      composer.T(1526386434)
      val changed = composer.f(viewModel)
      var remembered = composer.I()
      // The close callback is rebuilt only when viewModel changes or the marker comes back. It is
      // a reference to closePaywall on viewModel, identified by name and JVM signature.
      if (changed || remembered === x0.m_2.a) {
        remembered = pi.h_2(
          0, viewModel, wj.o_2::class.java, "closePaywall",
          "closePaywall(Lcom/revenuecat/purchases/ui/revenuecatui/activity/PaywallResult;Lcom/revenuecat/purchases/ui/revenuecatui/PaywallDismissReason;)V",
          0, 0,
        )
        composer.d0(remembered)
      }
      val onClose = remembered as Function0<*>
      composer.q(false)
      pi.t.c(details, isEnabled, onClose, composer, 0)
      Unit
    }
    12 -> {
      val composer = second as x0.p_2
      composer.T(759876635)
      val target = receiver as Function0<*>?
      var rememberedTarget = composer.I()
      val empty = x0.m_2.a
      // The target holder and the animatable are created only on the first pass, with the
      // animatable starting from the holder's value at that time; later passes reuse both. The
      // sync task is rebuilt only when composer.h(animatable) reports a change, and the provider
      // whenever the animated value changes.
      if (rememberedTarget === empty) {
        rememberedTarget = x0.e_2.C(target)
        composer.d0(rememberedTarget)
      }
      val targetState = rememberedTarget as x0.c2_2
      var rememberedAnimatable = composer.I()
      if (rememberedAnimatable === empty) {
        val initial = (targetState.getValue() as p1.c_2).a
        rememberedAnimatable = a0.e_2(p1.c_2(initial), r0.u_2.b, p1.c_2(r0.u_2.c), 8)
        composer.d0(rememberedAnimatable)
      }
      val animatable = rememberedAnimatable as a0.e_2
      val animatableChanged = composer.h(animatable)
      var rememberedEffect = composer.I()
      if (animatableChanged || rememberedEffect === empty) {
        rememberedEffect = PositionSyncTask(targetState, animatable, null, 27)
        composer.d0(rememberedEffect)
      }
      x0.e_2.f(rememberedEffect as Function2<Any?, Any?, Any?>, Unit, composer)
      val animatedValue = animatable.c
      val modifierFactory = extra as Function1<Any?, Any?>
      val valueChanged = composer.f(animatedValue)
      var rememberedProvider = composer.I()
      if (valueChanged || rememberedProvider === empty) {
        rememberedProvider = r0.t(animatedValue, 0)
        composer.d0(rememberedProvider)
      }
      val modifier = modifierFactory.invoke(rememberedProvider as Function0<*>) as j1.p_2
      composer.q(false)
      modifier
    }
    13 -> {
      val scope = first as g2.l0_2
      val measurable = second as g2.i0_2
      val constraints = (third as e3.a_2).a
      val role = receiver as si.c1_2
      // extra's i is read as an a0.e_2, and its d() value becomes the progress. LEAVING mirrors
      // it, so 0.25 becomes 0.75; STABLE pins it at 1 whatever the animation holds; any other role
      // throws.
      var progress = (((extra as ms).i as a0.e_2).d() as Number).toFloat()
      when (role) {
        si.c1_2.ENTERING -> {}
        si.c1_2.LEAVING -> progress = 1.0f - progress
        si.c1_2.STABLE -> progress = 1.0f
        else -> throw androidx.fragment.app.d0_2(19)
      }
      val placeable = measurable.z(constraints)
      val width = placeable.a
      val height = placeable.b
      val placement = a0.o1_2(progress, placeable, 1)
      scope.u(width, height, emptyMap(), placement)
    }
    14 -> {
      val boxScope = first as androidx.compose.foundation.layout.c_2
      val composer = second as x0.p_2
      var flags = (third as Number).toInt()
      val density = boxScope.a
      val constraints = boxScope.b
      // Same flag fill-in and bit 0, 1 and 4 test as in case 8, using composer.f(boxScope).
      if ((flags and 6) == 0) {
        flags = flags or (if (composer.f(boxScope)) 4 else 2)
      }
      if ((flags and 0x13) == 18 && composer.z()) {
        composer.N()
      } else {
        composer.T(-2134061811)
        val hasBoundedWidth = e3.a_2.d(constraints)
        var maxHeight = Float.POSITIVE_INFINITY
        val size: Long
        // When both e3.a_2.d and e3.a_2.c hold, the size comes from boxScope.b() and the
        // constraint value converted by density.M, and the window size is not read.
        if (hasBoundedWidth && e3.a_2.c(constraints)) {
          size = aj.d_2.c(boxScope.b(), if (e3.a_2.c(constraints)) density.M(e3.a_2.g(constraints)) else maxHeight)
        } else {
          // Fall back to the window size for unbounded dimensions.
          composer.T(-1108974673)
          val windowSize = (composer.k(j2.h1_2.f) as e3.b_2).o(hd.c_2.n0(`in`.b_2.m(composer)))
          composer.q(false)
          // Each dimension falls back on its own: a width failing e3.a_2.d takes the window width,
          // and a height failing e3.a_2.c takes the window height. A single bounded side still
          // uses its constraint.
          val width = if (e3.a_2.d(constraints)) boxScope.b() else e3.g_2.b(windowSize)
          if (e3.a_2.c(constraints)) {
            if (e3.a_2.c(constraints)) {
              maxHeight = density.M(e3.a_2.g(constraints))
            }
          } else {
            maxHeight = e3.g_2.a(windowSize)
          }
          size = aj.d_2.c(width, maxHeight)
        }
        composer.q(false)
        // Every item in receiver gets the same size set on its u before extra.k is called.
        for (item in receiver as List<*>) {
          (item as wj.g_2).u.setValue(e3.g_2(size))
        }
        (extra as f1.a_2).k(composer, 0)
      }
      Unit
    }
    15 -> {
      val composer = second as x0.p_2
      val flags = (third as Number).toInt()
      val option = extra as sh.s_2
      if ((flags and 0x11) == 16 && composer.z()) {
        composer.N()
      } else if ((receiver as String?) == option.a) {
        composer.T(1330910285)
        t0.s1_2.a(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
        composer.q(false)
      } else {
        composer.T(1330982422)
        b3_2.b(option.b, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        composer.q(false)
      }
      Unit
    }
    16 -> {
      val composer = second as x0.p_2
      val flags = (third as Number).toInt()
      if ((flags and 0x11) == 16 && composer.z()) {
        composer.N()
      } else {
        val header = (receiver as sh.l0_2).a(sh.h0_2.VIRTUAL_CURRENCY_BALANCES_SCREEN_HEADER)
        val textStyle = (composer.k(g3.a) as f3_2).f
        val color = extra as q1.w_2?
        composer.T(1827736573)
        // Without a captured color, the text color comes from the composer's t0.f0_2.a value; a
        // given color always wins.
        val textColor = if (color == null) (composer.k(t0.f0_2.a) as t0.d0_2).o else color.a
        composer.q(false)
        b3_2.b(
          header, androidx.compose.foundation.layout.a_2.m(j1.m_2.a, 0.0f, 0.0f, 0.0f, 16.0f, 7), textColor, 0L,
          null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65528,
        )
      }
      Unit
    }
    else -> {
      val scope = first as g2.l0_2
      val placeable = (second as g2.i0_2).z((third as e3.a_2).a)
      // The size is 0 only when scope.V() is true and the predicate rejects the value read from
      // the scope's d. In every other case, the placeable's own width and height are packed.
      val size = if (scope.V() && !((receiver as Function1<Any?, Any?>).invoke((extra as a0.t1_2).d.getValue()) as Boolean)) {
        0L
      } else {
        hd.c_2.i(placeable.a, placeable.b)
      }
      // The packed size holds the width in the high and the height in the low 32 bits.
      val width = (size shr 32).toInt()
      val height = (size and 0xffffffffL).toInt()
      val placement = ak.a_2(placeable, 16)
      scope.u(width, height, emptyMap(), placement)
    }
  }
}
